/*
 * Shows a sport profile's training displays as cards in a RecyclerView, each card laying out up to
 * four item labels, with an optional trailing "add" card. setDisplays must run before any view
 * holder is created, because it builds mItems and fixes the round-display flag that
 * DisplayViewHolder reads when it looks up its views. mItems and mTrainingDisplays are kept in the
 * same order: remove and move change both at the same index, and the add card, when present, is
 * always last in mItems. Each bind reads per-card weights from onBindViewHolder and passes them to
 * updateDisplayItem, which sizes, labels and separates the four text slots.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileEditActivity;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

class TrainingDisplaysRecyclerAdapter extends RecyclerView.Adapter
{
    private static final String TAG = "TrainingDisplaysRecyclerAdapter";
    private static final int ITEM_TYPE_DISPLAY = 0;
    private static final int ITEM_TYPE_DISPLAY_ROUND = 1;
    private static final int ITEM_TYPE_ADD = 2;
    private static final int ITEM_TYPE_ADD_ROUND = 3;
    /**
     * Layout weights for the four text slots. Computed values are MIDDLE_FULL = 4 / 4 * 3 = 3,
     * MIDDLE_HALF = 2 / 4 * 3 = 1.5 and CIRCLE_UP = 1.2. Every weight differs, so
     * updateDisplayItem can tell the layout case apart by exact float equality.
     */
    private static final float DISPLAY_ITEM_WEIGHT_EMPTY = 0f;
    private static final float DISPLAY_ITEM_WEIGHT_FULL = 4f;
    private static final float DISPLAY_ITEM_WEIGHT_HALF = 2f;
    private static final float DISPLAY_ITEM_WEIGHT_QUARTER = 1f;
    private static final float DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_FULL = DISPLAY_ITEM_WEIGHT_FULL / 4f * 3f;
    private static final float DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_HALF = DISPLAY_ITEM_WEIGHT_HALF / 4f * 3f;
    private static final float DISPLAY_ITEM_WEIGHT_CIRCLE_UP = 4.8f / 4f;

    /**
     * Display cards first, in the same order as mTrainingDisplays, then at most one AddDisplayItem
     * at the end.
     */
    private final List<Item> mItems = new ArrayList<>();

    /**
     * Adapter position of the card being dragged, or -1 when no drag is in progress; it drives the
     * dimming and the hiding of the close glyph in onBindViewHolder.
     */
    private int mSelection = -1;
    /**
     * Number of display cards, which excludes the add card. Removal checks it so the last display
     * cannot be removed.
     */
    private int mDisplayCount = 0;
    private int mMaxDisplayCount = 0;
    private DisplayType mDisplayType = DisplayType.OTHER;
    private boolean mIsRoundDisplay = false;
    private boolean mIsLapDisplay = false;

    /**
     * Stays null unless the constructor's context is a SportProfileEditActivity, in which case
     * dialogs and edit screens only log an error.
     */
    private SportProfileEditActivity mActivity = null;
    /**
     * Same list object the caller passed to setDisplays, so removals and moves here change the
     * caller's list too.
     */
    private List<TrainingDisplay> mTrainingDisplays = null;
    private TrainingDisplaysRecyclerView.TrainingDisplayChangeListener mDisplayChangeListener = null;

    private final Resources mResources;
    private final float mTextSizeDefault;
    private final float mTextSizeSmall;
    private final int mDividerSize;

    abstract static class Item
    {
        final int viewType;

        private Item(int viewType)
        {
            this.viewType = viewType;
        }
    }

    private static class AddDisplayItem extends Item
    {
        AddDisplayItem(boolean small)
        {
            super(small ? ITEM_TYPE_ADD_ROUND : ITEM_TYPE_ADD);
        }
    }

    private static class DisplayItem extends Item
    {
        /**
         * Always four entries, with "" for missing items, so updateDisplayItem can index any slot
         * without a bounds check; items past the fourth are ignored.
         */
        final String[] labels = new String[4];

        TrainingDisplay trainingDisplay;

        /**
         * The small flag picks the round view type, so round and flat cards get different layouts
         * from onCreateViewHolder.
         */
        DisplayItem(TrainingDisplay display, int sportId, boolean small, Resources resources, UserDevice userDevice)
        {
            super(small ? ITEM_TYPE_DISPLAY_ROUND : ITEM_TYPE_DISPLAY);
            trainingDisplay = display;

            final boolean showAsPace = SportProfileLegacyAccess.showSpeedAsPace(sportId);
            final SportProfileUtils.SportCadenceType cadenceType = SportProfileUtils.SportCadenceType.getCadenceType(sportId);
            final List<TrainingDisplayItem> items = display.getItems();

            // Example: a display with three items yields three resolved names and labels[3] = "".
            for (int i = 0; i < labels.length; i++)
            {
                if (i < items.size())
                {
                    labels[i] = SportProfileUtils.getTrainingDisplayItemName(items.get(i), showAsPace, cadenceType, sportId, resources, userDevice);
                }
                else
                {
                    labels[i] = "";
                }
            }
        }
    }

    private static class AddDisplayViewHolder extends RecyclerView.ViewHolder
    {
        AddDisplayViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Non-static, because it reads adapter state such as mIsRoundDisplay, the text sizes and the
     * divider size, and calls back into the adapter for the edit and remove actions.
     */
    class DisplayViewHolder extends RecyclerView.ViewHolder
    {
        List textViews = new ArrayList<TextView>(4);
        List separatorViews = new ArrayList<View>();
        /**
         * Per-slot layout weights, written by onBindViewHolder just before bind; updateDisplayItem
         * derives margins and line limits from them.
         */
        float[] weights = new float[4];

        PolarGlyphView glyphView;
        TableRow tableRow;
        ImageView roundIndicator;

        DisplayViewHolder(View itemView)
        {
            super(itemView);

            glyphView = itemView.findViewById(R.id.glyph);
            glyphView.setOnClickListener(this::onGlyphClick);

            textViews.add((TextView) itemView.findViewById(R.id.textview_item1));
            textViews.add((TextView) itemView.findViewById(R.id.textview_item2));
            textViews.add((TextView) itemView.findViewById(R.id.textview_item3));
            textViews.add((TextView) itemView.findViewById(R.id.textview_item4));

            itemView.findViewById(R.id.edit_button).setOnClickListener(this::onEditClick);

            for (TextView textView : (List<TextView>) textViews)
            {
                textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    textView.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
                }
                else
                {
                   textView.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
                }
            }

            // The table row, the separators and the round indicator exist only in the round
            // layout, so they stay null or empty for flat cards; the flag is read at creation
            // time.
            if (mIsRoundDisplay)
            {
                tableRow = itemView.findViewById(R.id.table_row);
                separatorViews.add(itemView.findViewById(R.id.separator1));
                separatorViews.add(itemView.findViewById(R.id.separator2));
                separatorViews.add(itemView.findViewById(R.id.separator3));
                roundIndicator = itemView.findViewById(R.id.round_indicator);
            }
        }

        /**
         * Slot displayIndex is the visual position, and index is the label drawn there; on round
         * cards these differ, as getRoundDisplayItemWantedPlacement maps them.
         */
        private void updateDisplayItem(DisplayItem item, int displayIndex)
        {
            final int index = mIsRoundDisplay ? getRoundDisplayItemWantedPlacement(item, displayIndex) : displayIndex;

            final TextView textView = (TextView) textViews.get(displayIndex);
            final float weight = weights[displayIndex];
            final String labelToUse = item.labels[index];

            final int addMargin;
            int maxLines = 4; // no need to decrease this by default
            // Dividers are bottom margins. A half slot keeps one only when it is the top slot 0,
            // and quarter or circle-up slots 0 to 2 keep one. An EMPTY slot falls to the last
            // branch, with no margin and one line.
            if (weight == DISPLAY_ITEM_WEIGHT_HALF)
            {
                addMargin = (displayIndex == 0) ? 1 : 0;
                maxLines = 3;
            }
            else if (weight == DISPLAY_ITEM_WEIGHT_FULL)
            {
                addMargin = 0;
            }
            else if (weight == DISPLAY_ITEM_WEIGHT_QUARTER)
            {
                addMargin = (displayIndex < 3) ? 1 : 0;
                maxLines = 2;
            }
            else if ((weight == DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_HALF))
            {
                addMargin = 1;
            }
            else if ((weight == DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_FULL))
            {
                addMargin = 1;
                maxLines = 3;
            }
            else if (weight == DISPLAY_ITEM_WEIGHT_CIRCLE_UP)
            {
                addMargin = (displayIndex < 3) ? 1 : 0;
                maxLines = 2;
            }
            else
            {
                addMargin = 0;
                maxLines = 1;
            }

            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.weight = weight;

            // On round cards, slots 2 and 3 are weighted along their width and the others along
            // their height; flat cards weight every slot by height.
            if(mIsRoundDisplay && displayIndex > 1)
            {
                params.width = 0;
            }
            else
            {
                params.height = 0;
            }

            if (addMargin != 0)
            {
                params.setMargins(0, 0, 0, mDividerSize);
            }
            else
            {
                params.setMargins(0, 0, 0, 0);
            }
            textView.setLayoutParams(params);
            // Resets to the default size first, because a recycled view may still carry the
            // smaller size set by an earlier layout pass.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeDefault);
            textView.setMaxLines(maxLines);
            textView.setText(labelToUse);

            // Separator k becomes visible when a non-empty label is bound at a slot above k.
            // Example: a round card with three items binds labels 0, 2, 1 and "" to slots 0 to 3,
            // so separators 0 and 1 show and separator 2 stays gone.
            if(mIsRoundDisplay)
            {
                if(!labelToUse.isEmpty() && displayIndex > 0)
                {
                    ((View) separatorViews.get(0)).setVisibility(View.VISIBLE);
                }
                if(!labelToUse.isEmpty() && displayIndex > 1)
                {
                    ((View) separatorViews.get(1)).setVisibility(View.VISIBLE);
                }
                if(!labelToUse.isEmpty() && displayIndex > 2)
                {
                    ((View) separatorViews.get(2)).setVisibility(View.VISIBLE);
                }
            }

            // Set smaller text sized only when needed.
            if (!labelToUse.isEmpty() && (mIsRoundDisplay || weight == DISPLAY_ITEM_WEIGHT_QUARTER))
            {
                // The line count is known only after layout, so a one-shot listener shrinks the
                // text when the label wraps past one line. It removes itself so that later layouts
                // do not shrink the text again.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        final Layout layout = textView.getLayout();
                        if ((layout != null) && (layout.getLineCount() > 1))
                        {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        }
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }

        void onEditClick(View v)
        {
            // Passes the holder's current adapter position, which the host maps to a display to
            // edit.
            startEditTrainingDisplaysActivity(getAdapterPosition());
        }

        void onGlyphClick(View v)
        {
            final int position = getAdapterPosition();
            // Needs a bound position and at least two displays, so the last remaining display
            // cannot be removed.
            if ((position >= 0) && (mDisplayCount > 1))
            {
                showRemoveConfirmationDialog(position);
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the glyph's space, so the card layout does not shift
         * when it is hidden.
         */
        void setCloseButtonEnabled(boolean visible)
        {
            glyphView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * All separators are hidden first, because updateDisplayItem only ever turns them on.
         * Slots must be updated in order 0 to 3, since each one can reveal the separators below
         * its index.
         */
        void bind(DisplayItem item)
        {
            for (View separator : (List<View>) separatorViews)
            {
                separator.setVisibility(View.GONE);
            }
            for (int i = 0; i  < 4; i++)
            {
                updateDisplayItem(item, i);
            }
        }
    }

    TrainingDisplaysRecyclerAdapter(Context context)
    {
        // Any other context still supplies resources, but then the edit and remove actions only
        // log an error.
        if (context instanceof SportProfileEditActivity)
        {
            mActivity = (SportProfileEditActivity) context;
        }
        mResources = context.getResources();
        mTextSizeDefault = mResources.getDimension(R.dimen.text_small);
        mTextSizeSmall = mResources.getDimension(R.dimen.text_very_small);
        mDividerSize = mResources.getDimensionPixelSize(R.dimen.divider_size_small);
    }

    private void showRemoveConfirmationDialog(int position)
    {
        if (mActivity != null)
        {
            // The position is captured when the dialog opens, and the lists may change before OK
            // is pressed. It is checked again against both lists, and the click is ignored if it
            // is out of range.
            final DialogInterface.OnClickListener clickListener = (dialog, which) ->
            {
                if ((position < 0)
                        || (position >= mItems.size())
                        || (position >= mTrainingDisplays.size()))
                {
                    // Position is no longer valid
                    return;
                }

                // Both lists lose the same index, which keeps the display cards aligned with
                // mTrainingDisplays.
                mItems.remove(position);
                mTrainingDisplays.remove(position);
                notifyItemRemoved(position);

                mDisplayCount--;

                // If count drops below max and no add item is present, add it back
                if (mDisplayCount < mMaxDisplayCount && mDisplayCount == mItems.size())
                {
                    mItems.add(new AddDisplayItem(mIsRoundDisplay));
                    notifyItemInserted(mItems.size() - 1);
                }

                // When display count becomes 1, refresh the remaining item to hide its glyph
                if (mDisplayCount == 1)
                {
                    notifyItemChanged(0);
                }

                if (mDisplayChangeListener != null)
                {
                    // Reports the new number of displays and the removed index.
                    mDisplayChangeListener.displayRemoved(mTrainingDisplays.size(), position);
                }
            };

            // The removal runs only from the OK button's listener; cancel passes a null listener
            // and changes nothing.
            mActivity.makeInputDialog(R.string.sport_title_remove_display, null,
                    android.R.string.ok, clickListener, R.string.cancel, null, null);
        }
        else
        {
            Logger.error(TAG, "Could not start remove dialog because host activity was not found");
        }
    }

    /**
     * Position -1 comes from the add card, while a non-negative position comes from a display's
     * edit button. The lap flag picks which edit screen the host opens.
     */
    private void startEditTrainingDisplaysActivity(int position)
    {
        if (mActivity != null)
        {
            if (mIsLapDisplay)
            {
                mActivity.startEditLapDisplaysActivity(position);
            }
            else
            {
                mActivity.startEditTrainingDisplaysActivity(position);
            }
        }
        else
        {
            Logger.error(TAG, "Could not start EditTrainingDisplaysActivity because host activity was not found");
        }
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions out of range get -1, which onCreateViewHolder's default branch turns into a
        // flat add card.
        if (position < mItems.size())
        {
            return mItems.get(position).viewType;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final Item item = mItems.get(position);

        // While a card is dragged, every other card is drawn at half opacity.
        if (mSelection < 0)
        {
            holder.itemView.setAlpha(1);

        }
        else
        {
            holder.itemView.setAlpha((mSelection == position) ? 1 : 0.5f);
        }

        switch(item.viewType)
        {
            case ITEM_TYPE_DISPLAY:
            case ITEM_TYPE_DISPLAY_ROUND:
                final DisplayItem displayItem = (DisplayItem) item;
                final DisplayViewHolder displayViewHolder = (DisplayViewHolder) holder;
                // The close glyph is hidden during a drag and when only one display is left.
                displayViewHolder.setCloseButtonEnabled((mSelection < 0) && (mDisplayCount != 1));

                // Item counts 1 to 4 each select a weight set. Flat cards use stacked halves and
                // quarters. Round cards with 3 or 4 items place two CIRCLE_UP slots above a middle
                // table row and hide the row for 1 or 2 items.
                switch (displayItem.trainingDisplay.getItemCount()) {
                    case 1:
                        displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_FULL;
                        displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_EMPTY;
                        displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_EMPTY;
                        displayViewHolder.weights[3] = DISPLAY_ITEM_WEIGHT_EMPTY;

                        if (mIsRoundDisplay) {
                            displayViewHolder.tableRow.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_HALF;
                        displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_HALF;
                        displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_EMPTY;
                        displayViewHolder.weights[3] = DISPLAY_ITEM_WEIGHT_EMPTY;

                        if (mIsRoundDisplay) {
                            displayViewHolder.tableRow.setVisibility(View.GONE);
                        }
                        break;

                    case 3:
                        if (mIsRoundDisplay) {
                            displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_CIRCLE_UP;
                            displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_CIRCLE_UP;
                            displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_FULL;
                            displayViewHolder.tableRow.setVisibility(View.VISIBLE);
                        } else {
                            displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_HALF;
                            displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_QUARTER;
                            displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_QUARTER;
                        }
                        displayViewHolder.weights[3] = DISPLAY_ITEM_WEIGHT_EMPTY;
                        break;

                    case 4:
                        if (mIsRoundDisplay) {
                            displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_CIRCLE_UP;
                            displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_CIRCLE_UP;
                            displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_HALF;
                            displayViewHolder.weights[3] = DISPLAY_ITEM_WEIGHT_CIRCLE_MIDDLE_HALF;
                            displayViewHolder.tableRow.setVisibility(View.VISIBLE);
                        } else {
                            displayViewHolder.weights[0] = DISPLAY_ITEM_WEIGHT_QUARTER;
                            displayViewHolder.weights[1] = DISPLAY_ITEM_WEIGHT_QUARTER;
                            displayViewHolder.weights[2] = DISPLAY_ITEM_WEIGHT_QUARTER;
                            displayViewHolder.weights[3] = DISPLAY_ITEM_WEIGHT_QUARTER;
                        }
                        break;

                    // For any other item count the weights are left from this holder's previous
                    // bind.
                    default:
                        Logger.error(TAG, "Invalid display count");
                        break;
                }

                if(mIsRoundDisplay)
                {
                    // The round indicator is shown only for the flat-bottom round type.
                    if(mDisplayType == DisplayType.CAPELLA_ROUND_FLAT_BOTTOM)
                    {
                        displayViewHolder.roundIndicator.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        displayViewHolder.roundIndicator.setVisibility(View.GONE);
                    }
                }
                displayViewHolder.bind(displayItem);

                break;
            case ITEM_TYPE_ADD:
            case ITEM_TYPE_ADD_ROUND:
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;
        View view;

        switch (viewType)
        {
            case ITEM_TYPE_DISPLAY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_display, parent, false);
                viewHolder = new DisplayViewHolder(view);
                break;
            case ITEM_TYPE_DISPLAY_ROUND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_display_round, parent, false);
                viewHolder = new DisplayViewHolder(view);
                break;
            case ITEM_TYPE_ADD_ROUND:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_display_round, parent, false);
                viewHolder = new AddDisplayViewHolder(view);
                // Returning true consumes the long press on the add card.
                viewHolder.itemView.setOnLongClickListener(v -> true);
                // Opens the edit screen with position -1.
                viewHolder.itemView.setOnClickListener(v -> startEditTrainingDisplaysActivity(-1));
                break;
            case ITEM_TYPE_ADD:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_display, parent, false);
                viewHolder = new AddDisplayViewHolder(view);
                viewHolder.itemView.setOnLongClickListener(v -> true);
                viewHolder.itemView.setOnClickListener(v -> startEditTrainingDisplaysActivity(-1));
                break;

        }

        return viewHolder;
    }

    /**
     * Both lists move the same element, so their order stays matched. Indices must lie within both
     * lists; the add card has no entry in mTrainingDisplays.
     */
    void moveItem(int from, int to)
    {
        // Update items
        final Item item = mItems.get(from);
        mItems.remove(from);
        mItems.add(to, item);

        // Update training displays
        final TrainingDisplay trainingDisplay = mTrainingDisplays.get(from);
        mTrainingDisplays.remove(from);
        mTrainingDisplays.add(to, trainingDisplay);

        notifyItemMoved(from, to);
    }

    void setDraggedPosition(int position)
    {
        // The value only takes effect when cards are rebound, since onBindViewHolder reads it for
        // alpha and glyph visibility.
        mSelection = position;
    }

    void setListener(TrainingDisplaysRecyclerView.TrainingDisplayChangeListener displayChangeListener)
    {
        mDisplayChangeListener = displayChangeListener;
    }

    /**
     * Maps a round card's visual slot to a label index. With 3 items slots 0 to 3 show labels 0,
     * 2, 1, 3; with 4 items they show labels 0, 3, 1, 2. Any other count keeps the slot index.
     */
    private int getRoundDisplayItemWantedPlacement(DisplayItem item, int placement)
    {
        int roundPlacement = placement;
        if(item.trainingDisplay.getItemCount() == 3)
        {
            if(placement == 1)
            {
                roundPlacement = 2;
            }
            else if(placement == 2)
            {
                roundPlacement = 1;
            }
            else
            {
                roundPlacement = placement;
            }
        }
        else if(item.trainingDisplay.getItemCount() == 4)
        {
            if(placement == 1)
            {
                roundPlacement = 3;
            }
            else if(placement == 2)
            {
                roundPlacement = 1;
            }
            else if(placement == 3)
            {
                roundPlacement = 2;
            }
            else
            {
                roundPlacement = placement;
            }
        }
        else
        {
            roundPlacement = placement;
        }

        return roundPlacement;
    }

    /**
     * Replaces all content and rebinds everything. A null list gives no display cards, and the add
     * card alone is shown if the max is above zero.
     */
    void setDisplays(List displays, int maxDisplayCount, boolean isLapDisplay, int sportId, DisplayType displayType, UserDevice userDevice)
    {
        mTrainingDisplays = displays;
        mMaxDisplayCount = maxDisplayCount;
        mIsLapDisplay = isLapDisplay;
        mDisplayType = displayType;
        // Only the two round types set the flag. It chooses the round view types for new items and
        // which views each new holder looks up.
        mIsRoundDisplay = (displayType == DisplayType.CAPELLA_FULLY_ROUND) || (displayType == DisplayType.CAPELLA_ROUND_FLAT_BOTTOM);

        mItems.clear();
        if (displays != null)
        {
            mDisplayCount = displays.size();
            for (TrainingDisplay display : (List<TrainingDisplay>) displays)
            {
                mItems.add((new DisplayItem(display, sportId, mIsRoundDisplay, mResources, userDevice)));
            }
        }
        else
        {
            mDisplayCount = 0;
        }

        // Add display item if count below maximum
        if (mDisplayCount < mMaxDisplayCount)
        {
            mItems.add((new AddDisplayItem(mIsRoundDisplay)));
        }

        notifyDataSetChanged();
    }
}
