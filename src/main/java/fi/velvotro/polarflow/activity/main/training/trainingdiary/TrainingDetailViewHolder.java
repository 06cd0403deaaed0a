/*
 * Holds one training session row. It caches the row's text fields, glyphs, separator and
 * five-balls view at construction, so binding code in this package can fill them through
 * package-private fields without repeated lookups.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class TrainingDetailViewHolder extends RecyclerView.ViewHolder {
    TextView dateText;
    TextView durationText;
    TextView distanceText;
    PolarGlyphView sportGlyph;
    TextView paceText;
    TextView heartRateText;
    View separatorView;
    PolarGlyphView feelingGlyph;
    PolarGlyphView recoveryGlyph;
    FiveBallsView ballsView;
    PolarGlyphView noteGlyph;

    public TrainingDetailViewHolder(View itemView) {
        super(itemView);

        // Every lookup searches the whole item view, so each id must be unique within the row
        // layout. An id that is not found leaves its field null.
        dateText = itemView.findViewById(R.id.recycler_training_date);
        durationText = itemView.findViewById(R.id.recycler_training_duration_field);
        distanceText = itemView.findViewById(R.id.recycler_training_distance_field);
        sportGlyph = itemView.findViewById(R.id.recycler_training_sport_indicator);
        paceText = itemView.findViewById(R.id.recycler_training_pace_field);
        heartRateText = itemView.findViewById(R.id.recycler_training_hr_field);
        separatorView = itemView.findViewById(R.id.recycler_item_separator_view);
        feelingGlyph = itemView.findViewById(R.id.recycler_training_hr_field_glyph);
        recoveryGlyph = itemView.findViewById(R.id.recycler_training_hr_field_running_recovery);

        ballsView = itemView.findViewById(R.id.recycler_training_five_balls_view);
        noteGlyph = itemView.findViewById(R.id.recycler_training_notes_glyph);
    }

}
