/*
 * Runs an Android live wallpaper: onCreate sets up one shared runtime object, the Android
 * lifecycle calls are forwarded to the event methods below, and the wallpaper manager then raises
 * _lwm_tick over and over to paint each frame. _lis loads settings from the first row of a table
 * in an SQLite file on external storage. _imagechanged then picks the day or night background by
 * the current hour and restarts ticking, and both run on service start and each time the screen
 * turns on. All drawing state lives in static fields, so each frame carries on the counters left
 * by the one before, and _lwm_touch moves the butterfly to the last touch-down point.
 */
package selbevex.picmahdavi;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WallpaperInternalService;

public class wallpaperservice extends Service {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	static wallpaperservice mostCurrent;
	/**
	 * Static, so it is created once per process and then reused by each later instance of the
	 * service; every event below is raised through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return wallpaperservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    // Built only on the first create in the process; the check above keeps later service
		    // instances from replacing the handler table and its state.
		    processBA = new BA(this, null, null, "selbevex.picmahdavi", "selbevex.picmahdavi.wallpaperservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    }
		    try {
                // Runs main.initializeProcessGlobals by reflection before any event can fire,
                // because the handlers call methods on the static wrappers that the globals set-up
                // creates; any failure is rethrown unchecked and stops the service from starting.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[] {}).invoke(null, new Object[] {});
            } catch (Exception e) {
		        throw new RuntimeException(e);
		    }
            // Fills the name-to-method table that raiseEvent and handleStart use to find handlers
            // such as service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "selbevex.picmahdavi.wallpaperservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);		
		}
        // When this returns false, no create event is raised here; the only other place
        // service_create is raised is the runnable that onStartCommand installs.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true) == false) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (wallpaperservice) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Passes zero flags and start id because only the intent is used on the way down.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
        }
        else {
            // The runnable repeats the create steps from onCreate before starting, so
            // service_create still runs ahead of service_start when start handling is deferred.
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
            	public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (wallpaperservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                }
            };
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    	
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (wallpaperservice) Start **");
    	// The handler is optional; if none was loaded, starting the service only writes the log
    	// line.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only when the handler takes a parameter; a null intent gives
    		// it an empty wrapper.
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // An intent forwarded by wallpaperservice_BR carries the broadcast under this
                    // extra, so the handler receives the broadcast and not the forwarding intent.
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject(intent.getParcelableExtra("b4a_internal_intent"));
                    else
                    	iw.setObject(intent);
                }
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (wallpaperservice) Destroy **");
        // The destroy handler is raised while processBA.service still points at this instance; the
        // references are cleared only afterwards.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means no client can bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static WallpaperInternalService.LWManager _lwm = null;
public static WallpaperInternalService.LWEngine _liveengine = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _background = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _comet = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sparkle = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _butterfly = null;
/**
 * Date text for the clock, fetched once in _lis, so it only changes when the settings are
 * reloaded.
 */
public static String _tt = "";
/**
 * A colour held as a decimal string; the tick parses it back to an int for each DrawText call, so
 * it must hold a number when the clock is shown.
 */
public static String _col = "";
/**
 * _m is the mushroom's horizontal offset and _n its direction, 0 climbing and 1 falling.
 */
public static int _m = 0;
public static int _n = 0;
public static int _mm = 0;
public static int _wobble = 0;
public static int _nn = 0;
public static int _z = 0;
/**
 * Hour bounds read from the settings row; _imagechanged and _lwm_tick compare the current hour
 * against them.
 */
public static int _timr = 0;
public static int _timn = 0;
public static int _mm1 = 0;
public static int _nn1 = 0;
public static int _wobble1 = 0;
public static int _z1 = 0;
public static int _nn2 = 0;
public static int _wobble2 = 0;
public static int _z2 = 0;
public static int _nn3 = 0;
public static int _wobble3 = 0;
public static int _z3 = 0;
public static int _nn4 = 0;
public static int _wobble4 = 0;
public static int _z4 = 0;
/**
 * Hour captured in _imagechanged; the tick's night test uses this stored value, not the live
 * clock.
 */
public static int _hor = 0;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mushroom = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static int _i = 0;
public static int _touchy = 0;
public static int _touchx = 0;
/**
 * Width and height of the background rectangle, taken from the settings row; _y also limits how
 * far the sparkles fall.
 */
public static int _x = 0;
public static int _y = 0;
public static int _imgx = 0;
public static int _imgy = 0;
public static int _topp = 0;
public static int _leftt = 0;
public static int _textx = 0;
public static int _texty = 0;
/**
 * The clock and date are drawn only when this is 1.
 */
public static int _rooz = 0;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor3 = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font = null;
public selbevex.picmahdavi.main _main = null;
public selbevex.picmahdavi.home _home = null;
public selbevex.picmahdavi.mag _mag = null;
public selbevex.picmahdavi.tnzim _tnzim = null;
public static String  _imagechanged() throws Exception{
// Worked case: with _timr = 6 and _timn = 18, hour 12 is day, while hours 6 and 18 both fall to
// night.
_hor = DateTime.GetHour(DateTime.getNow());
_lwm.StopTicking();
 // daytime lies strictly between the configured light and dark hours
if (_hor<_timn && _hor>_timr) { 
_background = Common.LoadBitmap(Common.File.getDirAssets(),"back1ground_day.jpg");
 }else {
_background = Common.LoadBitmap(Common.File.getDirAssets(),"background_night.jpg");
_col = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_mushroom.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1mushroom.png");
// Every tick draws _background and _mushroom, so ticking resumes only after both are loaded.
_lwm.StartTicking((int) (180));
return "";
}
public static String  _lis() throws Exception{
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The database sits in a fixed folder under the external storage root; the False flag means the
// file is not created if it is missing.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/livewallpaper_mahdavi/","data.db",anywheresoftware.b4a.keywords.Common.False);
 };
_cursor3.setObject(_sql1.ExecQuery("SELECT * FROM tnz"));
// Only the first row is read, so the table is expected to hold one settings row.
_cursor3.setPosition((int) (0));
_x = (int)(Double.parseDouble(_cursor3.GetString("x")));
_y = (int)(Double.parseDouble(_cursor3.GetString("y")));
_timr = (int)(Double.parseDouble(_cursor3.GetString("roshan")));
_timn = (int)(Double.parseDouble(_cursor3.GetString("tarick")));
_imgx = (int)(Double.parseDouble(_cursor3.GetString("imgx")));
_imgy = (int)(Double.parseDouble(_cursor3.GetString("imgy")));
_topp = (int)(Double.parseDouble(_cursor3.GetString("top")));
_leftt = (int)(Double.parseDouble(_cursor3.GetString("left")));
_rooz = (int)(Double.parseDouble(_cursor3.GetString("clock")));
// Colour codes 1 to 4 map to cases 0 to 3; any other value leaves _col as it was.
switch (BA.switchObjectToInt(_cursor3.GetString("color"),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4))) {
case 0:
_col = BA.NumberToString(-15044152);
 break;
case 1:
_col = BA.NumberToString(-11659008);
 break;
case 2:
_col = BA.NumberToString(-16754846);
 break;
case 3:
_col = BA.NumberToString(-13369261);
 break;
}
;
// The keys are listed out of order, so code 1 selects gandom, 3 selects vazir, 2 selects byekan
// and 4 selects samim; any other code keeps the current typeface.
switch (BA.switchObjectToInt(_cursor3.GetString("font"),BA.NumberToString(1),BA.NumberToString(3),BA.NumberToString(2),BA.NumberToString(4))) {
case 0:
_font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("gandom.ttf"));
 break;
case 1:
_font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("vazir.ttf"));
 break;
