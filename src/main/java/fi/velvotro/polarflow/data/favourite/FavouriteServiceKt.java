/*
 * Holds one private string constant, TAG, and has no other members.
 */
package fi.velvotro.polarflow.data.favourite;

public final class FavouriteServiceKt {
    private static final String TAG = "FavouriteService";
}
