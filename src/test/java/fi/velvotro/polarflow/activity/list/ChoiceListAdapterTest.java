/*
 * Builds a ChoiceListAdapter over three items in a Material-themed context and checks its rows and
 * its selection. A selected row shows its title and a visible pick number. In the second test's
 * mode, a third pick is ignored and deselecting renumbers the remaining picks.
 */
package fi.velvotro.polarflow.activity.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The choosable list: rows are bound through ButterKnife's ViewHolder binding, and the selection
 * keeps the order of picking within the selection limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChoiceListAdapterTest {
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);

    private ChoiceListAdapter adapter(int selectionMode) {
        List<ChoiceListAdapter.SelectionListItem> items = new ArrayList<>();
        for (String title : new String[] {"Running", "Cycling", "Swimming"}) {
            // Each item's id is the first letter of its title; positions 0, 1 and 2 are Running,
            // Cycling and Swimming.
            items.add(new ChoiceListAdapter.SelectionListItem(title.substring(0, 1), "", title, false, -1, false));
        }
        return new ChoiceListAdapter(context, items, false, false, false, true, selectionMode, false);
    }

    @Test
    public void rowShowsTheItemTitleAndItsPickNumber() {
        ChoiceListAdapter adapter = adapter(0);
        // Picking position 1 first gives it the number 1.
        adapter.toggleSelection(1);
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Cycling", ((TextView) row.findViewById(R.id.selection_item)).getText().toString());
        TextView index = row.findViewById(R.id.selection_index);
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals("1", index.getText().toString());
    }

    @Test
    public void selectionKeepsPickOrderRenumbersOnDeselectAndStopsAtTheLimit() {
        ChoiceListAdapter adapter = adapter(2);
        adapter.toggleSelection(2);
        adapter.toggleSelection(0);
        // The array lists positions in the order they were picked, not by position.
        assertArrayEquals(new int[] {2, 0}, adapter.getSelectedPositions());
        adapter.toggleSelection(1);
        // A third pick is ignored while two are selected.
        assertArrayEquals(new int[] {2, 0}, adapter.getSelectedPositions());
        adapter.toggleSelection(2);
        // Deselecting 2 leaves 0 as the only pick, and the item itself records that it is
        // selected.
        assertArrayEquals(new int[] {0}, adapter.getSelectedPositions());
        assertTrue(adapter.getItem(0).isSelected());
    }
}
