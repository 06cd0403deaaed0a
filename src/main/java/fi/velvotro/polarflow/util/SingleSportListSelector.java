/*
 * Builds the sport list for a selector that offers only single sports, and starts loading it once
 * the superclass constructor has run.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;

import java.util.ArrayList;
import java.util.TreeMap;

public class SingleSportListSelector extends SportListSelector
{
    public SingleSportListSelector(Context context, boolean filterSupported)
    {
        super(context, filterSupported);
        startLoading();
    }

    @Override
    protected ArrayList<SportReference> loadSportReferences() {
        // Keyed by translated name, so the list is in String order of those names; sports that
        // share a translation collapse to the last one put.
        TreeMap<String, SportReference> sports = new TreeMap<>();
        final SportCoroutineAdapter sportProfileCoroutineAdapter = adapterProvider.getSportCoroutineAdapter();

        for (SportReference sport : sportProfileCoroutineAdapter.getSingleSports()) {
            sports.put(sportProfileCoroutineAdapter.getTranslation(sport.getSportId()), sport);
        }

        return new ArrayList<>(sports.values());
    }
}
