/*
 * Writes PNG images of the settings screen and of the wallpaper after two seconds of ticks to
 * files under target, asserting nothing. It starts from a fresh process as the tests do.
 */
package selbevex.picmahdavi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The start command: the app from its launcher, then the live wallpaper with one engine. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        App.newProcess();
        View root = App.launch().get().getWindow().getDecorView();
        // Puts state drawables such as check marks in their end state, so the capture shows no
        // mid-animation frame.
        root.jumpDrawablesToCurrentState();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        save(screen, "target/screen.png");
        App.startWallpaper(1080, 1920);
        App.idle(2000);
        save(wallpaperservice._liveengine.bitmap, "target/wallpaper.png");
    }

    /**
     * The path is relative to the working directory, and FileOutputStream throws if the target
     * folder is missing.
     */
    static void save(Bitmap b, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
