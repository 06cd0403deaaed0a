/*
 * A battery-style row of long and short bar views that fills a number of bars in a level colour.
 * The static barElements pattern fixes the bars. The long bars mark level boundaries, and the
 * short bars after each long bar are filled partly according to a percentage. updateLevel resets
 * every bar to its initial colour, then colours the count returned by countFilledBars.
 * onSizeChanged shortens the short bars to 89% of the view height.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.NightlyRechargeDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NightlyRechargeBatteryView extends LinearLayout {
    /**
     * 22 bars, 6 of them long, at positions 0, 2, 5, 8, 14 and 20. The short groups that follow
     * the long bars hold 1, 2, 2, 5, 5 and 1 bars.
     */
    static final List<NightlyRechargeBatteryElements> barElements = Collections.unmodifiableList(Arrays.asList(new NightlyRechargeBatteryElements[]{NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_SHORT, NightlyRechargeBatteryElements.BAR_LONG, NightlyRechargeBatteryElements.BAR_SHORT}));
    private final List<NightlyRechargeBarView> bars = new ArrayList<>();

    public NightlyRechargeBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBars(attrs, 0, context);
    }

    private void resetBarColors() {
        for (NightlyRechargeBarView bar : this.bars) {
            bar.setColorFilter(bar.getBarInitialColor());
        }
    }

    private void applyLevelColor(int level, int percentage) {
        int selectedColor = NightlyRechargeDataUtils.getBatteryRecoveryIndicatorLevelColor(getContext(), level);
        // Only the first bars, in layout order, are coloured. The rest keep the initial colour set
        // by resetBarColors.
        int bars = countFilledBars(level, percentage);
        for (int i = 0; i < bars; i++) {
            this.bars.get(i).setColorFilter(selectedColor);
        }
    }

    private void initBars(AttributeSet attrs, int defStyle, Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        for (NightlyRechargeBatteryElements element : barElements) {
            NightlyRechargeBarView barView = new NightlyRechargeBarView(context, element);
            addView(barView);
            this.bars.add(barView);
        }
    }

    /**
     * The loop counts bars up to the (index + 1)-th long bar and counts the short bars in the
     * index-th group as found. The result is all bars before that group plus a rounded share of
     * it. Example: index 3 at 50% stops at i 8 with found 2, giving 6 + 1 = 7 bars. Index 0 gives
     * 0. Index 6 never breaks and gives 21 plus the share of the last short bar. With a percentage
     * of 0–100, the result stays within 22.
     */
    public int countFilledBars(int index, int percentage) {
        int i = 0;
        int found = 0;
        int longBars = 0;
        for (NightlyRechargeBarView view : this.bars) {
            if (view.getBarSize() == NightlyRechargeBatteryElements.BAR_LONG) {
                longBars++;
            } else if (longBars == index) {
                found++;
            }
            if (longBars > index) {
                break;
            }
            i++;
        }
        return (i - found) + (found > 0 ? Math.round((((float) found) * ((float) percentage)) / 100.0f) : 0);
    }

    public void resetColors() {
        resetBarColors();
    }

    public void updateLevel(int index, int percentage) {
        // Resetting first lets a lower level clear bars that an earlier, higher level had
        // coloured.
        resetBarColors();
        applyLevelColor(index, percentage);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int iWidth, int iHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(iWidth, iHeight, oldWidth, oldHeight);
        // Example: a height of 100 px makes each short bar 89 px, while the long bars keep their
        // layout height.
        int shortBarHeight = Math.round(((float) iHeight) * 0.89f);
        for (NightlyRechargeBarView barView : this.bars) {
            if (barView.getBarSize() == NightlyRechargeBatteryElements.BAR_SHORT) {
                barView.getLayoutParams().height = shortBarHeight;
            }
        }
        // The layout request is posted, so the changed heights are applied in a later layout pass
        // rather than during the current size change.
        post(this::requestLayout);
    }

    public void setBarInitialColor(int color) {
        for (NightlyRechargeBarView bar : this.bars) {
            bar.setBarInitialColor(color);
        }
    }

    enum NightlyRechargeBatteryElements {
        BAR_SHORT,
        BAR_LONG
    }
}
