/*
 * Holds one private string constant, TAG, whose value is AccountRepository.
 */
package fi.velvotro.polarflow.data.account;

public final class AccountRepositoryKt {
   private static final String TAG = "AccountRepository";
}
