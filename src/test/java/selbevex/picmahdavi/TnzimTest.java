/*
 * Robolectric tests of the settings screen tnzim, each started from a fresh process through the
 * launcher so that data.db is in place. They click its controls, then check the static settings
 * fields and the row written to data.db on pause or start. They also check the intents the screen
 * starts and how its modal yes/no boxes are answered.
 */
package selbevex.picmahdavi;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.*;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TnzimTest {
    ActivityController<tnzim> c;
    tnzim a;
    String title;
    final String dir = Environment.getExternalStorageDirectory() + "/livewallpaper_mahdavi/";

    @Before
    public void setUp() throws Exception {
        App.newProcess();
        c = App.launch();
        a = c.get();
    }

    <T> T v(int id) {
        return (T) a.findViewById(id);
    }

    void click(int id) {
        ((TextView) v(id)).performClick();
    }

    /** Clicks id while the modal box that opens is answered with button. */
    Intent ask(int id, int button) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            title = shadowOf(d).getTitle().toString();
            d.getButton(button).performClick();
        });
        click(id);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Font boxes are exclusive; box 4 loads samim.ttf; clicking it again changes nothing. */
    @Test
    public void font() {
        // Box 2 then box 4 checks that a later box unchecks an earlier one.
        click(R.id.accheckbox2);
        click(R.id.accheckbox4);
        int[] ids = {R.id.accheckbox1, R.id.accheckbox2, R.id.accheckbox3, R.id.accheckbox4};
        for (int i = 0; i < 4; i++)
            assertEquals(i == 3, ((CheckBox) v(ids[i])).isChecked());
        assertEquals(4, tnzim._m_font);
        Object f = a._font_ar.getObject();
        // assertSame holds only if LoadFromAssets gives back one Typeface object per file.
        assertSame(TypefaceWrapper.LoadFromAssets("samim.ttf"), f);
        click(R.id.accheckbox4);
        assertEquals(4, tnzim._m_font);
        assertSame(f, a._font_ar.getObject());
    }

    /** A colour label marks only itself and sets _m_color. */
    @Test
    public void colour() {
        click(R.id.label_color3);
        int[] ids = {R.id.label_color1, R.id.label_color2, R.id.label_color3, R.id.label_color4};
        for (int i = 0; i < 4; i++)
            assertEquals(i == 2 ? "\u2714" : "", ((TextView) v(ids[i])).getText().toString());
        assertEquals(3, tnzim._m_color);
    }

    /** Radios store 4..7 and 17..20, one checked per group; the switch stores 1 or 0. */
    @Test
    public void hoursAndClock() {
        int[] ids = {R.id.acradiobutton1, R.id.acradiobutton2, R.id.acradiobutton3, R.id.acradiobutton4,
                R.id.acradiobutton5, R.id.acradiobutton6, R.id.acradiobutton7, R.id.acradiobutton8};
        for (int i = 0; i < 8; i++) {
            click(ids[i]);
            // Expected values: i from 0 to 3 gives 4..7 in _m_roshan, and i from 4 to 7 gives
            // 13+i, that is 17..20, in _m_tarick.
            assertEquals(i < 4 ? 4 + i : 13 + i, i < 4 ? tnzim._m_roshan : tnzim._m_tarick);
            assertEquals(ids[i], ((RadioGroup) ((RadioButton) v(ids[i])).getParent()).getCheckedRadioButtonId());
        }
        // The switch starts checked from the stored row, so the first click stores 0.
        click(R.id.acswitch_night);
        assertEquals(0, tnzim._m_clock);
        click(R.id.acswitch_night);
        assertEquals(1, tnzim._m_clock);
    }

    /** Leaving the screen writes row 1 and the running service reads it. */
    @Test
    public void pauseSaves() {
        // A running wallpaper service is needed so that pausing can hand it the new values.
        App.startWallpaper(1080, 1920);
        Object img = wallpaperservice._background;
        click(R.id.accheckbox3);
        click(R.id.acswitch_night);
        click(R.id.label_color2);
        click(R.id.acradiobutton4);
        click(R.id.acradiobutton8);
        c.pause();
        // The column order is font, clock, color, roshan, tarick: box 3, switch off, colour 2,
        // radio 4 as 7 and radio 8 as 20.
        assertEquals("3,0,2,7,20", row());
        assertEquals(0, wallpaperservice._rooz);
        assertEquals(7, wallpaperservice._timr);
        assertEquals(20, wallpaperservice._timn);
        // The service loads its background again, so the object differs.
        assertNotSame(img, wallpaperservice._background);
    }

    String row() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dir + "data.db", null, 0);
        // SQLite's || joins the five columns of row 1 into one string such as 3,0,2,7,20.
        android.database.Cursor k = db.rawQuery("SELECT font||','||clock||','||color||','||roshan||','||tarick FROM tnz WHERE id=1", null);
        k.moveToFirst();
        String r = k.getString(0);
        db.close();
        return r;
    }

    /** Start saves (no service running) and asks; yes opens the chooser, no opens nothing. */
    @Test
    public void start() {
        click(R.id.label_color4);
        assertNull(ask(R.id.label_start, BUTTON_NEGATIVE));
        // The row is saved even though the answer was no: colour 4, with the other values as
        // stored.
        assertEquals("1,1,4,6,18", row());
        assertEquals("\u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc", title);
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", ask(R.id.label_start, BUTTON_POSITIVE).getAction());
    }

    /** The day / night picture is copied and, on yes, offered with ATTACH_DATA. */
    @Test
    public void pictures() {
        Intent i = ask(R.id.label_setrooz, BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_ATTACH_DATA, i.getAction());
        assertEquals("file://" + dir + "back1ground_day.jpg", i.getDataString());
        assertEquals("image/*", i.getType());
        assertTrue(new File(dir, "back1ground_day.jpg").exists());
        // No starts nothing, yet the night picture is still copied.
        assertNull(ask(R.id.label_setshab, BUTTON_NEGATIVE));
        assertTrue(new File(dir, "background_night.jpg").exists());
    }

    /** The back image finishes the screen. */
    @Test
    public void back() {
        ((ImageView) v(R.id.imageview_back)).performClick();
        assertTrue(a.isFinishing());
    }
}
