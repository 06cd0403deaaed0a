package fi.velvotro.polarflow.data.user.currentuser;

/**
 * Synchronous view of the current user, unlike the suspending DAO.
 */
public interface CurrentUserProvider {
    long getUserId();

    boolean isUserLoggedIn();
}
