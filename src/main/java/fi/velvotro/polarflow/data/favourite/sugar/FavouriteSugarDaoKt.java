/*
 * Holds private string constants only: a log tag and two route source names.
 */
package fi.velvotro.polarflow.data.favourite.sugar;

public final class FavouriteSugarDaoKt {

    private static final String ROUTE_SOURCE_KOMOOT = "KOMOOT";

    private static final String ROUTE_SOURCE_STRAVA = "STRAVA";

    private static final String TAG = "FavouriteSugarDao";
}
