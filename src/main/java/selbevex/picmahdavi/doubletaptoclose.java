/*
 * Counts taps with two B4A timers: each tap adds 1.3 to a float counter. A one-second timer takes
 * 0.49 off it while it is positive, and a 100 ms timer checks whether it has reached 1. Initialize
 * must run first, because it binds the class to a BA and starts both timers.
 */
package selbevex.picmahdavi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class doubletaptoclose extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is loaded once, by the first instance, and then shared by
     * every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "selbevex.picmahdavi.doubletaptoclose");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection. Otherwise it goes through the BA
        // event path.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", doubletaptoclose.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public anywheresoftware.b4a.objects.Timer _ti = null;
public anywheresoftware.b4a.objects.Timer _timr = null;
public float _i = 0f;
public String _tt = "";
public selbevex.picmahdavi.main _main = null;
public selbevex.picmahdavi.home _home = null;
public selbevex.picmahdavi.mag _mag = null;
public selbevex.picmahdavi.wallpaperservice _wallpaperservice = null;
public selbevex.picmahdavi.tnzim _tnzim = null;

public String  _class_globals() throws Exception{
_ti = new anywheresoftware.b4a.objects.Timer();
_timr = new anywheresoftware.b4a.objects.Timer();
_i = 0f;
_tt = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _tt1) throws Exception{
innerInitialize(_ba);
_i = 0f;
// Event prefixes "Ti" and "Timr" route the ticks to _ti_tick and _timr_tick.
_ti.Initialize(ba,"Ti",(long) (1000));
_ti.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timr.Initialize(ba,"Timr",(long) (100));
_timr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tt = _tt1;
return "";
}
public String  _taptoclose() throws Exception{
// One tap gives 1.3, and one Ti tick later it is 0.81. Two taps within a second give 2.6, then
// 2.11 and 1.62, which stays at or above the threshold of 1.
_i = (float) (_i+1.3);
return "";
}
public String  _ti_tick() throws Exception{
// slowly decays the tap counter
if (_i>0) { 
_i = (float) (_i-0.49);
 };
return "";
}
public String  _timr_tick() throws Exception{
if (_i>=1) { 
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is stored for the sub, but no sub name is matched here, so every call reports
// SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
