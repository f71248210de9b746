/*
 * A checkable tag chip that inflates its tag layout into itself; each tap toggles the checked
 * flag, which shows or hides the check mark image. initParams sets the tag text and, from the
 * text's measured width, gives the text view one, two or three thirds of a row. Callers call
 * initParams after construction to give the tag its text and size.
 */
package com.garlerix.mizar.android.ui.view.mine;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.ParamsTransUtils;

public class CheckTagView extends RelativeLayout implements Checkable {

	private boolean checked;
	
	@Bind(R.id.rlCheckTag) XbRelativeLayout rlCheckTag;
	@Bind(R.id.ivCheckTagSelect) XbImageView ivCheckTagSelect;
	@Bind(R.id.tvCheckTag) XbTextView tvCheckTag;
	
	public CheckTagView(Context context) {
		super(context);
		init(context);
	}
	
	public CheckTagView(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.include_perfect_info_tags, this);
		ButterKnife.bind(this, view);
		
		// Tapping anywhere on the view calls toggle, which goes through setChecked.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}
	
	public void initParams(String tagName){
		rlCheckTag.initParams();
		ivCheckTagSelect.initParams();
		tvCheckTag.initParams();
		
		tvCheckTag.setText(tagName);
		
		
		 // Measures the tag text with a paint at the text view's size to get its drawn width in
		 // pixels.
		 Paint paint = new Paint();
		 paint.setTextSize(tvCheckTag.getTextSize());
		 float tvTagWidth = paint.measureText(tagName);
		 Logger.d("tvTagWidth old = " + tvTagWidth);
		
		 
		ViewGroup.MarginLayoutParams rlTagParams = (ViewGroup.MarginLayoutParams) rlCheckTag.getLayoutParams();
		int lefrMargin = ParamsTransUtils.templateTransWidthCurrent(getContext(), rlTagParams.leftMargin, 660);
		int lefrPadding = rlCheckTag.getPaddingLeft();
		
		// Row width is the scaled 606-unit width minus three tags' worth of margins and padding on
		// both sides. With a scaled width of 600, margin 5 and padding 10, that is 600 - 30 - 60 =
		// 510, so a third is 170.
		int flowLayoutWidth = ParamsTransUtils.templateTransWidthCurrent(getContext(), 606, 660);
		flowLayoutWidth = flowLayoutWidth - lefrMargin *2 * 3 - lefrPadding *2 * 3;
		
		
		
		ViewGroup.MarginLayoutParams tvTagParams =   (ViewGroup.MarginLayoutParams ) tvCheckTag.getLayoutParams();
		// Half the text width chooses the slot, using a row of 510. Text 200 wide (half 100 < 170)
		// gets 170. Text 400 wide (half 200, between 170 and 340) gets 340 + 5 + 20 = 365. Text
		// 800 wide (half 400 > 340) gets 510 + 10 + 40 = 560.
		if(tvTagWidth /2 < flowLayoutWidth /3){
			tvTagWidth = flowLayoutWidth /3;
		}else if(tvTagWidth /2 > flowLayoutWidth /3 && tvTagWidth/2 < flowLayoutWidth * 2 /3){
			tvTagWidth = flowLayoutWidth * 2 /3 + lefrMargin + lefrPadding *2;
		}else if(tvTagWidth /2 >  flowLayoutWidth * 2 /3){
			tvTagWidth = flowLayoutWidth + lefrMargin*2 + lefrPadding * 2* 2;
		}
		tvTagParams.width = (int) tvTagWidth;;
		// Height is three fifths of a third in integer steps, e.g. 170 * 3 / 5 = 102.
		tvTagParams.height = flowLayoutWidth / 3 * 3 /5;
		tvCheckTag.setLayoutParams(tvTagParams);
		
		tvCheckTag.setMinWidth(flowLayoutWidth /3);
		tvCheckTag.setMinHeight(flowLayoutWidth /3 * 3 /5);
		
		 Logger.d("tvTagWidth new = " + tvTagWidth);
	}
	
	@Override
	public void setChecked(boolean checked) {
		// An unchanged state returns early, so visibility is only touched on a real change.
		if(this.checked == checked){
            return;
        }
        this.checked = checked;
        if(!checked){
            ivCheckTagSelect.setVisibility(View.GONE);
        }else{
            ivCheckTagSelect.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public boolean isChecked() {
		return checked;
	}
	
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
