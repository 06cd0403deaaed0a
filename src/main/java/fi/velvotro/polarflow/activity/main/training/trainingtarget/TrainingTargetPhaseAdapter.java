/*
 * List adapter that draws the phases of a training target, one row per phase item. getView
 * inflates a row or reuses a recycled one, caching its ViewHolder in the row tag. The row's icon
 * follows the intensity type that PhaseZonesLayout.getIntensity derives from the phase and
 * zoneFlag. The row number is the item's index plus one, and a top divider appears only on the
 * first row.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.view.PhaseZonesLayout;
import fi.velvotro.polarflow.util.GzipUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.List;

class TrainingTargetPhaseAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so caller changes to the list show up in getCount and
     * getView.
     */
    private final List<GzipUtils.PhaseItem> items;
    private LayoutInflater inflater;
    private boolean zoneFlag;

    static class ViewHolder {

        @BindView(R.id.element_icon) PolarGlyphView phaseIcon;
        @BindView(R.id.phase_number) TextView phaseNumber;
        @BindView(R.id.phase_zones) PhaseZonesLayout phaseZones;
        @BindView(R.id.phase_list_top_divider) View topDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    TrainingTargetPhaseAdapter(Context context, List<GzipUtils.PhaseItem> phases, boolean zoneFlag) {
        inflater = LayoutInflater.from(context);
        items = phases;
        this.zoneFlag = zoneFlag;
    }

    /**
     * Does not refresh the list itself; rows already drawn keep their icons until the adapter
     * redraws them.
     */
    public void setZoneFlag(boolean zoneFlag) {
        this.zoneFlag = zoneFlag;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;

        if (rowView == null) {
            // attachToRoot is false because the list view adds the row itself; the holder is
            // stored in the tag so later recycling skips the lookups.
            rowView = inflater.inflate(R.layout.training_target_phase_list_row, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        GzipUtils.PhaseItem item = items.get(position);

        // zoneFlag is passed through, so the same phase can map to a different intensity type and
        // icon.
        switch (holder.phaseZones.getIntensity(item.phase, zoneFlag)) {
            case PHASE_INTENSITY_SPORTZONE:
                holder.phaseIcon.setGlyph(rowView.getContext().getString(R.string.glyph_heartrate));
                break;
            case PHASE_INTENSITY_SPEED_ZONE:
                holder.phaseIcon.setGlyph(rowView.getContext().getString(R.string.glyph_speed));
                break;
            case PHASE_INTENSITY_POWER_ZONE:
                holder.phaseIcon.setGlyph(rowView.getContext().getString(R.string.glyph_power));
                break;
            default: {
                // Clearing the glyph for other intensities keeps a recycled row from showing a
                // previous phase's icon.
                holder.phaseIcon.setGlyph("");
                break;
            }
        }

        // Uses the item's own index rather than the list position; for example, index 0 shows "1".
        holder.phaseNumber.setText(Integer.toString(item.index + 1));

        if (position == 0) {
            holder.topDivider.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows may have been the first row before, so the divider has to be hidden
            // explicitly.
            holder.topDivider.setVisibility(View.GONE);
        }

        return rowView;
    }
}
