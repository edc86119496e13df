/*
 * Robolectric tests of the live wallpaper module wallpaperservice as the system drives it. An
 * engine is created and sized through App.startWallpaper, and the main looper is idled so that
 * ticks draw. The engine's bitmap is then sampled by colour. setUp runs the launcher to copy
 * data.db, and the tests edit the stored settings with SQL before the service reads them;
 * screen-on broadcasts make it read them again.
 */
package selbevex.picmahdavi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import anywheresoftware.b4a.objects.WallpaperInternalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The live wallpaper as the system drives it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
        Robolectric.buildActivity(main.class).setup();
        // Day hours run from -1 to 24 so the day tests don't depend on the hour they run at;
        // nightDrawsComets raises roshan to 24 instead.
        db("roshan=-1,tarick=24");
    }

    /**
     * With no WHERE clause, every row of tnz gets the new values.
     */
    static void db(String set) {
        SQLiteDatabase d = SQLiteDatabase.openDatabase(Environment.getExternalStorageDirectory() + "/livewallpaper_mahdavi/data.db", null, 0);
        d.execSQL("UPDATE tnz SET " + set);
        d.close();
    }

    static Bitmap frame(int ms) {
        App.idle(ms);
        return wallpaperservice._liveengine.bitmap;
    }

    static boolean is(Bitmap b, int x, int y, int rgb) {
        int p = b.getPixel(x, y);
        // Alpha is ignored, and the summed channel differences must stay under 60. For example,
        // 0x87CEEB against 140,200,230 gives 5+6+5 = 16, a match.
        return Math.abs(Color.red(p) - Color.red(rgb)) + Math.abs(Color.green(p) - Color.green(rgb)) + Math.abs(Color.blue(p) - Color.blue(rgb)) < 60;
    }

    /**
     * Counts pixels whose red is under 90 in a 460x95 box. The day sky's red of 135 is not
     * counted, so only dark text adds up, and more than 500 counts as text drawn.
     */
    static int text(Bitmap b, int top) {
        int n = 0;
        for (int x = 300; x < 760; x++)
            for (int y = top; y < top + 95; y++)
                if (Color.red(b.getPixel(x, y)) < 90) n++;
        return n;
    }

    static void screenOn() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Gives the receiver time to read the settings again and redraw.
        App.idle(200);
    }

    /** A tick draws the day background, the image at left/top 390/1200 sized 300x300, and the clock and date. */
    @Test
    public void startAndTickDraw() throws Exception {
        App.startWallpaper(1080, 1920);
        Bitmap b = frame(200);
        assertTrue(is(b, 700, 1700, 0x87CEEB));
        Bitmap s = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("1mushroom.png")), 300, 300, true);
        for (int x = 5; x < 300; x += 10)
            for (int y = 5; y < 300; y += 10) {
                int a = Color.alpha(s.getPixel(x, y));
                // Only samples that are fully transparent or fully opaque in the scaled asset are
                // checked. Opaque ones must show the image colour at offset 390,1200, and
                // transparent ones must not.
                if (a % 255 == 0) assertEquals(a > 0, is(b, 390 + x, 1200 + y, 0xD03030));
            }
        assertTrue(text(b, 180) > 500);
        assertTrue(text(b, 285) > 500);
    }

    /** Touch-down moves the butterfly there; a move does not. */
    @Test
    public void touchMovesButterfly() {
        WallpaperService.Engine e = App.startWallpaper(1080, 1920);
        assertTrue(is(frame(200), 0, 0, 0xFF8C00));
        e.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 900, 0));
        // The arguments are down time, event time, action, x, y and meta state; the move to
        // 100,100 is expected to change nothing.
        e.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        Bitmap b = frame(200);
        assertEquals(600, wallpaperservice._touchx);
        assertEquals(900, wallpaperservice._touchy);
        assertTrue(is(b, 600, 900, 0xFF8C00));
        assertFalse(is(b, 0, 0, 0xFF8C00));
    }

    /** At night the night background is drawn and comets fly. */
    @Test
    public void nightDrawsComets() {
        db("roshan=24");
        App.startWallpaper(1080, 1920);
        Bitmap b = frame(1850);
        // _mm is read after 1850 ms and must be at least 585. The comet colour is expected just
        // above and to the left of m,m.
        int m = wallpaperservice._mm;
        assertTrue(m >= 585);
        assertTrue(is(b, 700, 1700, 0x0B1030));
        assertEquals("-1", wallpaperservice._col);
        assertTrue(is(b, m - 5, m - 10, 0xFFF2A0));
    }

    /** A screen-on broadcast re-reads the settings: clock 0 hides the clock and date. */
    @Test
    public void screenOnRereads() {
        App.startWallpaper(1080, 1920);
        db("clock=0");
        screenOn();
        assertEquals(0, wallpaperservice._rooz);
        Bitmap b = wallpaperservice._liveengine.bitmap;
        assertEquals(0, text(b, 180) + text(b, 285));
    }

    /** Destroying the service starts it again. */
    @Test
    public void destroyRestarts() {
        // The B4A wallpaper service is created first, as App.startWallpaper does.
        Robolectric.buildService(WallpaperInternalService.class).create();
        App.startService().destroy();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(wallpaperservice.class.getName(), i.getComponent().getClassName());
    }

    /** wallpaperservice_BR relays a broadcast to the service, which starts with it. */
    @Test
    public void receiverRelays() {
        db("x=720");
        Intent b = new Intent(RuntimeEnvironment.getApplication(), wallpaperservice.wallpaperservice_BR.class).setAction("a.b");
        RuntimeEnvironment.getApplication().sendBroadcast(b);
        App.idle(10);
        // peek leaves the intent queued, so App.startService below starts the service with this
        // same intent.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(wallpaperservice.class.getName(), i.getComponent().getClassName());
        // The broadcast's own intent travels as the b4a_internal_intent extra.
        assertEquals("a.b", ((Intent) i.getParcelableExtra("b4a_internal_intent")).getAction());
        App.startService();
        assertEquals(720, wallpaperservice._x);
    }

    /** sizechanged keeps only non-preview engines; _lis maps colour 1..4 and font 1,3,2,4, else keeps them. */
    @Test
    public void branches() throws Exception {
        App.startWallpaper(1080, 1920);
        Object live = wallpaperservice._liveengine;
        WallpaperService.Engine p = new WallpaperInternalService().onCreateEngine();
        Object u = ReflectionHelpers.getStaticField(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        // Unsafe builds the engine wrapper without running its constructor so that mIsPreview can
        // be set. Engine.isPreview reads that flag, which makes p a preview engine.
        Object w = ((sun.misc.Unsafe) u).allocateInstance(Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(w, "mIsPreview", true);
        ReflectionHelpers.setField(p, "mIWallpaperEngine", w);
        p.onCreate(null);
        // A size change from the preview engine must leave _liveengine on the first engine.
        p.onSurfaceChanged(null, 0, 10, 10);
        assertSame(live, wallpaperservice._liveengine);
        String[] f = {"gandom", "byekan", "vazir", "samim"};
        int[] c = {-15044152, -11659008, -16754846, -13369261};
        for (int k = 1; k <= 5; k++) {
            db("color=" + k + ",font=" + k);
            screenOn();
            // k = 5 is out of range, so the values set at k = 4 must remain, which is why j stays
            // 3.
            int j = Math.min(k, 4) - 1;
            assertEquals("" + c[j], wallpaperservice._col);
            // assertSame holds only if createFromAsset returns one object per asset path.
            assertSame(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), f[j] + ".ttf"), wallpaperservice._font.getObject());
        }
    }
}
