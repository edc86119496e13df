// Stand-in for the Hitex list library's parallax image view (not served): an ImageView.
package wir.hitex.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class Hitex_ParallaxImageView extends ImageView {
    public Hitex_ParallaxImageView(Context context) {
        super(context);
    }

    public void setImageBitmap2(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
