package selbevex.picmahdavi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import anywheresoftware.b4a.objects.WallpaperInternalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/** Starts the app under Robolectric as Android does. Shared by the tests and the start command. */
public class App {
    /** Lets the main looper run for ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A new process: the modules' static state as Android starts it. */
    public static void newProcess() throws Exception {
        main.processBA = null;
        tnzim.processBA = null;
        wallpaperservice.processBA = null;
        set(main.class, "processGlobalsRun", false);
        set(tnzim.class, "isFirst", true);
        set(WallpaperInternalService.class, "manager", null);
        ((java.util.List<?>) get(WallpaperInternalService.class, "engines")).clear();
    }

    static void set(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    static Object get(Class<?> c, String field) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /** The launcher, then the settings screen that it opens, laid out. */
    public static ActivityController<tnzim> launch() {
        ActivityController<main> m = Robolectric.buildActivity(main.class).setup();
        Intent next = shadowOf(m.get()).getNextStartedActivity();
        ActivityController<tnzim> t = Robolectric.buildActivity(tnzim.class, next).setup();
        idle(50);
        return t;
    }

    /** The next service that the app started, created and started. */
    public static ServiceController<wallpaperservice> startService() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(wallpaperservice.class, next).create().startCommand(0, 1);
    }

    /** The system binding the live wallpaper: the wallpaper service, the module it starts and one engine. */
    public static WallpaperService.Engine startWallpaper(int width, int height) {
        WallpaperInternalService s = Robolectric.buildService(WallpaperInternalService.class).create().get();
        startService();
        WallpaperService.Engine e = s.onCreateEngine();
        e.onCreate(e.getSurfaceHolder());
        e.onSurfaceChanged(e.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        return e;
    }
}
