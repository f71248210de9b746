/*
 * Runs a barcode scanning screen: it sizes a square crop frame, animates a scan line, opens the
 * camera once the preview surface exists, and maps the crop frame into camera coordinates. A
 * ZbarCaptureModel is the shared state, holding the surface flag, crop rectangle, decode handler,
 * inactivity timer and beep and vibrate flags. onResume either starts the camera at once or waits
 * for surfaceCreated. onPause stops the handler and closes the camera driver. handleDecode takes a
 * decoded string, gives feedback, shows it and finishes the activity.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.uimodels.products.ZbarCaptureModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.zbar.camera.CameraManager;
import com.garlerix.mizar.utils.zbar.decode.CaptureActivityHandler;
import com.garlerix.mizar.utils.zbar.decode.InactivityTimer;

import java.io.IOException;

public class ZbarCaptureActivity extends BaseActivity implements SurfaceHolder.Callback ,TitleBarBackClickEvent {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.capture_containter)
    RelativeLayout container;
    @Bind(R.id.capture_crop_layout)
    RelativeLayout cropLayout;

    /**
     * Shared with the CaptureActivityHandler built in initCamera, which receives this same
     * instance.
     */
    private ZbarCaptureModel model = new ZbarCaptureModel();

    /**
     * Inverted sense: true means the light is off and the next switchLight call turns it on.
     */
    private boolean isOpenLight = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scanner);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);

        // Sets up the CameraManager singleton that initCamera, switchLight and onPause reach
        // through CameraManager.get().
        CameraManager.init(getApplication());
        model.setInactivityTimer(new InactivityTimer(this));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWith = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropLayout.getLayoutParams();
        // Square crop frame two thirds of the screen width; a 1080 px wide screen gives 720 x 720,
        // with integer division truncating any remainder.
        layoutParams.width = screenWith * 2 / 3;
        layoutParams.height = screenWith * 2 / 3;
        cropLayout.setLayoutParams(layoutParams);

        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // The scan line keeps its horizontal place and slides from the top of its parent to 90% of
        // the parent's height over 1.5 s. It then reverses, repeating forever since a repeat count
        // of -1 is infinite, at a constant speed.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        mQrLineView.setAnimation(mAnimation);
    }

    @Override
    protected void initData(boolean isRestored) {
    }

    /**
     * Flips the flag first, then drives the light to match, so consecutive calls alternate on and
     * off.
     */
    protected void switchLight() {
        if (isOpenLight) {
            isOpenLight = false;
            CameraManager.get().openLight();
        } else {
            isOpenLight = true;
            CameraManager.get().offLight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface still exists the camera opens now; otherwise this activity is
        // registered as the holder callback and surfaceCreated opens it later.
        if (model.isHasSurface()) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Beep only in normal ringer mode, so silent and vibrate modes turn it off; vibration is
        // switched back on at every resume.
        model.setPlayBeep(true);
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            model.setPlayBeep(false);
        }
        model.setVibrate(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the decode handler before the camera driver closes, and drops it so the next
        // initCamera builds a fresh one.
        CaptureActivityHandler handler = model.getHandler();
        if (handler != null) {
            handler.quitSynchronously();
            model.setHandler(null);
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        model.getInactivityTimer().shutdown();
        super.onDestroy();
    }

    /**
     * Resets the inactivity timer, beeps or vibrates, shows the result as a short toast and closes
     * the screen.
     */
    public void handleDecode(String result) {
        model.getInactivityTimer().onActivity();
        playBeepSoundAndVibrate();
        Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // The resolution's axes are swapped here, so the crop maths below scales horizontal
            // positions by point.y and vertical ones by point.x.
            int width = point.y;
            int height = point.x;

            // Multiply before dividing to keep integer precision. E.g. container 720 wide, point
            // (1920,1080), crop left 120 and width 480: x = 120*1080/720 = 180 and cropWidth =
            // 720. A container of width or height 0 throws ArithmeticException, which the
            // catch below takes as a RuntimeException.
            int x = cropLayout.getLeft() * width / container.getWidth();
            int y = cropLayout.getTop() * height / container.getHeight();

            int cropWidth = cropLayout.getWidth() * width / container.getWidth();
            int cropHeight = cropLayout.getHeight() * height / container.getHeight();

            model.setX(x);
            model.setY(y);
            model.setCropWidth(cropWidth);
            model.setCropHeight(cropHeight);
            // Crop rectangle in camera coordinates and the capture flag are left on the model for
            // the decoding side to read.
            model.setIsNeedCapture(true);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), "相机无法打开", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing handler is kept; a new one is built only on first start or after onPause has
        // cleared it.
        CaptureActivityHandler handler = model.getHandler();
        if (handler == null) {
            model.setHandler(new CaptureActivityHandler(this,model));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,  int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard stops a repeated surfaceCreated from opening the camera twice.
        if (!model.isHasSurface()) {
            model.setHasSurface(true);
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
        model.setHasSurface(false);
    }

    private void playBeepSoundAndVibrate() {
        // The beep needs both the flag and a media player set on the model.
        if (model.isPlayBeep() && model.getMediaPlayer() != null) {
            model.getMediaPlayer().start();
        }
        if (model.isVibrate()) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    /**
     * Rewinds the player after each play so the next start begins from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Routes the back key to the same finish as the title bar back button and returns true.
     */
    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
