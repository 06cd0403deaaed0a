package fi.velvotro.polarflow.activity.main.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.Locale;

/**
 * One button of a feed item's sidebar: a glyph chosen by the element type and, for the like and
 * comment types, a count under it. Types: 100 like, 101 comment, 102 coach comment, 103 relive,
 * 104 analysis, 105 activity, 106 share.
 */
public class FeedItemSidebarElement extends LinearLayout
{
    static final int TYPE_LIKE = 100;
    static final int TYPE_COMMENT = 101;
    static final int TYPE_COACH_COMMENT = 102;
    static final int TYPE_RELIVE = 103;
    static final int TYPE_ANALYSIS = 104;
    static final int TYPE_ACTIVITY = 105;
    static final int TYPE_SHARE = 106;

    private PolarGlyphView icon;
    private TextView number;
    private int elementType = -1;

    public FeedItemSidebarElement(Context context)
    {
        super(context);
        setLayout(context);
    }

    public FeedItemSidebarElement(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setLayout(context);
    }

    public FeedItemSidebarElement(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setLayout(context);
    }

    private void setLayout(Context context)
    {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new PolarGlyphView(context);
        icon.setGlyphTextSize(getResources().getDimension(R.dimen.feed_grid_element_icon_font_size));
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        number = new TextView(context);
        number.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setHighlighted(false);
    }

    /**
     * Sets the glyph for the type; only the like and comment types show a count.
     */
    public void setElementType(int type)
    {
        elementType = type;
        int glyph;
        switch (type)
        {
            case TYPE_LIKE:
                glyph = R.string.glyph_feed_like;
                break;
            case TYPE_COMMENT:
                glyph = R.string.glyph_feed_comment;
                break;
            case TYPE_COACH_COMMENT:
                glyph = R.string.glyph_feed_coach_comment;
                break;
            case TYPE_RELIVE:
                glyph = R.string.glyph_feed_relive;
                break;
            case TYPE_ANALYSIS:
                glyph = R.string.glyph_graph;
                break;
            case TYPE_ACTIVITY:
                glyph = R.string.glyph_activity_goal_bar;
                break;
            case TYPE_SHARE:
                glyph = R.string.glyph_feed_share;
                break;
            default:
                throw new IllegalArgumentException("Unknown sidebar element type " + type);
        }
        icon.setGlyph(getResources().getString(glyph));
        number.setVisibility(type == TYPE_LIKE || type == TYPE_COMMENT || type == TYPE_COACH_COMMENT ? VISIBLE : GONE);
    }

    public int getElementType()
    {
        return elementType;
    }

    public void setNumber(int count)
    {
        // Locale.US keeps the digits ASCII, as in the activity percent of the feed row.
        number.setText(String.format(Locale.US, "%d", count));
    }

    /**
     * Highlighted (e.g. liked by the current user) draws the glyph in the highlight colour, otherwise feed gray.
     */
    public void setHighlighted(boolean highlighted)
    {
        icon.setGlyphTextColor(highlighted ? ContextCompat.getColor(getContext(), R.color.feed_element_highlighted)
                : ContextCompat.getColor(getContext(), R.color.feed_element_gray));
    }
}
