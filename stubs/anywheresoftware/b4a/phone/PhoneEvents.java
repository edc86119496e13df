// Stand-in for the B4A Phone library's PhoneEvents: raises (event)_screenon on ACTION_SCREEN_ON.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName + "_screenon";
        // Registers for the screen-on broadcast only, unlike the Phone library, which also raises
        // battery, screen-off and other system events.
        BA.applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IntentWrapper iw = new IntentWrapper();
                iw.setObject(intent);
                ba.raiseEvent(PhoneEvents.this, event, iw);
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }
}
