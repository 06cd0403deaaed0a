/*
 * Holds a date label row. The text view is found once at construction and exposed for the binding
 * code to set.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.velvotro.polarflow.R;

public class LabelViewHolder extends RecyclerView.ViewHolder {
    public TextView labelText;

    public LabelViewHolder(View itemView) {
        super(itemView);
        labelText = itemView.findViewById(R.id.recycler_training_date_text_wrapper);
    }
}
