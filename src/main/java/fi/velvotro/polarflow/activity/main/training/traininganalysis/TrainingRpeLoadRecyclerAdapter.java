/*
 * Shows a row of RPE load values, each as a colored, focusable text item, and reports the value
 * the user moves focus to. The activity supplies the items, a listener and a 1-based starting
 * position. onBindViewHolder sets each item's text and background color and attaches focus and
 * click handlers. Gaining focus plays a scale-in animation and calls listener.onValueSelected with
 * the 1-based value; losing focus plays scale-out; a click only scales in. The item at
 * focusPosition requests focus while it is being bound, so the starting value is animated and
 * reported without any user input.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

import java.util.List;

public class TrainingRpeLoadRecyclerAdapter extends RecyclerView.Adapter<TrainingRpeLoadRecyclerAdapter.TrainingRpeLoadViewHolder>
{
    private Context context;
    private List<TrainingRpeLoadActivity.RpeLoadItem> items;
    private TrainingRpeLoadActivity.RpeLoadListener listener;
    /**
     * 0-based index of the item that takes focus when bound. The constructor always overwrites the
     * initializer.
     */
    private int focusPosition = 2;

    static class TrainingRpeLoadViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.training_rpe_load)
        TextView mRpeLoadValueItem;

        TrainingRpeLoadViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    TrainingRpeLoadRecyclerAdapter(Context context, List<TrainingRpeLoadActivity.RpeLoadItem> items, TrainingRpeLoadActivity.RpeLoadListener listener, int position)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // Converts the caller's 1-based position to a list index; for example, position 3 gives
        // focusPosition 2, the third item.
        this.focusPosition = position - 1;
    }

    private void startAnimation(View view, int animationId)
    {
        Animation rpeLoadValueScaleIn = AnimationUtils.loadAnimation(context, animationId);
        // Keeps the view at the animation's final scale after it ends, so a focused value stays
        // enlarged until scale-out runs.
        rpeLoadValueScaleIn.setFillAfter(true);
        view.startAnimation(rpeLoadValueScaleIn);
    }

    /**
     * Called when one of the values gains or loses the focus.
     * Toggles the animation depending if the value gets focus or loses it.
     * If the view gains focus it also notifies the listener of the selected RPE level.
     *
     * @param holder the ViewHolder
     * @param position the position of the value in the list
     * @param view the view whose focus changed
     * @param length true if given view gains focus and false if it loses it.
     */
    private void onValueFocusChanged(TrainingRpeLoadViewHolder holder, int position, View view, boolean length)
    {
        if(length)
        {
            startAnimation(holder.itemView, R.anim.rpe_load_value_scale_in);

            // Turns the list index back into the 1-based value; for example, index 2 reports 3,
            // matching the position the constructor took.
            listener.onValueSelected(position + 1);
        }
        else
        {
            startAnimation(holder.itemView, R.anim.rpe_load_value_scale_out);
        }
    }

    private void onValueClicked(TrainingRpeLoadViewHolder holder, View view)
    {
        startAnimation(holder.itemView, R.anim.rpe_load_value_scale_in);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so nothing is bound and onBindViewHolder never indexes into
        // null.
        return items == null ? 0 : items.size();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(TrainingRpeLoadViewHolder holder, int position)
    {
        if(items != null)
        {
            TrainingRpeLoadActivity.RpeLoadItem item = items.get(position);
            holder.mRpeLoadValueItem.setText(item.text);
            // The item layout's background must be a GradientDrawable for this cast to succeed.
            // Color.parseColor throws IllegalArgumentException if item.color is not a recognized
            // color string.
            GradientDrawable drawable =(GradientDrawable) holder.mRpeLoadValueItem.getBackground();
            drawable.setColor(Color.parseColor(item.color));
            holder.mRpeLoadValueItem.setFocusable(true);
            holder.mRpeLoadValueItem.setFocusableInTouchMode(true);
            // The lambda captures position as it was at bind time, so the reported value is the
            // index this holder was last bound with.
            holder.mRpeLoadValueItem.setOnFocusChangeListener((view, hasFocus) -> onValueFocusChanged(holder, position, view, hasFocus));
            holder.mRpeLoadValueItem.setOnClickListener(view -> onValueClicked(holder, view));

            // requestFocus fires the focus listener attached just above, which scales the item in
            // and notifies the listener.
            if(position == focusPosition)
            {
                holder.mRpeLoadValueItem.requestFocus();
            }
        }
    }

    @Override
    public TrainingRpeLoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_rpe_load_value_item, parent, false);
        return new TrainingRpeLoadViewHolder(view);
    }
}
