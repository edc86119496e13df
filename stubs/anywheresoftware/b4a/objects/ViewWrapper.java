// Stand-in for the B4A runtime's ViewWrapper: a wrapper around a view.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }
}
