/*
 * Binds the view tree of a screen rooted at a SleepFragmentScrollView, collecting graph layouts,
 * measurement views, toggleable sections and text fields into public fields. bind resolves each
 * required child by ID in order. Three children are included layouts: right after each is found,
 * it is handed to the bind method of TwoTextBinding, TwoLabelBinding or FourLabelBinding, and the
 * nested binding is stored instead of the raw view. Any missing ID ends the chain with a
 * NullPointerException naming that ID. inflate creates the tree detached and passes it through
 * bind, and the root is also stored as scrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsMeasurementsDataView;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.AnsRecoveryGraphLayout;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemGraphView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class SleepFragmentBinding {
    /**
     * Same object as scrollView; returned by getRoot.
     */
    private final SleepFragmentScrollView root;

    public final AnsRecoveryGraphLayout ansRecoveryGraph;

    public final ToggleVisibilityLinearLayout recoveryDetails;

    /**
     * A nested binding, not a view: it holds the recoverySummary child as bound by
     * TwoTextBinding.bind.
     */
    public final TwoTextBinding recoverySummary;

    public final ToggleVisibilityLinearLayout heartRateSection;

    public final ToggleVisibilityLinearLayout hrvSection;

    public final AnsRecoveryGraphLayout recoveryGraphSecond;

    public final AnsRecoveryGraphLayout recoveryGraphThird;

    public final AnsMeasurementsDataView measurementsPrimary;

    public final TextView measurementLabel;

    public final TextView measurementValue;

    public final AnsMeasurementsDataView measurementSecondary;

    public final AnsMeasurementsDataView measurementTertiary;

    public final AnsMeasurementsDataView measurementQuaternary;

    public final TextView measurementNote;

    /**
     * Nested binding from TwoLabelBinding.bind over the ansInfo child.
     */
    public final TwoLabelBinding ansInfo;

    /**
     * Nested binding from FourLabelBinding.bind over the rechargeInfo child.
     */
    public final FourLabelBinding rechargeInfo;

    public final NightlyRechargeItemGraphView rechargeGraph;

    public final TextView rechargeTitle;

    public final TextView rechargeSubtitle;

    public final ToggleVisibilityLinearLayout rechargeSection;

    /**
     * Filled with the root view itself in bind and never looked up, so it cannot cause the
     * missing-view error.
     */
    public final SleepFragmentScrollView scrollView;

    /**
     * Private so that only bind can construct an instance, after every lookup and nested bind has
     * succeeded.
     */
    private SleepFragmentBinding(SleepFragmentScrollView root, AnsRecoveryGraphLayout ansRecoveryGraph,
            ToggleVisibilityLinearLayout recoveryDetails, TwoTextBinding recoverySummary,
            ToggleVisibilityLinearLayout heartRateSection, ToggleVisibilityLinearLayout hrvSection,
            AnsRecoveryGraphLayout recoveryGraphSecond, AnsRecoveryGraphLayout recoveryGraphThird,
            AnsMeasurementsDataView measurementsPrimary, TextView measurementLabel,
            TextView measurementValue, AnsMeasurementsDataView measurementSecondary,
            AnsMeasurementsDataView measurementTertiary, AnsMeasurementsDataView measurementQuaternary,
            TextView measurementNote, TwoLabelBinding ansInfo, FourLabelBinding rechargeInfo,
            NightlyRechargeItemGraphView rechargeGraph, TextView rechargeTitle,
            TextView rechargeSubtitle, ToggleVisibilityLinearLayout rechargeSection,
            SleepFragmentScrollView scrollView) {
        // Assignments only; constructing the binding changes nothing in the view tree.
        this.root = root;
        this.ansRecoveryGraph = ansRecoveryGraph;
        this.recoveryDetails = recoveryDetails;
        this.recoverySummary = recoverySummary;
        this.heartRateSection = heartRateSection;
        this.hrvSection = hrvSection;
        this.recoveryGraphSecond = recoveryGraphSecond;
        this.recoveryGraphThird = recoveryGraphThird;
        this.measurementsPrimary = measurementsPrimary;
        this.measurementLabel = measurementLabel;
        this.measurementValue = measurementValue;
        this.measurementSecondary = measurementSecondary;
        this.measurementTertiary = measurementTertiary;
        this.measurementQuaternary = measurementQuaternary;
        this.measurementNote = measurementNote;
        this.ansInfo = ansInfo;
        this.rechargeInfo = rechargeInfo;
        this.rechargeGraph = rechargeGraph;
        this.rechargeTitle = rechargeTitle;
        this.rechargeSubtitle = rechargeSubtitle;
        this.rechargeSection = rechargeSection;
        this.scrollView = scrollView;
    }

    /**
     * Requires view to be a SleepFragmentScrollView holding every listed child; each find result
     * is cast to its field's class, so a child of the wrong class throws ClassCastException
     * instead of the missing-view error.
     */
    public static SleepFragmentBinding bind(View view) {
        // A failed lookup leaves the block so that the missing ID can be reported.
        int id;
        missingId: {
            // id is set before each lookup so that, on break, it names the failing view; if
            // recoveryDetails is absent, ansRecoveryGraph was found and the message names
            // recoveryDetails.
            id = R.id.ansRecoveryGraph;
            AnsRecoveryGraphLayout ansRecoveryGraph = (AnsRecoveryGraphLayout) ViewBindings.findChildViewById(view, id);
            if (ansRecoveryGraph == null) {
                break missingId;
            }

            id = R.id.recoveryDetails;
            ToggleVisibilityLinearLayout recoveryDetails = (ToggleVisibilityLinearLayout) ViewBindings.findChildViewById(view, id);
            if (recoveryDetails == null) {
                break missingId;
            }

            id = R.id.recoverySummary;
            // Fetched as a plain View because its typed binding comes from TwoTextBinding.bind in
            // the next step.
            View recoverySummary = ViewBindings.findChildViewById(view, id);
            if (recoverySummary == null) {
                break missingId;
            }

            // The nested bind runs before the heartRateSection lookup, so any exception it throws
            // leaves this method first and bypasses the missing-ID message.
            TwoTextBinding binding_recoverySummary = TwoTextBinding.bind(recoverySummary);

            id = R.id.heartRateSection;
            ToggleVisibilityLinearLayout heartRateSection = (ToggleVisibilityLinearLayout) ViewBindings.findChildViewById(view, id);
            if (heartRateSection == null) {
                break missingId;
            }

            id = R.id.hrvSection;
            ToggleVisibilityLinearLayout hrvSection = (ToggleVisibilityLinearLayout) ViewBindings.findChildViewById(view, id);
            if (hrvSection == null) {
                break missingId;
            }

            id = R.id.recoveryGraphSecond;
            AnsRecoveryGraphLayout recoveryGraphSecond = (AnsRecoveryGraphLayout) ViewBindings.findChildViewById(view, id);
            if (recoveryGraphSecond == null) {
                break missingId;
            }

            id = R.id.recoveryGraphThird;
            AnsRecoveryGraphLayout recoveryGraphThird = (AnsRecoveryGraphLayout) ViewBindings.findChildViewById(view, id);
            if (recoveryGraphThird == null) {
                break missingId;
            }

            id = R.id.measurementsPrimary;
            AnsMeasurementsDataView measurementsPrimary = (AnsMeasurementsDataView) ViewBindings.findChildViewById(view, id);
            if (measurementsPrimary == null) {
                break missingId;
            }

            // Plain TextView lookups between the measurement data views keep the same order rule;
            // a layout missing both measurementLabel and measurementNote reports only
            // measurementLabel.
            id = R.id.measurementLabel;
            TextView measurementLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (measurementLabel == null) {
                break missingId;
            }

            id = R.id.measurementValue;
            TextView measurementValue = (TextView) ViewBindings.findChildViewById(view, id);
            if (measurementValue == null) {
                break missingId;
            }

            id = R.id.measurementSecondary;
            AnsMeasurementsDataView measurementSecondary = (AnsMeasurementsDataView) ViewBindings.findChildViewById(view, id);
            if (measurementSecondary == null) {
                break missingId;
            }

            id = R.id.measurementTertiary;
            AnsMeasurementsDataView measurementTertiary = (AnsMeasurementsDataView) ViewBindings.findChildViewById(view, id);
            if (measurementTertiary == null) {
                break missingId;
            }

            id = R.id.measurementQuaternary;
            AnsMeasurementsDataView measurementQuaternary = (AnsMeasurementsDataView) ViewBindings.findChildViewById(view, id);
            if (measurementQuaternary == null) {
                break missingId;
            }

            id = R.id.measurementNote;
            TextView measurementNote = (TextView) ViewBindings.findChildViewById(view, id);
            if (measurementNote == null) {
                break missingId;
            }

            id = R.id.ansInfo;
            // Same pattern as recoverySummary: a plain View lookup, then TwoLabelBinding.bind.
            View ansInfo = ViewBindings.findChildViewById(view, id);
            if (ansInfo == null) {
                break missingId;
            }

            TwoLabelBinding binding_ansInfo = TwoLabelBinding.bind(ansInfo);

            id = R.id.rechargeInfo;
            View rechargeInfo = ViewBindings.findChildViewById(view, id);
            if (rechargeInfo == null) {
                break missingId;
            }

            // A failure inside FourLabelBinding.bind escapes uncaught, and later lookups such as
            // rechargeGraph never run.
            FourLabelBinding binding_rechargeInfo = FourLabelBinding.bind(rechargeInfo);

            id = R.id.rechargeGraph;
            NightlyRechargeItemGraphView rechargeGraph = (NightlyRechargeItemGraphView) ViewBindings.findChildViewById(view, id);
            if (rechargeGraph == null) {
                break missingId;
            }

            id = R.id.rechargeTitle;
            TextView rechargeTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (rechargeTitle == null) {
                break missingId;
            }

            id = R.id.rechargeSubtitle;
            TextView rechargeSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (rechargeSubtitle == null) {
                break missingId;
            }

            // rechargeSection is the last required child; once it is found, no lookup remains.
            id = R.id.rechargeSection;
            ToggleVisibilityLinearLayout rechargeSection = (ToggleVisibilityLinearLayout) ViewBindings.findChildViewById(view, id);
            if (rechargeSection == null) {
                break missingId;
            }

            // Casts the argument itself with no null check; a root of another class fails here
            // with ClassCastException after all children were found.
            SleepFragmentScrollView scrollView = (SleepFragmentScrollView) view;

            // The root is passed twice, as root and as scrollView, and the nested bindings are
            // passed in place of their raw views.
            return new SleepFragmentBinding((SleepFragmentScrollView) view, ansRecoveryGraph, recoveryDetails, binding_recoverySummary, heartRateSection, hrvSection, recoveryGraphSecond, recoveryGraphThird, measurementsPrimary, measurementLabel, measurementValue, measurementSecondary, measurementTertiary, measurementQuaternary, measurementNote, binding_ansInfo, binding_rechargeInfo, rechargeGraph, rechargeTitle, rechargeSubtitle, rechargeSection, scrollView);
        }
        // Reached only by break; getResourceName gives the package:type/entry form of the failing
        // ID for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SleepFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflation never attaches; parent, when given, only supplies
        // layout parameters, and attachToParent true requires it to be non-null for addView.
        View root = inflater.inflate(2131558466, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind finds the children whether or not the root was attached, since the lookups search
        // beneath root.
        return bind(root);
    }

    /**
     * Same object as the public scrollView field.
     */
    public SleepFragmentScrollView getRoot() {
        return root;
    }
}
