/*
 * Builds a selectable row that inflates a glyph-and-value layout into itself. For content index 0
 * to 4 it shows a sleep-state title and glyph, and on click it reports that index to a listener.
 * setContent installs the click handler, so clicks are reported only after it has run. Selection
 * is kept in its own field and shown as a background colour.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import app.binding.GlyphValueRowBinding;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import androidx.core.content.ContextCompat;

public class SleepRowView extends LinearLayout {
    public interface RowSelectedListener {
        void onRowSelected(int position);
    }

    private Context context;
    private boolean selected = false;
    /**
     * Holds -1 until setContent runs; the value is passed to the listener unchanged.
     */
    private int content = -1;
    private RowSelectedListener listener;

    PolarGlyphView glyphView;
    TextView titleView;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click with no listener set does nothing.
            if (listener != null) {
                listener.onRowSelected(content);
            }
        }
    };
    public SleepRowView(Context context) {
        super(context);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing true attaches the inflated views as children of this row.
        GlyphValueRowBinding b = GlyphValueRowBinding.inflate(layoutInflater, this, true);
        glyphView = b.iconView;
        titleView = b.valueText;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setContent(int content) {
        this.content = content;

        Resources res = context.getResources();

        // Titles are read by content index, so the resource array order must match cases 0 to 4;
        // other values keep the current text and glyph but still store the content and set the
        // click handler.
        TypedArray titles = getResources().obtainTypedArray(R.array.polargraph_sleep_labels);
        switch (content) {
            case 0:
                titleView.setText(titles.getString(content));
                glyphView.setGlyph(res.getString(R.string.polarglyph_night));
                break;
            case 1:
                titleView.setText(titles.getString(content));
                glyphView.setGlyph(res.getString(R.string.polarglyph_rem));
                break;
            case 2:
                titleView.setText(titles.getString(content));
                glyphView.setGlyph(res.getString(R.string.polarglyph_noprem));
                break;
            case 3:
                titleView.setText(titles.getString(content));
                glyphView.setGlyph(res.getString(R.string.polarglyph_deeprem));
                break;
            case 4:
                titleView.setText(titles.getString(content));
                glyphView.setGlyph(res.getString(R.string.polarglyph));
                break;
        }

        // The TypedArray is released once the title has been read.
        titles.recycle();
        setOnClickListener(clickListener);
    }

    public void setOnRowSelectedListener(RowSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The field and background are set without calling super, so View's own selected state is
        // not changed; colour 0x0 is fully transparent.
        if (selected) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.sleep_background));
            this.selected = true;
        } else {
            setBackgroundColor(0x0);
            this.selected = false;
        }
    }
}
