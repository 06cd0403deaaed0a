/*
 * Shows the items of a training display in a RecyclerView so they can be reordered and removed.
 * The items are laid out to fill a fixed square or round preview area. The wrapper owns the item
 * list and reports additions and removals through the listener methods here. The adapter then
 * animates the change and rebinds every row, because each row's height, text size and dividers
 * depend on the item count and the row's position. The touch callback reorders by swapping entries
 * in the wrapper's list. While a drag runs, a shared flag stops binding from resetting the
 * drag-time dividers. The constructor attaches the adapter, layout manager and touch helper, so
 * callers only need to construct it.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.TrainingDisplayItem;
import fi.velvotro.polarflow.util.LongPressTouchListener;
import fi.velvotro.polarflow.util.ViewUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.Collections;

class EditTrainingDisplayRecyclerAdapter extends RecyclerView.Adapter<EditTrainingDisplayRecyclerAdapter.DisplayItemViewHolder> implements TrainingDisplayWrapper.DisplayChangeListener {

    private static final String TAG = "EditTrainingDisplayRecyclerAdapter";

    /**
     * Duration of the height animation played when a rebind changes a row's height.
     */
    private static final int RESIZE_ANIMATION_MS = 100;
    /**
     * Round layouts give each top and bottom row 1.2 quarters of the edit size and each middle row
     * 1.6 quarters, so three rows total 1.2 + 1.6 + 1.2 = 4 quarters, the full size.
     */
    private static final float TOP_HEIGHT_ROUND = 1.2f;
    private static final float MIDDLE_HEIGHT_ROUND = 1.6f;

    /**
     * Square layouts are a single column, so rows only move up and down; the 0 disables every
     * swipe direction.
     */
    private static final int MOVEMENT_FLAGS = ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    /**
     * Round layouts also allow left and right moves because, with four items, positions 1 and 2
     * sit side by side.
     */
    private static final int MOVEMENT_FLAGS_ROUND = ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    private final ItemTouchHelper mItemTouchHelper;
    private final RecyclerView mRecyclerView;
    /**
     * Pixel size of the whole preview area, divided among the rows in onBindViewHolder.
     */
    private int mEditDisplaySize = -1;
    private final float mTextSizeDefault;
    private final float mTextSizeSmall;
    /**
     * Half the divider thickness: an inner edge gets a half on each neighbour so they add up to
     * one full divider.
     */
    private int mDividerHeightHalf;
    /**
     * True between drag start and clearView; binding skips updateDividers then, so the dimmed drag
     * layout stays in place.
     */
    private boolean mDragOngoing = false;
    private boolean mIsRoundDisplay = false;
    private final Context mContext;
    /**
     * True when exactly four items exist; the span lookup reads it, and it is refreshed on every
     * bind, add and remove.
     */
    private boolean mAdapterHasMaxItems = false;
    private final TrainingDisplayWrapper mTrainingDisplayWrapper;
    private final CurrentDeviceProvider mCurrentDeviceProvider;
    private int mSportId = -1;
    /**
     * Main-thread handler used by runAfterAnimation to defer work.
     */
    private final Handler mHandler;

    EditTrainingDisplayRecyclerAdapter(TrainingDisplayWrapper trainingDisplayWrapper, RecyclerView recyclerView, boolean isRoundDisplay, int sportId, CurrentDeviceProvider currentDeviceProvider) {
        final Resources resources = recyclerView.getContext().getResources();
        mContext = recyclerView.getContext();
        mCurrentDeviceProvider = currentDeviceProvider;
        mTrainingDisplayWrapper = trainingDisplayWrapper;
        mRecyclerView = recyclerView;
        mIsRoundDisplay = isRoundDisplay;
        mSportId = sportId;
        mDividerHeightHalf = resources.getDimensionPixelSize(R.dimen.activity_sportprofiles_training_display_divider_height);
        mDividerHeightHalf = mDividerHeightHalf / 2;
        // A divider dimension of 1 px halves to 0 in integer division, so the half is raised to 1
        // to keep inner dividers visible.
        if (mDividerHeightHalf == 0) {
            mDividerHeightHalf = 1;
        }
        mTextSizeDefault = resources.getDimension(R.dimen.text_size_medium_one);
        mTextSizeSmall = resources.getDimension(R.dimen.activity_sportprofiles_training_display_item_text_size_small);
        mEditDisplaySize = resources.getDimensionPixelSize(mIsRoundDisplay ? R.dimen.activity_sportprofiles_training_display_edit_size_round : R.dimen.activity_sportprofiles_training_display_edit_size_square);
        mHandler = new Handler(Looper.getMainLooper());
        recyclerView.setAdapter(this);
        RecyclerView.LayoutManager layoutManager;
        if (mIsRoundDisplay) {
            // Two spans per row: with four items, positions 1 and 2 take one span each and share
            // the middle row; every other case takes the full width.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mAdapterHasMaxItems && (position == 1 || position == 2)) {
                        return 1;
                    }
                    return 2;
                }
            });
            layoutManager = gridLayoutManager;
        } else {
            layoutManager = new LinearLayoutManager(recyclerView.getContext());
        }
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Long-press dragging is disabled in the callback, so drags start only through startDrag
        // calls in the view holder.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback());
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return mTrainingDisplayWrapper.getItemCount();
    }

    @Override
    public DisplayItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DisplayItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(mIsRoundDisplay ? R.layout.training_display_item_edit_layout_round : R.layout.training_display_item_edit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DisplayItemViewHolder holder, final int position) {
        final int itemCount = mTrainingDisplayWrapper.getItemCount();
        // Set here as well as in the listener callbacks, because the span lookup may run before
        // them.
        mAdapterHasMaxItems = itemCount == 4;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        final int height;
        final boolean resizeText;
        int maxLines = 2;
        // Heights per item count, for an edit size of 400: one item gets 400, and two items get
        // 200 each. Three square items get 200, 100 and 100. Three round items get 120, 160 and
        // 120 (quarter 100). Four round items get rows of 120, 160 (positions 1 and 2 share it)
        // and 120. Four square items get 100 each.
        switch (itemCount) {
            case 1:
                height = mEditDisplaySize;
                resizeText = false;
                maxLines = 4;
                break;
            case 2:
                height = mEditDisplaySize / itemCount;
                resizeText = false;
                maxLines = 3;
                break;
            case 3:
                if (!mIsRoundDisplay) {
                    height = position == 0 ? mEditDisplaySize / 2 : mEditDisplaySize / 4;
                    resizeText = position != 0;
                    maxLines = position == 0 ? 3 : 4;
                } else {
                    final float roundDisplayItemSize = mEditDisplaySize / 4f;
                    height = (int) (position == 1 ? (roundDisplayItemSize * MIDDLE_HEIGHT_ROUND) : (roundDisplayItemSize * TOP_HEIGHT_ROUND));
                    resizeText = true;
                    if (position == 1) {
                        maxLines = 4;
                    }
                }
                break;
            // Covers four or more items; square rows split the size evenly, while round rows use
            // the fixed multipliers.
            default:
                if (!mIsRoundDisplay) {
                    height = mEditDisplaySize / itemCount;
                    resizeText = true;
                } else {
                    final float roundDisplayItemSize = mEditDisplaySize / 4f;
                    height = (int) (position == 1 || position == 2 ? (roundDisplayItemSize * MIDDLE_HEIGHT_ROUND) : (roundDisplayItemSize * TOP_HEIGHT_ROUND));
                    resizeText = true;
                    if (position == 1 || position == 2) {
                        maxLines = 5;
                    }
                }
        }

        // With a single item nothing can be reordered, so the handle is hidden but still keeps its
        // space.
        holder.dragHandle.setVisibility(itemCount > 1 ? View.VISIBLE : View.INVISIBLE);
        // Animate height if necessary
        if (lp.height > 0 && !holder.firstBind) {
            ViewUtils.animateHeight(holder.itemView, height, RESIZE_ANIMATION_MS);
        } else {
            holder.firstBind = false;
            lp.height = height;
            holder.itemView.setLayoutParams(lp);
        }

        // The two side-by-side middle cells of a round four-item layout lose their handle
        // entirely, which frees the narrow cell's width.
        if (mIsRoundDisplay && mAdapterHasMaxItems && (position == 1 || position == 2)) {
            holder.dragHandle.setVisibility(View.GONE);
        }

        final TextView titleView = holder.titleView;
        // Reset on each bind because a recycled view may still carry the small size from an
        // earlier bind.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeDefault);
        titleView.setMaxLines(maxLines);
        titleView.setText(SportProfileUtils.getTrainingDisplayItemName(mTrainingDisplayWrapper.getTrainingDisplay().getItem(position),
                SportProfileLegacyAccess.showSpeedAsPace(mSportId),
                SportProfileUtils.SportCadenceType.getCadenceType(mSportId),
                mSportId,
                mContext.getResources(),
                mCurrentDeviceProvider.get()));

        if (resizeText) {
            // The line count is only known after layout. If the title wraps onto more than one
            // line, it switches to the small size. The listener removes itself so it runs once per
            // bind.
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout itemLayout = titleView.getLayout();
                    if (itemLayout != null) {
                        if (itemLayout.getLineCount() > 1) {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        }
                    }
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Outside a drag, dividers are recomputed for the new position and count.
        if (!mDragOngoing) {
            holder.updateDividers(position, itemCount);
        }
    }

    @Override
    public void itemAdded(TrainingDisplayItem item, boolean needsResize) {
        Logger.debug(TAG, item.name() + " item added");
        if (needsResize) {
            final int itemCount = mTrainingDisplayWrapper.getItemCount();
            mAdapterHasMaxItems = itemCount == 4;
            notifyItemInserted(itemCount - 1);
            if (itemCount > 1) {
                notifyAllAfterAnimation();
            }
        } else {
            notifyItemRangeChanged(0, mTrainingDisplayWrapper.getItemCount());
        }
    }

    @Override
    public void itemRemoved(TrainingDisplayItem item, int position, boolean needsResize) {
        Logger.debug(TAG, item.name() + " removed from position " + position);
        int itemCount = mTrainingDisplayWrapper.getItemCount();
        mAdapterHasMaxItems = itemCount == 4;
        if (itemCount > 0) {
            notifyItemRemoved(position);
            notifyAllAfterAnimation();
        } else {
            notifyDataSetChanged();
        }
    }

    private void notifyAllAfterAnimation() {
        runAfterAnimation(() -> notifyItemRangeChanged(0, mTrainingDisplayWrapper.getItemCount()));
    }

    /**
     * The isRunning check is posted so that the animator has already started the animations queued
     * by the preceding notify calls. The listener fires right away if nothing is running, or else
     * when the animations end. The runnable is posted again so it runs outside the animator's
     * callback.
     */
    private void runAfterAnimation(Runnable runnable) {
        // Once the item animator has finished its running animations, the runnable is posted to the main thread.
        RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animationsQueueFinished = () -> mHandler.post(runnable);
        mHandler.post(() -> mRecyclerView.getItemAnimator().isRunning(animationsQueueFinished));
    }

    private class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mIsRoundDisplay ? MOVEMENT_FLAGS_ROUND : MOVEMENT_FLAGS;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int dragPosition = viewHolder.getAdapterPosition();
            int dropPosition = target.getAdapterPosition();
            final int itemCount = mTrainingDisplayWrapper.getItemCount();
            Collections.swap(mTrainingDisplayWrapper.getTrainingDisplay().getItems(), dragPosition, dropPosition);
            notifyItemMoved(dragPosition, dropPosition);
            // Three items, or four on a round display, give rows different sizes by position. A
            // moved item therefore needs a rebind to take its new row's size. Three items rebind
            // just the two swapped positions; a round four-item layout rebinds all rows, since
            // spans and dividers change too.
            if (itemCount == 3 || (mIsRoundDisplay && itemCount == 4)) {
                runAfterAnimation(() -> {
                    if (mIsRoundDisplay && itemCount == 4) {
                        notifyAllAfterAnimation();
                    } else {
                        notifyItemChanged(dragPosition);
                        notifyItemChanged(dropPosition);
                    }
                });
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Non-op
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                mDragOngoing = true;
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    DisplayItemViewHolder viewHolder1 = (DisplayItemViewHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                    if (!viewHolder1.equals(viewHolder)) {
                        viewHolder1.itemView.setAlpha(0.5f);
                        viewHolder1.setDividerHeights(mDividerHeightHalf, mDividerHeightHalf);
                    } else {
                        final int dividerHeightsToMax = mDividerHeightHalf * 2;
                        viewHolder1.setDividerHeights(dividerHeightsToMax, dividerHeightsToMax);
                        viewHolder.itemView.setAlpha(1.0f);
                        viewHolder.itemView.setBackgroundColor(Color.BLACK);
                    }
                    if (viewHolder1.removeButton.getVisibility() != View.GONE) {
                        viewHolder1.removeButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            mDragOngoing = false;
            int itemCount = mTrainingDisplayWrapper.getItemCount();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final DisplayItemViewHolder viewHolder1 = (DisplayItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder1.itemView.setAlpha(1.0f);
                if (viewHolder1.removeButton.getVisibility() != View.GONE) {
                    viewHolder1.removeButton.setVisibility(View.VISIBLE);
                }
                viewHolder1.itemView.setBackgroundColor(Color.TRANSPARENT);
                viewHolder1.updateDividers(i, itemCount);
            }
        }
    }

    class DisplayItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View topDivider;
        View bottomDivider;
        private View mLeftDivider;
        private View mRightDivider;
        PolarGlyphView removeButton;
        PolarGlyphView dragHandle;

        /**
         * Lets onBindViewHolder set the height directly the first time instead of animating from
         * the inflated height.
         */
        private boolean firstBind = true;

        DisplayItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.training_display_item_edit_text);
            topDivider = itemView.findViewById(R.id.training_display_item_edit_divider_top);
            bottomDivider = itemView.findViewById(R.id.training_display_item_edit_divider_bottom);
            removeButton = itemView.findViewById(R.id.training_display_item_edit_button_remove);
            dragHandle = itemView.findViewById(R.id.training_display_item_edit_drag_handle);
            removeButton.setOnClickListener(this::onRemoveClick);
            if (mIsRoundDisplay) {
                mLeftDivider = itemView.findViewById(R.id.training_display_item_vertical_divider_left);
                mRightDivider = itemView.findViewById(R.id.training_display_item_vertical_divider_right);
            }
            // Events reach this onTouch through LongPressTouchListener. A down event starts a drag
            // only when more than one item exists.
            itemView.setOnTouchListener(new LongPressTouchListener(mContext) {
                @Override
                public void onTouch(MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && mTrainingDisplayWrapper.getItemCount() > 1) {
                        mItemTouchHelper.startDrag(DisplayItemViewHolder.this);
                    }
                }
            });

            // A down event on the handle starts a drag at once. An up event is reported as a click
            // and consumed. All other events are left unconsumed.
            dragHandle.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mTrainingDisplayWrapper.getItemCount() > 1) {
                        mItemTouchHelper.startDrag(DisplayItemViewHolder.this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                    return true;
                }
                return false;
            });
        }

        void onRemoveClick(View v) {
            // The adapter position is NO_POSITION while the layout is pending, such as right after
            // a change; the click is then ignored and logged.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mTrainingDisplayWrapper.removeDisplayItem(position);
            } else {
                Logger.warn(TAG, "Attempting to remove item when recycler layout is not ready");
            }
        }

        /**
         * Outer edges get a full divider and inner edges a half, so neighbours add up to one full
         * divider. With a half of 2 and three items: position 0 gets top 4, bottom 2; position 1
         * gets 2 and 2; position 2 gets 2 and 4. A single item gets 4 and 4.
         */
        void updateDividers(int position, int itemCount) {
            int topDividerHeight = mDividerHeightHalf * 2;
            int bottomDividerHeight = topDividerHeight;
            if (position == 0) {
                bottomDividerHeight = itemCount > 1 ? mDividerHeightHalf : topDividerHeight;
            } else {
                topDividerHeight = mDividerHeightHalf;
                bottomDividerHeight = (itemCount == position + 1) ? topDividerHeight * 2 : topDividerHeight;
            }
            if (mIsRoundDisplay) {
                int leftDividerWidth = mDividerHeightHalf * 2;
                int rightDividerWidth = mDividerHeightHalf * 2;
                // In the round four-item middle row, position 1's right edge and position 2's left
                // edge meet, so each takes a half width there.
                if (itemCount == 4 && (position == 1 || position == 2)) {
                    if (position == 1) {
                        rightDividerWidth = mDividerHeightHalf;
                    } else {
                        leftDividerWidth = mDividerHeightHalf;
                    }
                }
                setDividerWidths(leftDividerWidth, rightDividerWidth);
            }
            setDividerHeights(topDividerHeight, bottomDividerHeight);
        }

        /**
         * New height values only take effect once the layout params are set back on each view.
         */
        void setDividerHeights(int topHeight, int bottomHeight) {
            ViewGroup.LayoutParams topLp = topDivider.getLayoutParams();
            ViewGroup.LayoutParams bottomLp = bottomDivider.getLayoutParams();
            topLp.height = topHeight;
            bottomLp.height = bottomHeight;
            topDivider.setLayoutParams(topLp);
            bottomDivider.setLayoutParams(bottomLp);
        }


        /**
         * The side divider views are looked up only for round displays; updateDividers calls this
         * only in that case.
         */
        void setDividerWidths(int leftWidth, int rightWidth) {
            ViewGroup.LayoutParams leftLp = mLeftDivider.getLayoutParams();
            ViewGroup.LayoutParams rightLp = mRightDivider.getLayoutParams();
            leftLp.width = leftWidth;
            rightLp.width = rightWidth;
            mLeftDivider.setLayoutParams(leftLp);
            mRightDivider.setLayoutParams(rightLp);
        }
    }
}
