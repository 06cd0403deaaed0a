/*
 * Shows a season plan period: its name in the title pair, and its weekly themes as rounded bubbles
 * wrapped into centered rows. setData clears the theme container on each call. It then adds
 * bubbles one at a time and starts a new row whenever the measured width exceeds the screen width.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LinearPairBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.seasonplanning.SeasonPlanningItem;

public class SeasonPlanningPeriodView extends LinearLayout {
    private LinearPairBinding binding;

    public SeasonPlanningPeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = LinearPairBinding.inflate(inflater, this, true);
    }

    /**
     * Rows fill the available width and center their bubbles, so a partly filled row is centered.
     */
    private LinearLayout createRow() {
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_HORIZONTAL);
        return row;
    }

    private TextView createThemeView(String themeName) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextAppearance(R.style.TextAppearance_Polar_Small);
        // The text size is set after the text appearance so that it overrides the size from the
        // style.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.textsize_gen_medium));
        text.setBackgroundResource(R.drawable.atp_weekly_theme_bubble_rounded);
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.padding_small_m);
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        // Horizontal margins and padding are twice the vertical ones; for example, a
        // padding_small_m of 4 px gives 8 px side margins and 4 px above and below.
        p.setMargins(2 * verticalMargin, verticalMargin, 2 * verticalMargin, verticalMargin);
        text.setLayoutParams(p);
        text.setText(themeName);
        text.setPadding(2 * padding, padding, 2 * padding, padding);
        return text;
    }

    public void setData(SeasonPlanningItem item) {
        binding.containerOne.setVisibility(View.VISIBLE);
        // Old rows are removed first so that a rebind does not append to the previous item's
        // themes.
        binding.containerTwo.removeAllViews();

        // The period name must be non-null. An empty name hides both the title and the subtitle.
        if (item.getPeriodName().length() < 1) {
            binding.subtitleText.setVisibility(GONE);
            binding.titleText.setVisibility(GONE);
        } else {
            binding.subtitleText.setText(item.getPeriodName());
            binding.subtitleText.setVisibility(VISIBLE);
            binding.titleText.setVisibility(VISIBLE);
        }

        if (item.getThemeNames().size() < 1) {
            binding.containerTwo.setVisibility(GONE);
        } else {
            int maxWidth = 0;
            final DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager, maxWidth stays 0, which turns off wrapping and puts every
            // theme in the first row.
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(outMetrics);
                maxWidth = outMetrics.widthPixels;
            }

            //Add first row
            ViewGroup row = createRow();
            binding.containerTwo.addView(row);

            //Beautify weekly theme layout here
            for (String themeName: item.getThemeNames()) {
                TextView text = createThemeView(themeName);
                row.addView(text);
                // measure(0, 0) measures with an unspecified size, which gives the natural width
                // of the widest row. When every earlier row fits, this effectively tests the
                // current row. For example, on a 1080 px screen with a 900 px current row, a 300
                // px bubble makes 1200, which is over 1080, so the bubble moves to a new row.
                binding.containerTwo.measure(0, 0);
                int measuredWidth = binding.containerTwo.getMeasuredWidth();

                if (maxWidth > 0 && measuredWidth > maxWidth) {
                    row.removeView(text);
                    row = createRow();
                    binding.containerTwo.addView(row);
                    row.addView(text);
                }
            }

            binding.containerTwo.setVisibility(VISIBLE);
        }
    }
}
