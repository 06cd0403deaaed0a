/*
 * Binds the six view fields of TrainingFeedbackActivity to views found by ID in a source view and
 * clears them again on unbind. The constructor must run first, and unbind works once, throwing
 * IllegalStateException on a repeat call.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingFeedbackActivity_ViewBinding implements Unbinder
{
    private TrainingFeedbackActivity target;

    /**
     * If an ID is missing or its view is of another class, that lookup throws
     * IllegalStateException naming the quoted field, and the fields after it are not assigned.
     */
    public TrainingFeedbackActivity_ViewBinding(TrainingFeedbackActivity target, View source)
    {
        this.target = target;

        target.mSportIconView = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'mSportIconView'", PolarGlyphView.class);
        target.mSportNameView = Utils.findRequiredViewAsType(source, R.id.sport_name, "field 'mSportNameView'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateView'", TextView.class);
        // The keep asking switch and the note field are typed as Switch and
        // EmojiFilteringEditText, so the layout must use those classes or subclasses under these
        // IDs.
        target.mKeepAskingState = Utils
                .findRequiredViewAsType(source, R.id.training_feedback_state, "field 'mKeepAskingState'", Switch.class);
        target.mFeelingAndNotesLayout = Utils
                .findRequiredViewAsType(source, R.id.training_feedback_feeling, "field 'mFeelingAndNotesLayout'", FeelingAndNotesLayout.class);
        target.mTrainingNote = Utils.findRequiredViewAsType(source, R.id.training_feedback_note, "field 'mTrainingNote'", EmojiFilteringEditText.class);
    }

    @Override
    public void unbind()
    {
        TrainingFeedbackActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the null check above catches a repeated unbind.
        this.target = null;

        target.mSportIconView = null;
        target.mSportNameView = null;
        target.mDateView = null;
        target.mKeepAskingState = null;
        target.mFeelingAndNotesLayout = null;
        target.mTrainingNote = null;
    }
}
