package com.garlerix.mizar.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片页的 ViewPager 适配器 (the boot guide): page i is views[i] showing the image resource
 * resIds[i]. An image is set when its page is created and dropped when the page is destroyed, so
 * only the pages near the current one hold their pictures.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<ImageView> views;
    private List<Integer> resIds;

    public ViewPagerAdapter(Context context, ArrayList<ImageView> views, List<Integer> resIds) {
        this.context = context;
        this.views = views;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = views.get(position);
        if (resIds != null && position < resIds.size()) {
            imageView.setImageResource(resIds.get(position));
        }
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        imageView.setImageDrawable(null);
    }
}
