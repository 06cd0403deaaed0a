/*
 * Declares the data-binding holder for a phased session target form. It exposes the form's views,
 * two bindable variables (a phase number and a PhasedTrainingSessionTargetViewModel) and static
 * inflate methods. The fields are assigned once in the constructor from views that a concrete
 * subclass resolves. The setters are abstract so that subclass can mark its bindings dirty and
 * schedule a rebind. inflate goes through ViewDataBinding.inflateInternal, which creates the
 * layout and returns the binding the data-binding framework maps to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.SegmentedSelector;

public abstract class PhasedTrainingSessionTargetBinding2 extends ViewDataBinding {
    /**
     * Boxed so it can be unset. The implementation reads it when the note text changes to pick
     * which phase the edit belongs to.
     */
    protected Integer phase;

    public final View spacer;

    public final View separator;

    public final View footerDivider;

    public final TextView titleText;

    public final TextView hintText;

    public final TextView valueText;

    public final TextView unitText;

    public final TextView labelText;

    /**
     * Binding of an included layout; it is null when the subclass finds no view for it.
     */
    public final RangeSliderFormBinding includedLayout;

    public final SwitchCompat enableSwitch;

    public final SegmentedSelector modeSelector;

    public final EmojiFilteringEditText noteEdit;

    public final SegmentedSelector secondSelector;

    public final SwitchCompat secondSwitch;

    protected PhasedTrainingSessionTargetViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the
     * implementation passes 1.
     */
    protected PhasedTrainingSessionTargetBinding2(Object _bindingComponent, View _root,
            int _localFieldCount, SwitchCompat enableSwitch, TextView titleText, SegmentedSelector modeSelector,
            TextView hintText, TextView valueText, TextView unitText, View spacer, EmojiFilteringEditText noteEdit,
            View separator, TextView labelText, SwitchCompat secondSwitch, SegmentedSelector secondSelector,
            View footerDivider, RangeSliderFormBinding includedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableSwitch = enableSwitch;
        this.titleText = titleText;
        this.modeSelector = modeSelector;
        this.hintText = hintText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.spacer = spacer;
        this.noteEdit = noteEdit;
        this.separator = separator;
        this.labelText = labelText;
        this.secondSwitch = secondSwitch;
        this.secondSelector = secondSelector;
        this.footerDivider = footerDivider;
        this.includedLayout = includedLayout;
    }

    public abstract void setPhase(Integer integer);

    public abstract void setViewModel(PhasedTrainingSessionTargetViewModel viewModel);

    public static PhasedTrainingSessionTargetBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attach, null);
    }

    public static PhasedTrainingSessionTargetBinding2 inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attach, Object component) {
        // The cast succeeds only if the framework maps this layout to a subclass of this type.
        return (PhasedTrainingSessionTargetBinding2) ViewDataBinding.inflateInternal(inflater, 2131559421, root, attach, component);
    }
}
