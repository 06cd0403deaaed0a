/*
 * Holds typed references to the views of the heart rate layout, so callers can reach them without
 * repeated lookups. inflate builds the layout from R.layout.heart_rate_view, can append it to a
 * parent, and passes the root to bind. bind finds twenty-two descendants by id in a fixed order,
 * casts each to its expected class and passes them by position to the private constructor, which
 * stores them in final fields. An instance exists only when every child was found; otherwise bind
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.CircularProgressBar;
import fi.velvotro.polarflow.view.custom.HeartBeatIndicator;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Class that binds the layout of Heart rate view
 */
public final class HeartRateViewBinding {
    public final TextView averageLabel;

    /**
     * Receives the flow_hr_bpm_pulse_activate_button view, the nineteenth lookup in bind.
     */
    public final Button actionButton;

    public final CircularProgressBar circularProgressBar;

    /**
     * Holds the live_hr_status_label view, not a view with a caption id.
     */
    public final TextView captionLabel;

    public final RelativeLayout chartLayout;

    public final ConstraintLayout contentLayout;

    /**
     * Holds the flow_icon_button view, cast to ImageView rather than Button.
     */
    public final ImageView iconView;

    public final RelativeLayout footerLayout;

    public final TextView unitLabel;

    /**
     * valueLabel and unitLabel hold average_value and average_unit, the second and third lookups
     * in bind.
     */
    public final TextView valueLabel;

    public final TextView footerLabel;

    public final HeartBeatIndicator heartBeatIndicator;

    public final RelativeLayout headerLayout;

    /**
     * Holds live_hr_status_glyph, while secondGlyphView holds live_hr_status_alert_glyph; both are
     * PolarGlyphView, so swapping their constructor arguments would still compile.
     */
    public final PolarGlyphView glyphView;

    /**
     * maxLabel holds highest_value and minLabel holds lowest_value.
     */
    public final TextView maxLabel;

    /**
     * Set once in the constructor and reachable only through getRoot().
     */
    private final RelativeLayout rootView;

    public final TextView dateLabel;

    public final TextView minLabel;

    /**
     * Holds flow_hr_status_layout, a ConstraintLayout like contentLayout, which holds
     * hr_content_layout.
     */
    public final ConstraintLayout statusLayout;

    public final PolarGlyphView secondGlyphView;

    /**
     * Holds the time_value view.
     */
    public final TextView timeLabel;

    public final RelativeLayout panelLayout;

    public final TextView titleLabel;

    /**
     * The first argument is stored in titleLabel and the seventh, averageLabel2, in averageLabel,
     * so parameter names do not match field names. bind() passes the average_label view first and
     * zone_label seventh, so titleLabel holds average_label and averageLabel holds zone_label.
     */
    private HeartRateViewBinding(RelativeLayout rootView, TextView averageLabel, TextView valueLabel,
            TextView unitLabel, TextView minLabel, TextView maxLabel, TextView averageLabel2,
            TextView timeLabel, TextView dateLabel, RelativeLayout headerLayout,
            RelativeLayout chartLayout, RelativeLayout footerLayout, ImageView iconView,
            RelativeLayout panelLayout, ConstraintLayout statusLayout,
            HeartBeatIndicator heartBeatIndicator, CircularProgressBar circularProgressBar,
            PolarGlyphView glyphView, Button actionButton, PolarGlyphView secondGlyphView,
            TextView captionLabel, ConstraintLayout contentLayout, TextView footerLabel) {
        // Every field is final and assigned exactly once here, so a binding never changes after
        // bind returns, and a different root view needs a new binding.
        this.rootView = rootView;
        this.titleLabel = averageLabel;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.averageLabel = averageLabel2;
        this.timeLabel = timeLabel;
        this.dateLabel = dateLabel;
        this.headerLayout = headerLayout;
        this.chartLayout = chartLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.panelLayout = panelLayout;
        this.statusLayout = statusLayout;
        this.heartBeatIndicator = heartBeatIndicator;
        this.circularProgressBar = circularProgressBar;
        this.glyphView = glyphView;
        this.actionButton = actionButton;
        this.secondGlyphView = secondGlyphView;
        this.captionLabel = captionLabel;
        this.contentLayout = contentLayout;
        this.footerLabel = footerLabel;
    }

    /**
     * Looks up all twenty-two children in a fixed order and stops at the first missing one. The
     * root itself is cast to RelativeLayout.
     */
    public static HeartRateViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // The id variable is updated before each lookup, so on a break it names the view that was
        // not found.
        missingId: {
            id = R.id.average_label;
            // The cast runs before the null check, so a view with this id that is not a TextView
            // throws ClassCastException instead of the missing-view exception.
            TextView averageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.average_label);
            // Example: if average_label is absent, id still holds R.id.average_label when the
            // break leaves the block, the message names that id, and no later child is looked up.
            if (averageLabel == null) {
                break missingId;
            }

