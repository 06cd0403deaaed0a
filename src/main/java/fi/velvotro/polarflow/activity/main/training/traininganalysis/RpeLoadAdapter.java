/*
 * Lists RPE options, each shown as a focusable colored label, and reports the user's choice
 * through focus changes. Binding colors each label, attaches focus and click listeners, and
 * requests focus for the preselected item. Gaining focus plays a highlight animation and calls the
 * listener with the 1-based RPE; losing focus plays a lowlight animation.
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

import java.util.List;

import fi.velvotro.polarflow.R;

public class RpeLoadAdapter extends RecyclerView.Adapter
{
    private List items;

    private Context context;

    /**
     * Zero-based position to focus on bind. For example, selectedRpe 5 gives 4, the fifth item,
     * while selectedRpe 0 gives -1, which matches no item.
     */
    private int focusIndex;

    private TrainingRpeLoadActivity.RpeSelectionListener listener;

    RpeLoadAdapter(Context context, List items, TrainingRpeLoadActivity.RpeSelectionListener listener, int selectedRpe)
    {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.focusIndex = selectedRpe - 1;
    }

    private void startItemAnimation(View root, int animationId)
    {
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        // Fill-after keeps the animation's end state, so a highlighted label stays highlighted
        // until the lowlight animation replaces it.
        animation.setFillAfter(true);
        root.startAnimation(animation);
    }

    private void onItemFocusChanged(RpeLoadViewHolder item, int position, View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            startItemAnimation(item.itemView, R.anim.ontest_highlight_anim);
            // Positions are 0-based and RPE values 1-based, so position 0 reports RPE 1.
            listener.onRpeSelected(position + 1);
        }
        else
        {
            startItemAnimation(item.itemView, R.anim.ontest_lowlight_anim);
        }
    }

    private void onItemClicked(RpeLoadViewHolder item, View view)
    {
        startItemAnimation(item.itemView, R.anim.ontest_highlight_anim);
    }

    @Override
    public int getItemCount()
    {
        // A null list shows nothing, and bindItem likewise does nothing when items is null.
        return items == null ? 0 : items.size();
    }

    public void bindItem(final RpeLoadViewHolder viewHolder, final int position)
    {
        if (items != null)
        {
            TrainingRpeLoadActivity.RpeOption item = (TrainingRpeLoadActivity.RpeOption) items.get(position);
            viewHolder.label.setText(item.title);
            // The label's background must be a GradientDrawable, and colorString must be a color
            // that Color.parseColor accepts, or binding throws.
            GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.label.getBackground();
            gradientDrawable.setColor(Color.parseColor(item.colorString));
            viewHolder.label.setFocusable(true);
            viewHolder.label.setFocusableInTouchMode(true);
            viewHolder.label.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(viewHolder, position, view, hasFocus));
            viewHolder.label.setOnClickListener((view) -> onItemClicked(viewHolder, view));
            // The focus listener is set above, so any focus change caused by requestFocus goes
            // through onItemFocusChanged and reports the preselected RPE.
            if(position == focusIndex)
            {
                viewHolder.label.requestFocus();
            }
        }
    }

    @Override
    public RpeLoadViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_training_rpe_load_item, parent, false);
        return new RpeLoadViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItem((RpeLoadViewHolder) holder, position);
    }

    static class RpeLoadViewHolder extends RecyclerView.ViewHolder
    {
        TextView label;

        RpeLoadViewHolder(View itemView)
        {
            super(itemView);
            this.label = itemView.findViewById(R.id.tv_rpe_label);
        }
    }
}
