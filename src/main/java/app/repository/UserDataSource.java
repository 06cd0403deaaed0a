/*
 * Declares suspend-style fetches of user information and address through Continuations, plus a
 * plain cleanup call taking an images directory path.
 */
package app.repository;

import fi.velvotro.polarflow.models.useraccount.Address;
import fi.velvotro.polarflow.models.useraccount.UserInformation;
import kotlin.coroutines.Continuation;

public interface UserDataSource {

  Object getUserInformation(Continuation<? super UserInformation> continuation);

  void cleanUpImagesDir(String imagesDir);

  Object getAddress(Continuation<? super Address> continuation);
}
