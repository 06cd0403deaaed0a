/*
 * Caches the title text and glyph views of a RecyclerView row for reuse while binding.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TextGlyphViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final PolarGlyphView glyphView;

    public TextGlyphViewHolder(View itemView) {
        super(itemView);
        // findViewById yields null when the layout lacks the id; the cast passes and the field
        // stays null.
        titleView = (TextView) itemView.findViewById(R.id.text);
        glyphView = (PolarGlyphView) itemView.findViewById(R.id.glyph);
    }
}
