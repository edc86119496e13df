/*
 * Fluent wrapper over one shared Hitex_LayoutView: Width_Height writes its WIDTH and HEIGHT fields
 * and returns itself for chaining, Show calls the view's Shower, and Animation passes the same
 * view on to a new Hitex_AnimationType.
 */
package ir.Caldenor;

import anywheresoftware.b4a.BA;

import wir.hitex.recycler.Hitex_LayoutView;

public class Hitex_ShowRequest {

    private Hitex_LayoutView LayoutView;

    public Hitex_ShowRequest(Hitex_LayoutView layoutView) {
        this.LayoutView = layoutView;
    }

    public Hitex_ShowRequest Width_Height(@BA.Pixel int width, @BA.Pixel int height) {
        LayoutView.WIDTH = width;
        LayoutView.HEIGHT = height;
        return this;
    }

    public void Show() {
        LayoutView.Shower();
    }

    public Hitex_AnimationType Animation() {
        return new Hitex_AnimationType(LayoutView);
    }


}
