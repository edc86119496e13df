// Stand-in for the AppCompat library's ACSwitchCompatWrapper, over android.widget.Switch.
package de.amberhome.objects.appcompat;

import android.widget.Switch;

public class ACSwitchCompatWrapper extends CompoundButtonWrapper<Switch> {
}
