// Stand-in for the B4A runtime's ServiceHelper. This app has no starter service, so a module is
// always ready to create and start at once.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        public static Runnable waitForLayout;

        public static boolean startFromActivity(BA ba, Runnable afterStarter, boolean fromActivity) {
            return true;
        }

        public static boolean startFromServiceCreate(BA ba, boolean fromService) {
            return true;
        }

        public static boolean onStartCommand(BA ba) {
            return true;
        }
    }
}
