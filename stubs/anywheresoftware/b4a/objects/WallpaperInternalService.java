// Stand-in for the B4A LiveWallpaper library: the Android WallpaperService that the manifest
// declares. On create it starts the app's wallpaperservice module; each engine draws into an
// off-screen bitmap of its size and raises its events to the LWManager.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

public class WallpaperInternalService extends WallpaperService {
    static LWManager manager;
    static final ArrayList<LWEngine> engines = new ArrayList<LWEngine>();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            startService(new Intent(this, Class.forName(getPackageName() + ".wallpaperservice")));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new InnerEngine();
    }

    class InnerEngine extends Engine {
        final LWEngine lw = new LWEngine();

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            lw.engine = this;
            setTouchEventsEnabled(manager == null || manager.touch);
            engines.add(lw);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            lw.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            lw.canvas = new CanvasWrapper(new Canvas(lw.bitmap));
            if (manager != null)
                manager.ba.raiseEvent(null, manager.event + "_sizechanged", lw);
        }

        @Override
        public void onTouchEvent(MotionEvent e) {
            if (manager != null)
                manager.ba.raiseEvent(null, manager.event + "_touch", lw, e.getAction(), e.getX(), e.getY());
        }

        @Override
        public void onDestroy() {
            engines.remove(lw);
            super.onDestroy();
        }
    }

    public static class LWManager implements Runnable {
        BA ba;
        String event;
        boolean touch;
        private int interval;
        private boolean ticking;

        public void Initialize(String eventName, boolean allowTouch, BA ba) {
            this.event = eventName;
            this.touch = allowTouch;
            this.ba = ba;
            manager = this;
        }

        /** Raises (event)_tick for each sized engine every interval ms until StopTicking. */
        public void StartTicking(int interval) {
            StopTicking();
            this.interval = interval;
            ticking = true;
            BA.handler.postDelayed(this, interval);
        }

        public void StopTicking() {
            ticking = false;
            BA.handler.removeCallbacks(this);
        }

        public void run() {
            if (!ticking)
                return;
            BA.handler.postDelayed(this, interval);
            for (LWEngine lw : new ArrayList<LWEngine>(engines)) {
                if (lw.canvas != null)
                    ba.raiseEvent(null, event + "_tick", lw);
            }
        }
    }

    public static class LWEngine {
        public final CanvasWrapper.RectWrapper Rect = new CanvasWrapper.RectWrapper();
        public Bitmap bitmap;
        Engine engine;
        CanvasWrapper canvas;

        /** An engine that no wallpaper host attached is not a preview. */
        public boolean getIsPreview() {
            try {
                return engine.isPreview();
            } catch (NullPointerException e) {
                return false;
            }
        }

        public CanvasWrapper getCanvas() {
            return canvas;
        }

        public int getScreenWidth() {
            return bitmap.getWidth();
        }

        /** Posts the off-screen bitmap to the surface when the surface is valid. */
        public void RefreshAll() {
            SurfaceHolder holder = engine.getSurfaceHolder();
            if (holder.getSurface() == null || !holder.getSurface().isValid())
                return;
            Canvas c = holder.lockCanvas();
            if (c != null) {
                c.drawBitmap(bitmap, 0, 0, null);
                holder.unlockCanvasAndPost(c);
            }
        }
    }
}
