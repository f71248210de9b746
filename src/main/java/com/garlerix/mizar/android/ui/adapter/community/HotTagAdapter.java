/*
 * Shows tags as rows of a tag name and its images, and animates one random row every three
 * seconds. Each holder created is kept in holderList. A RandomHandler started in the constructor
 * wakes every 3 seconds, calls randIn on the TagsView of a random kept holder, and schedules
 * itself again. Clicking a row logs a click event and opens TagDetailActivity with that tag's id.
 */
package com.garlerix.mizar.android.ui.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.adapter.SimpleAdapter;
import com.garlerix.mizar.android.ui.view.TagsView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.RandomUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotTagAdapter extends SimpleAdapter<HotTagAdapter.ViewHolder,TagInfoVo> {

    /**
     * Every holder created, whether bound or not, so the timer can pick among them;
     * onCreateViewHolder adds to it and nothing here removes from it.
     */
    private List<ViewHolder> holderList = new ArrayList<ViewHolder>();
    private RandomHandler handler = new RandomHandler(this);

    public HotTagAdapter(Context context, Listable<TagInfoVo> dataSet) {
        super(context, dataSet);
        // Starts the loop: the first refresh runs 3 seconds (3*1000 ms) after construction, and
        // handleMessage schedules each one after that.
        handler.sendEmptyMessageDelayed(0,3*1000);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.listitem_hot_tag, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TagInfoVo tag = dataSet.get(position);
        String picUrls = tag.getPicUrls();
        // picUrls is a JSON string, parsed here into the list of image URLs that the TagsView
        // shows.
        List<String> imageUrls = JsonTool.jsonToStringArrayEntity(picUrls);
        holder.tagsHotTag.initImages(imageUrls);
        holder.tvHotTag.setText(tag.getTagName());
    }

    private void refreshOneItem(){
        // With no holders there is nothing to animate, and randNum is never called with an upper
        // bound of -1.
        if(holderList.size()==0)return;
        // The bounds are 0 and size - 1, so with five holders the index comes from 0..4.
        int position = RandomUtil.randNum(0, holderList.size() - 1);
        ViewHolder holder = holderList.get(position);
        holder.tagsHotTag.randIn();
    }

    static class RandomHandler extends Handler{

        /**
         * Weak, so a queued message does not keep the adapter alive.
         */
        private WeakReference<HotTagAdapter> weakReference;

        public RandomHandler(HotTagAdapter target) {
            weakReference = new WeakReference<HotTagAdapter>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            HotTagAdapter adapter = weakReference.get();
            // Once the adapter has been collected, no new message is sent and the loop ends.
            if(adapter!=null){
                adapter.refreshOneItem();
                sendEmptyMessageDelayed(0,3*1000);
            }

        }
    }



    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tagsHotTag)
        public TagsView tagsHotTag;
        @ViewInject(R.id.tvHotTag)
        public TextView tvHotTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewUtils.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtils.sendUmengClickEvent(R.string.Community_tagPictureClick);
                    // NO_POSITION means the holder is not tied to an item, for example while its
                    // item is being removed, so the click is ignored.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    TagInfoVo tag = dataSet.get(adapterPosition);

                    Intent intent = new Intent(context, TagDetailActivity.class);
                    intent.putExtra("tagId", tag.getId());
                    context.startActivity(intent);
                }
            });

        }
    }


}
