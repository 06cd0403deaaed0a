/*
 * Shows training display items in a centred grid that does not scroll by itself, and lets the user
 * long-press and drag items to reorder them unless the content is a lap display. The
 * ItemTouchHelper callback records the dragged view, reorders the adapter on each move and clears
 * the drag state when the drag ends. The view's own touch listener watches that dragged view near
 * the edges of the host activity's scroll view. When the item passes the top or bottom edge, it
 * waits for item animations to finish, then animates the scroll view's scrollY. While that scroll
 * runs, the item is moved by hand so it stays under the finger. setContent supplies the change
 * listener, and updateContent picks the element width by display type, rebuilds the grid and
 * passes the data to the adapter.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingdisplay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import animator.SimpleAnimatorListener;
import catalogue.DeviceCatalogue;
import fi.velvotro.polarflow.activity.main.sportprofile.SportProfileEditActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.TrainingDisplay;
import fi.velvotro.polarflow.models.device.DisplayType;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.util.ViewUtils;
import fi.velvotro.polarflow.view.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView showing a grid of training display elements
 */
public class TrainingDisplaysRecyclerView
        extends Hilt_TrainingDisplaysRecyclerView
        implements View.OnTouchListener {
    private static final String TAG = "TrainingDisplaysRecyclerView";
    private static final int SCROLL_TYPE_UP = 0;
    private static final int SCROLL_TYPE_DOWN = 1;
    /**
     * Means no auto-scroll is wanted; startScrollAnimationWhenPossible and onAnimationsFinished do
     * nothing while mScrollType holds it.
     */
    private static final int SCROLL_TYPE_NO_SCROLL = -1;

    /**
     * The dragged view must pass more than this many pixels beyond an edge before auto-scroll
     * starts, so a small overlap does not trigger it.
     */
    private static final int SCROLL_OFFSET_PX = 20;
    private TrainingDisplaysRecyclerAdapter mAdapter = null;

    private int mElementMargin;
    /**
     * Width used to compute the span count and the centring padding; init sets it to the square
     * width and updateContent may switch it to the round width.
     */
    private int mElementWidth;
    private int mElementWidthSquare;
    private int mElementWidthRound;
    private int mDividerSize;

    /**
     * Supplies the scroll view, root position and toolbar height; when null, onAnimationsFinished
     * never starts a scroll, so auto-scroll stays off.
     */
    @Nullable private SportProfileEditActivity mActivity = null;
    private ObjectAnimator mScrollAnimator = null;
    /**
     * Set in onSelectedChanged and cleared in clearView; onTouch ignores every event while it is
     * null.
     */
    private View mDraggedView = null;
    /**
     * Last raw touch position; Float.MIN_VALUE marks it as unset, and onTouch checks for that
     * before applying a movement delta.
     */
    private float mPrevY = Float.MIN_VALUE;
    private float mPrevX = Float.MIN_VALUE;
    /**
     * Both values are fetched from the activity on first use and cached; -1 means not yet fetched.
     */
    private int mToolBarHeight = -1;
    private int mRootViewYPosition = -1;
    private int mScrollType = SCROLL_TYPE_NO_SCROLL;

    private TrainingDisplayChangeListener mListener;

    private int mScreenWidth;
    private int mSpanCount;
    /**
     * True from the start of the scroll animator until cancelScrollAnimation runs; while it is
     * set, onTouch moves the dragged view itself and consumes the event.
     */
    private boolean mScrollAnimationStarted = false;
    /**
     * True while an ItemAnimatorFinishedListener is waiting, so repeated move events never queue a
     * second one.
     */
    private boolean mAnimationListenerActive = false;
    /**
     * When true, getMovementFlags allows no drag direction, so items cannot be reordered.
     */
    private boolean mIsLapDisplay = false;
    DeviceCatalogue deviceCatalogue;

    public TrainingDisplaysRecyclerView(Context context) {
        super(context);

        init(context);
    }

    public TrainingDisplaysRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TrainingDisplaysRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public interface TrainingDisplayChangeListener {
        void displayRemoved(int removedId, int availableDisplays);
        void displayOrderUpdated();
    }

    /**
     * Returns the cached value, or 0 while no non-negative value is known, for example when there
     * is no host activity.
     */
    private int getRootViewYPosition() {
        if (mRootViewYPosition < 0 && mActivity != null) {
            mRootViewYPosition = mActivity.getRootViewYPositionInWindow();
        }

        return mRootViewYPosition < 0 ? 0 : mRootViewYPosition;
    }

    private int getToolBarHeight() {
        if (mToolBarHeight < 0 && mActivity != null) {
            mToolBarHeight = mActivity.getToolBarHeight();
        }

        return mToolBarHeight < 0 ? 0 : mToolBarHeight;
    }

    /**
     * Reads the element sizes, derives the first column count from the screen width and the square
     * width, then finds the host activity and wires the adapter, touch listener, spacing, grid and
     * drag helper.
     */
    private void init(@NonNull final Context context) {
        Resources resources = getResources();
        mElementMargin = resources.getDimensionPixelSize(2131166727);
        mElementWidthSquare = resources.getDimensionPixelSize(2131166733);
        mElementWidthRound = resources.getDimensionPixelSize(2131166732);
        mDividerSize = resources.getDimensionPixelSize(2131165572);

        mElementWidth = mElementWidthSquare;

        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Without a window manager, the screen width and span count stay 0.
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                mScreenWidth = displayMetrics.widthPixels;
                // Integer division: a 1080 px screen with 250 px elements gives 4 columns.
                mSpanCount = mScreenWidth / mElementWidth;
            }
        }
        // Only this activity type provides the scroll view that auto-scroll drives; any other host
        // leaves mActivity null.
        Activity activity = ViewUtils.findActivity(this);
        if (activity instanceof SportProfileEditActivity) {
            mActivity = (SportProfileEditActivity) activity;
        } else {
            Logger.warn(TAG, "No scrolling animations supported");
        }
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new TrainingDisplaysRecyclerAdapter(getContext());
        setAdapter(mAdapter);
        setOnTouchListener(this);
        addItemDecoration(mItemDecoration);
        setLayoutManager(new DisplayGridLayoutManager(getContext(), mSpanCount));
        // Long-press drag comes from this helper; its callback below feeds mDraggedView and
        // reorders the adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * A new layout manager is installed so the grid uses the span count recomputed from the new
     * width.
     */
    private void initRoundWidth() {
        mElementWidth = mElementWidthRound;
        mSpanCount = mScreenWidth / mElementWidth;
        setLayoutManager(new DisplayGridLayoutManager(getContext(), mSpanCount));
    }

    private void initSquare() {
        mElementWidth = mElementWidthSquare;
        mSpanCount = mScreenWidth / mElementWidth;
        setLayoutManager(new DisplayGridLayoutManager(getContext(), mSpanCount));
    }

    /**
     * Check if dragged view is lower than root view
     * @return true if dragged view is lower than root view, false otherwise
     */
    private boolean isDraggedUnderBottom() {
        // True only when the dragged view's bottom is more than SCROLL_OFFSET_PX below the scroll
        // view's bottom edge and this view still extends below that edge. Example: hit bottom 1500
        // plus root Y 100 gives an edge of 1600; a dragged bottom of 1630 is past 1620 and a
        // recycler bottom of 1800 is past 1600, so the result is true.
        if (mActivity != null && mDraggedView != null) {
            View scrollView = mActivity.getScrollView();

            int[] recyclerPositions = new int[2];
            int[] draggedPositions = new int[2];

            getLocationInWindow(recyclerPositions);
            mDraggedView.getLocationInWindow(draggedPositions);

            Rect scrollRect = new Rect();
            scrollView.getHitRect(scrollRect);

            int draggedViewBottomYPos = draggedPositions[1] + mDraggedView.getHeight();
            int scrollBottomYPos = recyclerPositions[1] + getHeight();
            int scrollAbsoluteBottomYPos = scrollRect.bottom + getRootViewYPosition();

            return scrollAbsoluteBottomYPos + SCROLL_OFFSET_PX < draggedViewBottomYPos &&
                   scrollAbsoluteBottomYPos < scrollBottomYPos;
        }

        return false;
    }

    /**
     * Check if dragged view is higher than root view
     * @return true if dragged view is higher than root view, false otherwise
     */
    private boolean isDraggedOverTop() {
        // The visible top is the root Y plus the toolbar height. The result is true when this
        // view's top is hidden above that line and the dragged view's top is more than
        // SCROLL_OFFSET_PX above it. Example: visible top 300, recycler top 250 and dragged top
        // 270, which is below 280, give true.
        if (mDraggedView != null) {
            int[] recyclerPositions = new int[2];
            int[] draggedPositions = new int[2];

            getLocationInWindow(recyclerPositions);
            mDraggedView.getLocationInWindow(draggedPositions);

            int rootViewTopYPosition = getRootViewYPosition() + getToolBarHeight();

            return recyclerPositions[1] < rootViewTopYPosition &&
                   draggedPositions[1] < rootViewTopYPosition - SCROLL_OFFSET_PX;
        }

        return false;
    }

    /**
     * Puts the divider width to the right of each item and the element margin below it.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = mDividerSize;
            outRect.bottom = mElementMargin;
            outRect.top = 0;
        }
    };

    /**
     * Resets the drag tracking state and stops any running scroll animation.
     */
    private void cancelScrollAnimation() {
        mPrevY =  Float.MIN_VALUE;
        mPrevX =  Float.MIN_VALUE;
        // With this flag cleared, onTouch returns to edge detection instead of moving the view
        // itself.
        mScrollAnimationStarted = false;
        mScrollType = SCROLL_TYPE_NO_SCROLL;

        if (mScrollAnimator != null)  {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    /**
     * If starting scrolling is possible, start scrolling
     * @param scrollType SCROLL_TYPE_UP or SCROLL_TYPE_DOWN
     */
    private void startScrollAnimationWhenPossible(int scrollType) {
        // Records the direction, then starts the scroll only after the item animations end, so the
        // positions are measured after a reorder has settled. While a listener is already waiting,
        // later calls only change the direction it will read.
        mScrollType = scrollType;

        if (!mAnimationListenerActive) {
            if (mScrollType != SCROLL_TYPE_NO_SCROLL) {
                RecyclerView.ItemAnimator animator = getItemAnimator();
                if (animator != null) {
                    // isRunning calls the listener back once the animations finish, or at once if
                    // none are running.
                    animator.isRunning(new ItemAnimatorFinishedListener());
                }
            }
        }
    }

    // Check if view dragging has reached rootView limits.
    // Enables scrolling the view when it is on the limits so that the
    // dragging will continue over the limits.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mDraggedView == null) {
            // mDraggedView needs to be initialized
            return false;
        }

        switch (MotionEventCompat.getActionMasked(motionEvent)) {
            // A new gesture stops any scroll and records its starting point.
            case MotionEvent.ACTION_DOWN: {
                cancelScrollAnimation();
                mPrevY = motionEvent.getRawY();
                mPrevX = motionEvent.getRawX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float currentY = motionEvent.getRawY();
                float currentX = motionEvent.getRawX();

                // During auto-scroll, the item follows the finger through the delta applied here.
                // Example: prevX 200 and currentX 230 move the item 30 px right. Scrolling is
                // cancelled once the item leaves the edge zone for the current direction.
                if (mScrollAnimationStarted) {
                    if ((mPrevY > Float.MIN_VALUE) && (mPrevX > Float.MIN_VALUE)) {
                        mDraggedView.setX(mDraggedView.getX() - (mPrevX - currentX));
                        mDraggedView.setY(mDraggedView.getY() - (mPrevY - currentY));

                        if ((mScrollType == SCROLL_TYPE_UP && !isDraggedOverTop()) ||
                                (mScrollType == SCROLL_TYPE_DOWN && !isDraggedUnderBottom())) {
                            cancelScrollAnimation();
                        }
                    }
                } else if ((mPrevY >= currentY) && (currentY >= 0)) {
                    if (isDraggedOverTop()) {
                        startScrollAnimationWhenPossible(SCROLL_TYPE_UP);
                    }
                } else if ((currentY >= 0) && isDraggedUnderBottom()) {
                    startScrollAnimationWhenPossible(SCROLL_TYPE_DOWN);
                }

                // Saved on every move, so the next delta is measured from this event.
                mPrevX = currentX;
                mPrevY = currentY;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                cancelScrollAnimation();
                break;
            }
        }
        // Returning true keeps the event from the RecyclerView's own touch handling, so the manual
        // move above takes over from the drag helper during auto-scroll.
        return mScrollAnimationStarted;
    }

    /**
     * Shifts the dragged view by each scroll step so it stays under the finger. Example: scrollY
     * going from 400 to 420 moves the view's Y down by 20.
     */
    private CustomScrollView.OnScrollChangeListener mOnScrollChangeListener = new CustomScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (mScrollAnimationStarted && (mDraggedView != null)) {
                mDraggedView.setY(mDraggedView.getY() - (oldScrollY - scrollY));
            }
        }
    };

    /**
     * The constructor flags that a wait is pending. When the animations end, the scroll starts
     * only if a direction is still set and a host activity exists, since cancelScrollAnimation may
     * have cleared the direction in the meantime.
     */
    private class ItemAnimatorFinishedListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
        ItemAnimatorFinishedListener() {
            mAnimationListenerActive = true;
        }

        @Override
        public void onAnimationsFinished() {
            mAnimationListenerActive = false;
            if ((mScrollType != SCROLL_TYPE_NO_SCROLL) && (mActivity != null)) {
                int[] recyclerPositions = new int[2];
                getLocationInWindow(recyclerPositions);

                CustomScrollView scrollView = mActivity.getScrollView();
                scrollView.setOnScrollChangeListener(mOnScrollChangeListener);

                int scrollAreaBottom;
                int comparedScrollPos;
                // Up: the distance is this view's top minus the visible top, for example 250 - 300
                // = -50, so scrollY drops by 50. Down: this view's bottom minus the scroll bottom,
                // for example 1800 - 1600 = 200.
                if (mScrollType == SCROLL_TYPE_UP) {
                    comparedScrollPos = recyclerPositions[1];
                    scrollAreaBottom = getRootViewYPosition() + getToolBarHeight();
                } else {
                    Rect scrollRect = new Rect();
                    scrollView.getHitRect(scrollRect);
                    comparedScrollPos = recyclerPositions[1] + getHeight();
                    scrollAreaBottom = scrollRect.bottom + getRootViewYPosition(); // Bottom of scrollView
                }

                int amountToScroll = comparedScrollPos - scrollAreaBottom;
                mScrollAnimator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.getScrollY() + amountToScroll);
                // The duration in milliseconds equals the pixel distance, so 200 px takes 200 ms.
                mScrollAnimator.setDuration(Math.abs(amountToScroll));
                mScrollAnimator.setInterpolator(new AccelerateInterpolator());
                mScrollAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the scroll ends, tracking resets so a further edge drag can start a
                        // new scroll.
                        cancelScrollAnimation();
                    }
                });
                mScrollAnimator.start();
                mScrollAnimationStarted = true;
            }
        }
    }

    private ItemTouchHelper.Callback mItemTouchHelperCallBack = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
            // Lap displays allow no drag at all; other displays drag in all four directions, with
            // swiping off.
            return mIsLapDisplay ? ItemTouchHelper.Callback.makeMovementFlags(0, 0) :
                    ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                            ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
            // A move across different view types is refused, which leaves both items in place.
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }

            // The adapter reorders its data; returning true tells the helper that the move
            // happened.
            mAdapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());

            return true;
        }

        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {}

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, stores the dragged position and view, dims every other visible
            // item to half opacity and disables every close button, the dragged item's included.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                mAdapter.setDraggedPosition(viewHolder.getAdapterPosition());
                mDraggedView = viewHolder.itemView;
                for (TrainingDisplaysRecyclerAdapter.DisplayViewHolder otherViewHolder : getDisplayViewHolders()) {
                    if (!otherViewHolder.equals(viewHolder)) {
                        otherViewHolder.itemView.setAlpha(0.5f);
                    }
                    otherViewHolder.setCloseButtonEnabled(false);
                }
                viewHolder.itemView.setAlpha(1.0f);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        // Collects only the holders of attached children; views that are off screen or recycled
        // are not in the list.
        private List<TrainingDisplaysRecyclerAdapter.DisplayViewHolder> getDisplayViewHolders() {
            final List<TrainingDisplaysRecyclerAdapter.DisplayViewHolder> displayViewHolders = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                final RecyclerView.ViewHolder viewHolder = getChildViewHolder(getChildAt(i));
                if (viewHolder instanceof TrainingDisplaysRecyclerAdapter.DisplayViewHolder) {
                    displayViewHolders.add((TrainingDisplaysRecyclerAdapter.DisplayViewHolder) viewHolder);
                }
            }

            return displayViewHolders;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs at the end of each drag: clears the drag state, stops auto-scroll, restores
            // opacity and close buttons, then reports the order even when it did not change.
            super.clearView(recyclerView, viewHolder);

            mAdapter.setDraggedPosition(RecyclerView.NO_POSITION);
            mDraggedView = null;
            cancelScrollAnimation();
            List<TrainingDisplaysRecyclerAdapter.DisplayViewHolder> viewList = getDisplayViewHolders();
            for (TrainingDisplaysRecyclerAdapter.DisplayViewHolder displayViewHolder : viewList) {
                displayViewHolder.itemView.setAlpha(1f);
                // Enable close button only if there are more than one item
                if (viewList.size() > 1) {
                    displayViewHolder.setCloseButtonEnabled(true);
                }
            }
            if (mListener != null) {
                mListener.displayOrderUpdated();
            }
        }
    };

    /**
     * The same listener is also passed to the adapter, while displayOrderUpdated is sent from
     * clearView here.
     */
    public void setContent(@NonNull final TrainingDisplayChangeListener trainingDisplayChangeListener) {
        mListener = trainingDisplayChangeListener;
        mAdapter.setListener(trainingDisplayChangeListener);
    }

    public void updateContent(@NonNull final List<TrainingDisplay> trainingDisplays,
                              final int sportProfileId,
                              final boolean isLapDisplay,
                              final int sportId,
                              final DisplayType displayType,
                              final UserDevice userDevice) {
        // Only the two round display types use the round width; any other value, null included,
        // falls back to square.
        if (displayType == DisplayType.CAPELLA_FULLY_ROUND || displayType == DisplayType.CAPELLA_ROUND_FLAT_BOTTOM) {
            initRoundWidth();
        } else {
            initSquare();
        }

        // Stored before the adapter gets the data, and read by getMovementFlags for every later
        // drag.
        mIsLapDisplay = isLapDisplay;

        mAdapter.setDisplays(trainingDisplays, sportProfileId, isLapDisplay, sportId, displayType, userDevice);
    }

    /**
     *  Grid layout manager with no vertical scrolling, and is horizontally aligned to the center.
     */
    private class DisplayGridLayoutManager extends GridLayoutManager {
        DisplayGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public int getPaddingLeft() {
            // Centres the grid by padding each side with half of the unused width. Example: 4
            // columns of 250 px on a 1080 px screen leave round(540 - 500) = 40 px per side. When
            // the columns fill the screen, the normal padding is kept.
            int viewWidth = mElementWidth * mSpanCount;
            if (viewWidth >= mScreenWidth) {
                return super.getPaddingLeft();
            } else {
                float halfWidth = (float) mScreenWidth / 2.f;
                halfWidth -= (float) viewWidth / 2.f;
                return Math.round(halfWidth);
            }
        }

        @Override
        public int getPaddingRight() {
            // Right padding mirrors the left, so the grid stays centred.
            return getPaddingLeft();
        }

        @Override
        public boolean canScrollVertically() {
            // The grid never scrolls itself; auto-scroll moves the activity's scroll view instead.
            return false;
        }
    }
}
