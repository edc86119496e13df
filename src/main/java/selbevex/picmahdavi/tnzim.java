/*
 * Shows a settings screen for a live wallpaper, built on the B4A activity runtime: Android
 * lifecycle callbacks are forwarded to processBA, which raises the underscore-named event subs
 * further down. On creation the layout is polled until it is measured. Then globals are reset, and
 * _activity_create loads the layouts, reads the first row of the tnz table from data.db on
 * external storage and checks the matching controls through _tnz. Control handlers only update the
 * static _m_* fields, which are written back to row id 1 on pause or when the start label is
 * tapped; subs in the wallpaper service are called after each save. Two labels copy bundled images
 * out of assets and offer them to other apps.
 */
package selbevex.picmahdavi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class tnzim extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume, cleared in
	 * onPause, and read by the static event subs to reach the views.
	 */
	public static tnzim mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; reset in each onCreate so the new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it decides whether
	 * processBA is built and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Items registered through addMenuItem, created lazily; while it is null, onCreateOptionsMenu
	 * returns false.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused, unfinished instance, held weakly so a later onCreate can finish it without keeping
     * it alive.
     */
    public static WeakReference<Activity> previousOne;
        public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Selection flags for the four font checkboxes: 1 marks the box that is the current choice and 0
 * the others; each checkbox handler acts only while its own flag is 0.
 */
public static int _ch1 = 0;
public static int _ch2 = 0;
public static int _ch3 = 0;
public static int _ch4 = 0;
/**
 * Settings mirrored from the tnz table; the controls only change these fields, and the table
 * receives them on pause or from the start label.
 */
public static int _m_font = 0;
public static int _m_tarick = 0;
public static int _m_clock = 0;
public static int _m_roshan = 0;
public static int _m_color = 0;
/**
 * System font scale read in _activity_create and used to divide the text sizes.
 */
public static float _userfontscale = 0f;
/**
 * Text inserted into the prompt in _setaspicture, set by the two image labels just before they
 * call it.
 */
public static String _sob = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACCheckBoxWrapper _accheckbox1 = null;
public de.amberhome.objects.appcompat.ACCheckBoxWrapper _accheckbox2 = null;
public de.amberhome.objects.appcompat.ACCheckBoxWrapper _accheckbox3 = null;
public de.amberhome.objects.appcompat.ACCheckBoxWrapper _accheckbox4 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font_ar = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
public de.amberhome.objects.appcompat.ACSwitchCompatWrapper _acswitch_night = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_color4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_color3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_color2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_color1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_start = null;
public anywheresoftware.b4a.objects.Accessibility _access = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_font = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_night = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_color = null;
public anywheresoftware.b4a.objects.LabelWrapper _label_titr = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton1 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton2 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton3 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton4 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton6 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton7 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton8 = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _acradiobutton5 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public selbevex.picmahdavi.main _main = null;
public selbevex.picmahdavi.home _home = null;
public selbevex.picmahdavi.mag _mag = null;
public selbevex.picmahdavi.wallpaperservice _wallpaperservice = null;

@Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	// While isFirst is still true, creation builds processBA and registers the subs; later
	// creations reuse it.
	if (isFirst) {
		processBA = new BA(this.getApplicationContext(), null, null, "selbevex.picmahdavi", "selbevex.picmahdavi.tnzim");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (tnzim).");
			p.finish();
		}
	}
    processBA.runHook("oncreate", this, null);
	mostCurrent = this;
    // Clears the old activity BA until afterFirstLayout creates one for this instance.
    processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	// Views can't be sized until the layout is measured, so setup continues in WaitForLayout.
	afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // Polling starts 5 ms later only when startFromActivity returns true; otherwise no post
    // happens here and the runnable is just passed to that call.
    if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
	    BA.handler.postDelayed(wl, 5);
}
// Polls until the layout has been measured, then finishes the activity setup.
static class WaitForLayout implements Runnable {
	/**
	 * Returns early when setup has already run or no instance is current, so stale posts do
	 * nothing.
	 */
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		// A width of 0 means the layout is not measured yet, so it retries every 5 ms until it has
		// a size.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Pins the layout params to the measured size before afterFirstLayout loads views into it.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Stores the new intent so later getIntent calls return it instead of the launching one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
 @SuppressWarnings("ConstantConditions")
private void afterFirstLayout() {
    // An instance that was replaced while waiting for layout skips setup.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "selbevex.picmahdavi", "selbevex.picmahdavi.tnzim");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets the view id counter, so views loaded for this instance are numbered from 0 again.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode the runtime is told about the create before the subs run, and the activity
    // wrapper is rebuilt for it.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "selbevex.picmahdavi.tnzim", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Process globals are set up through main before this activity's _globals recreates the view
    // wrappers, and both finish before activity_create is raised.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (tnzim) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	// Cleared only after activity_create, so that sub receives true once per process.
	isFirst = false;
	// If activity_create left another instance current, resume is not raised for this one.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tnzim) Resume **");
        // The first resume is raised here because onResume ran before activityBA existed and
        // posted nothing.
        processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        try {
            // Called by reflection so the menu is rebuilt with items added during create.
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        // The home button is enabled only when an activity_actionbarhomeclick sub exists;
        // reflection failures are just logged.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that handles the menu ends the method before the registered items are added.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		// Each registered item becomes a menu entry whose click raises its lowercased event name
		// with _click appended, e.g. event Save raises save_click.
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                // Items flagged addToBar appear in the action bar when there is room.
                if (bmi.addToBar) {
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and consumes the click.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The item title is passed as the event sender.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return tnzim.class;
	}
	/**
	 * Lookups of the key subs, cached on the first key event of this instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled on a later handler turn
			// through HandleKeyDelayed; other keys run the sub directly and fall through to
			// default handling when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and a false result for any other key returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from the sub consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
 public void onPause() {
	super.onPause();
	// Null when the pause comes before afterFirstLayout has run; in that case no pause event is
	// raised.
	if (_activity == null)
		return;
    // Open message boxes are dismissed before the pause sub runs.
    anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (tnzim) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing tells the sub whether the activity is closing or only going to the
        // background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that will come back is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
}

public void onDestroy() {
    super.onDestroy();
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
 @SuppressWarnings("ConstantConditions")
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        // Resume is raised on a later handler turn through ResumeMessage.
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
	public void run() {
		// Skipped when the activity has paused again or been replaced before the message ran.
		if (mostCurrent == null || mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tnzim) Resume **");
		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals sub, which gives this instance fresh view wrappers and zeroed
		// settings.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported. An empty array reports "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // Raised as an event from a different thread, with the permission name and whether it was
        // granted.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }

public static void initializeProcessGlobals() {
    try {
        // Finds main's initializeProcessGlobals by reflection from the package name; any failure
        // is rethrown unchecked and stops the setup.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * The _checked argument is ignored. The handler acts only while box 1 is not the current choice,
 * then records font 1, makes box 1 the only checked box and loads its typeface into _font_ar.
 */
public static String  _accheckbox1_checkedchange(boolean _checked) throws Exception{
 if (_ch1==0) { 
_m_font = (int) (1);
_chk1();
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("gandom.ttf"));
 };
return "";
}
/**
 * Same pattern as box 1, for font 2.
 */
public static String  _accheckbox2_checkedchange(boolean _checked) throws Exception{
 if (_ch2==0) { 
_m_font = (int) (2);
_chk2();
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan.ttf"));
 };
return "";
}
/**
 * Same pattern as box 1, for font 3.
 */
public static String  _accheckbox3_checkedchange(boolean _checked) throws Exception{
 if (_ch3==0) { 
_m_font = (int) (3);
_chk3();
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("vazir.ttf"));
 };
return "";
}
/**
 * Same pattern as box 1, for font 4.
 */
public static String  _accheckbox4_checkedchange(boolean _checked) throws Exception{
 if (_ch4==0) { 
_m_font = (int) (4);
_chk4();
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("samim.ttf"));
 };
return "";
}
/**
 * Only the button being checked stores a value; the event for a button being unchecked changes
 * nothing. Buttons 1 to 4 store 4 to 7 in _m_roshan, and _tnz maps these back to the same buttons.
 */
