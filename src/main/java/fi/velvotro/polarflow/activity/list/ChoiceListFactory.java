/*
 * Builds Intents that open ChoiceListActivity, packing a list of SelectionListItem and display
 * options into extras. Each public method turns its input (locations, languages, sports or share
 * data) into items and passes a fixed combination of flags and a maximum selection count to one
 * private builder. The location and language builders return null for a null or empty list. The
 * other builders assume their input is non-null.
 */
package fi.velvotro.polarflow.activity.list;

import android.content.Context;
import android.content.Intent;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.share.ShareDataHolder;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceListFactory {

    private ChoiceListFactory(){
    }

    /**
     * Note that indicateSelection is stored under EXTRA_SHOW_SELECTION_INDEXES. The receiving
     * activity must read these exact key strings and extra types.
     */
    private static Intent getStartActivityIntent( Context context,
                                                  ArrayList<ChoiceListAdapter.SelectionListItem> items,
                                                  String toolbarHeader,
                                                  boolean useSideBarHeader,
                                                  boolean useGlyphs,
                                                  boolean indicateSelection,
                                                  boolean preselectedItemsAreDisabled,
                                                  int maxNumberOfSelections){
        Intent startIntent = new Intent(context, ChoiceListActivity.class);
        startIntent.putParcelableArrayListExtra("fi.velvotro.polarflow.activity.list.EXTRA_ITEM_LIST", items);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_TOOL_BAR_HEADER", toolbarHeader);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_USE_SIDE_BAR_HEADER", useSideBarHeader);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_USE_GLYPHS", useGlyphs);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_MAX_NUMBER_OF_SELECTIONS", maxNumberOfSelections);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_SHOW_SELECTION_INDEXES", indicateSelection);
        startIntent.putExtra("fi.velvotro.polarflow.activity.list.EXTRA_PRESELECTED_ITEMS_ARE_DISABLED", preselectedItemsAreDisabled);
        return startIntent;
    }

    /**
     * Returns null for a null or empty list. Each item gets its first letter as a header, and the
     * header is flagged visible only when that letter differs from the previous item's. For
     * example, ["Aland","Austria","Belgium"] gives true, false, true. The item at position
     * chosenLocationId gets selection index 0, and every other item gets -1.
     */
    public static Intent getStartActivityIntentForLocation(Context context, ArrayList<String> locationList, int chosenLocationId){
        Intent intent = null;
        if (locationList != null && locationList.size() > 0) {
            ArrayList<ChoiceListAdapter.SelectionListItem> listOfItems = new ArrayList<>();
            String previousLetter = null;
            for (int i = 0; i < locationList.size(); i++) {
                String location = locationList.get(i);
                // Each location must be non-empty, because substring(0, 1) throws on an empty
                // string.
                String currentLetter = location.substring(0, 1);
                listOfItems.add(new ChoiceListAdapter.SelectionListItem(currentLetter,
                                                                        null,
                                                                        location,
                                                                        !currentLetter.equals(previousLetter),
                                                                        i==chosenLocationId ? 0 : -1,
                                                                        false));
                previousLetter = currentLetter;
            }

            String activityTitle = context.getText(R.string.profile_location).toString();
            // Turns on the side bar header, turns off glyphs, selection indexes and disabled
            // preselections, and allows one selection.
            intent = ChoiceListFactory.getStartActivityIntent(context, listOfItems, activityTitle, true, false, false, false, 1);
        }
        return intent;
    }

    /**
     * Builds the same single-choice list as the location builder, but with no letter headers and
     * no side bar header.
     */
    public static Intent getStartActivityIntentForLanguage(Context context, ArrayList<String> languageList, int chosenLanguageId){
        Intent intent = null;

        if (languageList != null && languageList.size() > 0) {
            ArrayList<ChoiceListAdapter.SelectionListItem> listOfItems = new ArrayList<>();
            for (int i = 0; i < languageList.size(); i++) {
                String language = languageList.get(i);
                listOfItems.add(new ChoiceListAdapter.SelectionListItem(null,
                                                                        null,
                                                                        language,
                                                                        false,
                                                                        i==chosenLanguageId ? 0 : -1,
                                                                        false));
            }

            String activityTitle = context.getText(R.string.device_registration_device_language).toString();
            intent = ChoiceListFactory.getStartActivityIntent(context, listOfItems, activityTitle, false, false, false, false, 1);
        }
        return intent;
    }

    /**
     * Uses the caller's items as they are, with glyphs and the side bar header on and a single
     * selection allowed.
     */
    public static Intent getStartActivityIntentForChangeSportList(Context context, ArrayList<ChoiceListAdapter.SelectionListItem> sportList){
        Intent intent;
        String activityTitle = context.getText(R.string.select_sport).toString();
        intent = ChoiceListFactory.getStartActivityIntent(context, sportList, activityTitle, true, true, false, false, 1);

        return intent;

    }

    /**
     * Differs from the change-sport builder only in passing true for preselectedItemsAreDisabled.
     */
    public static Intent getStartActivityIntentForAddSportList(Context context, ArrayList<ChoiceListAdapter.SelectionListItem> sportList){
        Intent intent;
        String activityTitle = context.getText(R.string.select_sport).toString();
        intent = ChoiceListFactory.getStartActivityIntent(context, sportList, activityTitle, true, true, false, true, 1);

        return intent;
    }

    /**
     * An item's selection value is its position within previousSelections. For example, {4, 1}
     * gives item 4 index 0, item 1 index 1 and every other item -1. Up to 3 selections are
     * allowed, and their indexes are shown. previousSelections must be non-null, because the
     * for-each over it would throw otherwise.
     */
    public static Intent getStartActivityIntentForTrainingSessionDataList(Context context, List<ShareDataHolder.MaskData> items, int[] previousSelections) {
        ArrayList<ChoiceListAdapter.SelectionListItem> listOfItems = new ArrayList<>();
        List<Integer> previousSelectionsList = new ArrayList<>();
        // Values are boxed into a List so that contains and indexOf can be used. If
        // previousSelections holds a value twice, indexOf returns its first position.
        for(int i: previousSelections){
            previousSelectionsList.add(i);
        }

        for (int i = 0; i < items.size(); i++) {
            ShareDataHolder.MaskData data = items.get(i);
            listOfItems.add(new ChoiceListAdapter.SelectionListItem("",
                                                                    data.typeAsIcon,
                                                                    data.typeAsText,
                                                                    false,
                                                                    previousSelectionsList.contains(i) ? previousSelectionsList.indexOf(i) : -1,
                                                                    false));
        }
        String activityTitle = context.getText(R.string.share_select_data).toString();
        return ChoiceListFactory.getStartActivityIntent(context, listOfItems, activityTitle, false, true, true, false, 3);
    }
}
