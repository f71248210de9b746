/*
 * Shows a dialog with a custom upload-photo layout and wires up its buttons. Tapping the root
 * layout or Cancel cancels the dialog. Save Draft and Throw Away call the caller's listener and do
 * not close the dialog themselves. The shown dialog is kept in a field so closeDefaultDialog can
 * cancel it later.
 */
package com.garlerix.mizar.android.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;

public class DialogUploadPhoto {

	@ViewInject(R.id.rlUploadPhotoDialog)
	RelativeLayout rlUploadPhotoDialog;
	@ViewInject(R.id.btnSaveDraft)
	CommonButton   btnSaveDraft;
	@ViewInject(R.id.btnCancel)
	CommonButton   btnCancel;
	@ViewInject(R.id.btnThrowAway)
	CommonButton   btnThrowAway;

	public AlertDialog alertDialog;

	/**
	 * 显示上传照片dialog
	 * @param context 上下文
	 * @param onSelectListener 按钮点击监听事件
	 * @return 返回AlertDialog
	 */
	public AlertDialog showDialogUploadPhoto(Context context, final OnClickListener onSelectListener){
		// show() runs before setContentView so the custom layout replaces the content AlertDialog
		// sets up when it is first shown. ViewUtils.inject then fills the annotated button fields
		// from the decor view, so it must come after setContentView.
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		alertDialog.setContentView(R.layout.dialog_upload_photo);
		ViewUtils.inject(this, alertDialog.getWindow().getDecorView());
		RelativeLayout linear = (RelativeLayout) alertDialog.findViewById(R.id.rlUploadPhotoDialog);
		View.OnClickListener defaultListener = new View.OnClickListener() {
			@Override
			public void onClick(View v){
				alertDialog.cancel();
			}
		};
		linear.setOnClickListener(defaultListener);

		View.OnClickListener firstButtonOnclick = new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onSelectListener.firstButtonOnclick();
			}
		};
		View.OnClickListener secondButtonOnclick = new View.OnClickListener() {
			@Override
			public void onClick(View v){
				onSelectListener.secondButtonOnclick();
			}
		};

		btnSaveDraft.setOnClickListener(firstButtonOnclick);
		btnCancel.setOnClickListener(defaultListener);
		btnThrowAway.setOnClickListener(secondButtonOnclick);
		return alertDialog;
	}

	/**
	 * 关闭dialog
	 */
	public void closeDefaultDialog(){
		// Does nothing once the dialog is dismissed or was never shown. The field is cleared only
		// on this path.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.cancel();
			alertDialog = null;
		}
	}

	public interface OnClickListener {

		void firstButtonOnclick();

		void secondButtonOnclick();
	}

}
