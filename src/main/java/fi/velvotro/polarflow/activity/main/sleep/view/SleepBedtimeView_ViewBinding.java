/*
 * Links a SleepBedtimeView to its child views. The constructor finds each required view in source
 * by id, checks its type and stores it in the target's package-private fields. unbind clears those
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepBedtimeView_ViewBinding implements Unbinder
{
    private SleepBedtimeView target;

    public SleepBedtimeView_ViewBinding(SleepBedtimeView target, View source)
    {
        this.target = target;

        target.mGlyph = Utils.findRequiredViewAsType(source, R.id.sleep_bedtime_glyph, "field 'mGlyph'", PolarGlyphView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.sleep_bedtime_time, "field 'mTime'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // Reads the field into a local before clearing it, so the view fields can still be nulled
        // after the target reference is released.
        SleepBedtimeView target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGlyph = null;
        target.mTime = null;
    }
}
