/*
 * Traces the decay of doubletaptoclose's counter _i. One _taptoclose sets it to 1.3, and each
 * idled second lowers it by 0.49, to 0.81, 0.32 and -0.17. Once it is no longer above 0, it stays
 * at -0.17.
 */
package selbevex.picmahdavi;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoubleTapToCloseTest {
    @Before
    public void setUp() throws Exception {
        App.newProcess();
    }

    /** A tap adds 1.3; Ti's ticks take 0.49 while the counter is above 0. */
    @Test
    public void tapDecays() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "selbevex.picmahdavi", "selbevex.picmahdavi.main");
        doubletaptoclose d = new doubletaptoclose();
        d._initialize(ba, "tap");
        d._taptoclose();
        float[] want = {1.3f, 0.81f, 0.32f, -0.17f, -0.17f};
        for (float w : want) {
            assertEquals(w, d._i, 1e-4);
            App.idle(1000);
        }
    }
}