public static String  _acradiobutton1_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_roshan = (int) (4);
};
return "";
}
public static String  _acradiobutton2_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_roshan = (int) (5);
};
return "";
}
public static String  _acradiobutton3_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_roshan = (int) (6);
};
return "";
}
public static String  _acradiobutton4_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_roshan = (int) (7);
};
return "";
}
/**
 * Buttons 5 to 8 store 17 to 20 in _m_tarick, and _tnz maps these back.
 */
public static String  _acradiobutton5_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_tarick = (int) (17);
};
return "";
}
public static String  _acradiobutton6_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_tarick = (int) (18);
};
return "";
}
public static String  _acradiobutton7_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_tarick = (int) (19);
};
return "";
}
public static String  _acradiobutton8_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_tarick = (int) (20);
};
return "";
}
/**
 * Stores 1 in _m_clock when the switch is on and 0 when it is off.
 */
public static String  _acswitch_night_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
_m_clock = (int) (1);
 }else {
_m_clock = (int) (0);
 };
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the outer layout, then loads the scrollable content into the scroll panel, whose height is
// fixed at 735 dip.
mostCurrent._activity.LoadLayout("show",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().LoadLayout("tnz",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (735)));
_userfontscale = (float) (mostCurrent._access.GetUserFontScale());
// The database is opened once per process from the external storage root; the false argument means
// the file is not created when it is missing.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/livewallpaper_mahdavi/","data.db",anywheresoftware.b4a.keywords.Common.False);
 };
 // Load the saved settings from the first row of the settings table
mostCurrent._cursor3.setObject(_sql1.ExecQuery("SELECT * FROM tnz"));
// Position 0 is the first row of the result, and its values are stored as text.
mostCurrent._cursor3.setPosition((int) (0));
// Each value is parsed as a double and then cast, so text such as 3 or 3.0 gives 3.
_m_font = (int) (Double.parseDouble(mostCurrent._cursor3.GetString("font")));
_m_clock = (int) (Double.parseDouble(mostCurrent._cursor3.GetString("clock")));
_m_color = (int) (Double.parseDouble(mostCurrent._cursor3.GetString("color")));
_m_roshan = (int) (Double.parseDouble(mostCurrent._cursor3.GetString("roshan")));
_m_tarick = (int) (Double.parseDouble(mostCurrent._cursor3.GetString("tarick")));
// _tnz runs before Close because it reads the color column from the still-open cursor.
_tnz();
mostCurrent._cursor3.Close();
 // Compensate for the user's system font scale
mostCurrent._accheckbox1.setTextSize((float) (14/(double)_userfontscale));
mostCurrent._accheckbox2.setTextSize((float) (14/(double)_userfontscale));
mostCurrent._accheckbox3.setTextSize((float) (14/(double)_userfontscale));
mostCurrent._accheckbox4.setTextSize((float) (14/(double)_userfontscale));
mostCurrent._label_font.setTextSize((float) (16/(double)_userfontscale));
mostCurrent._label_night.setTextSize((float) (16/(double)_userfontscale));
mostCurrent._label_color.setTextSize((float) (16/(double)_userfontscale));
mostCurrent._label_start.setTextSize((float) (16/(double)_userfontscale));
mostCurrent._label_titr.setTextSize((float) (16/(double)_userfontscale));
mostCurrent._acradiobutton1.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton2.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton3.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton4.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton5.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton6.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton7.setTextSize((float) (10/(double)_userfontscale));
mostCurrent._acradiobutton8.setTextSize((float) (10/(double)_userfontscale));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Saves the settings to row id 1, each as the text form of its number, e.g. font 2 is written as
// '2'.
_sql1.ExecNonQuery("UPDATE tnz SET font ='"+BA.NumberToString(_m_font)+"',clock='"+BA.NumberToString(_m_clock)+"',roshan='"+BA.NumberToString(_m_roshan)+"',tarick='"+BA.NumberToString(_m_tarick)+"',color='"+BA.NumberToString(_m_color)+"' WHERE id = 1");
// Then calls the wallpaper service subs lis and ImageChanged in that order, after the new values
// are already in the table.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._wallpaperservice.getObject(),"lis");
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._wallpaperservice.getObject(),"ImageChanged");
return "";
}
/**
 * Nothing happens on resume; the settings are loaded once, in _activity_create.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _chk() throws Exception{
// Clears the tick marks on all four color labels before one is set.
mostCurrent._label_color1.setText("");
mostCurrent._label_color2.setText("");
mostCurrent._label_color3.setText("");
mostCurrent._label_color4.setText("");
return "";
}
/**
 * Checks box 1, unchecks the others and leaves only _ch1 at 1; _chk2 to _chk4 do the same for
 * their own box.
 */
