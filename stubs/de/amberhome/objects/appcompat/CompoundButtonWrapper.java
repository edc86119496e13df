// Stand-in for the AppCompat library's compound buttons, over android.widget views.
package de.amberhome.objects.appcompat;

import android.widget.CompoundButton;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }
}
