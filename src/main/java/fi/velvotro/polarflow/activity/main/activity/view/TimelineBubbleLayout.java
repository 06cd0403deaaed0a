/*
 * Places one bubble view per timeline event along the width of the layout and spreads out bubbles
 * that would overlap. setData stores the source and a listener and arms a one-shot global layout
 * callback. That callback hides every pooled bubble, binds a pooled holder to each event whose
 * center time lies inside the source's range, then groups and repositions the bubbles and calls
 * onLayoutDone. Holders live in a pool that only grows: each owns a child view that is added once
 * and reused on later passes. Grouping reads each bubble's x as set during binding, so binding
 * must finish before groupBubbles runs.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.heartrate.TimelineData;
import fi.velvotro.polarflow.activity.main.sleep.DetailedSleepLauncherActivity;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import androidx.core.content.ContextCompat;

import org.joda.time.base.AbstractDateTime;

/**
 * A layout for the timeline bubbles.
 * <p>
 * Bubbles are placed so that they don't overlap even if some would otherwise overlap.
 * When bubbles would otherwise overlap, multiple bubbles are grouped to the same position;
 * the group is centered around the midpoint of the bubbles, but shifted so that it's within
 * the layout bounds.
 * </p>
 */
public class TimelineBubbleLayout extends FrameLayout
{
    /**
     * Pool of BubbleViewHolder objects, one per inflated child view; entries are recycled between
     * layout passes but never removed.
     */
    private final List holders = new ArrayList<>();

    /**
     * Read during each layout pass; when null, the pass only hides the bubbles.
     */
    private BubbleDataSource data;

    /**
     * Notified at the end of every completed pass that had data.
     */
    private BubbleLayoutListener listener;

    private LayoutInflater inflater;

    // Bubbles in use come first, ordered by the center time of their events
    private static final Comparator<BubbleViewHolder> positionComparator =
            (left, right) ->
            {
                if (!left.mInUse && !right.mInUse)
                {
                    return 0;
                }
                else
                {
                    if (!left.mInUse)
                    {
                        return 1;
                    }
                    if (!right.mInUse)
                    {
                        return -1;
                    }
                }

                // Both holders are in use here, so both have event data; Collections.sort is
                // stable, so equal center times keep their earlier order.
                return MathUtils
                        .compare(left.mEventData.getCenterTime(), right.mEventData.getCenterTime());
            };

    /**
     * Called for clicks on type 1 bubbles; when null, those clicks do nothing.
     */
    private View.OnClickListener inactivityClickListener;
    /**
     * Both dimensions are read once at construction and used for every placement.
     */
    private float bubbleMargin;
    private float bubbleWidth;
    /**
     * Called for clicks on bubbles of types 3 to 5; when null, those clicks do nothing.
     */
    private View.OnClickListener highlightClickListener;

