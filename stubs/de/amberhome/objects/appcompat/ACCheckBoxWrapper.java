// Stand-in for the AppCompat library's ACCheckBoxWrapper, over android.widget.CheckBox.
package de.amberhome.objects.appcompat;

import android.widget.CheckBox;

public class ACCheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
}
