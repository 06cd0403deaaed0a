/*
 * Binds TrainingRpeLoadActivity's view fields and routes clicks on the info glyph to the
 * activity's trainingRpeLoadInfoClicked. Besides the activity, the binding keeps the glyph view,
 * because that view carries a listener that unbind must detach. unbind also clears the fields and
 * can run only once.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingRpeLoadActivity_ViewBinding implements Unbinder
{
    private TrainingRpeLoadActivity target;

    /**
     * Held only so unbind can remove the click listener; it is null after unbind.
     */
    private View infoIconView;

    public TrainingRpeLoadActivity_ViewBinding(final TrainingRpeLoadActivity target, View source)
    {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both; castView then checks the type on its own.
        view = Utils.findRequiredView(source, R.id.training_view_info_glyph, "field 'mInfoIconGlyph' and method 'trainingRpeLoadInfoClicked'");
        target.mInfoIconGlyph = Utils.castView(view, R.id.training_view_info_glyph, "field 'mInfoIconGlyph'", PolarGlyphView.class);
        infoIconView = view;
        // The anonymous listener captures the final target, so it keeps the activity reachable
        // until unbind removes it. ButterKnife's debouncing listener ignores further clicks until
        // a reset posted on the main thread runs, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.trainingRpeLoadInfoClicked();
            }
        });
        target.mSportIconView = Utils.findRequiredViewAsType(source, R.id.sport_icon, "field 'mSportIconView'", PolarGlyphView.class);
        target.mSportNameView = Utils.findRequiredViewAsType(source, R.id.sport_name, "field 'mSportNameView'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateView'", TextView.class);
        target.mRpeLoadRecyclerView = Utils
                .findRequiredViewAsType(source, R.id.training_rpe_load_recycler_view, "field 'mRpeLoadRecyclerView'", RecyclerView.class);
        target.mKeepAskingState = Utils
                .findRequiredViewAsType(source, R.id.rpe_load_state, "field 'mKeepAskingState'", Switch.class);
    }

    @Override
    public void unbind()
    {
        TrainingRpeLoadActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInfoIconGlyph = null;
        target.mSportIconView = null;
        target.mSportNameView = null;
        target.mDateView = null;
        target.mRpeLoadRecyclerView = null;
        target.mKeepAskingState = null;

        // Detaching the listener drops the glyph view's last path to the activity through the
        // anonymous class, so a retained view no longer keeps the activity alive.
        infoIconView.setOnClickListener(null);
        infoIconView = null;
    }
}
