/*
 * Tests of the launcher main, each run from a fresh process. Launching copies data.db into the
 * external folder and opens tnzim, whose controls and static settings then show the stored row.
 */
package selbevex.picmahdavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    final File db = new File(Environment.getExternalStorageDirectory(), "livewallpaper_mahdavi/data.db");

    @Before
    public void setUp() throws Exception {
        App.newProcess();
    }

    /** The launcher copies data.db once, opens tnzim, and a later start keeps the saved row. */
    @Test
    public void launcherPreparesFolderAndOpensSettings() throws Exception {
        tnzim t = App.launch().get();
        assertTrue(db.isFile());
        assertEquals(tnzim.class.getName(), t.getComponentName().getClassName());
        SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, 0);
        // Edits the saved row directly. The second launch finds data.db present and skips the
        // copy, so it reads font 3.
        d.execSQL("UPDATE tnz SET font = 3 WHERE id = 1");
        d.close();
        App.newProcess();
        App.launch();
        assertEquals(3, tnzim._m_font);
        assertTrue(tnzim.mostCurrent._accheckbox3.getObject().isChecked());
    }

    /** The stored row is shown in the controls, and text sizes undo the user's font scale. */
    @Test
    public void settingsScreenShowsStoredRow() throws Exception {
        RuntimeEnvironment.setFontScale(2f);
        tnzim t = App.launch().get();
        assertTrue(t._accheckbox1.getObject().isChecked() && !t._accheckbox2.getObject().isChecked());
        assertEquals("✔", t._label_color1.getObject().getText().toString());
        assertEquals("", t._label_color2.getObject().getText().toString());
        assertTrue(t._acradiobutton3.getObject().isChecked() && t._acradiobutton6.getObject().isChecked());
        assertTrue(t._acswitch_night.getObject().isChecked());
        assertTrue(t._font_ar.IsInitialized());
        float px = 3 * 2;
        // With a font scale of 2, the expected size for a nominal size s is s/2 times px. For
        // example, 14/2 × 6 = 42 for the check box, so the scale cancels out.
        assertEquals(14 / 2f * px, t._accheckbox1.getObject().getTextSize(), 0.01);
        assertEquals(16 / 2f * px, t._label_titr.getObject().getTextSize(), 0.01);
        assertEquals(10 / 2f * px, t._acradiobutton8.getObject().getTextSize(), 0.01);
    }
}
