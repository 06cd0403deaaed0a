/*
 * Classifies favourite targets by kind, pairing each constant with an integer code from 0 (OTHER)
 * to 4 (STRAVA_ROUTE) that getValue returns.
 */
package fi.velvotro.polarflow.models.favourites;

public enum FavouriteTargetType {
    OTHER(0),
    ROUTE(1),
    STRAVA_SEGMENT(2),
    KOMOOT(3),
    STRAVA_ROUTE(4);

    private final int value;

    FavouriteTargetType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
