/*
 * Feeds a list view with one row per training phase. Each row inflates training_phase_list_item
 * once and keeps its child views in a ViewHolder stored as the view's tag, so recycled rows skip
 * the lookups. getView hands the phase to the row's PhaseZonesLayout, which fills the name, goal
 * and zone bars and returns the intensity type; the adapter picks the row's glyph from that type.
 * setUseImperialUnits only changes the flag read by later getView calls and does not itself
 * refresh rows already shown.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.PhaseZonesLayout;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionProtoUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.List;

class PhaseListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list: getView casts each element to TrainingSessionProtoUtils.PhaseData, so an element
     * of any other type throws ClassCastException there.
     */
    private final List phases;
    private boolean useImperialUnits;

    PhaseListAdapter(Context context, List phases, boolean useImperialUnits) {
        inflater = LayoutInflater.from(context);
        this.phases = phases;
        this.useImperialUnits = useImperialUnits;
    }

    public void setUseImperialUnits(boolean useImperialUnits) {
        this.useImperialUnits = useImperialUnits;
    }

    @Override
    public int getCount() {
        return phases.size();
    }

    @Override
    public Object getItem(int position) {
        return phases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the phase, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // A null convertView means no row to reuse; otherwise the holder saved in the tag is
        // reused and every field below is overwritten.
        if (view == null) {
            view = inflater.inflate(R.layout.training_phase_list_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TrainingSessionProtoUtils.PhaseData item = (TrainingSessionProtoUtils.PhaseData) phases.get(position);
        // bindPhase fills the row and returns its intensity type; FREE and any type not listed
        // fall through to an empty glyph, which also clears a glyph left on a recycled row.
        switch (holder.zonesView.bindPhase(item.mPhase, useImperialUnits)) {
            case PHASE_INTENSITY_SPORTZONE:
                holder.glyphView.setGlyph(view.getContext().getString(R.string.glyph_sport_zone));
                break;
            case PHASE_INTENSITY_SPEED_ZONE:
                holder.glyphView.setGlyph(view.getContext().getString(R.string.glyph_run_zone));
                break;
            case PHASE_INTENSITY_POWER_ZONE:
                holder.glyphView.setGlyph(view.getContext().getString(R.string.glyph_bike_zone));
                break;
            case PHASE_INTENSITY_FREE:
            default:
                holder.glyphView.setGlyph("");
                break;
        }

        // mIndex is shown one-based, so index 0 is displayed as "1".
        holder.indexView.setText(Integer.toString(item.mIndex + 1));

        // Visibility is set in both branches because a recycled row may still carry the first
        // row's visible marker.
        if (position == 0) {
            holder.topMarker.setVisibility(View.VISIBLE);
        } else {
            holder.topMarker.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        PolarGlyphView glyphView;
        TextView indexView;
        PhaseZonesLayout zonesView;
        View topMarker;

        ViewHolder(View v) {
            glyphView = v.findViewById(R.id.exercise_phase_image);
            indexView = v.findViewById(R.id.exercise_phase_index);
            zonesView = v.findViewById(R.id.training_phase_zones_view);
            topMarker = v.findViewById(R.id.first_phase_icon);
        }
    }
}
