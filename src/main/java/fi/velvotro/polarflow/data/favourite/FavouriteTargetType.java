/*
 * Enumerates the kinds of favourite target, each paired with a fixed integer code from 0 to 3.
 */
package fi.velvotro.polarflow.data.favourite;

public enum FavouriteTargetType {
    OTHER(0),
    ROUTE(1),
    STRAVA(2),
    KOMOOT(3);

    private final int value;

    FavouriteTargetType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
