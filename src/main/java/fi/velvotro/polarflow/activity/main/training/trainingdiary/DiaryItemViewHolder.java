/*
 * Holds a training diary section row and looks up its title, progress and icon views once, so
 * later binds reuse them instead of searching the view tree.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;

public class DiaryItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public View progressView;
    public View iconView;

    public DiaryItemViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.training_section_title);
        progressView = itemView.findViewById(R.id.training_section_progress);
        iconView = itemView.findViewById(R.id.training_section_icon);
    }
}