case 2:
_font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan.ttf"));
 break;
case 3:
_font.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("samim.ttf"));
 break;
}
;
_cursor3.Close();
_tt = new ir.anamsoftware.persiandateultimate.ManamPDUltimate().getPersianLongDate();
// Text is centred horizontally: for _x = 1080, _textx = 540. The date line is drawn 30 dip below the
// clock line at _texty.
_textx = (int) (_x/(double)2);
// 90 dip scaled to the device density, so the clock sits at the same physical height on any
// screen.
_texty = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
// DateTime.Time in the tick formats with this pattern, giving a 24-hour clock.
DateTime.setTimeFormat("HH:mm");
return "";
}
public static String  _lwm_sizechanged(WallpaperInternalService.LWEngine _engine) throws Exception{
if (_engine.getIsPreview()==anywheresoftware.b4a.keywords.Common.False) { 
// Preview engines are ignored, so _liveengine holds only the engine of the wallpaper actually set.
_liveengine = _engine;};
return "";
}
public static String  _lwm_tick(WallpaperInternalService.LWEngine _engine) throws Exception{
_i = (int) (_i+1);
 // cycle through the five butterfly frames
_butterfly = Common.LoadBitmap(Common.File.getDirAssets(),"butterfly_day_"+BA.NumberToString((int) (((_i % 5)+1)))+".png");
_engine.Rect.setLeft((int) (0));
_engine.Rect.setTop((int) (0));
_engine.Rect.setRight(_x);
_engine.Rect.setBottom(_y);
// The background is stretched over 0,0 to _x,_y; drawing it first overwrites the previous frame.
_engine.getCanvas().DrawBitmap(_background.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject());
// The butterfly's box is 60 by 64 dip, centred on the last touch-down point.
_engine.Rect.setLeft((int) (_touchx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_engine.Rect.setTop((int) (_touchy-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
_engine.Rect.setRight((int) (_touchx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_engine.Rect.setBottom((int) (_touchy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))));
_engine.getCanvas().DrawBitmapRotated(_butterfly.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (0));
if (_rooz==1) { 
_engine.getCanvas().DrawText(processBA,DateTime.Time(DateTime.getNow()),_textx,_texty,_font.getObject(),(float) (44),(int) (Double.parseDouble(_col)),BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// The date line uses the same centre x and is smaller, 24 against the clock's 44.
_engine.getCanvas().DrawText(processBA,_tt,_textx,(int) (_texty+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_font.getObject(),(float) (24),(int) (Double.parseDouble(_col)),BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
// The rectangle is set before _m is stepped, so each frame draws the offset from the previous
// tick.
_engine.Rect.setLeft((int) (_leftt+_m));
_engine.Rect.setTop(_topp);
_engine.Rect.setRight((int) (_imgx+_leftt+_m));
_engine.Rect.setBottom((int) (_topp+_imgy));
 // sway the image back and forth between offsets 0 and 9
if (_n==0) { 
_m = (int) (_m+1);}
else {
_m = (int) (_m-1);};
if (_m<9 && _n==0) { 
_n = (int) (0);}
else {
_n = (int) (1);};
if (_m==0) { 
_n = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_mushroom.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (0));
 // comets are only drawn at night
if (_hor>=_timn || _hor<=_timr) { 
// The first comet moves 65 pixels down and right per tick along a diagonal; after 41 ticks _mm is
// 2665, which passes 2640 and wraps to 0.
_mm = (int) (_mm+65);
_engine.Rect.setLeft((int) (_mm-111));
_engine.Rect.setTop((int) (_mm-20));
_engine.Rect.setRight((int) (_mm+100));
_engine.Rect.setBottom(_mm);
// The reset happens after the rectangle is set, so the frame at the wrap point still draws at the
// far position.
if (_mm>2640) { 
_mm = (int) (0);
 };
_engine.getCanvas().DrawBitmapRotated(_comet.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (50));
// The second comet moves 70 per tick and wraps after 53 ticks, when 3710 passes 3640, so the two
// comets drift out of step.
_mm1 = (int) (_mm1+70);
_engine.Rect.setLeft((int) (_mm1+20));
_engine.Rect.setTop(_mm1);
_engine.Rect.setRight((int) (_mm1+231));
_engine.Rect.setBottom((int) (_mm1+20));
if (_mm1>3640) { 
_mm1 = (int) (0);
 };
_engine.getCanvas().DrawBitmapRotated(_comet.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (45));
 };
// _nn gains 2 here and 4 more below, so the first sparkle falls 6 pixels a tick.
_nn = (int) (_nn+2);
// _wobble and _z form a bouncing counter that is stepped twice per tick, here and again below.
// From its start value of 20 it climbs once to 21, flips _z to 1 and counts down to 0. After that
// it swings between 0 and 2, so the first two sparkles only wobble by two pixels.
if (_z==0) { 
_wobble = (int) (_wobble+1);}
else {
_wobble = (int) (_wobble-1);};
if (_wobble<2 && _z==0) { 
_z = (int) (0);}
else {
_z = (int) (1);};
if (_wobble==0) { 
_z = (int) (0);};
// Each sparkle box is 46 pixels wide and 37 tall, with its bottom edge at the fall counter.
_engine.Rect.setLeft((int) (_wobble+100));
_engine.Rect.setTop((int) (_nn-37));
_engine.Rect.setRight((int) (_wobble+146));
_engine.Rect.setBottom(_nn);
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (50));
if (_nn>_y) { 
_nn = (int) (0);};
_nn = (int) (_nn+4);
if (_z==0) { 
_wobble = (int) (_wobble+1);}
else {
_wobble = (int) (_wobble-1);};
if (_wobble<2 && _z==0) { 
_z = (int) (0);}
else {
_z = (int) (1);};
if (_wobble==0) { 
_z = (int) (0);};
_engine.Rect.setLeft((int) (_wobble+200));
// The second sparkle shares _nn but sits 200 pixels higher, so it trails the first one down the
// screen.
_engine.Rect.setTop((int) (_nn-37-200));
_engine.Rect.setRight((int) (_wobble+246));
_engine.Rect.setBottom((int) (_nn-200));
// Unlike the first sparkle, this wrap check comes before drawing, so a wrapped value is drawn at
// once.
if (_nn>_y) { 
_nn = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (50));
// The later sparkles each keep their own counters, starting from 0: _wobble1 goes 1, 2, then back
// 1, 0, so it swings between 0 and 2.
_nn1 = (int) (_nn1+6);
if (_z1==0) { 
_wobble1 = (int) (_wobble1+1);}
else {
_wobble1 = (int) (_wobble1-1);};
if (_wobble1<2 && _z1==0) { 
_z1 = (int) (0);}
else {
_z1 = (int) (1);};
if (_wobble1==0) { 
_z1 = (int) (0);};
// The sparkle starts 400 pixels above its counter, so it enters from above the top edge after a
// delay.
_engine.Rect.setLeft((int) (_wobble1+300));
_engine.Rect.setTop((int) (_nn1-37-400));
_engine.Rect.setRight((int) (_wobble1+346));
_engine.Rect.setBottom((int) (_nn1-400));
if (_nn1>_y) { 
_nn1 = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (30));
_nn2 = (int) (_nn2+7);
if (_z2==0) { 
_wobble2 = (int) (_wobble2+1);}
else {
_wobble2 = (int) (_wobble2-1);};
if (_wobble2<2 && _z2==0) { 
_z2 = (int) (0);}
else {
_z2 = (int) (1);};
if (_wobble2==0) { 
_z2 = (int) (0);};
_engine.Rect.setLeft((int) (_wobble2+260));
_engine.Rect.setTop((int) (_nn2-37-300));
_engine.Rect.setRight((int) (_wobble2+306));
_engine.Rect.setBottom((int) (_nn2-300));
if (_nn2>_y) { 
_nn2 = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (30));
_nn3 = (int) (_nn3+7);
if (_z3==0) { 
_wobble3 = (int) (_wobble3+1);}
else {
_wobble3 = (int) (_wobble3-1);};
if (_wobble3<2 && _z3==0) { 
_z3 = (int) (0);}
else {
_z3 = (int) (1);};
if (_wobble3==0) { 
_z3 = (int) (0);};
// These two sparkles are placed from the engine's screen width rather than _x, 100 and 200 pixels
// in from the right edge.
_engine.Rect.setLeft((int) (_engine.getScreenWidth()-100+_wobble3));
_engine.Rect.setTop((int) (_nn3-37-300));
_engine.Rect.setRight((int) (_engine.getScreenWidth()-64+_wobble3));
_engine.Rect.setBottom((int) (_nn3-300));
if (_nn3>_y) { 
_nn3 = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (30));
_nn4 = (int) (_nn4+5);
if (_z4==0) { 
_wobble4 = (int) (_wobble4+1);}
else {
_wobble4 = (int) (_wobble4-1);};
if (_wobble4<2 && _z4==0) { 
_z4 = (int) (0);}
else {
_z4 = (int) (1);};
if (_wobble4==0) { 
_z4 = (int) (0);};
_engine.Rect.setLeft((int) (_engine.getScreenWidth()-200+_wobble4));
_engine.Rect.setTop((int) (_nn4-37-400));
_engine.Rect.setRight((int) (_engine.getScreenWidth()-164+_wobble4));
_engine.Rect.setBottom((int) (_nn4-400));
if (_nn4>_y) { 
_nn4 = (int) (0);};
_engine.getCanvas().DrawBitmapRotated(_sparkle.getObject(),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_engine.Rect.getObject(),(float) (30));
// Nothing drawn above is shown until this call pushes the finished frame to the screen.
_engine.RefreshAll();
return "";
}
public static String  _lwm_touch(WallpaperInternalService.LWEngine _engine,int _action,float _x1,float _y1) throws Exception{
 // remember where the touch went down so the butterfly is drawn there
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
// Only ACTION_DOWN is kept; moves and lifts leave the butterfly where it is.
_touchx = (int) (_x1);
_touchy = (int) (_y1);
 };
return "";
}
public static String  _pe_screenon(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Settings are read before the bitmaps are chosen because _imagechanged compares the hour against
// _timr and _timn from _lis; reloading here applies any changed settings.
_lis();
_imagechanged();
return "";
}
public static String  _process_globals() throws Exception{
// Gives every static a new, empty wrapper and zeroes each counter; the event methods call members
// on these wrappers, so this must run before any of them.
_lwm = new WallpaperInternalService.LWManager();
_liveengine = new WallpaperInternalService.LWEngine();
_background = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_comet = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_sparkle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_butterfly = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tt = "";
_col = "";
_m = 0;
_n = 0;
_mm = 0;
_wobble = 0;
_nn = 0;
_z = 0;
_timr = 0;
_timn = 0;
_mm1 = 0;
_nn1 = 0;
_wobble1 = 0;
_z1 = 0;
_nn2 = 0;
_wobble2 = 0;
_z2 = 0;
_nn3 = 0;
_wobble3 = 0;
_z3 = 0;
_nn4 = 0;
_wobble4 = 0;
_z4 = 0;
_hor = 0;
_mushroom = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_i = 0;
_touchy = 0;
_touchx = 0;
_x = 0;
_y = 0;
_imgx = 0;
_imgy = 0;
_topp = 0;
_leftt = 0;
_textx = 0;
_texty = 0;
_rooz = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_cursor3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_font = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The "lwm" prefix routes the manager's events to the _lwm_ methods, and "PE" routes phone events
// to _pe_screenon.
_lwm.Initialize("lwm",anywheresoftware.b4a.keywords.Common.True,processBA);
_pe.Initialize(processBA,"PE");
// Comet and sparkle images are loaded only once here, unlike the background and mushroom, which
// _imagechanged reloads.
_comet = Common.LoadBitmap(Common.File.getDirAssets(),"comet.png");
_sparkle = Common.LoadBitmap(Common.File.getDirAssets(),"sparkle.png");
// Starting value for the first sparkle's wobble, traced in the comment inside _lwm_tick.
_wobble = (int) (20);
return "";
}
public static String  _service_destroy() throws Exception{
 // restart the service so the wallpaper keeps running
anywheresoftware.b4a.keywords.Common.StartService(processBA,"WallpaperService");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Same reload order as in _pe_screenon: settings first, then the bitmaps that depend on them.
_lis();
_imagechanged();
return "";
}

/**
 * Turns any broadcast it receives into a start of the service, with the broadcast stored in the
 * extra that handleStart looks for.
 */
public static class wallpaperservice_BR extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, android.content.Intent intent) {
		android.content.Intent in = new android.content.Intent(context, wallpaperservice.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		context.startService(in);
	}

}
}
