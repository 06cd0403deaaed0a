/*
 * Finds the past and future item views of a ScheduleView (a layout, a glyph and a text for each)
 * in the source view by id, and stores them in the target's fields. unbind releases the same six
 * fields and the target.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ScheduleView_ViewBinding implements Unbinder
{
    private ScheduleView target;

    public ScheduleView_ViewBinding(ScheduleView target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the requested class, so construction fails rather than leaving a field null.
        target.mPastLayout = Utils.findRequiredViewAsType(source, R.id.schedule_view_past_item_layout, "field 'mPastLayout'", LinearLayout.class);
        target.mFutureLayout = Utils.findRequiredViewAsType(source, R.id.schedule_view_future_item_layout, "field 'mFutureLayout'", LinearLayout.class);
        target.mFutureGlyph = Utils.findRequiredViewAsType(source, R.id.schedule_view_future_item_glyph, "field 'mFutureGlyph'", PolarGlyphView.class);
        target.mFutureText = Utils.findRequiredViewAsType(source, R.id.schedule_view_future_item_text, "field 'mFutureText'", TextView.class);
        target.mPastGlyph = Utils.findRequiredViewAsType(source, R.id.schedule_view_past_item_glyph, "field 'mPastGlyph'", PolarGlyphView.class);
        target.mPastText = Utils.findRequiredViewAsType(source, R.id.schedule_view_past_item_text, "field 'mPastText'", TextView.class);
    }

    @Override
    public void unbind()
    {
        ScheduleView target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPastLayout = null;
        target.mFutureLayout = null;
        target.mFutureGlyph = null;
        target.mFutureText = null;
        target.mPastGlyph = null;
        target.mPastText = null;
    }
}
