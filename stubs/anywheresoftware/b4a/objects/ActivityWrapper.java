// Stand-in for the B4A runtime's ActivityWrapper: an activity module's root view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        PanelWrapper.loadLayout(this.ba.vg, layout, ba);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
