/*
 * Five-row legend of summary rows, each a glyph with a percentage text, that restyles itself for
 * the display mode and reports row taps. setupViews inflates and binds the views, collects them
 * into index-ordered lists and tags each glyph and text with its row index. This lets one shared
 * click listener map a tapped view back to its row and pass that row's text view to the
 * OnMonthInfoClickListener. setData picks backgrounds and glyphs by the stats' mode and writes
 * each rounded percentage. getSummaryTextView lets the owner anchor a popup to a row.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

public class SleepMonthCircleSummaryView extends RelativeLayout
{
    /**
     * Index strings used as view tags; position i labels row i, and the click listener parses them
     * back with Integer.parseInt.
     */
    private static final String[] indexTags = {"0", "1", "2", "3", "4"};
    @BindView(R.id.sleep_month_circle_summary_glyph_0) PolarGlyphView mGlyph0;
    @BindView(R.id.sleep_month_circle_summary_glyph_1) PolarGlyphView mGlyph1;
    @BindView(R.id.sleep_month_circle_summary_glyph_2) PolarGlyphView mGlyph2;
    @BindView(R.id.sleep_month_circle_summary_glyph_3) PolarGlyphView mGlyph3;
    @BindView(R.id.sleep_month_circle_summary_glyph_4) PolarGlyphView mGlyph4;
    @BindView(R.id.sleep_month_circle_summary_text_0) TextView mText0;
    @BindView(R.id.sleep_month_circle_summary_text_1) TextView mText1;
    @BindView(R.id.sleep_month_circle_summary_text_2) TextView mText2;
    @BindView(R.id.sleep_month_circle_summary_text_3) TextView mText3;
    @BindView(R.id.sleep_month_circle_summary_text_4) TextView mText4;
    private Context context;
    private Resources resources;
    /**
     * Null until setMonthInfoClickListener is called; taps are ignored until then.
     */
    OnMonthInfoClickListener monthInfoClickListener;
    /**
     * Filled in row order by setupViews, so list position equals the tag index and the percentage
     * slot.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<PolarGlyphView> glyphViews = new ArrayList<>();

    public SleepMonthCircleSummaryView(Context context)
    {
        super(context);
        this.context = context;
        this.resources = this.context.getResources();
        setupViews();
    }

    public SleepMonthCircleSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.resources = this.context.getResources();
        setupViews();
    }

    public SleepMonthCircleSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = this.context.getResources();
        setupViews();
    }

    public void setMonthInfoClickListener(OnMonthInfoClickListener clickListener)
    {
        monthInfoClickListener = clickListener;
    }

    private void setupViews()
    {
        LayoutInflater.from(context).inflate(R.layout.sleep_month_circle_summary_view, this, true);
        ButterKnife.bind(this);
        textViews.add(mText0);
        textViews.add(mText1);
        textViews.add(mText2);
        textViews.add(mText3);
        textViews.add(mText4);
        glyphViews.add(mGlyph0);
        glyphViews.add(mGlyph1);
        glyphViews.add(mGlyph2);
        glyphViews.add(mGlyph3);
        glyphViews.add(mGlyph4);
        // Covers the five rows, matching the tag array, both view lists and the five percentage
        // slots.
        for (int i = 0; i < 5; i++)
        {
            TextView text = textViews.get(i);
            PolarGlyphView glyph = glyphViews.get(i);
            text.setTag(indexTags[i]);
            glyph.setTag(indexTags[i]);
            // clickListener is a field initializer, so it is already set when setupViews runs from
            // the constructors.
            text.setOnClickListener(clickListener);
            glyph.setOnClickListener(clickListener);
        }
    }

    public void setData(SleepMonthCircleLayout.SleepSummaryStats sleepSummaryStats)
    {
        // Sleep rate
        if (sleepSummaryStats.getMode() == 2)
        {
            mText0.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_rate_0_bg));
            mText1.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_rate_1_bg));
            mText2.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_rate_2_bg));
            mText3.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_rate_3_bg));
            mText4.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_rate_4_bg));
            mGlyph0.setGlyph(resources.getString(R.string.glyph_sleep_feeling5));
            mGlyph1.setGlyph(resources.getString(R.string.glyph_sleep_feeling4));
            mGlyph2.setGlyph(resources.getString(R.string.glyph_sleep_feeling3));
            mGlyph3.setGlyph(resources.getString(R.string.glyph_sleep_feeling2));
            mGlyph4.setGlyph(resources.getString(R.string.glyph_sleep_feeling1));
        }
        else
        { // Continuity index
            mText0.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_continuity_0_bg));
            mText1.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_continuity_1_bg));
            mText2.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_continuity_2_bg));
            mText3.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_continuity_3_bg));
            mText4.setBackground(ContextCompat.getDrawable(context, R.drawable.sleep_month_circle_summary_continuity_4_bg));
            mGlyph0.setGlyph(resources.getString(R.string.glyph_sleep_continuity1));
            mGlyph1.setGlyph(resources.getString(R.string.glyph_sleep_continuity2));
            mGlyph2.setGlyph(resources.getString(R.string.glyph_sleep_continuity3));
            mGlyph3.setGlyph(resources.getString(R.string.glyph_sleep_continuity4));
            mGlyph4.setGlyph(resources.getString(R.string.glyph_sleep_continuity5));
        }

        // Percentages
        for (int i = 0; i < 5; i++)
        {
            TextView text = textViews.get(i);
            // Math.round on a float gives an int, so 33.33 becomes "33%"; three such rows show a
            // total of 99%, not 100%.
            text.setText(String.valueOf(Math.round(sleepSummaryStats.getPercentages()[i])) + "%");
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Only the tagged texts and glyphs from setupViews get this listener, so the tag is
            // always one of the index strings.
            int index = Integer.parseInt((String)view.getTag());
            if (monthInfoClickListener != null)
            {
                // The row's text view is passed even when its glyph was tapped, so popups always
                // anchor on the text.
                monthInfoClickListener.onMonthInfoClick(index, textViews.get(index));
            }
        }
    };

    public View getSummaryTextView(int index)
    {
        // Indexes beyond the last row return null instead of throwing.
        if (textViews.size() > index)
        {
            return textViews.get(index);
        }
        return null;
    }

    /**
     * Receives the tapped row index and that row's text view as the popup anchor.
     */
    public interface OnMonthInfoClickListener
    {
        void onMonthInfoClick(int index, View view);
    }
}
