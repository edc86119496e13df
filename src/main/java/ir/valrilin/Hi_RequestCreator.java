/*
 * Wraps a Picasso RequestCreator so B4A code can chain its options and then either load into an
 * ImageView or get the bitmap at once. Every option method changes the wrapped creator and returns
 * this. Error and Placeholder first turn a B4A bitmap wrapper into a density-aware drawable.
 */
package ir.valrilin;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.squareup.picasso.RequestCreator;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.DONUT)
public class Hi_RequestCreator {
    /**
     * Package-private, and NoPlaceholder replaces it with the creator that call returns. The other
     * option methods change it in place.
     */
    RequestCreator RequestCreator;

    public Hi_RequestCreator(RequestCreator requestCreator) {
        this.RequestCreator = requestCreator;
    }

    public Hi_RequestCreator Resize(int targetWidth, int targetHeight) {
        this.RequestCreator.resize(targetWidth, targetHeight);
        return this;
    }

    public Hi_RequestCreator CenterCrop() {
        this.RequestCreator.centerCrop();
        return this;
    }

    public Hi_RequestCreator CenterInside() {
        this.RequestCreator.centerInside();
        return this;
    }

    /**
     * Starts a load with no target, so the image only goes into Picasso's caches. Further chaining
     * is still possible.
     */
    public Hi_RequestCreator Fetch() {
        this.RequestCreator.fetch();
        return this;
    }

    public Hi_RequestCreator Error(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        this.RequestCreator.error(bitmapDrawable);
        return this;
    }

    public Hi_RequestCreator Placeholder(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        this.RequestCreator.placeholder(bitmapDrawable);
        return this;
    }

    public Hi_RequestCreator NoFade() {
        this.RequestCreator.noFade();
        return this;
    }

    public Hi_RequestCreator NoPlaceholder() {
        this.RequestCreator = this.RequestCreator.noPlaceholder();
        return this;
    }

    public Hi_RequestCreator OnlyScaleDown() {
        this.RequestCreator.onlyScaleDown();
        return this;
    }

    public Hi_RequestCreator Rotate(float degrees) {
        this.RequestCreator.rotate(degrees);
        return this;
    }

    /**
     * The pivot is given in the same coordinates as the image, and pivotY is taken as an int.
     */
    public Hi_RequestCreator Rotate2(float degrees, float pivotX, int pivotY) {
        this.RequestCreator.rotate(degrees, pivotX, pivotY);
        return this;
    }

    public Hi_RequestCreator SkipMemoryCache() {
        this.RequestCreator.skipMemoryCache();
        return this;
    }

    /**
     * Picasso's get loads synchronously, so this blocks the calling thread. Picasso rejects such
     * calls made on the main thread. A failed load throws IOException.
     */
    public CanvasWrapper.BitmapWrapper getBitmap() throws IOException {
        CanvasWrapper.BitmapWrapper wrapper = new CanvasWrapper.BitmapWrapper();
        wrapper.setObject(this.RequestCreator.get());
        return wrapper;
    }

    public void Into(ImageViewWrapper imageView) {
        // The wrapper's tag is cleared before Picasso takes the view.
        imageView.setTag(null);
        this.RequestCreator.into(imageView.getObject());
    }
}
