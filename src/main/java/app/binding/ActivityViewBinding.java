/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers can reach its text, glyph, grid, graph, progress and container views without searching
 * for them. inflate builds the view tree and hands its root to bind. bind looks up each required
 * child by resource ID in a fixed order, stops at the first one that is missing, and otherwise
 * passes them all to the private constructor. Callers then read the public final fields and use
 * getRoot as the view to display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.activity.view.ActivityBreakdownLayout;
import fi.velvotro.polarflow.activity.main.activity.view.TimelineGraphLayout;
import fi.velvotro.polarflow.activity.main.activity.view.WeightGraphLayout;
import fi.velvotro.polarflow.view.CenteredGridLayout;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.GradientProgressBar;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is set once
 * there and never reassigned.
 */
public final class ActivityViewBinding {
    /**
     * Refers to the same object as contentLayout: bind casts the one root view into both, and
     * getRoot returns this one.
     */
    private final LinearLayout rootLayout;
    @NonNull
    public final ActivityBreakdownLayout activityBreakdown;
    @NonNull
    public final GradientProgressBar gradientProgress;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @NonNull
    public final PolarGlyphView glyphFirst;
    @NonNull
    public final PercentRelativeLayout headerLayout;
    @NonNull
    public final PolarGlyphView glyphSecond;
    @NonNull
    public final CustomScrollView scrollView;
    @NonNull
    public final CenteredGridLayout gridFirst;
    @NonNull
    public final CenteredGridLayout gridSecond;
    @NonNull
    public final PercentRelativeLayout footerLayout;
    @NonNull
    public final SwipeToSyncLayout swipeLayout;
    @NonNull
    public final WeightGraphLayout weightGraph;
    @NonNull
    public final View dividerView;
    @NonNull
    public final PolarGlyphView glyphThird;
    @NonNull
    public final TimelineGraphLayout timelineGraph;

    /**
     * Stores the views exactly as bind found them and checks nothing itself, so the non-null
     * promise of each field rests on the lookups in bind.
     */
    private ActivityViewBinding(@NonNull LinearLayout rootLayout,
            @NonNull ActivityBreakdownLayout activityBreakdown, @NonNull GradientProgressBar gradientProgress,
            @NonNull LinearLayout contentLayout, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView tertiaryText, @NonNull PolarGlyphView glyphFirst,
            @NonNull PercentRelativeLayout headerLayout, @NonNull PolarGlyphView glyphSecond,
            @NonNull CustomScrollView scrollView, @NonNull CenteredGridLayout gridFirst,
            @NonNull CenteredGridLayout gridSecond, @NonNull PercentRelativeLayout footerLayout,
            @NonNull SwipeToSyncLayout swipeLayout, @NonNull WeightGraphLayout weightGraph,
            @NonNull View dividerView, @NonNull PolarGlyphView glyphThird,
            @NonNull TimelineGraphLayout timelineGraph) {
        this.rootLayout = rootLayout;
        this.activityBreakdown = activityBreakdown;
        this.gradientProgress = gradientProgress;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.glyphFirst = glyphFirst;
        this.headerLayout = headerLayout;
        this.glyphSecond = glyphSecond;
        this.scrollView = scrollView;
        this.gridFirst = gridFirst;
        this.gridSecond = gridSecond;
        this.footerLayout = footerLayout;
        this.swipeLayout = swipeLayout;
        this.weightGraph = weightGraph;
        this.dividerView = dividerView;
        this.glyphThird = glyphThird;
        this.timelineGraph = timelineGraph;
    }

    @NonNull
    public LinearLayout getRoot() {
        // For an instance made by inflate this is the freshly inflated layout root, not the parent
        // it may have been added to.
        return rootLayout;
    }

    @NonNull
    public static ActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root while still using
        // parent to build its layout parameters; passing true would return parent instead, and
        // bind could not cast that to this layout's root.
        View root = inflater.inflate(2131558436, parent, false);
        // The root is attached by hand only when asked, so a null parent is fine with
        // attachToParent false but fails on addView with it true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its ID in id, so when a lookup returns null and breaks out of the
     * labeled block, the throw at the end names exactly the view that was absent.
     */
    @NonNull
    public static ActivityViewBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the LinearLayout of this layout.

        int id;
        // The labeled block is the single failure exit: any break skips the return and falls
        // through to the throw, and lookups after the failing one are never made. For example, if
        // the breakdown view and progress bar are found but the first text view is not, id still
        // holds that text view's ID when the exception is built.
        missingId: {
            id = 2131361871;
            ActivityBreakdownLayout activityBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (activityBreakdown == null) {
                break missingId;
            }

            id = 2131361888;
            GradientProgressBar gradientProgress = ViewBindings.findChildViewById(rootView, id);
            if (gradientProgress == null) {
                break missingId;
            }

            // The root itself is taken by a cast because findChildViewById searches only the
            // root's children. A root that is not a LinearLayout throws ClassCastException here,
            // but only after the two lookups above have succeeded.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = 2131361891;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131361892;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = 2131361902;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            id = 2131361906;
            PolarGlyphView glyphFirst = ViewBindings.findChildViewById(rootView, id);
            if (glyphFirst == null) {
                break missingId;
            }

            id = 2131361916;
            PercentRelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131361917;
            PolarGlyphView glyphSecond = ViewBindings.findChildViewById(rootView, id);
            if (glyphSecond == null) {
                break missingId;
            }

            id = 2131361919;
            CustomScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131361924;
            CenteredGridLayout gridFirst = ViewBindings.findChildViewById(rootView, id);
            if (gridFirst == null) {
                break missingId;
            }

            id = 2131361928;
            CenteredGridLayout gridSecond = ViewBindings.findChildViewById(rootView, id);
            if (gridSecond == null) {
                break missingId;
            }

            id = 2131361929;
            PercentRelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131361932;
            SwipeToSyncLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = 2131361935;
            WeightGraphLayout weightGraph = ViewBindings.findChildViewById(rootView, id);
            if (weightGraph == null) {
                break missingId;
            }

            // Matched as a plain View, so any view class carrying this ID is accepted, while the
            // typed lookups fail with ClassCastException when the found view has another class.
            id = 2131362452;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131364215;
            PolarGlyphView glyphThird = ViewBindings.findChildViewById(rootView, id);
            if (glyphThird == null) {
                break missingId;
            }

            id = 2131365188;
            TimelineGraphLayout timelineGraph = ViewBindings.findChildViewById(rootView, id);
            if (timelineGraph == null) {
                break missingId;
            }

            // The root is cast again for rootLayout, so rootLayout and contentLayout end up
            // holding the same view.
            return new ActivityViewBinding((LinearLayout) rootView, activityBreakdown, gradientProgress,
                contentLayout, primaryText, secondaryText, tertiaryText, glyphFirst, headerLayout, glyphSecond,
                scrollView, gridFirst, gridSecond, footerLayout, swipeLayout, weightGraph, dividerView,
                glyphThird, timelineGraph);
        }
        // getResourceName renders the failing ID as its package:type/entry name for the message;
        // the exception is a NullPointerException although nothing null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
