/*
 * Wraps a bare, empty View built from the context, giving the list a holder with no inflated
 * layout or content.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(Context context) {
        super(new View(context));
    }
}
