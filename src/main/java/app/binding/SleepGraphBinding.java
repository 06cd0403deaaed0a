/*
 * Wraps a ToggleVisibilityLinearLayout graph panel with a PageSelector, a SleepSummaryGraphView
 * and a SleepTimeGraphView, all required. inflate creates the layout detached and passes it to
 * bind. bind finds the children in that order and throws a NullPointerException that names the
 * first missing resource. The root is held in two fields, the private one returned by getRoot and
 * the public root, and both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepSummaryGraphView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepTimeGraphView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public final class SleepGraphBinding {
    public final SleepSummaryGraphView summaryGraph;

    public final PageSelector pageSelector;

    private final ToggleVisibilityLinearLayout rootView;

    public final ToggleVisibilityLinearLayout root;

    public final SleepTimeGraphView timeGraph;

    private SleepGraphBinding(ToggleVisibilityLinearLayout rootView, ToggleVisibilityLinearLayout root,
            PageSelector pageSelector, SleepSummaryGraphView summaryGraph, SleepTimeGraphView sleepTimeGraphView) {
        this.rootView = rootView;
        this.root = root;
        this.pageSelector = pageSelector;
        this.summaryGraph = summaryGraph;
        this.timeGraph = sleepTimeGraphView;
    }

    public static SleepGraphBinding bind(View rootView) {
        // i starts at the PageSelector's ID, so a missing selector needs no reassignment; later
        // branches switch it to whichever graph view failed. For example, if the selector and
        // summary graph are found but the time graph is missing, i becomes the time graph's ID.
        int i = 2131364735;
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // instead of the missing-view message.
        ToggleVisibilityLinearLayout root = (ToggleVisibilityLinearLayout) rootView;
        PageSelector pageSelector = (PageSelector) ViewBindings.findChildViewById(rootView, 2131364735);
        if (pageSelector != null) {
            SleepSummaryGraphView summaryGraph = (SleepSummaryGraphView) ViewBindings.findChildViewById(rootView, 2131364814);
            if (summaryGraph != null) {
                SleepTimeGraphView sleepTimeGraphView = (SleepTimeGraphView) ViewBindings.findChildViewById(rootView, 2131364823);
                if (sleepTimeGraphView != null) {
                    return new SleepGraphBinding(root, root, pageSelector, summaryGraph, sleepTimeGraphView);
                }
                i = 2131364823;
            } else {
                i = 2131364814;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static SleepGraphBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Attach stays false so bind gets the layout root; a true attachToRoot needs a non-null
        // root.
        View view = layoutInflater.inflate(2131560123, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public ToggleVisibilityLinearLayout getRoot() {
        return rootView;
    }
}
