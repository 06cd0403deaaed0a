/*
 * Shows one bar image tinted with the theme's divider color, at a fixed width and the full height
 * of a LinearLayout parent. The element passed to the constructor and the tint chosen in init are
 * kept so callers can read them back. setBarInitialColor changes only the stored value; it does
 * not call setColorFilter again.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.ResourceUtils;

@SuppressLint("ViewConstructor")
public class NightlyRechargeBarView extends AppCompatImageView {

    private NightlyRechargeBatteryView.NightlyRechargeBatteryElements barSize;
    private int barInitialColor;

    public NightlyRechargeBarView(Context context, NightlyRechargeBatteryView.NightlyRechargeBatteryElements barSize) {
        super(context);
        this.barSize = barSize;
        init(context);
    }

    private void init(Context context) {
        barInitialColor = ResourceUtils.resolveThemeAttribute(context, R.attr.lineDividerColor);
        int width = context.getResources().getDimensionPixelSize(R.dimen.nightlyrecharge_barwidth);
        setImageResource(R.drawable.nightlyrecharge_bar);
        setColorFilter(barInitialColor);
        // These are LinearLayout params, so the fixed width and full height assume the bar is
        // added to a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        // Right padding lies inside the fixed width, so it shrinks the drawn bar and leaves a gap
        // before the next bar.
        setPadding(0, 0, context.getResources().getDimensionPixelSize(R.dimen.nightlyrecharge_barmargin) , 0);
        setLayoutParams(params);
    }

    public int getBarInitialColor() {
        return barInitialColor;
    }

    public NightlyRechargeBatteryView.NightlyRechargeBatteryElements getBarSize() {
        return barSize;
    }

    public void setBarInitialColor(int barInitialColor) {
        this.barInitialColor = barInitialColor;
    }
}
