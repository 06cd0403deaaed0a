/*
 * Holds a single private TAG string constant and has no other members.
 */
package fi.velvotro.polarflow.data.favourite;

public final class FavouriteSyncKt {

    private static final String TAG = "FavouriteSync";
}
