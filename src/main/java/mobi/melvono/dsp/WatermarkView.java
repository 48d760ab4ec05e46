/*
 * Builds a small horizontal strip that shows a watermark image followed by an ad label, centred on
 * a translucent dark background with 5dp of left and right padding. All three constructors end in
 * the three-argument one, which sets the orientation and gravity and then calls initView, so the
 * children exist whether the view is created in code or inflated from XML.
 */
package mobi.melvono.dsp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbezo.DensityUtil;
import com.renbezo.core.R;

public class WatermarkView extends LinearLayout {
    public WatermarkView(Context context) {
        this(context, null);
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors pass null attrs and style 0 to this one, so the
     * layout setup and child creation happen on every creation path.
     */
    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        ImageView watermark = new ImageView(getContext());
        watermark.setImageResource(R.drawable.watermark);
        watermark.setScaleType(ImageView.ScaleType.CENTER);
        // The image is added first, so with horizontal orientation it sits to the left of the
        // label.
        addView(watermark, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView watermarkText = new TextView(getContext());
        watermarkText.setText(R.string.ad);
        // The colour is white at partial alpha, so the label stays readable over the dark
        // background set below.
        watermarkText.setTextColor(Color.parseColor("#99ffffff"));
        addView(watermarkText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));

        setBackgroundColor(Color.parseColor("#33000000"));
        // The padding is given in dp and converted to pixels, so the horizontal inset scales with
        // screen density; vertical padding is zero.
        int padding = DensityUtil.dp2px(getContext(), 5.0F);
        setPadding(padding, 0, padding, 0);
    }
}
