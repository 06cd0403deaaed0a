/*
 * Binds the views of a screen whose root is a SleepFragmentScrollView: a battery view, a status
 * text, tip and item views, toggle layouts, a spacer, a divider and two nested sections with
 * binding classes of their own. inflate builds the tree detached and passes its root to bind. bind
 * looks up each child by ID in a fixed order, hands the two section views to
 * RelativeTextBinding.bind and RechargeSummaryBinding.bind, and stops at the first missing view
 * with an exception that names it. The fields, nested bindings included, are fixed once the
 * constructor has run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeBatteryView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeTipsLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public final class NightlyRechargeBinding {
    /**
     * Same view as scrollContent; both come from casting the root passed to bind.
     */
    private final SleepFragmentScrollView rootScrollView;
    @NonNull
    public final NightlyRechargeBatteryView batteryView;
    @NonNull
    public final TextView statusText;
    /**
     * A nested binding rather than a view, giving typed access to the children of the header
     * section.
     */
    @NonNull
    public final RelativeTextBinding headerSection;
    @NonNull
    public final NightlyRechargeTipsLayout tipsFirst;
    @NonNull
    public final NightlyRechargeTipsLayout tipsSecond;
    @NonNull
    public final View spacerView;
    @NonNull
    public final SleepFragmentScrollView scrollContent;
    /**
     * Built by RechargeSummaryBinding.bind, so its title, value and date text views were all found
     * before this object was created.
     */
    @NonNull
    public final RechargeSummaryBinding summarySection;
    @NonNull
    public final NightlyRechargeItemView itemFirst;
    @NonNull
    public final NightlyRechargeItemView itemSecond;
    @NonNull
    public final NightlyRechargeTipsLayout tipsThird;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ToggleVisibilityLinearLayout toggleFirst;
    @NonNull
    public final ToggleVisibilityLinearLayout toggleSecond;

    /**
     * Stores what bind found without further checks; bind is its only caller.
     */
    private NightlyRechargeBinding(@NonNull SleepFragmentScrollView rootScrollView,
            @NonNull NightlyRechargeBatteryView batteryView, @NonNull TextView statusText,
            @NonNull RelativeTextBinding headerSection, @NonNull NightlyRechargeTipsLayout tipsFirst,
            @NonNull NightlyRechargeTipsLayout tipsSecond, @NonNull View spacerView,
            @NonNull SleepFragmentScrollView scrollContent, @NonNull RechargeSummaryBinding summarySection,
            @NonNull NightlyRechargeItemView itemFirst, @NonNull NightlyRechargeItemView itemSecond,
            @NonNull NightlyRechargeTipsLayout tipsThird, @NonNull View bottomDivider,
            @NonNull ToggleVisibilityLinearLayout toggleFirst,
            @NonNull ToggleVisibilityLinearLayout toggleSecond) {
        this.rootScrollView = rootScrollView;
        this.batteryView = batteryView;
        this.statusText = statusText;
        this.headerSection = headerSection;
        this.tipsFirst = tipsFirst;
        this.tipsSecond = tipsSecond;
        this.spacerView = spacerView;
        this.scrollContent = scrollContent;
        this.summarySection = summarySection;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.tipsThird = tipsThird;
        this.bottomDivider = bottomDivider;
        this.toggleFirst = toggleFirst;
        this.toggleSecond = toggleSecond;
    }

    @NonNull
    public SleepFragmentScrollView getRoot() {
        // Returns the cast root, which for inflate is the layout root rather than the parent.
        return rootScrollView;
    }

    @NonNull
    public static NightlyRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that LayoutInflater returns this layout's root,
        // which bind casts, rather than parent.
        View root = inflater.inflate(2131559379, parent, false);
        // Attaching by hand needs a non-null parent; with attachToParent false, parent may be
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NightlyRechargeBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the SleepFragmentScrollView of this layout.

        int id;
        // As in the other bindings, id is set before each lookup so a break leaves the failing
        // view's ID in place for the message.
        missingId: {
            id = 2131363732;
            NightlyRechargeBatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = 2131363733;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131363734;
            RelativeTextBinding headerSection;
            // The header section is first found as a plain View in this layout, and only then
            // bound, so an absent section is reported here by its own ID.
            View headerSection2 = ViewBindings.findChildViewById(rootView, id);
            if (headerSection2 == null) {
                break missingId;
            }
            headerSection = RelativeTextBinding.bind(headerSection2);

            id = 2131363739;
            NightlyRechargeTipsLayout tipsFirst = ViewBindings.findChildViewById(rootView, id);
            if (tipsFirst == null) {
                break missingId;
            }

            id = 2131363740;
            NightlyRechargeTipsLayout tipsSecond = ViewBindings.findChildViewById(rootView, id);
            if (tipsSecond == null) {
                break missingId;
            }

            id = 2131363741;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since findChildViewById searches only
            // children; a root of another class throws ClassCastException here, after the six
            // lookups before it have passed.
            SleepFragmentScrollView scrollContent = (SleepFragmentScrollView) rootView;

            id = 2131363744;
            RechargeSummaryBinding summarySection;
            View summarySection2 = ViewBindings.findChildViewById(rootView, id);
            if (summarySection2 == null) {
                break missingId;
            }
            // RechargeSummaryBinding.bind throws its own missing-view exception for its inner
            // children, so if this section exists but lacks its date text, the message names the
            // date text, and the lookups that follow here are never made.
            summarySection = RechargeSummaryBinding.bind(summarySection2);

            id = 2131363780;
            NightlyRechargeItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
            if (itemFirst == null) {
                break missingId;
            }

            id = 2131363787;
            NightlyRechargeItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
            if (itemSecond == null) {
                break missingId;
            }

            id = 2131363798;
            NightlyRechargeTipsLayout tipsThird = ViewBindings.findChildViewById(rootView, id);
            if (tipsThird == null) {
                break missingId;
            }

            id = 2131363799;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Both toggle layouts are required; the first missing one ends the bind even if
            // everything else was found.
            id = 2131363810;
            ToggleVisibilityLinearLayout toggleFirst = ViewBindings.findChildViewById(rootView, id);
            if (toggleFirst == null) {
                break missingId;
            }

            id = 2131363816;
            ToggleVisibilityLinearLayout toggleSecond = ViewBindings.findChildViewById(rootView, id);
            if (toggleSecond == null) {
                break missingId;
            }

            // rootScrollView and scrollContent receive the same cast root.
            return new NightlyRechargeBinding((SleepFragmentScrollView) rootView, batteryView, statusText,
                headerSection, tipsFirst, tipsSecond, spacerView, scrollContent, summarySection, itemFirst,
                itemSecond, tipsThird, bottomDivider, toggleFirst, toggleSecond);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of the
        // ID stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
