/*
 * Declares the data-binding class for a layout holding three TextViews, a Guideline, a
 * FitnessTestHrGraphLayout, a LinearLayout, a LinearProgressIndicator, a Button and a
 * PolarGlyphView, plus a FitnessTestRecordingViewModel variable. The static inflate methods pass
 * the layout resource to ViewDataBinding.inflateInternal and cast the binding it returns to this
 * type. Subclasses implement setViewModel and store the model in the protected field that
 * getViewModel reads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestHrGraphLayout;
import fi.velvotro.polarflow.activity.main.testrecording.FitnessTestRecordingViewModel;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class FitnessTestRecordingBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FitnessTestHrGraphLayout heartRateGraph;

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final Button stopButton;
    @NonNull
    public final PolarGlyphView statusGlyph;

    /**
     * Written by a subclass's setViewModel. It stays null until that is called, and getViewModel
     * returns it unchanged.
     */
    protected FitnessTestRecordingViewModel viewModel;


    /**
     * localFieldCount tells ViewDataBinding how many observable sources the subclass will
     * register. The view arguments are stored as given in the public final fields.
     */
    protected FitnessTestRecordingBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView timeText, TextView speedText, TextView ratingText, Guideline guideline,
            FitnessTestHrGraphLayout heartRateGraph, LinearLayout contentLayout,
            LinearProgressIndicator progressIndicator, Button stopButton,
            PolarGlyphView statusGlyph) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.speedText = speedText;
        this.ratingText = ratingText;
        this.guideline = guideline;
        this.heartRateGraph = heartRateGraph;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.stopButton = stopButton;
        this.statusGlyph = statusGlyph;
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind. A null model must be
     * accepted.
     */
    public abstract void setViewModel(@Nullable FitnessTestRecordingViewModel viewModel);

    @Nullable
    public FitnessTestRecordingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FitnessTestRecordingBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FitnessTestRecordingBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is handed through to the created binding as its binding component. The cast
        // holds only if the layout resource is bound by a subclass of this type.
        return (FitnessTestRecordingBinding2) ViewDataBinding.inflateInternal(inflater,
                2131558923, root, attachToRoot, component);
    }


}
