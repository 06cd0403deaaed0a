/*
 * Handles a tap on a picker row by scrolling that row into the slot the Done button reads from.
 */
package fi.velvotro.polarflow.activity.main.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final WeightSelectDialog dialog;

    ListItemClickListener(WeightSelectDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        ListView listView = (ListView) adapterView;
        // Putting row i two below the top undoes the plus two used when the value is read.
        listView.setSelection(i - 2);
    }
}
