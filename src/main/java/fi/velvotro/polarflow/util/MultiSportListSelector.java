/*
 * Builds the sport list for a selector that offers both single sports and multisports, and starts
 * loading it once the superclass constructor has run.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;

import java.util.ArrayList;
import java.util.TreeMap;

public class MultiSportListSelector extends SportListSelector
{
    public MultiSportListSelector(Context context, boolean filterSupported)
    {
        super(context, filterSupported);
        startLoading();
    }

    @Override
    protected ArrayList<SportReference> loadSportReferences() {
        // Keyed by translated name, so the list comes out in String order of those names; when two
        // sports share a translation, the one put later wins, so a multisport replaces a single
        // sport.
        TreeMap<String, SportReference> sports = new TreeMap<>();
        final SportCoroutineAdapter sportProfileCoroutineAdapter = adapterProvider.getSportCoroutineAdapter();

        for (SportReference sport : sportProfileCoroutineAdapter.getSingleSports()) {
            sports.put(sportProfileCoroutineAdapter.getTranslation(sport.getSportId()), sport);
        }

        for (SportReference multisport : sportProfileCoroutineAdapter.getMultiSports()) {
            sports.put(sportProfileCoroutineAdapter.getTranslation(multisport.getSportId()), multisport);
        }

        return new ArrayList<>(sports.values());
    }
}
