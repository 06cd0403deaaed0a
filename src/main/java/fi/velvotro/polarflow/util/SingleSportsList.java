/*
 * Sport selector list that starts loading as soon as it is built. It fills the list from the sport
 * adapter's single sports, ordered by translated name.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;

import java.util.ArrayList;
import java.util.TreeMap;

public class SingleSportsList extends SportListSelector {
    public SingleSportsList(Context context, boolean isWhiteTitleView) {
        super(context, isWhiteTitleView);
        startLoading();
    }

    @Override
    protected ArrayList<SportReference> loadSportReferences() {
        // Keyed by translated name, so values come out in the String order of the translations.
        // Two sports with the same translation keep only the later one.
        TreeMap<String, SportReference> sportReferenceMap = new TreeMap();
        SportCoroutineAdapter sportAdapter = adapterProvider.getSportCoroutineAdapter();

        for (SportReference sportReference : sportAdapter.getSingleSports()) {
            // The translation has to be set first because it is the map key on the next line.
            sportReference.setTranslation(sportAdapter.getTranslation(sportReference.getSportId()));
            sportReferenceMap.put(sportReference.getTranslation(), sportReference);
        }

        return new ArrayList(sportReferenceMap.values());
    }
}
