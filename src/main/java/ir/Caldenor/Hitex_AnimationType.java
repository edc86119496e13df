/*
 * Keeps the layout view it is given when constructed.
 */
package ir.Caldenor;

import wir.hitex.recycler.Hitex_LayoutView;

public class Hitex_AnimationType {

    private Hitex_LayoutView LayoutView;

    public Hitex_AnimationType(Hitex_LayoutView layoutView) {
        this.LayoutView = layoutView;
    }
}
