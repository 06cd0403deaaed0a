/*
 * Scrollable info dialog body that inflates its own layout and fills its texts, glyph and
 * interpretation view from an InfoDialogData. setData may be called any number of times after
 * construction. For the four optional parts, a zero value hides the matching view and any other
 * value shows it with that content.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.InterpretationInfoView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingLoadProInfoDialogLayout extends ScrollView
{
    @BindView(R.id.training_load_pro_info_text1)
    TextView mText1;
    @BindView(R.id.training_load_pro_info_text2)
    TextView mText2;
    @BindView(R.id.training_load_pro_info_text3)
    TextView mText3;
    @BindView(R.id.training_load_pro_info_text_small)
    TextView mTextSmall;
    @BindView(R.id.training_load_pro_info_glyph)
    PolarGlyphView mGlyph;
    @BindView(R.id.training_load_pro_info_interpretation_view)
    InterpretationInfoView mInterpretationView;

    /**
     * Plain value holder. Every int except ballsColors is a resource ID, and zero in text3Res,
     * textSmallRes, glyphRes or ballsColors means that view is hidden.
     */
    public static class InfoDialogData
    {
        public int text1Res;
        public int text2Res;
        public int text3Res;
        public int textSmallRes;
        public int glyphRes;
        public int ballsColors;
    }

    public TrainingLoadProInfoDialogLayout(Context context)
    {
        super(context);
        initView();
    }

    /**
     * Inflates with attachToRoot true so the layout's root becomes this ScrollView's child.
     * Binding comes only afterwards because ButterKnife looks the IDs up in this view's hierarchy.
     */
    private void initView()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.training_load_pro_info_dialog_layout, this, true);
        ButterKnife.bind(this);
    }

    public void setData(final InfoDialogData infoDialogData)
    {
        // text1Res and text2Res have no zero check, so they must always name a valid string
        // resource.
        mText1.setText(infoDialogData.text1Res);

        mText2.setText(infoDialogData.text2Res);

        if (infoDialogData.text3Res == 0)
        {
            mText3.setVisibility(GONE);
        }
        else
        {
            mText3.setText(infoDialogData.text3Res);
            // Visibility is set in both branches so a later setData call with different data shows
            // again a view that an earlier call hid.
            mText3.setVisibility(VISIBLE);
        }

        if (infoDialogData.textSmallRes == 0)
        {
            mTextSmall.setVisibility(GONE);
        }
        else
        {
            mTextSmall.setText(infoDialogData.textSmallRes);
            mTextSmall.setVisibility(VISIBLE);
        }

        if (infoDialogData.glyphRes == 0)
        {
            mGlyph.setVisibility(GONE);
        }
        else
        {
            // glyphRes is a string resource, and its resolved text is what setGlyph receives.
            mGlyph.setGlyph(getContext().getString(infoDialogData.glyphRes));
            mGlyph.setVisibility(VISIBLE);
        }

        if (infoDialogData.ballsColors == 0)
        {
            mInterpretationView.setVisibility(GONE);
        }
        else
        {
            mInterpretationView.setBallsColors(infoDialogData.ballsColors);
            mInterpretationView.setVisibility(VISIBLE);
        }
    }
}
