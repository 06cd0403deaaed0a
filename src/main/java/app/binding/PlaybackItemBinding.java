/*
 * Gives typed access to the children of a RelativeLayout-rooted layout: text fields, a seek bar, a
 * button, separators and several layout groups. bind looks up each child by ID in declaration
 * order, stops at the first one not found and throws a NullPointerException carrying that ID's
 * resource name. When all are present, it passes them with the root to the private constructor.
 * inflate and inflateWithParent create the view tree and then go through bind, so every instance
 * comes from that one checked path. The root also fills the container field, so those two
 * references are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

public final class PlaybackItemBinding {
    /**
     * Returned by getRoot; bind sets it to the same view as container.
     */
    private final RelativeLayout root;

    public final View divider;

    public final ImageView icon;

    /**
     * Not a looked-up child: bind fills it with the root view itself, so it matches getRoot.
     */
    public final RelativeLayout container;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public final TextView dateText;

    public final TextView durationText;

    public final TextView distanceText;

    public final TextView caloriesText;

    public final TextView heartRateText;

    public final TextView speedText;

    public final TextView paceText;

    public final TextView altitudeText;

    public final LinearLayout statsRow;

    public final RelativeLayout controlsContainer;

    /**
     * Typed as SeekBar, so it can take user drags as well as show progress.
     */
    public final SeekBar progressBar;

    public final Button actionButton;

    public final TextView statusText;

    public final LinearLayout footer;

    public final TextView footerText;

    public final TextView footerSubtext;

    public final View separatorTop;

    public final View separatorBottom;

    public final RelativeLayout overlay;

    public final TextView overlayText;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded; the
     * arguments follow the field order.
     */
    private PlaybackItemBinding(RelativeLayout root, View divider, ImageView icon,
            RelativeLayout container, TextView titleText, TextView subtitleText, TextView timeText,
            TextView dateText, TextView durationText, TextView distanceText,
            TextView caloriesText, TextView heartRateText, TextView speedText, TextView paceText,
            TextView altitudeText, LinearLayout statsRow, RelativeLayout controlsContainer,
            SeekBar progressBar, Button actionButton, TextView statusText, LinearLayout footer,
            TextView footerText, TextView footerSubtext, View separatorTop, View separatorBottom,
            RelativeLayout overlay, TextView overlayText) {
        // Assignments only; no view is changed, so building a binding has no visible effect on the
        // tree.
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.caloriesText = caloriesText;
        this.heartRateText = heartRateText;
        this.speedText = speedText;
        this.paceText = paceText;
        this.altitudeText = altitudeText;
        this.statsRow = statsRow;
        this.controlsContainer = controlsContainer;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.footer = footer;
        this.footerText = footerText;
        this.footerSubtext = footerSubtext;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.overlay = overlay;
        this.overlayText = overlayText;
    }

    /**
     * Requires view to be a RelativeLayout holding every listed child; each find result is cast to
     * its field's class, so a child of another class throws ClassCastException instead of the
     * missing-view error.
     */
    public static PlaybackItemBinding bind(View view) {
        // A failed lookup leaves the block so that the missing ID can be reported.
        int id;
        missingId: {
            // id is reassigned before each lookup so that, when a break occurs, it still holds the
            // ID that failed; for example, a missing title_text leaves id at R.id.title_text, and
            // no later lookups run.
            id = R.id.divider;
            // divider, separatorTop and separatorBottom are kept as plain View, so any view class
            // with these IDs is accepted.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            // No null check, because this uses the view argument directly; a root that is not a
            // RelativeLayout fails here with ClassCastException before the title lookup.
            RelativeLayout container = (RelativeLayout) view;

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.duration_text;
            TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.distance_text;
            TextView distanceText = (TextView) ViewBindings.findChildViewById(view, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.calories_text;
            TextView caloriesText = (TextView) ViewBindings.findChildViewById(view, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.heart_rate_text;
            TextView heartRateText = (TextView) ViewBindings.findChildViewById(view, id);
            if (heartRateText == null) {
                break missingId;
            }

            id = R.id.speed_text;
            TextView speedText = (TextView) ViewBindings.findChildViewById(view, id);
            if (speedText == null) {
                break missingId;
            }

            id = R.id.pace_text;
            TextView paceText = (TextView) ViewBindings.findChildViewById(view, id);
            if (paceText == null) {
                break missingId;
            }

            id = R.id.altitude_text;
            TextView altitudeText = (TextView) ViewBindings.findChildViewById(view, id);
            if (altitudeText == null) {
                break missingId;
            }

            // Lookups run in sequence, so for a layout that lacks both stats_row and footer, only
            // stats_row is reported.
            id = R.id.stats_row;
            LinearLayout statsRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (statsRow == null) {
                break missingId;
            }

            id = R.id.controls_container;
            RelativeLayout controlsContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (controlsContainer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            SeekBar progressBar = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.footer_subtext;
            TextView footerSubtext = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerSubtext == null) {
                break missingId;
            }

            id = R.id.separator_top;
            View separatorTop = ViewBindings.findChildViewById(view, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = R.id.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(view, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = R.id.overlay;
            RelativeLayout overlay = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (overlay == null) {
                break missingId;
            }

            // overlay_text is the last check; once it is found, construction follows.
            id = R.id.overlay_text;
            TextView overlayText = (TextView) ViewBindings.findChildViewById(view, id);
            if (overlayText == null) {
                break missingId;
            }

            // The root is passed twice: once as root and once, already cast, as container.
            return new PlaybackItemBinding((RelativeLayout) view, divider, icon, container, titleText, subtitleText, timeText, dateText, durationText, distanceText, caloriesText, heartRateText, speedText, paceText, altitudeText, statsRow, controlsContainer, progressBar, actionButton, statusText, footer, footerText, footerSubtext, separatorTop, separatorBottom, overlay, overlayText);
        }
        // Reached only by break; getResourceName turns the integer into its package:type/entry
        // name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attachment, so no parent is used to build the root's layout
     * parameters.
     */
    public static PlaybackItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it; inflation
     * itself always passes false so that the add happens here, before bind checks the children.
     */
    public static PlaybackItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The numeric argument selects the inflated layout, and bind's ID checks must match that
        // layout's children.
        View root = inflater.inflate(2131559411, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same object as the container field.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
