/*
 * Holds only one private string constant and has no other members.
 */
package fi.velvotro.polarflow.data.awards;

public final class AwardRepositoryKt {
    private static final String TAG = "AwardRepository";
}
