/*
 * Exposes the current user's numeric id and login status on top of UserAccount.
 */
package fi.velvotro.polarflow.data.user.currentuser;

import userdata.UserAccount;

public interface CurrentUserProvider extends UserAccount {
    long getUserId();

    boolean isUserLoggedIn();
}
