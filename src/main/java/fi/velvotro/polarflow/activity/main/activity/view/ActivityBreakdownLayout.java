/*
 * Inflates a grid of six value cells, each with a clickable divider. A click is mapped to a
 * position from 0 to 5 and passed to every registered listener. Positions follow the setters in
 * this order: non-wear 0, rest 1, sitting 2, standing 3, walking 4, running 5. This differs from
 * the numbering in the binding names, where third holds running. Each setter turns a duration in
 * seconds into time content for its cell.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import app.binding.ValueUnitGridBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.view.ValueUnitView;

import java.util.ArrayList;
import java.util.List;

public class ActivityBreakdownLayout extends PercentRelativeLayout {
    /**
     * Kept for resource lookups and for formatting time content in the setters.
     */
    private Context context;
    private final List<OnBreakdownClickListener> listeners = new ArrayList<>();

    public interface OnBreakdownClickListener {
        void onItemClick(int position, View v);
    }

    private ValueUnitGridBinding binding;

    public ActivityBreakdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflates straight into this layout, so the grid's views become its children.
        binding = ValueUnitGridBinding.inflate(LayoutInflater.from(context), this);

        binding.firstDivider.setOnClickListener(this::handleClick);
        binding.secondDivider.setOnClickListener(this::handleClick);
        binding.fourthDivider.setOnClickListener(this::handleClick);
        binding.fifthDivider.setOnClickListener(this::handleClick);
        binding.sixthDivider.setOnClickListener(this::handleClick);
        binding.thirdDivider.setOnClickListener(this::handleClick);

        // Every value cell gets the same text size so that the grid looks even.
        float valueTextSize = this.context.getResources().getDimension(2131166799);
        setValueUnitViewTextSizes(valueTextSize);
    }

    private void setValueUnitViewTextSizes(float textSizePx) {
        binding.firstValue.setValueAndUnitTextSize(textSizePx);
        binding.secondValue.setValueAndUnitTextSize(textSizePx);
        binding.fourthValue.setValueAndUnitTextSize(textSizePx);
        binding.fifthValue.setValueAndUnitTextSize(textSizePx);
        binding.sixthValue.setValueAndUnitTextSize(textSizePx);
        binding.thirdValue.setValueAndUnitTextSize(textSizePx);
    }

    /**
     * Logs the view's position, then maps the divider's id to a position. An id outside the six
     * dividers falls back to position 0. Listeners are called in the order they were added.
     */
    void handleClick(View view) {
        Logger.debug("pos", "ActivityBreakdownLayout bottom: " + view.getBottom());
        String value = view.getClipBounds() != null ? String.valueOf(view.getClipBounds().bottom) : "null";
        Logger.debug("pos", "ActivityBreakdownLayout clip bounds bottom: " + value);
        int id = view.getId();
        int position = 0;
        if (id == R.id.first_divider) {
            position = 0;
        } else if (id == R.id.second_divider) {
            position = 1;
        } else if (id == R.id.fourth_divider) {
            position = 2;
        } else if (id == R.id.fifth_divider) {
            position = 3;
        } else if (id == R.id.sixth_divider) {
            position = 4;
        } else if (id == R.id.third_divider) {
            position = 5;
        }
        for (OnBreakdownClickListener listener : listeners) {
            listener.onItemClick(position, view);
        }
    }

    /**
     * Adding a listener that is already registered does nothing, so no listener is called twice
     * for one click.
     */
    public void addListener(OnBreakdownClickListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Non-wear time goes to the first cell, which is position 0.
     */
    public void setNonWearTimeInSeconds(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.firstValue.setContent(content);
    }

    public void setRestTime(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.secondValue.setContent(content);
    }

    /**
     * Running time goes to the third cell, which clicks report as position 5.
     */
    public void setRunningTime(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.thirdValue.setContent(content);
    }

    public void setSittingTime(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.fourthValue.setContent(content);
    }

    public void setStandingTime(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.fifthValue.setContent(content);
    }

    public void setWalkingTime(long seconds) {
        ValueUnitView.ContentItem[] content = ValueUnitView.createTimeContent(context, seconds, false);
        binding.sixthValue.setContent(content);
    }
}
