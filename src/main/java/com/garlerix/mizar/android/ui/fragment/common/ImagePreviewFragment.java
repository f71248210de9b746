/*
 * Shows one image full screen, zooming it from where it sat on the previous screen and shrinking
 * it back on exit. getInstance stores the caller's bundle as arguments, and initView binds the
 * PhotoView, starts a fade-in and reads the url and ImageInfo from that bundle. initData then
 * animates from the ImageInfo, loads the image and attaches click and back-key listeners. Both
 * listeners lead to exitFragment, which either pops the back stack at once or fades and shrinks
 * the image before popping.
 */
package com.garlerix.mizar.android.ui.fragment.common;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.view.view.photoview.ImageInfo;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.fragment.BaseFragment;
import com.garlerix.mizar.android.ui.view.photoview.PhotoView;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.IOException;

public class ImagePreviewFragment extends BaseFragment {
    @Bind(R.id.photoView)
    PhotoView photoView;

    String imgUrl;
    private ImageInfo imageInfo;

    /**
     * The bundle must carry an "imgUrl" string and an "info" ImageInfo parcelable, which initView
     * reads back through getArguments.
     */
    public static ImagePreviewFragment getInstance(Bundle imgs){

        ImagePreviewFragment previewFragment=new ImagePreviewFragment();

        previewFragment.setArguments(imgs);

        return  previewFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init view
        View contentView = View.inflate(getActivity(), R.layout.include_photoview,null);

        // Binding must come before runEnterAnimation, which starts its animation on photoView.
        ButterKnife.bind(this, contentView);

        runEnterAnimation();

        imgUrl =getArguments().getString("imgUrl");
        //获取图片的在原始View的imageInfo
        imageInfo = getArguments().getParcelable("info");

        return contentView;
    }

    /*point action*/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ImagePreviewFragment.this.exitFragment(view);

        }
    };

    /*key action*/
    private View.OnKeyListener pressKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Back returns true on both press and release, so the whole key is consumed, but only
            // the release exits, so one press gives one exit; every other key returns false and is
            // passed on.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        //返回键抬起时退出
                        ImagePreviewFragment.this.exitFragment(view);

                    }
                    return true;
            }
            return false;
        }
    };


    @Override
    public void initData() throws IOException {
        //加载图片并播放进入动画
        photoView.animateFrom(imageInfo);

        ImageUtils.loadImage(photoView, imgUrl);
        // 设置photoview可以获取到焦点
        photoView.setFocusableInTouchMode(true);
        // 必须进行requestFocus()，否则无法获取到焦点
        photoView.requestFocus();
        // The key listener only receives events while photoView holds focus, which the two calls
        // above arrange.
        photoView.setOnKeyListener(pressKeyListener);
        photoView.setOnClickListener(onClickListener);
        photoView.touchEnable(true);
    }

    /**
     * 退出预览页面：
     * 如果FrameLayout的第2个子View存在且可见，则直接退出该页面；
     * 否则先播放淡出动画并让photoview缩小到原始位置，然后退出该页面。
     */
    private void exitFragment(View view) {

        /**
         * 由于photoview承载图片的父容器是FrameLayout所以
         * parentLayout拿到的是FrameLayout.
         */
        FrameLayout parentLayout = (FrameLayout) view.getParent();

        int childCount = parentLayout.getChildCount();

        // With a second child present and visible, the page closes without any exit animation; a
        // parent holding only photoView always takes the animated path.
        if (childCount > 1) {
            View isShowPhoto = parentLayout.getChildAt(1);
            if (isShowPhoto.getVisibility() == View.VISIBLE) {
                popFragment();
                return;
            }
        }

        // The fade-out and the shrink back to imageInfo run together, and the back stack is popped
        // only when animateTo calls the Runnable.
        runExitAnimation(view);
        ((PhotoView) view).animateTo(imageInfo, new Runnable() {
            @Override
            public void run() {
                popFragment();
            }
        });
    }

    private void popFragment(){
        // When the fragment is no longer resumed, or has no FragmentManager, nothing is popped.
        if(isResumed()){
            FragmentManager fm =getFragmentManager();
            if(fm!=null){
                fm.popBackStack();
            }
        }
    }



    //进入动画，淡入效果
    private void runEnterAnimation() {

        // Fades photoView from fully transparent to opaque over 300 ms, starting slowly because of
        // the accelerate interpolator.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(300);
        alpha.setInterpolator(new AccelerateInterpolator());
        photoView.startAnimation(alpha);

    }


    //退出动画，淡出效果
    public void runExitAnimation(final View view) {

        final AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(300);
        alpha.setInterpolator(new AccelerateInterpolator());
        // The listener is attached right after startAnimation; when the 300 ms fade ends, both
        // photoView and the passed view are set to GONE so they stay hidden instead of returning
        // to full opacity.
        photoView.startAnimation(alpha);

        //动画监听器，可以在动画开始，结束取消等添加处理事件
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
}
