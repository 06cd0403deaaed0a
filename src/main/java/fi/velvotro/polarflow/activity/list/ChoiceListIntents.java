/*
 * Builds Intents that open ChoiceListActivity with a list of ItemListAdapter.ListItem entries and
 * display settings packed as extras. Each public factory turns its input (a ready list, plain
 * strings, strings grouped by first character, or share rows) into ListItems with a selection
 * index. It then hands them to one private builder that writes every extra under its fixed key.
 */
package fi.velvotro.polarflow.activity.list;

import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ChoiceListIntents {

    /**
     * Maps each argument to its extra: z10 to the side-bar-header flag, z11 to glyphs, z12 to
     * showing selection indexes, z13 to disabling preselected items and i10 to the maximum number
     * of selections. The list must hold Parcelable items because it is stored with
     * putParcelableArrayListExtra.
     */
    private static Intent createChoiceIntent(Context context, int requestCode, ArrayList list, String str, boolean z10, boolean z11, boolean z12, boolean z13, int i10) {
        Intent intent = new Intent(context, ChoiceListActivity.class);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_REQUEST_CODE", requestCode);
        intent.putParcelableArrayListExtra("fi.velvotro.polarflow.activity.list.EXTRA_ITEM_LIST", list);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_TOOL_BAR_HEADER", str);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_USE_SIDE_BAR_HEADER", z10);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_USE_GLYPHS", z11);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_MAX_NUMBER_OF_SELECTIONS", i10);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_SHOW_SELECTION_INDEXES", z12);
        intent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_PRESELECTED_ITEMS_ARE_DISABLED", z13);
        return intent;
    }

    /**
     * Differs from createMultiSelectIntent only in z13, so items already preselected in the list
     * are shown disabled; both allow a single selection.
     */
    public static Intent createPreselectedListIntent(Context context, int requestCode, ArrayList list) {
        return createChoiceIntent(context, requestCode, list, context.getText(R.string.share_device).toString(), true, true, false, true, 1);
    }

    public static Intent createMultiSelectIntent(Context context, int requestCode, ArrayList list) {
        return createChoiceIntent(context, requestCode, list, context.getText(R.string.share_device).toString(), true, true, false, false, 1);
    }

    public static Intent createStringListIntent(Context context, int requestCode, ArrayList str, int currentChoiceIndex) {
        // Returns null for a null or empty list, so callers must check the result before starting
        // it.
        if (str == null || str.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i10 = 0; i10 < str.size(); i10++) {
            // Every element must be a String. Only the item at currentChoiceIndex gets selection
            // index 0 and the rest get -1; an index outside the list leaves nothing selected.
            ItemListAdapter.ListItem listItem = new ItemListAdapter.ListItem(null, null, (String) str.get(i10), false, i10 == currentChoiceIndex ? 0 : -1, false);
            arrayList.add(listItem);
        }

        String TOOLBAR_HEADER = context.getText(R.string.health_picker_title).toString();
        return createChoiceIntent(context, requestCode, arrayList, TOOLBAR_HEADER, false, false, false, false, 1);
    }

    public static Intent createSectionedListIntent(Context context, int requestCode, List<String> list, int selectedItemIndex) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Holds the previous item's first character; starting at null makes the first item always
        // open a section.
        String str = null;
        for (int i10 = 0; i10 < list.size(); i10++) {
            String item = list.get(i10);
            String substring = item.substring(0, 1);
            // The fourth argument is true only when the first character changes, so the input
            // should be grouped by it: Alpha, Apple, Beta gives true, false, true, while Alpha,
            // Beta, Apple opens the A section twice. An empty string makes substring throw.
            ItemListAdapter.ListItem listItem = new ItemListAdapter.ListItem(substring, null, item, !substring.equals(str), i10 == selectedItemIndex ? 0 : -1, false);
            arrayList.add(listItem);
            str = substring;
        }
        return createChoiceIntent(context, requestCode, arrayList, context.getText(R.string.choose_alarm_time).toString(), true, true, true, false, 1);
    }

    public static Intent createShareDataIntent(Context context, int requestCode, List<ShareDataHolder.ShareRow> list, int[] selectedItems) {
        ArrayList arrayList = new ArrayList();
        List<Integer> list2 = new ArrayList<>();
        for (int i10 : selectedItems) {
            list2.add(i10);
        }
        for (int i11 = 0; i11 < list.size(); i11++) {
            ShareDataHolder.ShareRow shareRow = list.get(i11);
            // Both arguments must be non-null. A row's selection index is its position in
            // selectedItems, so selection order is kept: with {4, 1}, row 4 gets 0, row 1 gets 1
            // and the rest -1.
            ItemListAdapter.ListItem listItem = new ItemListAdapter.ListItem("", shareRow.title, shareRow.description, false, list2.contains(Integer.valueOf(i11)) ? list2.indexOf(Integer.valueOf(i11)) : -1, false);
            arrayList.add(listItem);
        }
        Intent createChoiceIntent = createChoiceIntent(context, requestCode, arrayList, context.getText(R.string.select_data_to_share).toString(), false, true, true, false, 3);
        // Set here rather than in the shared builder because only this intent carries the
        // first-preselected-item flag.
        createChoiceIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_SET_FIRST_PRESELECTED_ITEM_SELECTED", false);
        return createChoiceIntent;
    }
}
