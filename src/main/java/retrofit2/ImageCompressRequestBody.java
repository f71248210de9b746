/*
 * Builds the JPEG bytes of an image file on first use and caches them, so contentLength and
 * writeTo report and send the same bytes however often the body is written. compress first decodes
 * the file downsampled by a power of two. It then scales and rotates the image as the operation
 * says and lowers the JPEG quality until the size limit is met.
 */
package retrofit2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garlerix.mizar.logic.uimodels.common.BitmapOperation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * An image file sent as a compressed JPEG, prepared as its BitmapOperation says. The file is
 * read and compressed once, on first use, so the body can be sent again (a replayed call).
 */
public class ImageCompressRequestBody extends RequestBody {

    private static final MediaType IMAGE_JPG = MediaType.parse("image/jpg");
    private static final int MIN_QUALITY = 10;
    private static final int QUALITY_STEP = 10;

    private final String path;
    private final BitmapOperation operation;
    private byte[] jpeg;

    public ImageCompressRequestBody(String path) {
        this(path, BitmapOperation.getDefault());
    }

    public ImageCompressRequestBody(String path, BitmapOperation operation) {
        this.path = path;
        // With a null operation the default is used, so compress always has an operation to read.
        this.operation = operation != null ? operation : BitmapOperation.getDefault();
    }

    @Override
    public MediaType contentType() {
        return IMAGE_JPG;
    }

    @Override
    public long contentLength() throws IOException {
        return compressed().length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(compressed());
    }

    /**
     * Synchronized so two concurrent callers compress only once; if compress throws, jpeg stays
     * null and the next call tries again.
     */
    private synchronized byte[] compressed() throws IOException {
        if (jpeg == null) {
            jpeg = compress();
        }
        return jpeg;
    }

    private byte[] compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int maxEdge = operation.getScaleMaxEdgeLenght();
        int longerEdge = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxEdge > 0) {
            // Doubles the sample size while the decoded longer edge would stay at or above
            // maxEdge: 4000 px with maxEdge 1000 gives 2 (2000), then 4 (1000), and stops before 8
            // (500).
            while (longerEdge / (options.inSampleSize * 2) >= maxEdge) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot read image: " + path);
        }

        Matrix matrix = new Matrix();
        boolean transform = false;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Power-of-two sampling can leave the bitmap above maxEdge, so an exact scale finishes the
        // job; a maxEdge of 0 or less turns scaling off.
        if (maxEdge > 0 && longer > maxEdge) {
            float scale = maxEdge / (float) longer;
            matrix.postScale(scale, scale);
            transform = true;
        }
        if (operation.getRotateDegree() % 360 != 0) {
            matrix.postRotate(operation.getRotateDegree());
            transform = true;
        }
        if (transform) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may hand back the same bitmap, which must not be recycled while it is
            // still in use.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        // getMaxBytes is in kilobytes; 0 or less turns the size limit off.
        long maxBytes = operation.getMaxBytes() * 1024L;
        int quality = Math.max(MIN_QUALITY, Math.min(100, operation.getDestQuality()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 and never goes below 10: from 85 the tries are 75, 65 and on down to
        // 15, then 10, and the last result is kept even if it is still too large.
        while (maxBytes > 0 && out.size() > maxBytes && quality > MIN_QUALITY) {
            quality = Math.max(MIN_QUALITY, quality - QUALITY_STEP);
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }
}
