/*
 * Shows a full-screen coupon dialog with a custom layout and reports its two buttons through an
 * Event callback. A single ReceiveCouponDialog, created lazily by the holder class, keeps only a
 * weak reference to the LoadingHolder that owns the AlertDialog and its bound views. show reuses a
 * live holder and otherwise builds a new one. The holder itself rebuilds the dialog when there is
 * none or the owning activity has changed, and dismiss acts only on a holder whose dialog is
 * showing.
 */
package com.garlerix.mizar.android.ui.view.welfare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbView;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;

import java.lang.ref.WeakReference;

public class ReceiveCouponDialog {

    /**
     * The reference is weak, so once nothing else holds the LoadingHolder it can be collected, and
     * the next show falls through to createLoadingView.
     */
    private WeakReference<LoadingHolder> weakReference;

    public static void show(Activity activity, int rid, Event event) {
        ReceiveCouponDialog rd = getInstance();
        // A new holder is built in two cases: no show has run yet, or the referenced holder has
        // been collected.
        if (rd.weakReference != null) {
            LoadingHolder loadingHolder = rd.weakReference.get();
            if (loadingHolder != null) {
                loadingHolder.show(activity, rid, event);
            } else {
                rd.createLoadingView(activity, rid, event);
            }
        } else {
            rd.createLoadingView(activity, rid, event);
        }
    }

    public static void dismiss() {
        ReceiveCouponDialog rd = getInstance();
        LoadingHolder loadingHolder = rd.getLoadingHolder();
        if (loadingHolder != null && loadingHolder.isShowing())
            loadingHolder.dismiss();
    }

    private static boolean isShowing(){
        ReceiveCouponDialog rd = getInstance();
        LoadingHolder loadingHolder = rd.getLoadingHolder();
        if (loadingHolder != null && loadingHolder.isShowing()){
            return true;
        }
        return false;
    }

    private void createLoadingView(Activity activity, int rid, Event event) {
        LoadingHolder loadingHolder = new LoadingHolder();
        // The reference is set before create runs, so the holder is already reachable through
        // getInstance while the dialog builds.
        weakReference = new WeakReference<>(loadingHolder);
        loadingHolder.create(activity, rid, event);
    }

    private LoadingHolder getLoadingHolder() {
        return weakReference != null ? weakReference.get() : null;
    }

    public static ReceiveCouponDialog getInstance() {
        return SingletonHolder.instance;
    }

    public interface Event{
        void receiveClick();
        void dissmissEvent();
    }


    /**
     * The instance is made when SingletonHolder is first loaded, on the first getInstance call,
     * and class initialization guarantees a single instance.
     */
    static class SingletonHolder {
        static ReceiveCouponDialog instance = new ReceiveCouponDialog();
    }


    static final class LoadingHolder{
        @Bind(R.id.xbViewClose) XbView xbViewClose;
        @Bind(R.id.ivNewWelfare) XbImageView ivNewWelfare;
        @Bind(R.id.xbViewClick) XbView xbViewClick;

        private AlertDialog alertDialog;

        private Event event;

        public void create(Activity activity, int rid, Event event){
            this.event = event;
            alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setOwnerActivity(activity);
            // The dialog is shown before its window is sized and its content set, so the custom
            // layout set below replaces the AlertDialog's own content. The window is then
            // stretched to the full screen width and height with a transparent background.
            alertDialog.show();
            int width = Common.getScreenWidth(activity);
            int height = Common.getScreenHeight(activity);
            WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
            attributes.width = width;
            attributes.height = height;
            Window window = alertDialog.getWindow();
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.dialog_welfare_society_red_bag);
            // Binding fills the three @Bind fields and hooks the @OnClick handlers; it has to
            // follow setContentView, or the views would not be found.
            ButterKnife.bind(this, alertDialog);
            LayoutParamsUtils.init(window.getDecorView());

            // Back presses and outside touches no longer cancel the dialog. The key listener
            // instead handles back by calling the holder's dismiss, which clears its fields, but
            // unlike the close button it does not call dissmissEvent. Returning false leaves the
            // key unconsumed.
            alertDialog.setCancelable(false);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                    return false;
                }
            });
            // Only a positive resource id replaces the image's background; otherwise the layout's
            // own image stays.
            if (rid > 0){
                ivNewWelfare.setBackgroundResource(rid);
            }
        }

        public void show(Activity activity, int rid, Event event){
            // An existing dialog for the same activity is reused with the Event it was created
            // with; the event passed here is used only when a new dialog is built.
            if (alertDialog == null || alertDialog.getOwnerActivity() != activity){
                create(activity, rid, event);
            }else {
                alertDialog.show();
                if (rid > 0){
                    ivNewWelfare.setBackgroundResource(rid);
                }
            }
        }

        public void dismiss(){
            // After dismiss the dialog and two bound views are dropped, so a later show on this
            // holder builds a new dialog through create.
            alertDialog.dismiss();
            alertDialog = null;
            ivNewWelfare = null;
            xbViewClose = null;
        }

        public boolean isShowing() {
            return alertDialog != null && alertDialog.isShowing();
        }

        @OnClick(R.id.xbViewClose)
        public void xbViewCloseClick(View view){
            // Closing dismisses first and then tells the caller, whereas a receive click only
            // notifies and leaves the dialog open.
            dismiss();
            if (event != null)
                event.dissmissEvent();
        }

        @OnClick(R.id.xbViewClick)
        public void xbViewClickClick(View view){
            if (event != null)
                event.receiveClick();
        }
    }

}
