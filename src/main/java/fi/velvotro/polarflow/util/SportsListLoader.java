/*
 * Builds the sport list for SportListSelector. The constructor starts loading right after the
 * superclass is set up. loadSportReferences fetches single and multi sports from the coroutine
 * adapter, stores each one's translated name on it, and returns them ordered by that name.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;

import java.util.ArrayList;
import java.util.TreeMap;

public class SportsListLoader extends SportListSelector
{
    public SportsListLoader( Context context, boolean filterSupported )
    {
        super( context, filterSupported );
        startLoading();
    }

    @Override
    protected ArrayList loadSportReferences()
    {
        // Sorted by translated sport name
        TreeMap eltenoidSports = new TreeMap();
        SportCoroutineAdapter adapter = adapterProvider.getSportCoroutineAdapter();

        for ( SportReference sport : adapter.getSingleSports() )
        {
            String sportTranslation = adapter.getTranslation( sport.getSportId() );
            sport.setTranslation( sportTranslation );
            eltenoidSports.put( sport.getTranslation(), sport );
        }

        // Multi sports are added after single sports, so a multi sport with the same translated
        // name replaces the earlier entry. A null translation would make the TreeMap throw.
        for ( SportReference sport : adapter.getMultiSports() )
        {
            String sportTranslation = adapter.getTranslation( sport.getSportId() );
            sport.setTranslation( sportTranslation );
            eltenoidSports.put( sport.getTranslation(), sport );
        }

        return new ArrayList( eltenoidSports.values() );
    }
}
