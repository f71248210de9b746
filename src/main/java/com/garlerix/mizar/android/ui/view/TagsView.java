/*
 * A ViewFlipper of full-size images loaded from URLs. Each call advances to the next image with
 * one of four slide pairs: in from left with out to right, in from right with out to left, in from
 * top with out to bottom, or in from bottom with out to top. initImages replaces all children, and
 * randIn picks the pair at random. The eight animations load once per instance in field
 * initializers, which run after the ViewFlipper constructor, so getContext is already set. Only
 * the (Context, AttributeSet) constructor is declared.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.RandomUtil;

import java.util.List;

public class TagsView extends ViewFlipper{

    public void initImages(List<String> picUrls) {
        removeAllViews();

        for (int i = 0; i < picUrls.size(); i++) {
            ImageView iv = new ImageView(getContext());
            // Adding first gives the child default layout params from this FrameLayout subclass.
            // Before addView, getLayoutParams would be null and the fields below could not be set.
            addView(iv);

            FrameLayout.LayoutParams layoutParams = (LayoutParams) iv.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(layoutParams);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.loadImage(iv, picUrls.get(i));
        }
    }


    private Animation leftInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_in);
    private Animation leftOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_out);
    private Animation rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_in);
    private Animation rightOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_out);
    private Animation topInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in);
    private Animation topOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
    private Animation buttomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.buttom_in);
    private Animation buttomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.buttom_out);

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void randIn(){
        // Any result other than 0, 1 or 2 falls to buttomIn, so the default branch also covers 3
        // or any larger value.
        int randInt = RandomUtil.randNum(0, 3);

        switch (randInt) {
            case 0:
                leftIn();
                break;
            case 1:
                rightIn();
                break;

            case 2:
                topIn();
                break;

            default:
                buttomIn();
                break;
        }
    }


    public void leftIn() {
        setInAnimation(leftInAnimation);
        setOutAnimation(rightOutAnimation);
        // showNext wraps from the last child back to the first, so repeated calls cycle through
        // the images.
        showNext();
    }


    public void rightIn() {
        setInAnimation(rightInAnimation);
        setOutAnimation(leftOutAnimation);
        showNext();
    }


    public void topIn() {
        setInAnimation(topInAnimation);
        setOutAnimation(buttomOutAnimation);
        showNext();
    }


    public void buttomIn() {
        setInAnimation(buttomInAnimation);
        setOutAnimation(topOutAnimation);
        showNext();
    }

}
