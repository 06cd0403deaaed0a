/*
 * Shows one highlighted timeline event in a glyph grid whose first glyph, label and value are
 * hidden. onInflated inflates the grid into the given layout and sets its margins and padding.
 * setHighlight then fills in the mode name, the formatted start time and a text made of a number
 * and a label. setHighlight uses binding2, so it works only after onInflated has run.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.binding.GlyphGridBinding;

import timeutil.AppComponent;
import timeutil.DateFormatter;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.R;

import app.heartrate.TimelineData;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimelineHighlightInfoView extends ActivityInfoLayout {

    private GlyphGridBinding binding2;
    /**
     * Field initializers run after super(context) returns, so this relies on the inherited context
     * already being set at that point.
     */
    private final DateFormatter formatter =
            EntryPointAccessors.fromApplication(context, AppComponent.class).getDateFormatter();

    public TimelineHighlightInfoView(Context context) {
        super(context);
    }

    @Override
    protected void onInflated(RelativeLayout layout) {
        this.setTag("TimelineHighlightInfoLayout");
        binding2 = GlyphGridBinding.inflate(LayoutInflater.from(context), layout);
        binding2.glyphFirst.setVisibility(View.GONE);
        binding2.labelFirst.setVisibility(View.GONE);
        binding2.valueFirst.setVisibility(View.GONE);
        // The cast assumes the layout's params are LinearLayout params; params of any other kind
        // throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.leftMargin = getSideMargin();
        params.rightMargin = getSideMargin();
        int pVer = getResources().getDimensionPixelSize(R.dimen.activity_tracking_dynamic_items_padding_vertical);
        int pHor = getResources().getDimensionPixelSize(R.dimen.activity_tracking_dynamic_items_padding_sides);
        layout.setPadding(pHor, pVer, pHor, pVer);
    }

    @Override
    protected int getSideMargin() {
        return getResources().getDimensionPixelSize(R.dimen.activity_timeline_highlight_margin_side);
    }

    public void setHighlight(TimelineData.TimelineEventData event) {
        final Resources resources = context.getResources();
        String name;
        // Types 3, 4 and 5 map to the lazy, night and sleep mode strings. Any other type shows the
        // literal N/A; for example, type 2 gives N/A.
        switch (event.type) {
            case 3:
                name = resources.getString(R.string.activity_trackingInDaily_timeline_menu_lazy_mode);
                break;
            case 4:
                name = resources.getString(R.string.activity_trackingInDaily_timeline_menu_night_mode);
                break;
            case 5:
                name = resources.getString(R.string.activity_trackingInDaily_timeline_menu_sleep_mode);
                break;
            default:
                name = "N/A";
        }
        // Builds the DateTime in the UTC zone before formatting, so the shown time does not depend
        // on the device's time zone.
        final String startTime = formatter.format(new DateTime(event.startTime, DateTimeZone.UTC));
        // Produces the number, a space, then the auto-lap string; sortOrder 3 gives "3 " followed
        // by that string, with digits written for the default locale.
        final String sortOrder = String.format(Locale.getDefault(),
                "%d %s", event.sortOrder,
                resources.getString(R.string.workout_recording_report_type_auto_lap));
        binding2.unitFirst.setText(name);
        binding2.valueThird.setText(startTime);
        binding2.valueSecond.setText(sortOrder);
    }

}
