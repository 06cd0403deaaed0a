package userdata;

/**
 * The signed-in user as the data layer sees it: the id that scopes each user's stored data.
 */
public interface UserAccount {
    long getUserId();
}