public static String  _chk1() throws Exception{
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.False);
_ch1 = (int) (1);
_ch2 = (int) (0);
_ch3 = (int) (0);
_ch4 = (int) (0);
return "";
}
public static String  _chk2() throws Exception{
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.False);
_ch1 = (int) (0);
_ch2 = (int) (1);
_ch3 = (int) (0);
_ch4 = (int) (0);
return "";
}
public static String  _chk3() throws Exception{
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.False);
_ch1 = (int) (0);
_ch2 = (int) (0);
_ch3 = (int) (1);
_ch4 = (int) (0);
return "";
}
public static String  _chk4() throws Exception{
mostCurrent._accheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.False);
_ch1 = (int) (0);
_ch2 = (int) (0);
_ch3 = (int) (0);
_ch4 = (int) (1);
return "";
}
/**
 * Runs from initializeGlobals before activity_create for each new instance, creating fresh view
 * wrappers and zeroing the settings and flags until the database load sets them.
 */
public static String  _globals() throws Exception{
mostCurrent._accheckbox1 = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
mostCurrent._accheckbox2 = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_ch1 = 0;
_ch2 = 0;
_ch3 = 0;
_ch4 = 0;
mostCurrent._accheckbox3 = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
mostCurrent._accheckbox4 = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
mostCurrent._font_ar = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_m_font = 0;
_m_tarick = 0;
_m_clock = 0;
_m_roshan = 0;
_m_color = 0;
mostCurrent._cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._acswitch_night = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
mostCurrent._label_color4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_color3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_color2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_color1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_start = new anywheresoftware.b4a.objects.LabelWrapper();
_userfontscale = 0f;
mostCurrent._access = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._label_font = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_night = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_color = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label_titr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._acradiobutton1 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton2 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton3 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton4 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton6 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton7 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton8 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._acradiobutton5 = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sob = "";
return "";
}
public static String  _imageview_back_click() throws Exception{
// Closing goes through finish, so the pause sub still saves the settings.
mostCurrent._activity.Finish();
return "";
}
public static String  _label_color1_click() throws Exception{
// Clears all ticks, marks label 1 and records color 1; labels 2 to 4 follow the same pattern.
_chk();
mostCurrent._label_color1.setText("✔");
_m_color = (int) (1);
return "";
}
public static String  _label_color2_click() throws Exception{
_chk();
mostCurrent._label_color2.setText("✔");
_m_color = (int) (2);
return "";
}
public static String  _label_color3_click() throws Exception{
_chk();
mostCurrent._label_color3.setText("✔");
_m_color = (int) (3);
return "";
}
public static String  _label_color4_click() throws Exception{
_chk();
mostCurrent._label_color4.setText("✔");
_m_color = (int) (4);
return "";
}
public static String  _label_setrooz_click() throws Exception{
// Sets the word used in the prompt, copies the day image from assets to the folder on external
// storage, then asks whether to use it.
mostCurrent._sob = "صبح";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1ground_day.jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/livewallpaper_mahdavi/","back1ground_day.jpg");
_setaspicture("back1ground_day.jpg");
return "";
}
public static String  _label_setshab_click() throws Exception{
// Same as the day label, but with the night image and word.
mostCurrent._sob = "شب";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"background_night.jpg",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/livewallpaper_mahdavi/","background_night.jpg");
_setaspicture("background_night.jpg");
return "";
}
public static String  _label_start_click() throws Exception{
// Saves the settings and calls the wallpaper service exactly as the pause sub does, before showing
// the prompt.
_sql1.ExecNonQuery("UPDATE tnz SET font ='"+BA.NumberToString(_m_font)+"',clock='"+BA.NumberToString(_m_clock)+"',roshan='"+BA.NumberToString(_m_roshan)+"',tarick='"+BA.NumberToString(_m_tarick)+"',color='"+BA.NumberToString(_m_color)+"' WHERE id = 1");
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._wallpaperservice.getObject(),"lis");
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,mostCurrent._wallpaperservice.getObject(),"ImageChanged");
int _result = 0;
// Msgbox2 waits for an answer; only the positive button opens the live wallpaper chooser.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("از لیست باز شده والپیپر زنده امام زمان (عج) را انتخاب کنید","فعالسازی","تایید","","انصراف",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 // Open the system live wallpaper chooser
anywheresoftware.b4a.objects.IntentWrapper _intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER","");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_intent1.getObject());
 };
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process; _activity_create opens it when it is not yet initialized.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _setaspicture(String _msg) throws Exception{
int _result = 0;
// The prompt names the view chosen by the caller through _sob.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2("آیا تصویر نمای "+mostCurrent._sob+" به عنوان تصویر زمینه گوشی تنظیم شود؟","پیام","تایید","","انصراف",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
 // Offer the copied image to apps that can use it, e.g. as the wallpaper
anywheresoftware.b4a.objects.IntentWrapper _wall = new anywheresoftware.b4a.objects.IntentWrapper();
// ATTACH_DATA with an image type lets the user choose an app to use the copied file, which is
// addressed by a file URI under external storage.
_wall.Initialize("android.intent.action.ATTACH_DATA","file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/livewallpaper_mahdavi/"+_msg);
_wall.SetType("image/*");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_wall.getObject());
 };
