// Stand-in for the AppCompat library's ACRadioButtonWrapper, over android.widget.RadioButton.
package de.amberhome.objects.appcompat;

import android.widget.RadioButton;

public class ACRadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
}
