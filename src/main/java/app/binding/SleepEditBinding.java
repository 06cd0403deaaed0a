/*
 * Declares the data-binding view holder for the sleep edit screen. It exposes the screen's
 * buttons, glyphs, time texts and layouts as public final fields, plus a protected view model
 * slot. The views are passed in by a subclass constructor. SleepEditBindingImpl is the subclass
 * that pulls them from its bindings array. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the generated binding,
 * cast to this type. setViewModel is left to the subclass, which stores the model and schedules a
 * rebind. getViewModel just returns what was stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEditGraphLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEditPreviewLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class SleepEditBinding extends ViewDataBinding {
    public final PolarGlyphView startGlyph;

    public final Button startButton;

    public final PolarGlyphView endGlyph;

    public final Button saveButton;

    public final Button cancelButton;

    public final Barrier buttonBarrier;

    public final PolarGlyphView trailingGlyph;

    public final ConstraintLayout editLayout;

    public final TextView startTimeText;

    public final TextView endTimeText;

    public final Button deleteButton;

    public final ConstraintLayout contentLayout;

    public final SleepEditGraphLayout graphLayout;

    public final SleepEditPreviewLayout previewLayout;

    /**
     * This field is written by the subclass's setViewModel. It stays null until a model is set.
     */
    protected SleepEditViewModel viewModel;

    /**
     * The three leading arguments go straight to ViewDataBinding. The subclass passes 0 for
     * _localFieldCount, so no observable fields are tracked.
     */
    protected SleepEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PolarGlyphView startGlyph, Button startButton, PolarGlyphView endGlyph,
            Button saveButton, Button cancelButton, Barrier buttonBarrier,
            PolarGlyphView trailingGlyph, ConstraintLayout editLayout, TextView startTimeText,
            TextView endTimeText, Button deleteButton, ConstraintLayout contentLayout,
            SleepEditGraphLayout graphLayout, SleepEditPreviewLayout previewLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGlyph = startGlyph;
        this.startButton = startButton;
        this.endGlyph = endGlyph;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.buttonBarrier = buttonBarrier;
        this.trailingGlyph = trailingGlyph;
        this.editLayout = editLayout;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.deleteButton = deleteButton;
        this.contentLayout = contentLayout;
        this.graphLayout = graphLayout;
        this.previewLayout = previewLayout;
    }

    public static SleepEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The default component is fetched but not used. The overload below is then called with a
        // null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SleepEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The result
        // is cast to this class, so the layout's generated binding must be a SleepEditBinding.
        return (SleepEditBinding) ViewDataBinding.inflateInternal(inflater, 2131560104, parent, attachToParent, component);
    }

    /**
     * Implementations must store the model in viewModel so that getViewModel can return it.
     */
    public abstract void setViewModel(SleepEditViewModel viewModel);

    public SleepEditViewModel getViewModel() {
        return viewModel;
    }
}