            id = R.id.average_value;
            TextView averageValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.average_value);
            if (averageValue == null) {
                break missingId;
            }

            id = R.id.average_unit;
            TextView averageUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.average_unit);
            if (averageUnit == null) {
                break missingId;
            }

            id = R.id.lowest_value;
            TextView lowestValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lowest_value);
            if (lowestValue == null) {
                break missingId;
            }

            id = R.id.highest_value;
            TextView highestValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.highest_value);
            if (highestValue == null) {
                break missingId;
            }

            id = R.id.zone_label;
            TextView zoneLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.zone_label);
            if (zoneLabel == null) {
                break missingId;
            }

            id = R.id.time_value;
            TextView timeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.time_value);
            if (timeValue == null) {
                break missingId;
            }

            id = R.id.date_label;
            TextView dateLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.date_label);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.header_layout;
            RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.graph_layout;
            RelativeLayout graphLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.graph_layout);
            if (graphLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.flow_icon_button;
            ImageView flowIconButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flow_icon_button);
            if (flowIconButton == null) {
                break missingId;
            }

            id = R.id.hr_layout;
            RelativeLayout hrLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hr_layout);
            if (hrLayout == null) {
                break missingId;
            }

            id = R.id.flow_hr_status_layout;
            ConstraintLayout flowHrStatusLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flow_hr_status_layout);
            if (flowHrStatusLayout == null) {
                break missingId;
            }

            // The flow_hr_bpm_pulse view ends up in heartBeatIndicator.
            id = R.id.flow_hr_bpm_pulse;
            HeartBeatIndicator flowHrBpmPulse = (HeartBeatIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flow_hr_bpm_pulse);
            if (flowHrBpmPulse == null) {
                break missingId;
            }

            // The live_hr_bpm_progress_bar view ends up in circularProgressBar, the seventeenth
            // constructor argument.
            id = R.id.live_hr_bpm_progress_bar;
            CircularProgressBar liveHrBpmProgressBar = (CircularProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.live_hr_bpm_progress_bar);
            if (liveHrBpmProgressBar == null) {
                break missingId;
            }

            id = R.id.live_hr_status_glyph;
            PolarGlyphView liveHrStatusGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.live_hr_status_glyph);
            if (liveHrStatusGlyph == null) {
                break missingId;
            }

            id = R.id.flow_hr_bpm_pulse_activate_button;
            Button flowHrBpmPulseActivateButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.flow_hr_bpm_pulse_activate_button);
            if (flowHrBpmPulseActivateButton == null) {
                break missingId;
            }

            id = R.id.live_hr_status_alert_glyph;
            PolarGlyphView liveHrStatusAlertGlyph = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.live_hr_status_alert_glyph);
            if (liveHrStatusAlertGlyph == null) {
                break missingId;
            }

            id = R.id.live_hr_status_label;
            TextView liveHrStatusLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.live_hr_status_label);
            if (liveHrStatusLabel == null) {
                break missingId;
            }

            id = R.id.hr_content_layout;
            ConstraintLayout hrContentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hr_content_layout);
            if (hrContentLayout == null) {
                break missingId;
            }

            // Last check; the return below runs only when all twenty-two lookups found a view.
            id = R.id.footer_label;
            TextView footerLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_label);
            if (footerLabel == null) {
                break missingId;
            }

            // The order of arguments is positional and matches the constructor, not the field
            // names. For example, graphLayout becomes chartLayout and hrLayout becomes
            // panelLayout.
            return new HeartRateViewBinding((RelativeLayout) rootView, averageLabel, averageValue, averageUnit, lowestValue, highestValue, zoneLabel, timeValue, dateLabel, headerLayout, graphLayout, footerLayout, flowIconButton, hrLayout, flowHrStatusLayout, flowHrBpmPulse, liveHrBpmProgressBar, liveHrStatusGlyph, flowHrBpmPulseActivateButton, liveHrStatusAlertGlyph, liveHrStatusLabel, hrContentLayout, footerLabel);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message names
        // the exact resource that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this exception, so it also leaves inflate unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Always inflates with attach set to false and then adds the view manually. This way the root
     * is returned rather than the parent, and bind() receives the inflated layout itself. If
     * attachToParent is true, parent must not be null.
     */
    public static HeartRateViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false still lets the inflater derive layout parameters
        // from it, while the returned view is the layout root.
        View root = inflater.inflate(R.layout.heart_rate_view, parent, false);
        if (attachToParent) {
            // addView with no index appends the root after the parent's existing children.
            parent.addView(root);
        }
        // bind runs after addView, so when a child is missing the exception is thrown while the
        // root is already attached to parent.
        return bind(root);
    }

    /**
     * Returns the same object that was passed to bind(), typed as a RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }
}
