/*
 * Assigns the six view fields of TrainingLoadProInfoDialogLayout from a source view and nulls them
 * on unbind. ButterKnife.bind(this) in that layout's initView reaches this binding with the layout
 * itself as the source. The inflated layout must therefore contain all six IDs with matching view
 * classes, or this constructor throws IllegalStateException.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.InterpretationInfoView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingLoadProInfoDialogLayout_ViewBinding implements Unbinder
{
    private TrainingLoadProInfoDialogLayout target;

    public TrainingLoadProInfoDialogLayout_ViewBinding(TrainingLoadProInfoDialogLayout target, View source)
    {
        this.target = target;

        target.mText1 = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_text1, "field 'mText1'", TextView.class);
        target.mText2 = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_text2, "field 'mText2'", TextView.class);
        target.mText3 = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_text3, "field 'mText3'", TextView.class);
        target.mTextSmall = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_text_small, "field 'mTextSmall'", TextView.class);
        target.mGlyph = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_glyph, "field 'mGlyph'", PolarGlyphView.class);
        target.mInterpretationView = Utils.findRequiredViewAsType(source, R.id.training_load_pro_info_interpretation_view, "field 'mInterpretationView'", InterpretationInfoView.class);
    }

    @Override
    public void unbind()
    {
        TrainingLoadProInfoDialogLayout target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored target first makes a second unbind fail at the null check instead of
        // nulling the fields twice.
        this.target = null;

        // Once these are null, setData on the layout would dereference null fields, so it must not
        // be called after unbinding.
        target.mText1 = null;
        target.mText2 = null;
        target.mText3 = null;
        target.mTextSmall = null;
        target.mGlyph = null;
        target.mInterpretationView = null;
    }
}
