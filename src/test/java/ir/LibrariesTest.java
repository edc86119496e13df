/*
 * Robolectric tests of the wrappers around Glide and Picasso requests and of the Hitex list
 * builder. Each image test writes a red 40x20 PNG and loads it through a wrapper. It then polls
 * with await until the asynchronous load lands, and uses is to check the result's size and the
 * colour of its first pixel. Glide results are seen through a bitmap wrapper from Get, an
 * ImageView filled by Into, and an event raised through a BA onto M's static sub.
 */
package ir;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import ir.Caldenor.Hitex_ShowRequest;
import ir.Telrorex.Hitex_ListView;
import ir.solrinix.Hi_BitmapTypeRequest;
import ir.valrilin.Hi_RequestCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import selbevex.picmahdavi.App;
import wir.hitex.recycler.Hitex_LayoutView;
import wir.hitex.recycler.Hitex_ParallaxImageView;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Event target for Into2. BA.loadHtSubs drops the leading underscore and lower-cases the name,
     * so the sub is found under img_onresourceready, which the test expects an event built from
     * the Img prefix to reach.
     */
    public static class M {
        static Bitmap got;

        public static String _img_onresourceready(CanvasWrapper.BitmapWrapper b) {
            got = b.getObject();
            return "";
        }
    }

    /**
     * The source that every load uses; its 40x20 size is what an unresized load must return. A
     * file of the same name is overwritten.
     */
    File png(String name) throws Exception {
        File f = new File(context.getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    Hi_BitmapTypeRequest glide(File f) {
        return new Hi_BitmapTypeRequest(Glide.with(context).load(f).asBitmap());
    }

    ImageViewWrapper view() {
        ImageViewWrapper imageView = new ImageViewWrapper();
        imageView.setObject(new ImageView(context));
        return imageView;
    }

    /**
     * Runs up to 500 rounds, about five seconds of real time. Each round advances the main looper
     * by 10 ms so that callbacks posted there run, then sleeps 10 ms so the libraries' worker
     * threads can decode. The final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier c) throws Exception {
        for (int n = 0; n < 500 && !c.getAsBoolean(); n++) {
            App.idle(10);
            Thread.sleep(10);
        }
        assertTrue(c.getAsBoolean());
    }

    /**
     * A drawable other than a BitmapDrawable would throw ClassCastException here.
     */
    static Bitmap shown(ImageView v) {
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void is(Bitmap b, int w, int h) {
        // Size and colour go into one string, so a failure shows both: a red 20x10 bitmap gives
        // 20x10 red, and a non-red corner drops the suffix. Only pixel 0,0 is checked.
        assertEquals(w + "x" + h + " red", b.getWidth() + "x" + b.getHeight() + (b.getPixel(0, 0) == Color.RED ? " red" : ""));
    }

    /** Build makes the RTL horizontal list; Show sizes it; Animation hands out a type. */
    @Test
    public void list() {
        Hitex_LayoutView lv = new Hitex_LayoutView(context);
        // Build, called last, creates lv.container with the chosen orientation and direction.
        new Hitex_ListView(lv).Orientation("Horizontal").RTL().Build();
        Hitex_ShowRequest s = new Hitex_ShowRequest(lv);
        s.Width_Height(300, 200).Show();
        assertTrue(lv.container instanceof HorizontalScrollView);
        assertEquals(View.LAYOUT_DIRECTION_RTL, lv.container.getLayoutDirection());
        assertEquals(300, lv.container.getLayoutParams().width);
        assertEquals(200, lv.container.getLayoutParams().height);
        assertNotNull(s.Animation());
    }

    /** Orientation ignores case and skips unknown names; FastScrollType keeps 1..3, else 1. */
    @Test
    public void listOptions() {
        Hitex_LayoutView lv = new Hitex_LayoutView(context);
        // HORIZONTAL is taken despite its case, and the unknown up leaves that choice in place, so
        // Vertical is false.
        Hitex_ListView l = new Hitex_ListView(lv).Orientation("HORIZONTAL").Orientation("up");
        assertFalse(lv.Vertical);
        l.Orientation("VerTical").Build();
        assertTrue(lv.container instanceof ScrollView);
        // Pairs of input and expected value: 2 and 3 are kept, while 4, 0 and -2 become 1 rather
        // than keeping the previous value, as the step from 2 to 4 shows.
        int[] in = {2, 4, 3, 0, 3, -2}, out = {2, 1, 3, 1, 3, 1};
        for (int i = 0; i < in.length; i++) {
            l.FastScrollType(in[i]);
            assertEquals(out[i], lv.FASTSCROLLTYPE);
        }
    }

    /** Get, Into, Into2, Into3 over Glide; a missing file; DiskCacheStrategy names. */
    @Test
    public void glide() throws Exception {
        File file = png("a.png");
        ImageViewWrapper imageView = view();
        BA ba = new BA(context, null, null, "ir", M.class.getName());
        ba.loadHtSubs(M.class);
        // Get on the main thread returns a wrapper that is filled later, hence IsInitialized in
        // the await.
        CanvasWrapper.BitmapWrapper g = glide(file).Get();
        Hi_BitmapTypeRequest r = new Hi_BitmapTypeRequest(Glide.with(context).load(file).asBitmap());
        // Override on r applies to both Into and Into2, so the view and M.got get 20x10, while
        // Get, with no override, keeps 40x20.
        r.Override(20, 10).Into(imageView);
        r.Into2(ba, "Img");
        await(() -> g.IsInitialized() && shown(imageView.getObject()) != null && M.got != null);
        is(g.getObject(), 40, 20);
        is(shown(imageView.getObject()), 20, 10);
        is(M.got, 20, 10);

        Hitex_ParallaxImageView p = new Hitex_ParallaxImageView(context), q = new Hitex_ParallaxImageView(context);
        glide(file).Into3(p, 10, 5);
        await(() -> shown(p) != null);
        is(shown(p), 10, 5);
        Bitmap before = shown(p);
        File b = png("b.png"), dir = Glide.getPhotoCacheDir(context);
        int n = dir.list().length;
        // A missing file fails to load and leaves p's earlier bitmap, checked by assertSame below.
        glide(new File(dir, "no.png")).Into3(p, 10, 5);
        // nOnE matches NONE regardless of case, and the unknown x leaves NONE in place, so this
        // load writes no cache file, as the unchanged count shows.
        glide(b).DiskCacheStrategy("nOnE").DiskCacheStrategy("x").SkipMemoryCache(true).Into3(q, 10, 5);
        await(() -> shown(q) != null);
        assertSame(before, shown(p));
        assertEquals(n, dir.list().length);
        q.setImageBitmap(null);
        // In Glide 3, ALL stores both the decoded source and the resized result, hence two new
        // files.
        glide(b).DiskCacheStrategy("All").SkipMemoryCache(true).Into3(q, 10, 5);
        await(() -> shown(q) != null);
        assertEquals(n + 2, dir.list().length);
    }

    /** Get off the main thread waits for the load; Clone leaves the original request as it was. */
    @Test
    public void glideGetAndClone() throws Exception {
        File file = png("a.png");
        Hi_BitmapTypeRequest r = glide(file);
        boolean[] filled = {false};
        Thread t = new Thread(() -> filled[0] = r.Get().IsInitialized());
        t.start();
        await(() -> !t.isAlive());
        assertTrue(filled[0]);

        Hitex_ParallaxImageView p = new Hitex_ParallaxImageView(context);
        // The override goes only to the copy; r itself then loads at 10x5.
        r.Clone().Override(20, 10);
        r.Into3(p, 10, 5);
        await(() -> shown(p) != null);
        is(shown(p), 10, 5);
    }

    /** Into, getBitmap off the main thread and Fetch over Picasso. */
    @Test
    public void picasso() throws Exception {
        File file = png("a.png");
        ImageViewWrapper imageView = view();
        new Hi_RequestCreator(Picasso.with(context).load(file)).Resize(20, 10).Into(imageView);
        await(() -> shown(imageView.getObject()) != null);
        is(shown(imageView.getObject()), 20, 10);

        CanvasWrapper.BitmapWrapper[] g = {null};
        Thread t = new Thread(() -> {
            try {
                // Picasso refuses its blocking get on the main thread, so the call runs on this
                // worker thread.
                g[0] = new Hi_RequestCreator(Picasso.with(context).load(file)).Resize(8, 4).getBitmap();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        // Waits at most five seconds; if the load is slower, g[0] is still null and the next line
        // fails.
        t.join(5000);
        is(g[0].getObject(), 8, 4);

        Picasso pc = Picasso.with(context);
        // The snapshot size is the number of bytes in Picasso's memory cache, which Fetch must
        // raise.
        int s = pc.getSnapshot().size;
        new Hi_RequestCreator(pc.load(file)).Resize(10, 5).Fetch();
        await(() -> pc.getSnapshot().size > s);
        ImageView v = view().getObject();
        // Same file and size as the fetch, so the cache key matches and Picasso sets the bitmap at
        // once with no await, showing that Fetch filled the cache.
        pc.load(file).resize(10, 5).into(v);
        is(shown(v), 10, 5);
    }
}
