/*
 * Creates one bar of the nightly recharge battery display as a tinted rounded image with a fixed
 * width, full height and top alignment. The size element passed in is only stored for getBarSize,
 * and the colour starts as the white background colour.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;

public class NightlyRechargeBatteryImageView extends AppCompatImageView {
    private int barInitialColor;
    private NightlyRechargeBatteryView.NightlyRechargeBatteryElements barSize;

    public NightlyRechargeBatteryImageView(Context context, NightlyRechargeBatteryView.NightlyRechargeBatteryElements barSize) {
        super(context);
        this.barSize = barSize;
        init(context);
    }

    private void init(Context context) {
        this.barInitialColor = ContextCompat.getColor(context, R.color.white_bg);
        int barSizeDimen = context.getResources().getDimensionPixelSize(R.dimen.nightly_recharge_battery_bar_width);
        setImageResource(R.drawable.rounded_nightly_recharge_battery_bar);
        setColorFilter(barInitialColor);
        // Width is the bar dimension and height matches the parent; these params are the
        // LinearLayout kind, meant for a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(barSizeDimen, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        // The right padding lies inside the fixed width, so the drawn bar is narrower by the
        // spacing, leaving gaps between neighbouring bars.
        setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.nightly_recharge_battery_bar_spacing), 0);
        setLayoutParams(params);
    }

    public int getBarInitialColor() {
        return barInitialColor;
    }

    public NightlyRechargeBatteryView.NightlyRechargeBatteryElements getBarSize() {
        return barSize;
    }

    /**
     * Only stores the value; the tint set in init is not reapplied here.
     */
    public void setBarInitialColor(int color) {
        barInitialColor = color;
    }
}
