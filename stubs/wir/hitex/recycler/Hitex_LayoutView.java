// Stand-in for the Hitex list library's layout view (not served): its option fields, and a
// scrolling list container that InnerInitialize builds and Shower sizes.
package wir.hitex.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class Hitex_LayoutView extends FrameLayout {
    public int WIDTH, HEIGHT, FASTSCROLLTYPE = 1;
    public boolean Builded, RefreshLayout, Vertical = true, RTL, Header;
    public ViewGroup container;

    public Hitex_LayoutView(Context context) {
        super(context);
    }

    /** Builds the container once Builded: a vertical or horizontal scrolling list, right to left when RTL. */
    public void InnerInitialize() {
        if (!Builded)
            return;
        container = Vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(Vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        container.addView(list);
        container.setLayoutDirection(RTL ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        removeAllViews();
        addView(container);
    }

    public void Shower() {
        container.setLayoutParams(new FrameLayout.LayoutParams(WIDTH, HEIGHT));
    }
}
