package androidx.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/** A Picasso transformation: centre-crops the image to width x height (0: its own) and rounds the corners. */
public class ImageOptions implements Transformation {
    public final String key;
    public boolean centerCrop;
    public int width;
    public int height;
    public int radius;

    public ImageOptions(String key) {
        this.key = key;
    }

    /** type 0 rounds all four corners, the only kind the callers ask for. */
    public void setCorners(int radius, int type) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int sw = source.getWidth(), sh = source.getHeight();
        int w = width > 0 ? width : sw, h = height > 0 ? height : sh;
        if (w == sw && h == sh && radius == 0) return source;
        float sx = (float) w / sw, sy = (float) h / sh;
        Matrix matrix = new Matrix();
        if (centerCrop) {
            float scale = Math.max(sx, sy);
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - sw * scale) / 2, (h - sh * scale) / 2);
        } else {
            matrix.setScale(sx, sy);
        }
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return out;
    }

    @Override
    public String key() {
        return key + "_" + centerCrop + "_" + width + "x" + height + "_" + radius;
    }
}
