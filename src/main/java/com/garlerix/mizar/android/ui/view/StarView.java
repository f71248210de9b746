/*
 * Draws a rating icon as a partly filled star. The empty bitmap is stretched over the whole view.
 * Then the left fraction value, from 0 to 1, of the full bitmap is drawn over the same left
 * fraction of the view. setValue clamps the value, crops the full bitmap to that fraction and
 * invalidates. onDraw reads the measured size on every draw, so the destination rectangles follow
 * layout changes.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garlerix.mizar.R;

public class StarView extends View {
    private Paint paint;

    private Bitmap emptyBitmap;
    private Bitmap fullBitmap;
    private Bitmap fullSourceBitmap;

    private RectF emptyDstRect;
    private Rect fullDstRect;
    private Rect srcRect;

    private float value;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hot_normal);
        fullBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hot_select);
        fullSourceBitmap = fullBitmap;

//        使用空图标的大小
        final int width = emptyBitmap.getWidth();
        final int height = emptyBitmap.getHeight();
        srcRect = new Rect(0, 0, width, height);

        // The view is not yet measured inside the constructor, so both rectangles start at zero
        // size. onDraw overwrites their right and bottom.
        final int mw = getMeasuredWidth();
        final int mh = getMeasuredHeight();
        emptyDstRect = new RectF(0, 0, mw, mh);
        fullDstRect = new Rect(0, 0, mw, mh);

        // A new view starts fully filled.
        setValue(1f);
    }

    public void setValue(float value) {
        if (value < 0) {
            value = 0;
        } else if (value > 1f) {
            value = 1f;
        }

        this.value = value;
        // Example: with a 40 px wide source, value 0.5 crops 20 px. Value 0 gives fw 0, so the
        // previous crop is kept; onDraw then draws it into a zero-width rectangle.
        final int fw = (int) (fullSourceBitmap.getWidth() * value);
        final int fh = fullSourceBitmap.getHeight();
        if (fw > 0 && fh > 0) {
            fullBitmap = Bitmap.createBitmap(fullSourceBitmap, 0, 0, fw, fh);
        }
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int mw = getMeasuredWidth();
        final int mh = getMeasuredHeight();
        emptyDstRect.right = mw;
        emptyDstRect.bottom = mh;

        canvas.drawBitmap(emptyBitmap, srcRect, emptyDstRect, paint);

        // With an 80 px wide view and value 0.5, the cropped bitmap is scaled into the left 40 px.
        fullDstRect.right = (int) (mw * value);
        fullDstRect.bottom = mh;
        canvas.drawBitmap(fullBitmap, null, fullDstRect, paint);

    }
}
