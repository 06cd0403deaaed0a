/*
 * Declares two string-returning calls: a blocking access-token read and re-authentication.
 */
package app.repository;

public interface AccessTokenProvider {

  String getAccessTokenBlocking();

  String reAuthenticate();
}
