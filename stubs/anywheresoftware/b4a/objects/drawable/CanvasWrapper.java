// Stand-in for the B4A runtime's CanvasWrapper with its BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AbsObjectWrapper;

import java.io.InputStream;

public class CanvasWrapper {
    private final Canvas canvas;

    public CanvasWrapper(Canvas canvas) {
        this.canvas = canvas;
    }

    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dest) {
        canvas.drawBitmap(bitmap, src, dest, null);
    }

    /** Draws the bitmap turned by degrees about the centre of dest. */
    public void DrawBitmapRotated(Bitmap bitmap, Rect src, Rect dest, float degrees) {
        canvas.save();
        canvas.rotate(degrees, dest.exactCenterX(), dest.exactCenterY());
        canvas.drawBitmap(bitmap, src, dest, null);
        canvas.restore();
    }

    /** Draws text with its size in dip. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color,
                         Paint.Align align) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            InputStream in = Common.File.OpenInput(dir, fileName);
            try {
                setObject(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        /**
         * Starts as an all-zero Rect, so the setters work with no Initialize call, unlike B4A,
         * where a RectWrapper must first be initialized.
         */
        public RectWrapper() {
            setObject(new Rect());
        }

        public void setLeft(int v) {
            getObject().left = v;
        }

        public void setTop(int v) {
            getObject().top = v;
        }

        public void setRight(int v) {
            getObject().right = v;
        }

        public void setBottom(int v) {
            getObject().bottom = v;
        }
    }
}
