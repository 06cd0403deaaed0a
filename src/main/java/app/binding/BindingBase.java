/*
 * Declares typed handles for the views of one data-binding layout, plus a bindable
 * AtpSetUpViewModel, and leaves the wiring to a concrete subclass. The static inflate methods pass
 * the layout resource to ViewDataBinding.inflateInternal, which builds the view tree and the
 * subclass instance. That instance hands each view to the protected constructor, which stores it
 * in a final field. Callers then supply the view model through setViewModel, whose body the
 * subclass provides.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpSetUpViewModel;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpLevelSelectorLayout;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout;
import fi.velvotro.polarflow.view.InViewAlertLayout;
import fi.velvotro.polarflow.view.InViewInformationLayout;

public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final Barrier buttonBarrier;
    @NonNull
    public final InViewAlertLayout alertLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The one mutable field; nothing in this class assigns it, so it stays null until a subclass
     * sets it.
     */
    @Bindable
    protected AtpSetUpViewModel viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AtpTrainingAndRestDaySelectorLayout daySelector;
    @NonNull
    public final RadioButton firstRadioButton;
    @NonNull
    public final InViewInformationLayout footerInfoLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final AtpLevelSelectorLayout levelSelector;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final InViewInformationLayout infoLayout;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final RadioButton secondRadioButton;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RadioGroup selectionGroup;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments are matched only by position, and several share a type: the first ConstraintLayout
     * becomes rootLayout and the second contentLayout, and likewise checkBox before checkBox2,
     * radioButton before radioButton2, infoLayout before footerInfoLayout, and titleText,
     * summaryText, footerText in that order. Swapping two same-typed arguments therefore still
     * compiles but stores the wrong view.
     */
    protected BindingBase(Object obj, View view, int i, @NonNull ConstraintLayout constraintLayout, @NonNull ScrollView scrollView, @NonNull CheckBox checkBox, @NonNull InViewAlertLayout inViewAlertLayout, @NonNull CheckBox checkBox2, @NonNull InViewInformationLayout inViewInformationLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2, @NonNull Button button, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull AtpLevelSelectorLayout atpLevelSelectorLayout, @NonNull TextView textView2, @NonNull MaterialButton materialButton, @NonNull Barrier barrier, @NonNull TextView textView3, @NonNull InViewInformationLayout inViewInformationLayout2, @NonNull AtpTrainingAndRestDaySelectorLayout atpTrainingAndRestDaySelectorLayout, @NonNull ProgressBar progressBar) {
        // obj is the binding component, view the root and i the local field count, all passed to
        // ViewDataBinding unchanged.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.scrollView = scrollView;
        this.firstCheckBox = checkBox;
        this.alertLayout = inViewAlertLayout;
        this.secondCheckBox = checkBox2;
        this.infoLayout = inViewInformationLayout;
        this.contentLayout = constraintLayout2;
        this.selectionGroup = radioGroup;
        this.firstRadioButton = radioButton;
        this.secondRadioButton = radioButton2;
        this.actionButton = button;
        this.optionsLayout = linearLayout;
        this.titleText = textView;
        this.levelSelector = atpLevelSelectorLayout;
        this.summaryText = textView2;
        this.saveButton = materialButton;
        this.buttonBarrier = barrier;
        this.footerText = textView3;
        this.footerInfoLayout = inViewInformationLayout2;
        this.daySelector = atpTrainingAndRestDaySelectorLayout;
        this.progressBar = progressBar;
    }

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The returned default component is discarded, and null is passed below whatever it is.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(layoutInflater, viewGroup, z, null);
    }

    @NonNull
    public static BindingBase inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Inflates the fixed layout resource into viewGroup and attaches it only when z is true;
        // the cast throws ClassCastException if the binding built for that layout is not a
        // BindingBase.
        return (BindingBase) ViewDataBinding.inflateInternal(layoutInflater, 2131558478, viewGroup, z, obj);
    }

    /**
     * May receive null, as the annotation allows.
     */
    public abstract void setViewModel(@Nullable AtpSetUpViewModel atpSetUpViewModel);
}
