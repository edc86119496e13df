/*
 * Fluent configurator that writes options into a shared Hitex_LayoutView and finishes with Build.
 * Each setter returns this, so calls chain. Build sets Builded and then calls InnerInitialize, so
 * values set by earlier setter calls are already in the view's fields when that call runs.
 */
package ir.Telrorex;

import anywheresoftware.b4a.BA;

import wir.hitex.recycler.Hitex_LayoutView;

public class Hitex_ListView {

    private Hitex_LayoutView LayoutView;

    public Hitex_ListView(Hitex_LayoutView layoutView) {
        this.LayoutView = layoutView;
    }

    public void Build() {
        LayoutView.Builded = true;
        LayoutView.InnerInitialize();
    }

    public Hitex_ListView RefreshLayout() {
        LayoutView.RefreshLayout = true;
        return this;
    }

    public Hitex_ListView Orientation(String orientation) {

        // Matching ignores case, so "Vertical" and "VERTICAL" both match. Any other text leaves
        // Vertical unchanged, and a null argument throws.
        orientation = orientation.toLowerCase(BA.cul);

        if (orientation.equals("horizontal"))
            LayoutView.Vertical = false;
        else if (orientation.equals("vertical"))
            LayoutView.Vertical = true;

        return this;
    }


    public Hitex_ListView FastScrollType(int fastscrolltype) {

        // Values above 3 and values at or below 0 both end up as 1. For example, 2 stays 2, 5
        // becomes 1 and -4 becomes 1.
        if (fastscrolltype > 3)
            fastscrolltype = 1;

        LayoutView.FASTSCROLLTYPE = fastscrolltype > 0 ? fastscrolltype : 1;

        return this;
    }

    public Hitex_ListView RTL() {
        LayoutView.RTL = true;
        return this;
    }

    public Hitex_ListView Header() {
        LayoutView.Header = true;
        return this;
    }


}
