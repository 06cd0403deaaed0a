/*
 * Shows a list of timeline events, one row per event with an icon and a formatted start time.
 * onInflated inflates the list layout and finds the ListView. setupAdapter then builds an
 * EventListAdapter over the events list. setEventGroup refills that same list from an
 * ActivityIconsMarker, sets the list height from the item count and notifies the adapter. Tapping
 * a row runs that event's own click listener and then calls hide on this view.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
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

import timeutil.AppComponent;
import timeutil.DateFormatter;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.R;

import app.heartrate.TimelineData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimelineEventListView extends ActivityInfoLayout {

    private ListView listView;
    private EventListAdapter adapter;

    /**
     * The adapter is built over this same list object, and ArrayAdapter keeps the list it is given
     * rather than a copy. The list is therefore changed in place and never replaced, so the
     * adapter keeps seeing the current items.
     */
    private List<TimelineData.TimelineEventData> events = new ArrayList<TimelineData.TimelineEventData>();
    private int itemSize;
    private int rowHeight;

    public TimelineEventListView(Context context) {
        super(context);
        // Needs listView to be set by the time it runs, because setupAdapter calls setAdapter on
        // it and onInflated is the only place that assigns it.
        setupAdapter();
    }

    private void setupAdapter() {
        itemSize = context.getResources().getDimensionPixelSize(R.dimen.activity_tracking_timeline_hr_height);
        // Each row is one and a half icon sizes tall, using integer division: itemSize 40 gives
        // 60, and itemSize 41 gives 123 / 2 = 61.
        rowHeight = itemSize * 3 / 2;

        adapter = new EventListAdapter(context, events);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInflated(RelativeLayout layout) {
        this.setTag("TimelineEventListSelector");

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_activity_info_timeline_eventlist, layout, true);
        listView = (ListView) layout.findViewById(R.id.timelineActivityInfoEventsList);
        int pVer = getResources().getDimensionPixelSize(R.dimen.activity_timeline_eventlist_padding_vertical);
        int pH = getResources().getDimensionPixelSize(R.dimen.activity_timeline_eventlist_padding_horizontal);
        layout.setPadding(pH, pVer, pH, pVer);
    }

    @Override
    protected int getSideMargin() {
        return getResources().getDimensionPixelSize(R.dimen.activity_timeline_eventlist_margin_side);
    }

    public void setEventGroup(ActivityIconsMarker parent) {
        // Clear followed by addAll keeps the list object the adapter was built with, so
        // notifyDataSetChanged below sees the new items.
        events.clear();
        events.addAll(parent.getItems());

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height grows with the item count up to four and a half rows. With rowHeight 60, two
        // events give 120 px; six events give min(360, 270) = 270 px, so a fifth row shows half;
        // an empty group gives 0.
        params.height = (int) Math.min(events.size() * rowHeight, rowHeight * 4.5f);

        adapter.notifyDataSetChanged();
    }

    private class EventListAdapter extends ArrayAdapter {

        private final DateFormatter formatter =
                EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();
        private final AbsListView.LayoutParams emptyParams;
        private final RelativeLayout.LayoutParams barParams;
        private final RelativeLayout.LayoutParams labelParams;

        EventListAdapter(Context context, List<TimelineData.TimelineEventData> events) {
            super(context, 0, events);
            // Points the outer field at the same list setupAdapter passed in, so the outer view
            // and the adapter keep working on one list.
            TimelineEventListView.this.events = events;

            // Every row is full width and rowHeight tall, which matches the per-row height
            // setEventGroup uses to size the list.
            emptyParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    rowHeight);
            // The icon is an itemSize square at the left edge and the label sits at the right
            // edge; both are centred vertically.
            barParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
            barParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            barParams.addRule(RelativeLayout.CENTER_VERTICAL);
            labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        private TextView createLabelView() {
            final TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextAppearance(R.style.HeartRate_Widget_Row_Description);
            label.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.activity_tracking_unit_text_size2));
            label.setLayoutParams(labelParams);
            return label;
        }

        @Override
        public int getCount() {
            // Reads the shared list directly, so the count follows whatever setEventGroup last put
            // into it.
            return events.size();
        }

        @Override
        public View getView(int position, View container, ViewGroup parent) {
            final TimelineData.TimelineEventData event = events.get(position);

            // Row children: index 0 is the event icon (replaced on reuse), index 1 the time label
            final TextView label;
            ViewGroup group = ((ViewGroup) container);
            if (group == null) {
                // For a new row the label is added first at index 0. Inserting the icon at index 0
                // further down then pushes the label to index 1.
                container = group = new RelativeLayout(context);
                group.setLayoutParams(emptyParams);
                label = createLabelView();
                group.addView(label);
            } else {
                label = (TextView) group.getChildAt(1);
                // For a reused row this drops the previous event's icon, leaving only the label
                // before the new icon is inserted.
                group.removeViewAt(0);
            }

            final String firstBoostTime = formatter.format(new DateTime(event.startTime, DateTimeZone.UTC));
            // Type 2 events hide the time label but keep its space, because an INVISIBLE view
            // still takes part in layout. The old text stays set but is not seen.
            if (event.type == 2) {
                label.setVisibility(View.INVISIBLE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setText(firstBoostTime);
            }

            final View iconView = event.createView(context);
            // The value of event.getType() is used as the drawable resource id for the icon's
            // background.
            iconView.setBackgroundResource(event.getType());
            group.addView(iconView, 0, barParams);
            // A new listener is set on every bind and captures this row's event, so a reused row
            // never fires the listener of the event it showed before.
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    event.getClickListener().onClick(v);
                    hide();
                }
            });
            return container;
        }
    }

}
