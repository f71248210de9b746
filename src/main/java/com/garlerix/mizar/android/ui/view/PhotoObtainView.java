/*
 * Shows picked image thumbnails in rows of three, at most three rows, followed by an add tile.
 * imagePaths keeps the paths in order, and each thumbnail's tag is its index in that list.
 * Thumbnail taps report that index through OnItemClickListener, and add-tile taps report
 * onAddClick. addImage(String) appends a path, detaches the add tile and appends the thumbnail and
 * then the tile, so the tile stays last. delete rebuilds every row from imagePaths so that tags
 * match list positions again. currChild is the row that receives the next view.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.tools.DensityUtil;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 添加图片的自定义View
 */
public class PhotoObtainView extends LinearLayout implements View.OnClickListener {

    /**
     * Thumbnail sizes are given in dp and converted to pixels in init.
     */
    private static final int IMAGE_WIDTH = 100;
    private static final int IMAGE_HEIGHT = 100;
    private int imageHeight;

    private ArrayList<String> imagePaths;

    private LinearLayout.LayoutParams imageParams;
    ImageView defaultAddImageView;
    LinearLayout currChild;

    private OnItemClickListener listener;

    public PhotoObtainView(Context context) {
        super(context);
        init();
    }

    public PhotoObtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoObtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int imageWidth = DensityUtil.dip2px(getContext(), IMAGE_WIDTH);
        imageHeight = DensityUtil.dip2px(getContext(), IMAGE_HEIGHT);

        setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams
                .MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        imagePaths = new ArrayList<>();


        // imageHeight must be set before this call, because the row height is derived from it.
        // imageParams must exist before initAddImage, which applies it to the tile.
        LinearLayout ll = createOneChild();
        currChild = ll;

        imageParams = new LayoutParams(imageWidth, imageHeight);
        int dp5 = DensityUtil.dip2px(BaseApplication.getInstance(), 5);
        imageParams.setMargins(dp5, dp5, dp5, dp5);


        initAddImage();

        addImage(defaultAddImageView);

    }

    private void initAddImage() {
        defaultAddImageView = new ImageView(getContext());
        defaultAddImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        defaultAddImageView.setLayoutParams(imageParams);

        Bitmap bitmap = decodeResource(getResources(), R.drawable.add_photo);
        defaultAddImageView.setImageBitmap(bitmap);
        defaultAddImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick();
                }

            }
        });
    }

    private void removeDefaultImage() {
        // The add tile moves between rows, so it is detached from its current row first. On the
        // first add it has no parent and nothing happens.
        LinearLayout parent = (LinearLayout) defaultAddImageView.getParent();
        if (parent != null) {
            parent.removeView(defaultAddImageView);
        }
    }

    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        try {
            // Opening the raw resource fills value with the resource's density; the stream itself
            // is closed at once.
            resources.openRawResource(id, value).close();
        } catch (IOException e) {
            // Only the density was needed from this stream.
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With the target density equal to the resource's own density, the decode applies no
        // density scaling and keeps the drawable's pixel size.
        opts.inTargetDensity = value.density;

        return BitmapFactory.decodeResource(resources, id, opts);
    }

    LinearLayout createOneChild() {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        // Each row is imageHeight plus 20 px tall; an imageHeight of 200 gives 220. The new row is
        // appended to this view immediately.
        LayoutParams params = new LayoutParams(LayoutParams
                .MATCH_PARENT, imageHeight + 20);
        ll.setLayoutParams(params);
        addView(ll);
        return ll;
    }

    ImageView createOneImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }


    public void addImage(String imagePath) {

        // The index is taken before the append, so it equals the new path's position. With two
        // paths already stored, the new one gets tag 2.
        final int index = imagePaths.size();

        imagePaths.add(imagePath);

        removeDefaultImage();

        final ImageView imageView = createOneImageView();
        ImageUtils.loadFileImage(imageView, imagePath, false);
        imageView.setTag(index);

        addImage(imageView);
        addImage(defaultAddImageView);

    }


    /**
     * Used while rebuilding; it places a thumbnail without touching imagePaths or the add tile.
     */
    private void reAddImages(String imagePath, int index) {

        final ImageView imageView = createOneImageView();
        ImageUtils.loadFileImage(imageView, imagePath, false);
        imageView.setTag(index);

        addImage(imageView);
    }


    //添加一张图片，每行最多三张，行满时换行，三行都满时不再添加
    private void addImage(ImageView imageView) {
        // Rows only gain children through this method, which stops at three. A fourth child means
        // something else added a view to the row.
        if (currChild.getChildCount() > 3) {
            throw new IllegalStateException("图片一行不能超过三个");
        }
        // The grid holds nine slots. When the third row is full, the view is dropped without being
        // added.
        if (currChild.getChildCount() == 3 && getChildCount() == 3) {
            return;
        }

        // A full row is only replaced while fewer than three rows exist. The check above has
        // already returned when all three are full.
        if (currChild.getChildCount() == 3) {
            currChild = createOneChild();
        }
        // Thumbnails route taps to this view's onClick. The add tile keeps its own listener from
        // initAddImage.
        if (imageView != defaultAddImageView) {
            imageView.setOnClickListener(this);
        }

        currChild.addView(imageView);
    }

    /**
     * The index must be within imagePaths, or ArrayList throws IndexOutOfBoundsException. Example:
     * paths [a, b, c] with delete(1) leave [a, c], rebuilt with tags 0 and 1.
     */
    public void delete(int index) {
        imagePaths.remove(index);
        // Emptying each row also detaches the add tile, so it can be appended again at the end.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) getChildAt(i);
            ll.removeAllViews();
        }

        removeAllViews();

        currChild = createOneChild();

        Log.d("test", "有" + imagePaths.size() + "个Bitmap");

        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);
            reAddImages(imagePath, i);
        }

        removeDefaultImage();
        addImage(defaultAddImageView);
    }

    /**
     * Returns the field itself. Changes made through it are not reflected in the rows.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only thumbnails get this listener, and each has an Integer tag from addImage or
            // reAddImages.
            listener.onImageClick((Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onAddClick();

        void onImageClick(int index);
    }
}
