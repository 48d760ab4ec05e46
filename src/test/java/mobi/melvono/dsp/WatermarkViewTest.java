/*
 * Builds a WatermarkView in the Robolectric app and checks its fixed look. It is a horizontal
 * strip with an icon image followed by the ad label, on a translucent dark background, with a
 * translucent white label and padding only at the sides.
 */
package mobi.melvono.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatermarkViewTest {

    @Test
    public void showsIconThenAdLabelOnTranslucentStrip() {
        Application app = RuntimeEnvironment.getApplication();
        WatermarkView view = new WatermarkView(app);

        assertEquals(LinearLayout.HORIZONTAL, view.getOrientation());
        assertEquals(2, view.getChildCount());
        assertTrue(view.getChildAt(0) instanceof ImageView);
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
        TextView label = (TextView) view.getChildAt(1);
        // The expected text is read through the app's resources, so the check follows whatever
        // value the ad string resolves to.
        assertEquals(app.getString(com.renbezo.core.R.string.ad), label.getText().toString());
        // The colors are ARGB: 0x99 alpha on white text and 0x33 alpha on a black background.
        assertEquals(0x99ffffff, label.getCurrentTextColor());
        assertEquals(0x33000000, ((ColorDrawable) view.getBackground()).getColor());
        // Five density-independent pixels are converted to pixels with rounding; the top padding
        // stays 0.
        int padding = Math.round(5 * app.getResources().getDisplayMetrics().density);
        assertEquals(padding, view.getPaddingLeft());
        assertEquals(padding, view.getPaddingRight());
        assertEquals(0, view.getPaddingTop());
    }
}
