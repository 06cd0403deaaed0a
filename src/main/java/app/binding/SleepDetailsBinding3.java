/*
 * Abstract data binding holder for a sleep details layout. It keeps thirty-two child views as
 * public final fields, set once by a subclass through the constructor. The static bind asks the
 * data binding library for the binding of an already inflated view by layout id and casts the
 * result to this type. inflate binds a given view with a null binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class SleepDetailsBinding3 extends androidx.databinding.ViewDataBinding {

    public final TextView sleepTitle;

    public final ConstraintLayout sleepSummaryLayout;

    public final ConstraintLayout sleepDetailLayout;

    public final PolarGlyphView sleepGlyph;

    public final TextView sleepValueText;

    public final ConstraintLayout durationLayout;

    public final TextView durationText;

    public final CardView infoCard;

    public final ImageView infoIcon;

    public final TextView deepSleepText;

    public final TextView lightSleepText;

    public final TextView remSleepText;

    public final TextView awakeText;

    public final TextView sleepScoreText;

    public final TextView sleepScoreLabel;

    public final View dividerOne;

    public final ConstraintLayout heartRateLayout;

    public final TextView heartRateValue;

    public final TextView heartRateLabel;

    public final TextView heartRateUnit;

    public final View dividerTwo;

    public final ConstraintLayout breathingLayout;

    public final TextView breathingText;

    public final TextView breathingLabel;

    public final TextView breathingUnit;

    public final View dividerThree;

    public final ConstraintLayout bottomLayout;

    public final TextView bottomTitleText;

    public final TextView bottomValueText;

    public final TextView bottomUnitText;

    public final ConstraintLayout footerLayout;

    public final TextView footerText;

    /**
     * Parameters after localFieldCount are assigned to the fields strictly by position, so a
     * subclass must pass the views in field declaration order. Swapping two TextView arguments
     * still compiles but binds the wrong views. localFieldCount goes to ViewDataBinding as the
     * number of observed fields.
     */
    protected SleepDetailsBinding3(Object bindingComponent, View view, int localFieldCount, TextView textView,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            PolarGlyphView glyphView, TextView textView2, ConstraintLayout constraintLayout3,
            TextView textView3, CardView cardView, ImageView imageView, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8,
            TextView textView9, View view2, ConstraintLayout constraintLayout4, TextView textView10,
            TextView textView11, TextView textView12, View view3, ConstraintLayout constraintLayout5,
            TextView textView13, TextView textView14, TextView textView15, View view4,
            ConstraintLayout constraintLayout6, TextView textView16, TextView textView17,
            TextView textView18, ConstraintLayout constraintLayout7, TextView textView19) {
        super(bindingComponent, view, localFieldCount);
        this.sleepTitle = textView;
        this.sleepSummaryLayout = constraintLayout;
        this.sleepDetailLayout = constraintLayout2;
        this.sleepGlyph = glyphView;
        this.sleepValueText = textView2;
        this.durationLayout = constraintLayout3;
        this.durationText = textView3;
        this.infoCard = cardView;
        this.infoIcon = imageView;
        this.deepSleepText = textView4;
        this.lightSleepText = textView5;
        this.remSleepText = textView6;
        this.awakeText = textView7;
        this.sleepScoreText = textView8;
        this.sleepScoreLabel = textView9;
        this.dividerOne = view2;
        this.heartRateLayout = constraintLayout4;
        this.heartRateValue = textView10;
        this.heartRateLabel = textView11;
        this.heartRateUnit = textView12;
        this.dividerTwo = view3;
        this.breathingLayout = constraintLayout5;
        this.breathingText = textView13;
        this.breathingLabel = textView14;
        this.breathingUnit = textView15;
        this.dividerThree = view4;
        this.bottomLayout = constraintLayout6;
        this.bottomTitleText = textView16;
        this.bottomValueText = textView17;
        this.bottomUnitText = textView18;
        this.footerLayout = constraintLayout7;
        this.footerText = textView19;
    }

    /**
     * Nothing is inflated here; the view must already contain the layout. The result of
     * getDefaultComponent is discarded, and bind receives null as the component.
     */
    public static SleepDetailsBinding3 inflate(View view) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Delegates to ViewDataBinding.bind with the layout id and casts its result to this type. The
     * binding component is passed through unchanged and may be null, as inflate shows.
     */
    public static SleepDetailsBinding3 bind(View view,
            Object bindingComponent) {
        return (SleepDetailsBinding3) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, 2131558477);
    }

}
