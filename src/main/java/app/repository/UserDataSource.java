package app.repository;

import kotlin.coroutines.Continuation;

/**
 * Suspending user information and address lookups plus image folder cleanup.
 */
public interface UserDataSource {

  Object getUserInformation(Continuation continuation);

  void cleanUpImagesDir(String imagesDir);

  Object getAddress(Continuation continuation);
}
