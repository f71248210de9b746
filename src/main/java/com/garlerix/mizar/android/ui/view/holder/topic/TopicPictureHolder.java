/*
 * Shows one picture of a topic detail and opens a gallery when it is tapped. initData takes the
 * second URL from the item's picture JSON and loads it scaled to the row's inner width, falling
 * back to a scaled default image on failure or cancel. A click builds a Bundle from the whole list
 * given to setAdapterItemVoList: the first URL of each type-1 item, plus the gallery index of this
 * holder's picture. setAdapterItemVoList must be called before the first click.
 */
package com.garlerix.mizar.android.ui.view.holder.topic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.view.view.photoview.ImageInfo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicDetailAdapterItemVo;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ImageDispose;
import com.garlerix.mizar.utils.interfaces.TopicDetailAdapterEvent;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPictureHolder extends BaseViewEventHolder<TopicDetailAdapterItemVo, TopicDetailAdapterEvent> {

    @Bind(R.id.photoView)
    XbImageView photoView;

    @Bind(R.id.rlItemVIew)
    XbRelativeLayout rlItemVIew;

    /**
     * The second URL of the bound item, or null when it has fewer than two; it is used to find the
     * tapped picture in the gallery.
     */
    private String imgUrl;
    private Listable<TopicDetailAdapterItemVo> listableDatas;

    public TopicPictureHolder(View itemView, TopicDetailAdapterEvent event) {
        super(itemView,event);
    }

    @Override
    public void initData(TopicDetailAdapterItemVo adapterItemVo, int pos) {
        // Cleared first so that a row with too few URLs does not keep the previous row's URL.
        imgUrl = null;
        String picContent = adapterItemVo.getPicContent();
        List<String> picUrls = JsonTool.jsonToStringArrayEntity(picContent);
        // At least two URLs are needed; with zero or one, nothing is loaded and imgUrl stays null.
        if(picUrls != null && picUrls.size() > 1) {
            imgUrl = picUrls.get(1);
            // The target width is the screen width minus the horizontal padding: a 1080 px screen
            // with 24 px padding on each side gives 1032 px.
            int temWidth  = Common.getScreenWidth() - rlItemVIew.getPaddingLeft() - rlItemVIew.getPaddingRight();
            ImageUtils.loadImage(photoView, imgUrl, new ImageLoadingListener() {
                // The default bitmap is decoded and scaled when the listener is created, once per
                // load and before the result is known.
                Bitmap defaultBitmap = ImageDispose.scaleBitmap(ImageDispose.streamBitmap(R.drawable.ic_default),temWidth);

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if(defaultBitmap != null ) {
                        photoView.setImageBitmap(defaultBitmap);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A successful load is scaled to the same width before it is displayed.
                    if(loadedImage != null) {
                        Bitmap bitmap = ImageDispose.scaleBitmap(loadedImage, temWidth);
                        photoView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if(defaultBitmap != null ) {
                        photoView.setImageBitmap(defaultBitmap);
                    }
                }
            });
        }
    }

    @OnClick(R.id.rlItemVIew)
    public void onItemClick(View v) {
        TopicDetailAdapterEvent event = getEvent();
        if(event != null) event.imageClick(getPicsShowBundle(imgUrl));
    }

    public void setAdapterItemVoList(Listable<TopicDetailAdapterItemVo> listableDatas) {
        this.listableDatas = listableDatas;
    }

    /**
     * The gallery list holds get(0) of each type-1 item, while the match uses get(1), so both URLs
     * of an item map to one index. Example: items A (type 1, [a0,a1]), B (another type) and C
     * (type 1, [c0,c1]) with imgUrl c1 give imgs [a0,c0] and position 1.
     */
    private Bundle getPicsShowBundle(String imgUrl) {
        ArrayList<ImageInfo> photoViewInfos = new ArrayList<>();
        ArrayList<String> imgUrls = new ArrayList<>();
        // Stays 0 when imgUrl is null or no item matches, so the gallery then opens at its first
        // picture.
        int clickPos = 0;
        int size = listableDatas.size();
        imgUrls.clear();
        photoViewInfos.clear();
        int imgCount = 0;
        for (int pos = 0; pos < size; pos++) {
            TopicDetailAdapterItemVo adapterItemVo = listableDatas.get(pos);
            if (adapterItemVo.getType() == 1){
                List<String> picUrls = JsonTool.jsonToStringArrayEntity(adapterItemVo.getPicContent());
                if(picUrls != null && picUrls.size() > 0) {
                    imgUrls.add(picUrls.get(0));
                    if(picUrls.size() > 1 && imgUrl != null && imgUrl.equals(picUrls.get(1))) {
                        clickPos = imgCount;
                    }
                    // Counts only type-1 items that have at least one URL, so the indexes line up
                    // with imgUrls.
                    imgCount ++;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imgUrls);
        bundle.putInt("position", clickPos);
        return bundle;
    }
}
