/*
 * Builds a vertical block from a ProductItemRelaLayoutModel: an optional title line, then up to
 * two rows of four tiles. The model's PARAMS_TYPE decides whether the tiles are text buttons or
 * icon images. setShowData stores the model, clears the old children and rebuilds everything, so
 * it can be called again with new data. Each tile carries its index as its view tag, and onClick
 * passes that index to the model's OnClickPosition callback. Sizes and margins are design units
 * multiplied by the factor from ScreenCellMeasure.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.uimodels.products.ProductItemRelaLayoutModel;
import com.garlerix.mizar.logic.uimodels.products.ProductItemRelaLayoutModel.OnClickPosition;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.tools.ImageUtils;
import com.garlerix.mizar.utils.tools.ScreenCellMeasure;

import java.util.List;

public class ProductItemLinearLayout extends LinearLayout implements View.OnClickListener {

	@ResInject(id = R.color.black, type = ResType.Color)
	int                           black;
	@ResInject(id = R.color.white, type = ResType.Color)
	int                           white;
	/**
	 * Used both as the label of the final "more" tile and as the suffix that replaces the tail of
	 * labels seven or more characters long.
	 */
	@ResInject(id = R.string.str_more_point_tip, type = ResType.String)
	String                        strMorePointTip;
	private Context               context;
	private ProductItemRelaLayoutModel productItemRelaLayoutModel;

	public ProductItemLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips its own drawing by default, and this turns it back on.
		// ViewUtils.inject fills the @ResInject colour and string fields from resources, so they
		// are ready before any data is shown.
		setWillNotDraw(false);
		this.context = context;
		ViewUtils.inject(this);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setShowData(ProductItemRelaLayoutModel productItemRelaBaseModel) {
		productItemRelaLayoutModel = productItemRelaBaseModel;
		int size = checkValid() ? productItemRelaBaseModel.getProjectData().size() : 0;
		Logger.d("productItemRelaLayoutModel = " + size);
		// Old children are dropped first, so each call replaces the previous content instead of
		// adding to it.
		removeAllViews();
		showData();
	}

	/**
	 * 检查信息是否有效
	 */
	private boolean checkValid() {
		return productItemRelaLayoutModel != null && productItemRelaLayoutModel.getProjectData() != null;
	}

	/**
	 * 展示信息
	 */
	private void showData() {
		if (checkValid()) {
			genTitle();
			genProductData();
		}
	}

	/**
	 * 生成标题
	 */
	private void genTitle() {
		if (!TextUtils.isEmpty(productItemRelaLayoutModel.getTitleString())) {
			// 生成标题Title
			TextView textTitle = new TextView(context);
			textTitle.setText(productItemRelaLayoutModel.getTitleString());
			textTitle.setPadding(0, 0, 0, 0);
			// Sizes here are in pixels: 15 units times the screen factor. For example, a factor of
			// 2 gives 30 px text.
			int textSize4 = (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
			textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize4);
			int color_Title = 0xff595959;
			textTitle.setTextColor(color_Title);
			LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
					(int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0,
					(int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
			addView(textTitle, textParams);
		}
	}

	/**
	 * 产生下面内容数据
	 */
	private void genProductData() {
		List<TagInfoVo> prductDataList = productItemRelaLayoutModel.getProjectData();
		if (prductDataList == null || prductDataList.size() <= 0) {
			return;
		}
		// Type 0 builds text buttons and type 1 builds icon images. Any other value leaves only
		// the title.
		switch (productItemRelaLayoutModel.getPARAMS_TYPE()) {
		case 0:
			genProductBtn(prductDataList);
			break;
		case 1:
			genProductImage(prductDataList);
			break;
		default:
			break;
		}
	}

	/**
	 * 生成项目button按钮
	 */
	private void genProductBtn(List<TagInfoVo> productDataList) {
		int dateSize = productDataList.size();
		// 表格的最外层两行
		LinearLayout linearLayout1 = new LinearLayout(context);
		LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (38 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));// 高度一定为38
		layoutParams1.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, 0, 0);
		addView(linearLayout1, layoutParams1);

		LinearLayout linearLayout2 = new LinearLayout(context);
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (38 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));// 高度一定为38
		layoutParams2.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
				(int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0,
				(int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
		addView(linearLayout2, layoutParams2);

		Button[] btnList = new Button[dateSize];
		int btnHeight = (int) (38 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
		int btnWidth = (int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
		int lineNumber = 0;
		// At most eight buttons are built: indices 0–3 go into the first row and 4–7 into the
		// second, and the first button of each row has no left margin. For 6 entries, buttons 0–3
		// fill row one, 4–5 fill row two, and button 5 shows the more label.
		for (int i = 0; i < dateSize && i < 8; i++) {
			btnList[i] = new Button(context);
			btnList[i].setTag(i);
			LayoutParams btParams = new LayoutParams(btnWidth, btnHeight);
			if (i % 4 == 0) {
				lineNumber++;
			}
			if (i == 0 || i == 4) {
				btParams.leftMargin = 0;
			} else {
				btParams.leftMargin = (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
			}
			if (i < 4) {
				linearLayout1.addView(btnList[i], btParams);
			}
			else {
				linearLayout2.addView(btnList[i], btParams);
			}
			if (i == dateSize - 1) {
				// 添加更多按钮
				btnList[i].setText(strMorePointTip);
			}
			else {
				String tagName = productDataList.get(i).getTagName();
				btnList[i].setText(tagName);
			}
			// Font size follows label length. Up to 4 characters gets 15 units, and 5 or 6
			// characters gets 13 units. Anything longer is cut to its first 3 characters plus the
			// more string at 12 units, so a 9-character name becomes 3 characters plus the suffix.
			// The more label goes through the same rules.
			int textLength = btnList[i].getText().length();
			if (textLength <= 4) {
				// TextSize 变成15
				int textSize1 = (int) (15 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
				btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
			}
			else if (textLength == 5) {
				int textSize2 = (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
				btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
			}
			else if (textLength == 6) {
				int textSize3 = (int) (13 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
				btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
			}
			else {
				String textWrap = btnList[i].getText().toString().substring(0, 3) + strMorePointTip;
				btnList[i].setText(textWrap);
				int textSize = (int) (12 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
				btnList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
			btnList[i].setBackgroundColor(white);// 设置按钮背景色
			int color = 0xff262525;
			btnList[i].setTextColor(color);// 设置文字的颜色
			btnList[i].setPadding(0, 0, 0, 0);
			btnList[i].setBackgroundResource(R.drawable.tag_border);
			// Clicks land in onClick, which reads the index stored by setTag.
			btnList[i].setOnClickListener(this);
		}
	}

	/**
	 * 生成项目图片
	 */
	private void genProductImage(List<TagInfoVo> productDataList) {
		// 表格的最外层两行
		LinearLayout linearLayout1 = new LinearLayout(context);
		LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));// 高度一定为85
		layoutParams1.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0, 0, 0);
		addView(linearLayout1, layoutParams1);

		LinearLayout linearLayout2 = new LinearLayout(context);
		LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));// 高度一定为85
		layoutParams2.setMargins((int) (10 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)),
				(int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)), 0,
				(int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context)));
		addView(linearLayout2, layoutParams2);

		int dataCount = productDataList.size();
		// 产生的图片个数为数据个数减1,最后一个生成更多按钮
		int imageCount = dataCount - 1;
		ImageView[] imageViews = new ImageView[imageCount];
		TextView textView = new TextView(context);

		int btnHeight = (int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
		int btnWidth = (int) (85 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
		int lineNumber = 0;
		// As with the buttons, only indices below 8 are placed, four per row. With nine or more
		// entries the more tile's index is past the limit, so all eight slots hold images.
		for (int i = 0; i < dataCount && i < 8; i++) {
			if (i == imageCount) {
				textView.setText(strMorePointTip);
				textView.setBackgroundColor(white);// 设置按钮背景色
				textView.setGravity(Gravity.CENTER);
				textView.setOnClickListener(this);
				// The tag is the tile's own position, so a tap on it reports dataCount-1 to the
				// callback.
				textView.setTag(imageCount);
				textView.setBackgroundResource(R.drawable.tag_border);
			}
			else {
				imageViews[i] = new ImageView(context);
				imageViews[i].setTag(i);
				String iconUrl = productDataList.get(i).getTagIcon();
				imageViews[i].setScaleType(ScaleType.CENTER);
				imageViews[i].setBackgroundResource(R.drawable.tag_border);
				imageViews[i].setPadding(0, 0, 0, 0);
				imageViews[i].setOnClickListener(this);
				// Each image is loaded through ImageUtils from its entry's icon URL and centred
				// without scaling.
				ImageUtils.loadImage(imageViews[i], iconUrl);
			}
			LayoutParams imvParams = new LayoutParams(btnWidth, btnHeight);
			if (i % 4 == 0) {
				lineNumber++;
			}
			if (i == 0 || i == 4) {
				imvParams.leftMargin = 0;
			} else {
				imvParams.leftMargin = (int) (5 * ScreenCellMeasure.calculateCellMeasureOfScreen(context));
			}
			if (i < 4) {
				if (imageCount == i) {
					linearLayout1.addView(textView, imvParams);
				}
				else {
					linearLayout1.addView(imageViews[i], imvParams);
				}
			}
			else {
				if (imageCount == i) {
					linearLayout2.addView(textView, imvParams);
				}
				else {
					linearLayout2.addView(imageViews[i], imvParams);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every tile gets an Integer tag when it is built, so the cast holds for the views this
		// class attaches. Nothing is reported when the model has no callback.
		int position = (Integer) v.getTag();
		OnClickPosition onClickPosition = productItemRelaLayoutModel.getOnClickPosition();
		if (onClickPosition != null) {
			onClickPosition.onClickPosition(position);
		}
	}
}
