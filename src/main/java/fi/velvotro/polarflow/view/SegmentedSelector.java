/*
 * A horizontal selector with two or three cells. The constructor inflates three TextViews once,
 * and the middle one is shown or hidden depending on how many items were set. Each item setter
 * records whether a middle cell exists and passes texts to applyItems, which sets text size, lets
 * updateLayout fix visibility and weights, and then lets refreshState paint the background and the
 * cell colours for the selection. Taps go through the three listener fields, which update the
 * selection, refresh, and report the new index to an optional OnValueChangedListener. hasMiddle
 * must be set before any index mapping, because indexToSelection and selectionToIndex both read
 * it.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;

public class SegmentedSelector extends LinearLayout {

    public enum Selection {
        LEFT,
        RIGHT,
        MIDDLE,
    }

    private final String TAG = "SegmentedSelector";

    private final Context context;
    private TextView leftView;
    private TextView middleView;
    private TextView rightView;
    /**
     * Starts at LEFT, but no cell is marked selected until items are applied or a selection is
     * set, because only refreshState marks cells.
     */
    private Selection selected = Selection.LEFT;
    private OnValueChangedListener listener = null;
    private boolean inflated = false;
    /**
     * False until a three-item setter runs, and every item setter overwrites it; both index
     * mappings and refreshState depend on it.
     */
    private boolean hasMiddle = false;

    /**
     * Receives the index from selectionToIndex: 0 for left, 1 for middle, and for right 2 with a
     * middle cell or 1 without.
     */
    public interface OnValueChangedListener {
        void valueChanged(int position);
    }

    public SegmentedSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The click listener fields are already assigned here, because instance initializers run
        // before the constructor body, so inflateItems attaches non-null listeners.
        inflateItems();
    }

    /**
     * Detaching the handlers stops taps from changing the selection; setClickListeners reattaches
     * the same listener instances.
     */
    public void clearClickListeners() {
        leftView.setOnClickListener(null);
        middleView.setOnClickListener(null);
        rightView.setOnClickListener(null);
    }

    public void setClickListeners() {
        leftView.setOnClickListener(leftClickListener);
        middleView.setOnClickListener(middleClickListener);
        rightView.setOnClickListener(rightClickListener);
    }

    public Selection getSelected() {
        return selected;
    }

    public int getSelectedItem() {
        return selectionToIndex(selected);
    }

    public void setSelectedItem(Selection selection) {
        // Checked against the current hasMiddle, so items must be set before MIDDLE can be
        // selected.
        if (!hasMiddle && selection == Selection.MIDDLE) {
            throw new IllegalArgumentException("Middle can not be selected if only two items exists");
        }

        selected = selection;
        refreshState();
    }

    public void setSelectedItem(int position) {
        // Highest valid index: 2 with a middle cell, 1 without.
        int index = hasMiddle ? 2 : 1;

        if (position < 0 || position > index) {
            throw new IllegalArgumentException("Selection out of bounds: " + position);
        }

        selected = indexToSelection(position);
        refreshState();
    }

    /**
     * With a middle cell, 1 maps to MIDDLE and any other nonzero index to RIGHT; without one,
     * every nonzero index maps to RIGHT. For example, index 1 gives MIDDLE with three items but
     * RIGHT with two.
     */
    public Selection indexToSelection(int index) {
        if (index == 0) {
            return Selection.LEFT;
        } else if (hasMiddle) {
            return index == 1 ? Selection.MIDDLE : Selection.RIGHT;
        } else {
            return Selection.RIGHT;
        }
    }

    /**
     * Reverses indexToSelection for the current hasMiddle: with three items LEFT, MIDDLE and RIGHT
     * give 0, 1 and 2, and with two items RIGHT gives 1.
     */
    public int selectionToIndex(Selection selection) {
        if (selection == Selection.LEFT) {
            return 0;
        } else {
            return hasMiddle && selection != Selection.MIDDLE ? 2 : 1;
        }
    }

    // Sets two or three items and selects the item at the given index
    public void setItems(int position, String ... items) {
        if (items.length < 2 || items.length > 3) {
            throw new IllegalArgumentException("Invalid item count: " + items.length);
        }

        // With two items, positions 1 and 2 both pass this check, and indexToSelection maps both
        // to RIGHT.
        if (position > items.length || position < 0) {
            throw new IllegalArgumentException("Selection out of bounds: " + position);
        }

        if (items.length == 2) {
            // hasMiddle is set before indexToSelection so the position is mapped for the new item
            // count.
            hasMiddle = false;
            selected = indexToSelection(position);
            // The empty string fills the middle slot; applyItems leaves the hidden middle cell's
            // text as it was when hasMiddle is false.
            applyItems(items[0], "", items[1], selected);

        } else if (items.length == 3) {
            hasMiddle = true;
            selected = indexToSelection(position);
            applyItems(items[0], items[1], items[2], selected);
        }
    }

    public void setTwoItemsByIndex(String option1, String option2, int position) {
        if (position > 1 || position < 0) {
            throw new IllegalArgumentException("Selection out of bounds: " + position);
        }

        hasMiddle = false;
        // Maps directly instead of through indexToSelection, which gives the same result for 0 and
        // 1.
        applyItems(option1, "", option2, position == 0 ? Selection.LEFT : Selection.RIGHT);
    }

    public void setTwoItemsBySelection(String option1, String option2, Selection selection) {
        if (selection == Selection.MIDDLE) {
            throw new IllegalArgumentException("Middle can not be selected if only two items exists");
        }

        hasMiddle = false;
        applyItems(option1, "", option2, selection);
    }

    public void setThreeItemsByIndex(String option1, String option2, String option3, int position) {
        if (position > 2 || position < 0) {
            throw new IllegalArgumentException("Selection out of bounds: " + position);
        }

        hasMiddle = true;
        applyItems(option1, option2, option3, indexToSelection(position));
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private final OnClickListener leftClickListener = this::onLeftClicked;
    private final OnClickListener middleClickListener = this::onMiddleClicked;
    private final OnClickListener rightClickListener = this::onRightClicked;

    /**
     * All three click handlers follow the same order: store the selection, redraw through
     * refreshState, then notify. The listener fires even when the tapped cell was already
     * selected.
     */
    private void onLeftClicked(View view) {
        Logger.debug(TAG, "Left selected");
        selected = Selection.LEFT;
        refreshState();

        if (listener != null) {
            listener.valueChanged(selectionToIndex(selected));
        }
    }

    /**
     * Only reachable with three items, because otherwise the middle cell is GONE and not
     * clickable; the reported index is therefore 1.
     */
    private void onMiddleClicked(View view) {
        Logger.debug(TAG, "Middle selected");
        selected = Selection.MIDDLE;
        refreshState();

        if (listener != null) {
            listener.valueChanged(selectionToIndex(selected));
        }
    }

    private void onRightClicked(View view) {
        Logger.debug(TAG, "Right selected");
        selected = Selection.RIGHT;
        refreshState();

        if (listener != null) {
            listener.valueChanged(selectionToIndex(selected));
        }
    }

    /**
     * Weights are set on the left and right cells only, and the middle cell keeps the 0.33 given
     * in inflateItems. With two items the GONE middle takes no space and left and right split at
     * 0.5 each; with three items all cells use 0.33.
     */
    private void updateLayout() {
        float cellWeight = hasMiddle ? 0.33f : 0.5f;

        // Make sure cell weights are correct compared to view children visibility!
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)leftView.getLayoutParams();
        layoutParams.weight = cellWeight;
        layoutParams = (LinearLayout.LayoutParams)rightView.getLayoutParams();
        layoutParams.weight = cellWeight;

        leftView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);

        if (hasMiddle) {
            middleView.setVisibility(View.VISIBLE);
            middleView.setClickable(true); // else is set to false
        } else {
            middleView.setVisibility(View.GONE);
            middleView.setClickable(false);
        }
    }

    private void inflateItems() {
        // The guard keeps repeated calls from adding a second set of cells.
        if (!inflated) {
            setOrientation(LinearLayout.HORIZONTAL);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                // Inflating with this view as root but without attaching gives each cell
                // LinearLayout.LayoutParams, which the weight casts here and in updateLayout
                // depend on.
                leftView = (TextView) inflater.inflate(R.layout.selector_text_cell, this, false);
                middleView = (TextView) inflater.inflate(R.layout.selector_text_cell, this, false);
                rightView = (TextView) inflater.inflate(R.layout.selector_text_cell, this, false);

                leftView.setTag(Selection.LEFT);
                middleView.setTag(Selection.MIDDLE);
                rightView.setTag(Selection.RIGHT);

                leftView.setOnClickListener(leftClickListener);
                middleView.setOnClickListener(middleClickListener);
                rightView.setOnClickListener(rightClickListener);

                // Middle cell is created hidden with the three-item weight
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)middleView.getLayoutParams();
                layoutParams.weight = 0.33f;
                middleView.setVisibility(View.GONE);

                // The add order sets the on-screen order left, middle, right in the horizontal
                // layout.
                addView(leftView);
                addView(middleView);
                addView(rightView);
            }

            inflated = true;
        }
    }

    private void refreshState() {
        // Catches a leftover MIDDLE after a switch to two items and falls back to LEFT.
        if (!hasMiddle && selected == Selection.MIDDLE) {
            Logger.error(TAG, "Middle should not be selected if only two items exists");
            selected = Selection.LEFT;
        }

        // The background depends on the selected cell and the item count: the _only drawables for
        // left or right with two items, the plain left or right drawables with three, and the
        // middle drawable for MIDDLE, which after the guard above can only occur with three.
        int resourceId = selected == Selection.LEFT ?
                (hasMiddle ? R.drawable.fg_selector_left : R.drawable.fg_selector_left_only) :
                selected == Selection.RIGHT ?
                        (hasMiddle ? R.drawable.fg_selector_right : R.drawable.fg_selector_right_only) :
                        R.drawable.fg_selector_middle;

        setBackgroundResource(resourceId);

        leftView.setSelected(selected == Selection.LEFT);
        middleView.setSelected(selected == Selection.MIDDLE);
        rightView.setSelected(selected == Selection.RIGHT);
        // The selected cell's text is white; the other cells take the theme's
        // colorForegroundSecondary attribute.
        leftView.setTextColor(selected == Selection.LEFT ? Color.WHITE : ResourceUtils.resolveThemeAttribute(context, R.attr.colorForegroundSecondary));
        middleView.setTextColor(selected == Selection.MIDDLE ? Color.WHITE : ResourceUtils.resolveThemeAttribute(context, R.attr.colorForegroundSecondary));
        rightView.setTextColor(selected == Selection.RIGHT ? Color.WHITE : ResourceUtils.resolveThemeAttribute(context, R.attr.colorForegroundSecondary));
    }

    private void applyItems(String option1, String option2, String option3, Selection selection) {
        // We have two or three items (at least left and right set)
        leftView.setText(option1);
        rightView.setText(option3);

        // Three items use the medium text size dimension and two items the small one.
        int resourceId = hasMiddle ? R.dimen.segmented_selector_cell_medium_text_size : R.dimen.segmented_selector_cell_small_text_size;

        if (hasMiddle) {
            middleView.setText(option2);
        }

        // Text size is always set explicitly for every cell
        float textSize = getResources().getDimension(resourceId);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        middleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Visibility and weights are updated before refreshState so the background and selected
        // states match the visible cells; callers must set hasMiddle before calling this method.
        updateLayout(); // Size of text not part of this
        selected = selection;
        refreshState();
    }
}
