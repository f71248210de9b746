/*
 * Reads the urls, the start page and the source ImageInfo from the arguments when the view is
 * made. initData then builds a pager of zoomable PhotoViews, one per url, and moves to the start
 * page. The page at the start index animates out of the ImageInfo. A tap on any page, or Back
 * while the pager has focus, pops the back stack through popFragment. As a raw BaseFragment, it
 * gets no controller.
 */
package com.garlerix.mizar.android.ui.fragment.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.view.view.photoview.ImageInfo;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Full-screen preview of several images, one page each. The arguments hold "imgs" (the image
 * urls), "position" (the page shown first) and, when the caller has it, "info" (the ImageInfo of
 * the view that was tapped; the first page grows out of it). A tap on a page or Back closes it.
 */
public class ImageViewPagerPreviewFragment extends BaseFragment {
    @Bind(R.id.vpImagePreview)
    ViewPager vpImagePreview;

    private ArrayList<String> imgUrls;
    private int position;
    private ImageInfo imageInfo;

    /**
     * The bundle becomes the arguments as it is, so it should hold the keys read in initView.
     */
    public static ImageViewPagerPreviewFragment getInstance(Bundle imgs) {

        ImageViewPagerPreviewFragment previewFragment = new ImageViewPagerPreviewFragment();

        previewFragment.setArguments(imgs);

        return previewFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_image_view_pager_preview, container, false);
        ButterKnife.bind(this, contentView);

        Bundle args = getArguments();
        imgUrls = args.getStringArrayList("imgs");
        // Without urls the pager is empty rather than null.
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // The start page is 0 when the argument is absent.
        position = args.getInt("position", 0);
        imageInfo = args.getParcelable("info");
        return contentView;
    }

    @Override
    public void initData() throws IOException {
        vpImagePreview.setAdapter(new PreviewPagerAdapter());
        // Page 0 is already current, so only a later page in range is set, with no scroll
        // animation; an out-of-range start, for example 5 with 3 urls, stays on page 0.
        if (position > 0 && position < imgUrls.size()) {
            vpImagePreview.setCurrentItem(position, false);
        }
        // Back reaches the pager only while it has the focus.
        vpImagePreview.setFocusableInTouchMode(true);
        vpImagePreview.requestFocus();
        vpImagePreview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back's key down is consumed as well, so only the release pops, once per
                    // press.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        popFragment();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void popFragment() {
        // Popping is skipped when the fragment is not resumed or has no FragmentManager.
        if (isResumed()) {
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.popBackStack();
            }
        }
    }

    /**
     * 每页一张可缩放的图片
     */
    private class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pagerPosition) {
            // A new PhotoView is made each time the pager asks for a page, and destroyItem drops
            // it again.
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.touchEnable(true);
            ImageUtils.loadImage(photoView, imgUrls.get(pagerPosition));
            // Only the start page grows out of the tapped view; with an out-of-range start, no
            // page animates.
            if (pagerPosition == position) {
                photoView.animateFrom(imageInfo);
            }
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popFragment();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int pagerPosition, Object object) {
            // The view returned by instantiateItem is the page's key, as isViewFromObject expects.
            container.removeView((View) object);
        }
    }
}