return "";
}
/**
 * Called from _activity_create while the cursor is still open; values outside the listed cases
 * leave the matching controls unchecked.
 */
public static String  _tnz() throws Exception{
 // Reflect the loaded settings in the controls
switch (_m_roshan) {
case 4: {
mostCurrent._acradiobutton1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
mostCurrent._acradiobutton2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 6: {
mostCurrent._acradiobutton3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 7: {
mostCurrent._acradiobutton4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
switch (_m_tarick) {
case 17: {
mostCurrent._acradiobutton5.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 18: {
mostCurrent._acradiobutton6.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 19: {
mostCurrent._acradiobutton7.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 20: {
mostCurrent._acradiobutton8.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
switch (_m_font) {
case 1: {
// The flag is set before the box is checked, so the checkbox handler's guard sees this box as
// already the current choice.
_ch1 = (int) (1);
mostCurrent._accheckbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
_ch2 = (int) (1);
mostCurrent._accheckbox2.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
_ch3 = (int) (1);
mostCurrent._accheckbox3.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
_ch4 = (int) (1);
mostCurrent._accheckbox4.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
// The night switch is only turned on here; for any other value it keeps its layout state.
if (_m_clock==1) { 
mostCurrent._acswitch_night.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
// Compares the raw column text with 1 to 4 and takes the index of the match, e.g. text 3 gives
// index 2 and label 3's click; text without an exact match hits no case and leaves every label
// unticked.
switch (BA.switchObjectToInt(mostCurrent._cursor3.GetString("color"),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4))) {
case 0: {
_label_color1_click();
 break; }
case 1: {
_label_color2_click();
 break; }
case 2: {
_label_color3_click();
 break; }
case 3: {
_label_color4_click();
 break; }
}
;
// A second pass loads the typeface for the saved font, as the checkbox handlers would.
switch (_m_font) {
case 1: {
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("gandom.ttf"));
 break; }
case 2: {
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan.ttf"));
 break; }
case 3: {
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("vazir.ttf"));
 break; }
case 4: {
mostCurrent._font_ar.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("samim.ttf"));
 break; }
}
;
return "";
}
}
