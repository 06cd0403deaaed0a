/*
 * Declares clearing the current user and setting it by long id.
 */
package app.repository;

public interface CurrentUserStore {

  void clearCurrentUser();

  void setCurrentUserId(long userId);
}
