/*
 * Shows a timeline event group as a scrollable list inside an info panel, one row per event, with
 * the event's own bubble view on the left and its formatted time on the right. The outer layout
 * and its inner adapter share one events list: setEventGroup refills it in place, sizes the list
 * and notifies the adapter. Tapping a row runs that event's click listener and then hides the
 * panel. The constructor runs initAdapter, which needs listView already found by
 * onContentLayoutReady.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import timeline.DayData;

import fi.velvotro.polarflow.R;
import timeutil.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimelineEventListSelector extends ActivityInfoLayout
{
    private List<DayData.TimelineEvent> events = new ArrayList<>();

    private ListView listView;
    private EventListAdapter adapter;

    /**
     * Pixel size of each bubble, read in initAdapter; rowHeight is derived from it, and both must
     * be set before the adapter is built because its constructor copies them into layout params.
     */
    private int bubbleSize;
    private int rowHeight;

    /**
     * Builds each row by hand instead of inflating a layout, which is why the resource id passed
     * to the superclass is 0.
     */
    private class EventListAdapter extends ArrayAdapter<DayData.TimelineEvent>
    {
        private final AbsListView.LayoutParams rowParams;
        private final RelativeLayout.LayoutParams bubbleParams;
        private final RelativeLayout.LayoutParams labelParams;

        private final DateFormatter dateFormatter;

        EventListAdapter(Context context, List<DayData.TimelineEvent> events)
        {
            super(context, 0, events);

            TimelineEventListSelector.this.events = events;

            rowParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight);

            bubbleParams = new RelativeLayout.LayoutParams(bubbleSize, bubbleSize);
            bubbleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bubbleParams.addRule(RelativeLayout.CENTER_VERTICAL);

            labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);

            dateFormatter = new DateFormatter(context, Locale.getDefault());
        }

        private TextView createLabelView()
        {
            TextView labelView = new TextView(context);
            labelView.setGravity(Gravity.CENTER);

            labelView.setTextAppearance(R.style.TextBlack);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_medium));

            labelView.setLayoutParams(labelParams);

            return labelView;
        }

        @Override
        public int getCount()
        {
            return events.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final DayData.TimelineEvent event = events.get(position);

            ViewGroup container = (ViewGroup)convertView;
            TextView labelView = null;

            if (container == null)
            {
                container = new RelativeLayout(context);
                container.setLayoutParams(rowParams);

                labelView = createLabelView();

                // The label is the first child at this point; inserting the bubble at index 0
                // further down pushes it to index 1, the slot the recycled branch expects.
                container.addView(labelView);
            }
            else
            {
                // the label stays at index 1, the bubble at index 0 is replaced below
                labelView = (TextView)container.getChildAt(1);
                container.removeViewAt(0);
            }

            DateTime dateTime = new DateTime(event.timestamp, DateTimeZone.UTC);
            String time = dateFormatter.formatTime(dateTime);

            // Type 2 events hide the label with INVISIBLE rather than GONE, so the label's space
            // stays reserved in the row.
            if (event.type == 2)
            {
                labelView.setVisibility(View.INVISIBLE);
            }
            else
            {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(time);
            }

            View bubble = event.createView(context);
            bubble.setBackgroundResource(event.getBackgroundResource());

            container.addView(bubble, 0, bubbleParams);

            // A new listener is set on every bind, replacing the one from the row's previous use,
            // so a recycled row acts on the event it now shows.
            container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    event.getClickListener().onClick(view);
                    hide();
                }
            });

            return container;
        }
    }

    public TimelineEventListSelector(Context context)
    {
        super(context);

        initAdapter();
    }

    private void initAdapter()
    {
        bubbleSize = context.getResources().getDimensionPixelSize(R.dimen.timeline_bubble_size);
        // Integer math: a 40 px bubble gives rows of 40 * 3 / 2 = 60 px, while a 41 px bubble
        // gives 61 px because the fraction is dropped.
        rowHeight = bubbleSize * 3 / 2;

        adapter = new EventListAdapter(context, events);
        // listView must already be set here; it is assigned in onContentLayoutReady, so that
        // callback has to run before the constructor reaches this call.
        listView.setAdapter(adapter);
    }

    @Override
    protected void onContentLayoutReady(RelativeLayout contentView)
    {
        setTag("TimelineEventListSelector");

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentRootView = (View)inflater.inflate(R.layout.activity_info_content_event_group, contentView, true);

        listView = (ListView)contentRootView.findViewById(R.ViewIds.event_group_selector_list_view);

        Resources resources = getResources();
        int verticalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_event_list_padding_vertical);
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.timeline_info_event_list_padding_horizontal);

        contentView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    protected int getSideMargin()
    {
        Resources resources = getResources();
        return resources.getDimensionPixelSize(R.dimen.timeline_info_event_list_margin);
    }

    public void setEventGroup(EventGroup eventGroup)
    {
        events.clear();
        events.addAll(eventGroup.getEvents());

        // With 60 px rows, 3 events give min(180, 270) = 180 px, 10 events give min(600, 270) =
        // 270 px, showing four full rows and half of a fifth, and no events give 0.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // the list grows with its rows up to four and a half rows
        params.height = (int)Math.min(events.size() * rowHeight, rowHeight * 4.5f);

        adapter.notifyDataSetChanged();
    }
}
