package selbevex.picmahdavi;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The launcher. It prepares the wallpaper's folder under the external storage root with its
 * settings database, then opens the settings screen.
 */
public class main extends Activity {
    public static BA processBA;
    private static boolean processGlobalsRun = false;

    /** Runs each module's _process_globals once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            tnzim._process_globals();
            wallpaperservice._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (processBA == null)
            processBA = new BA(getApplicationContext(), null, null, "selbevex.picmahdavi", "selbevex.picmahdavi.main");
        initializeProcessGlobals();
        try {
            _activity_create();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        finish();
    }

    /** Copies data.db from the assets only when it is missing, so saved settings stay. */
    public static String _activity_create() throws Exception {
        String dir = Common.File.getDirRootExternal() + "/livewallpaper_mahdavi/";
        if (!Common.File.Exists(dir, "data.db")) {
            Common.File.MakeDir(Common.File.getDirRootExternal(), "livewallpaper_mahdavi");
            Common.File.Copy(Common.File.getDirAssets(), "data.db", dir, "data.db");
        }
        Common.StartActivity(processBA, tnzim.getObject());
        return "";
    }
}
