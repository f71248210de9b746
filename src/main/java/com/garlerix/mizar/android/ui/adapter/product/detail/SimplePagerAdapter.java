/*
 * Pages through a list of picture URLs in a ViewPager. instantiateItem inflates one page per
 * position, adds it to the container and loads the URL into its image; destroyItem removes that
 * same view, and isViewFromObject matches them by identity because the page view itself serves as
 * the page key. Tapping any page finishes the hosting activity.
 */
package com.garlerix.mizar.android.ui.adapter.product.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.util.List;

public class SimplePagerAdapter extends PagerAdapter {

    public List<String> bigPicUrlList;
	Context context ;
    public SimplePagerAdapter(Context context , List<String> bigPicUrlList){
        this.bigPicUrlList = bigPicUrlList;
		this.context = context ;


    }
    @Override
    public int getCount() {
        // bigPicUrlList must be non-null; an empty list gives zero pages.
        return bigPicUrlList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
        @Override
        public View instantiateItem(ViewGroup container, final int pagerPosition){

			//添加图片

			View view = LayoutInflater.from(context).inflate(R.layout.view_pager_big_pics, container, false);

			ImageView imageView = (ImageView) view.findViewById(R.id.big_pic);

			// The page must be added to the container here, because the pager only receives the
			// returned key and does not attach the view itself.
			container.addView(view);

			String imUrl = bigPicUrlList.get(pagerPosition);

			ImageUtils.loadImage(imageView, imUrl);

			Logger.d("imUrl = " + imUrl);

			// context is cast to Activity on tap, so the adapter must be built with an Activity or
			// the tap throws ClassCastException.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((Activity)context).finish();
				}
			});

        return view ;
    }

}
