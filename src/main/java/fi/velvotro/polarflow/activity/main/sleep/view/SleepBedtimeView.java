/*
 * Shows one sleep time as a glyph plus formatted text. The constructor inflates the layout and
 * binds both child views. updateDisplay sets the time and chooses a sunrise or sleep glyph with
 * matching padding. setTime changes only the text.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import timeutil.DateFormatter;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.Locale;

import org.joda.time.DateTime;

public class SleepBedtimeView extends LinearLayout
{
    /**
     * Kept because updateDisplay reads resources and strings from it after construction.
     */
    private Context context;
    @BindView(R.id.sleep_bedtime_glyph)
    PolarGlyphView mGlyph;

    @BindView(R.id.sleep_bedtime_time)
    TextView mTime;

    private DateFormatter timeFormatter;

    /**
     * Stored by updateDisplay; no other shown code reads it.
     */
    private boolean wake;

    public SleepBedtimeView(Context context)
    {
        super(context);
        wake = false;
        this.context = context;
        initView();
    }

    private void initView()
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated children to this layout, so ButterKnife.bind below can find the
        // glyph and time ids; binding before inflating would fail.
        inflater.inflate(R.layout.sleep_bedtime_view, this, true);
        ButterKnife.bind(this);

        // Built once per view and uses the default locale at construction.
        timeFormatter = new DateFormatter(context, Locale.getDefault());
    }

    public void updateDisplay(boolean wake, DateTime time)
    {
        this.wake = wake;
        mTime.setText(timeFormatter.format(time));
        mTime.setVisibility(VISIBLE);

        // For example, a 10 px margin gives the wake glyph left 10, top 4 and bottom 6 padding,
        // and the sleep glyph top 5 and bottom 5.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_half);

        if (this.wake)
        {
            mGlyph.setPadding(padding, (int) (padding * 0.4f), 0, (int) (padding * 0.6f));
            mGlyph.setGlyph(context.getString(R.string.glyph_sunrise_black));
        }
        else
        {
            mGlyph.setPadding(0, padding / 2, 0, padding / 2);
            mGlyph.setGlyph(context.getString(R.string.glyph_sleep));
        }
    }

    public void setTime(DateTime time)
    {
        mTime.setText(timeFormatter.format(time));
    }
}
