/*
 * Wraps a Glide BitmapRequestBuilder so its options can be chained and the load finished in one of
 * several ways. Option methods call the builder and return this. Get, Into, Into2 and Into3 start
 * the load. Get and Into3 block on Glide's future inside an AsyncTask background step and pass the
 * bitmap on in onPostExecute. Into2 raises a B4A event when the resource is ready. Error,
 * Placeholder and FallBack turn a B4A bitmap wrapper into a drawable first.
 */
package ir.solrinix;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.concurrent.ExecutionException;

import wir.hitex.recycler.Hitex_ParallaxImageView;

@TargetApi(Build.VERSION_CODES.FROYO)
public class Hi_BitmapTypeRequest {
    /**
     * Shared by every method here. Option calls change it in place, so anything set before a load
     * applies to that load.
     */
    private BitmapRequestBuilder requestBuilder;

    public Hi_BitmapTypeRequest(BitmapRequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public Hi_BitmapTypeRequest DontAnimate() {
        requestBuilder.dontAnimate();
        return this;
    }

    public Hi_BitmapTypeRequest CenterCrop() {
        requestBuilder.centerCrop();
        return this;
    }

    /**
     * The load runs on a background task. The returned wrapper is filled only in onPostExecute,
     * and it stays uninitialized if the load fails. Off the UI thread, Get waits until
     * onPostExecute has run. On the UI thread it returns at once, because both Glide's load and
     * onPostExecute need that thread, and the wrapper is filled later.
     */
    public CanvasWrapper.BitmapWrapper Get() {
        final CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            Bitmap theBitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Integer.MIN_VALUE for both sizes is Glide's value for the original size, so
                    // the image is not scaled to a target. The get call blocks this background
                    // thread until the load ends.
                    theBitmap = (Bitmap) requestBuilder
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    // On failure only the message is logged and theBitmap stays null.
                    BA.LogError(e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The wrapper is set only on success. A failed load returns a wrapper with no
                // bitmap, which callers see as uninitialized.
                if (theBitmap != null) {
                    bitmap.setObject(theBitmap);
                }
            }
        };


        task.execute();

        while (Looper.myLooper() != Looper.getMainLooper() && task.getStatus() != AsyncTask.Status.FINISHED) {

        }


        return bitmap;
    }

    public void Into(ImageViewWrapper imageView) {
        requestBuilder.into(imageView.getObject());
    }

    public void Into2(final BA ba, final String EventName) throws InterruptedException, ExecutionException {
        requestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> arg1) {
                CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
                w.setObject(bitmap);
                // The event name is EventName in lower case plus "_onresourceready", so "Img"
                // raises img_onresourceready, with the wrapped bitmap as its only argument.
                ba.raiseEventFromDifferentThread(this, null, 0, EventName.toLowerCase(BA.cul) + "_onresourceready", true, new Object[]{w});
            }
        });
    }

    public void Into3(final Hitex_ParallaxImageView ParallaxImageView, final int Width, final int Height) {
        // Unlike Get, nothing waits here. The method returns right after execute, and the view is
        // updated later on the UI thread.
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            Bitmap theBitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // The load is sized to Width by Height, unlike Get, which asks for the
                    // original size.
                    theBitmap = (Bitmap) requestBuilder
                            .into(Width, Height)
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    BA.LogError(e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // If the load fails, the view keeps whatever image it already had.
                if (theBitmap != null) {
                    ParallaxImageView.setImageBitmap2(theBitmap);
                }
            }
        };

        task.execute();
    }

    public Hi_BitmapTypeRequest Error(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        // The BitmapDrawable is built with the application's Resources, so the drawable takes the
        // device's display density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        requestBuilder.error(bitmapDrawable);
        return this;
    }

    public Hi_BitmapTypeRequest Placeholder(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        requestBuilder.placeholder(bitmapDrawable);
        return this;
    }

    public Hi_BitmapTypeRequest FallBack(CanvasWrapper.BitmapWrapper bitmapWrapper) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(BA.applicationContext.getResources(), bitmapWrapper.getObject());
        requestBuilder.fallback(bitmapDrawable);
        return this;
    }

    public Hi_BitmapTypeRequest FitCenter() {
        requestBuilder.fitCenter();
        return this;
    }

    public Hi_BitmapTypeRequest Override(int width, int height) {
        requestBuilder.override(width, height);
        return this;
    }

    public Hi_BitmapTypeRequest SizeMultiplier(float sizeMultiplier) {
        requestBuilder.sizeMultiplier(sizeMultiplier);
        return this;
    }

    public Hi_BitmapTypeRequest AsIs() {
        requestBuilder.asIs();
        return this;
    }

    public Hi_BitmapTypeRequest Animate(int animationId) {
        requestBuilder.animate(animationId);
        return this;
    }

    /**
     * Wraps a copy of the builder, so options added to the clone leave this request unchanged.
     */
    public Hi_BitmapTypeRequest Clone() {
        return new Hi_BitmapTypeRequest(requestBuilder.clone());
    }

    public Hi_BitmapTypeRequest DiskCacheStrategy(String diskCacheStrategies) {

        // Matching ignores case. A name other than NONE, ALL, RESULT or SOURCE leaves the
        // builder's disk cache strategy as it was.
        switch (diskCacheStrategies.toUpperCase()) {
            case "NONE":
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                break;
            case "ALL":
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
                break;
            case "RESULT":
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESULT);
                break;
            case "SOURCE":
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                break;
        }

        return this;
    }

    public Hi_BitmapTypeRequest SkipMemoryCache(boolean skip) {
        requestBuilder.skipMemoryCache(skip);
        return this;
    }
}
