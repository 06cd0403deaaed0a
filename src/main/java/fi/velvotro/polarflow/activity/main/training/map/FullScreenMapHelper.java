/*
 * Fills one cell of a map data panel with an optional value and units and an optional type label,
 * hiding whichever is absent, then shows the cell.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import android.view.View;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.FlowLog;

public class FullScreenMapHelper
{
    private static final String TAG = FullScreenMapHelper.class.getSimpleName();

    /**
     * A null container does nothing and leaves its visibility unchanged; typeResId is a string
     * resource id.
     */
    public static void setUnitValueLayout(View container, String value, Integer typeResId, String units)
    {
        FlowLog.d(TAG, "setUnitValueLayout entry");
        if (container != null)
        {
            TextView valueAndUnitsTv = (TextView) container.findViewById(R.id.map_data_panel_property_value_and_units);
            TextView typeTv = (TextView) container.findViewById(R.id.map_data_panel_property_type);

            if (value != null)
            {
                if (units == null)
                {
                    valueAndUnitsTv.setText(value);
                }
                else
                {
                    // Units are appended with no separator, so value "12.5" and units "km" show
                    // "12.5km".
                    valueAndUnitsTv.setText(value + units);
                }
                valueAndUnitsTv.setVisibility(View.VISIBLE);
            }
            else
            {
                // GONE rather than INVISIBLE, so the hidden line takes no layout space.
                valueAndUnitsTv.setVisibility(View.GONE);
            }

            if (typeResId != null)
            {
                typeTv.setText(typeResId);
                typeTv.setVisibility(View.VISIBLE);
            }
            else
            {
                typeTv.setVisibility(View.GONE);
            }
            // The container becomes visible even when both fields were hidden.
            container.setVisibility(View.VISIBLE);
            FlowLog.d(TAG, "setUnitValueLayout: exit");
        }
    }


}
