// Stand-in for the B4A runtime's Common keywords that the modules call.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1f;
    public static final File File = new File();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();

    public static class Colors {
        public static final int White = 0xFFFFFFFF;
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    }

    public static int DipToCurrent(int dip) {
        // Scales by the display's density and rounds, ignoring Density as set by
        // BALayout.setDeviceScale; B4A instead multiplies by Density and truncates.
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    /** Modal: returns the pressed button's DialogResponse. An empty button text shows no button. */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
                              Bitmap icon, BA ba) {
        return Msgbox.show(message, title, positive, cancel, negative, icon, ba);
    }

    /** Calls the sub in the other module when that module runs, else returns "". */
    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
        if (target == null)
            return "";
        Object r = target.raiseEvent(null, sub);
        return r == null ? "" : r;
    }

    /** component: an Intent, a module's class or a module's name. */
    public static void StartActivity(BA ba, Object component) throws ClassNotFoundException {
        Intent i = toIntent(ba, component);
        if (!(ba.context instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ba.context.startActivity(i);
    }

    public static void StartService(BA ba, Object component) throws ClassNotFoundException {
        ba.context.startService(toIntent(ba, component));
    }

    private static Intent toIntent(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Intent)
            return (Intent) component;
        Class<?> cls = component instanceof Class ? (Class<?>) component
                : Class.forName(ba.context.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
        return new Intent(ba.context, cls);
    }
}
