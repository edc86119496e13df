// Stand-in for the B4A runtime's PanelWrapper: a view group that layouts load into.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void LoadLayout(String layout, BA ba) throws Exception {
        loadLayout(getObject(), layout, ba);
    }

    public void setHeight(int height) {
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    /**
     * Inflates res/layout/(layout).xml into parent. Each view with an id is bound to the module's
     * field _(id) where there is one, and raises (id)_click and (id)_checkedchange to the subs
     * that exist.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void loadLayout(ViewGroup parent, String layout, final BA ba) throws Exception {
        android.content.res.Resources res = ba.context.getResources();
        // Looks up an Android XML layout resource by name, unlike B4A, which loads a designer .bal
        // file from the assets and runs its designer script.
        int id = res.getIdentifier(layout, "layout", ba.context.getPackageName());
        View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
        parent.addView(root);
        Class<?> module = Class.forName(ba.className);
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<View>();
        views.add(root);
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    views.add(((ViewGroup) v).getChildAt(i));
            }
            if (v.getId() == View.NO_ID)
                continue;
            final String name = res.getResourceEntryName(v.getId());
            try {
                Field f = module.getField("_" + name);
                AbsObjectWrapper w = (AbsObjectWrapper) f.get(target);
                if (w == null) {
                    w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(target, w);
                }
                w.setObject(v);
            } catch (NoSuchFieldException e) {
                // views that the module does not name only raise events
            }
            if (ba.subExists(name + "_click")) {
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ba.raiseEvent(view, name + "_click");
                    }
                });
            }
            if (v instanceof CompoundButton && ba.subExists(name + "_checkedchange")) {
                ((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton b, boolean checked) {
                        ba.raiseEvent(b, name + "_checkedchange", checked);
                    }
                });
            }
        }
    }
}