    public TimelineBubbleLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initResources(context);
    }

    /**
     * Returns the in-use holders in pool order, which is not time order; callers sort them.
     */
    private List<BubbleViewHolder> getActiveViewHolders()
    {
        List<BubbleViewHolder> result = new ArrayList<>();

        for (BubbleViewHolder holder : (List<BubbleViewHolder>)holders)
        {
            if (holder.mInUse)
            {
                result.add(holder);
            }
        }

        return result;
    }

    /**
     * Returns the first unused holder, so after a full recycle the pool is reused from its start.
     * When every holder is in use, it inflates a new bubble view, attaches it as a child and adds
     * it to the pool.
     */
    private BubbleViewHolder getFreeViewHolder()
    {
        for (BubbleViewHolder holder : (List<BubbleViewHolder>)holders)
        {
            if (!holder.mInUse)
            {
                return holder;
            }
        }

        BubbleViewHolder holder = new BubbleViewHolder((FrameLayout)inflater.inflate(2131560208, this, false));
        addView(holder.view);
        holders.add(holder);

        return holder;
    }

    /**
     * True while the layout callback is registered and has not yet run; keeps repeated setData
     * calls from registering it twice.
     */
    private boolean                  scheduled = false;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            // Removed first so the callback runs once per setData call, not on every later layout.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);

            scheduled = false;

            for (BubbleViewHolder holder : (List<BubbleViewHolder>)holders)
            {
                // Hides every bubble so that events dropped since the last pass leave no visible
                // bubble behind.
                holder.recycle();
            }

            if (data == null)
            {
                return;
            }

            for (TimelineData.TimelineEventData event : (List<TimelineData.TimelineEventData>)data.getEvents())
            {
                long centerTime = event.getCenterTime();

                // The bounds are inclusive: an event centered exactly on the start or end time
                // still gets a bubble.
                if ((centerTime < data.getStartMillis()) ||
                         (centerTime > data.getEndMillis()))
                {
                    continue;
                }

                bindBubble(getFreeViewHolder(), event);
            }

            // Runs only after all bindings, because grouping compares the x positions set while
            // binding.
            groupBubbles();

            if (listener != null)
            {
                listener.onLayoutDone();
            }
        }
    };

    /**
     * Sorts the active bubbles by center time and splits them into runs in which each bubble is
     * within two margins of the one before. Example with bubbleWidth 100 and bubbleMargin 10: x
     * values 0 and 115 give rightEdge 110 and leftEdge 105, so they share a group; x values 0 and
     * 125 give 110 against 115 and start a new group.
     */
    private void groupBubbles()
    {
        List<BubbleViewHolder> holders = getActiveViewHolders();

        // Zero or one bubble cannot overlap; a single bubble keeps the clamped position it got
        // when bound.
        if (holders.size() <= 1)
        {
            return;
        }

        Collections.sort(holders, positionComparator);

        List<BubbleGroup>      groups = new ArrayList<>();
        List<BubbleViewHolder> group  = new ArrayList<>();

        group.add(holders.get(0));

        for (int i = 1; i < holders.size(); ++i)
        {
            BubbleViewHolder right = holders.get(i);
            BubbleViewHolder left  = holders.get(i - 1);

            float leftEdge  = right.getX() - bubbleMargin;
            float rightEdge = left.getX() + bubbleWidth +
                                      bubbleMargin;

            if (rightEdge <  leftEdge)
            {
                // A gap wider than two margins closes the current run.
                groups.add(new BubbleGroup(group));
                group = new ArrayList<>();
            }

            group.add(right);
        }

        if (!group.isEmpty())
        {
            groups.add(new BubbleGroup(group));
        }

        positionGroups(groups);
    }

    /**
     * Merges groups whose computed ranges touch or overlap, then spreads each group's bubbles over
     * equal slots starting at the group's left bound.
     */
    private void positionGroups(List groups)
    {
        if (groups.size() > 1)
        {
            mergeOverlapping(groups);
        }

        for (BubbleGroup group : (List<BubbleGroup>)groups)
        {
            int count = group.bubbles.size();

            for (int i = 0; i < count; ++i)
            {
                // Example: a group from 170 to 400 holding two bubbles gets slots of 115, which
                // places them at 170 and 285.
                float width =
                        (group.right - group.left) /
                        count;
                BubbleViewHolder holder =
                        (BubbleViewHolder)group.bubbles.get(i);
                float position = group.left + (i * width);

                // Keeps the bubble's right edge inside the layout by pinning any bubble that would
                // pass it flush against the edge.
                if (position + bubbleWidth >  getWidth())
                {
                    position = getWidth() - bubbleWidth;
                }

                holder.setPositionX(position);
            }
        }
    }

    // Merges neighbouring groups whose ranges overlap into a single group
    private void mergeOverlapping(List list)
    {
        // Steps through the list in pairs. After a merge, the merged group is compared with its
        // next neighbour; otherwise the iterator backs up one so that the right group becomes the
        // next left. The loop ends when fewer than two groups remain ahead.
        ListIterator<BubbleGroup> iterator = list.listIterator();

        while (iterator.hasNext())
        {
            BubbleGroup left = null;

            if (iterator.hasNext())
            {
                left = iterator.next();
            }

            BubbleGroup right = null;

            if (iterator.hasNext())
            {
                right = iterator.next();
            }

            if ((left == null) || (right == null))
            {
                break;
            }

            // Ranges that only touch also count as overlapping.
            if (right.left <= left.right)
            {
                List<BubbleViewHolder> newList = new ArrayList<>();

                newList.addAll(left.bubbles);
                newList.addAll(right.bubbles);

                // remove drops right, the last element returned; previous moves back onto left;
                // set replaces left with the merged group, whose bounds are recomputed from the
                // combined bubbles.
                iterator.remove();
                iterator.previous();
                iterator.set(new BubbleGroup(newList));
            }
            else
            {
                iterator.previous();
            }
        }
    }

    private void initResources(Context context)
    {
        Resources resources = getResources();
        this.bubbleWidth =
                resources.getDimension(2131166805);
        this.bubbleMargin =
                resources.getDimension(2131166803);
        this.inflater = LayoutInflater.from(context);
    }

    private void bindBubble(BubbleViewHolder holder,
                            TimelineData.TimelineEventData        event)
    {
        Context context = getContext();
        // The event's getType() value is used as the drawable resource for the bubble's
        // background.
        int     backgroundResId = event.getType();

        // Without a positive value the holder stays unused, so getFreeViewHolder hands it out
        // again for the next event and no bubble is shown for this one.
        if (backgroundResId > 0)
        {
            holder.bindContent(ContextCompat.getDrawable(context, backgroundResId), event);
        }
    }

    public void
    setData(BubbleDataSource data, BubbleLayoutListener listener)
    {
        this.data     = data;
        this.listener = listener;

        // Only the first call before a pass registers the callback; later calls just replace the
        // data and listener that the pending pass will read.
        if (!scheduled)
        {
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            scheduled = true;
        }

        invalidate();
    }

    public void setHighlightOnClickListener(View.OnClickListener listener)
    {
        this.highlightClickListener = listener;
    }

    public void
    setInactivityBubbleOnClickListener(View.OnClickListener listener)
    {
        this.inactivityClickListener = listener;
    }

    interface BubbleLayoutListener
    {
         void onLayoutDone();
    }

    /**
     * Horizontal range reserved for a run of bubbles: one slot of bubbleWidth plus a margin on
     * each side per bubble, centered on the span from the first bubble's left edge to the last
     * bubble's right edge and shifted to stay inside the layout.
     */
    private class BubbleGroup
    {
        private float left;
        private float right;
        private List bubbles;

        private BubbleGroup(List bubbles)
        {
            this.bubbles = new ArrayList();
            this.bubbles = bubbles;

            if (!this.bubbles.isEmpty())
            {
                Collections.sort(this.bubbles, positionComparator);

                float leftEdge = ((BubbleViewHolder)this.bubbles.get(0)).getX();
                float rightEdge = ((BubbleViewHolder)this.bubbles.get(this.bubbles.size() - 1)).getX() +
                                          bubbleWidth;
                float  width = this.bubbles.size() * (bubbleWidth + bubbleMargin * 2);

                // Example: two bubbles at x 200 and 260, with width 100 and margin 10, span 200 to
                // 360 with center 280; the total width is 240, so left is 280 - 120 + 10 = 170 and
                // right is 170 + 240 - 10 = 400.
                left = leftEdge + (rightEdge - leftEdge) / 2 - width / 2 + bubbleMargin;

                if (left < 0.0F)
                {
                    left = 0.0F;
                }

                right = left + width - bubbleMargin;

                // When the range runs past the right edge it is anchored there; the second clamp
                // keeps left at 0 when the group is wider than the layout.
                if (right > TimelineBubbleLayout.this.getWidth())
                {
                    right = TimelineBubbleLayout.this.getWidth();
                    left  = right - width + bubbleMargin;

                    if (left < 0.0F)
                    {
                        left = 0.0F;
                    }
                }
            }
        }
    }

    /**
     * Pairs a bubble child view with the event it currently shows; the view's tag points back to
     * the holder so that code holding only the child can reach it.
     */
    class BubbleViewHolder
    {
        private final FrameLayout       view;
        private TimelineData.TimelineEventData mEventData;
        /**
         * Event position along the width, computed at bind time; unlike the view's x, grouping
         * does not change it.
         */
        private float                   mMidpoint;
        private boolean                 mInUse;

        private BubbleViewHolder(FrameLayout view)
        {
            this.mMidpoint = 0;
            this.mInUse    = false;
            this.view      = view;
            // Starts hidden (GONE) until it is bound to an event.
            this.view.setVisibility(8);
            this.view.setTag(this);
        }


        private float getX()
        {
            return this.view.getX();
        }

        private void bindContent(Drawable background,
                                 TimelineData.TimelineEventData newEventData)
        {
            this.view.setVisibility(0);
            this.view.setBackground(background);
            // Removes the previous event's content view before adding the new one.
            this.view.removeAllViews();
            this.view.addView(newEventData.createView(getContext()));
            this.mEventData = newEventData;
            this.mInUse     = true;
            float x = 0.0F;

            if (data != null)
            {
                float width = TimelineBubbleLayout.this.getWidth();
                this.mMidpoint = TimelineLayout
                        .scaleWithinRange(width, this.mEventData.getCenterTime(), data.getStartMillis(),
                                                 data.getEndMillis());
                // Centers the bubble on the midpoint, then clamps it inside the layout. Example
                // with width 1000 and bubbleWidth 100: midpoint 30 gives x -20, clamped to 0;
                // midpoint 980 gives 930, clamped to 900.
                x = this.mMidpoint - bubbleWidth / 2;

                if (x < 0.0F)
                {
                    x = 0.0F;
                }
                else if (x + bubbleWidth > width)
                {
                    x = width - bubbleWidth;
                }
            }

            // ratio starts as the event midpoint, or 0 when data is null, and is overwritten with
            // the bubble's center if grouping moves the bubble.
            this.mEventData.ratio = this.mMidpoint;
            this.view.setX(x);
            // The listener captures this event, so a click acts on the event that was bound at
            // that moment.
            this.view.setOnClickListener(
                    new BubbleClickListener(this.mEventData));
        }

        private void recycle()
        {
            this.view.setVisibility(8);
            this.mEventData = null;
            this.mInUse     = false;
            // Clearing the listener stops a hidden, reused view from acting on its old event.
            this.view.setOnClickListener(null);
        }

        private void setPositionX(float xPosition)
        {
            // Records the bubble's displayed center, half a bubble width to the right of its left
            // edge.
            this.mEventData.ratio = bubbleWidth / 2 + xPosition;
            this.view.setX(xPosition);
        }

        TimelineData.TimelineEventData getEventData()
        {
            return this.mEventData;
        }

        float getMidpoint()
        {
            return this.mMidpoint;
        }

        boolean isInUse()
        {
            return this.mInUse;
        }

        @Override
        public String toString()
        {
            return "BubbleViewHolder{x=" + this.view.getX() + ", mMidpoint=" + this.mMidpoint +
                           ", mEventData=" + this.mEventData + ", mInUse=" + this.mInUse + "}";
        }
    }

    /**
     * Routes a click by event type: type 2 opens the sleep detail screen for the event's date,
     * type 0 opens training analysis for the session, type 1 goes to the inactivity listener,
     * types 3 to 5 go to the highlight listener, and any other type is only logged.
     */
    private class BubbleClickListener implements View.OnClickListener
    {
        TimelineData.TimelineEventData data;

        BubbleClickListener(TimelineData.TimelineEventData data)
        {
            this.data = data;
        }

        @Override
        public void onClick(View view)
        {
            switch (data.type)
            {
                case 2:
                {
                    String                date   = ((TimelineData.SleepTimelineData)data).getDateString();
                    Intent                intent = new Intent(view.getContext(), DetailedSleepLauncherActivity.class);
                    intent.putExtra("detailed_sleep_date", date);
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    break;
                }
                case 0:
                {
                    AbstractDateTime startDateTime = ((TimelineData.TrainingSessionTimelineData)data).startDateTime;
                    Intent                    intent = new Intent(view.getContext(), TrainingAnalysisActivity.class);
                    // The string form of the session's start time is passed as the session key.
                    intent.putExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY, startDateTime.toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                    break;
                }
                case 1:
                {

                    if (inactivityClickListener != null)
                    {
                        inactivityClickListener.onClick(view);
                    }

                    break;
                }

                case 3:
                case 4:
                case 5:
                {

                    if (highlightClickListener != null)
                    {
                        highlightClickListener.onClick(view);
                    }

                    break;
                }

                default:
                {
                    Logger.debug("TimelineBubbleLayout", "Unknown type: " + data.type);
                }
            }
        }
    }

    /**
     * Supplies the events and the inclusive millisecond range they must fall in; getEvents must
     * hold TimelineEventData items, because the layout casts them.
     */
    public interface BubbleDataSource
    {
        List getEvents();

        long getStartMillis();

        long getEndMillis();
    }
}
