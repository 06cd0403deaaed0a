/*
 * Builds the FirebaseImageLoader from a Context and the RemoteConfig via AppServiceFactory's
 * shared INSTANCE.
 */
package app.di;

import android.content.Context;
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig;
import fi.velvotro.polarflow.util.FirebaseImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseImageLoaderFactory implements Factory<FirebaseImageLoader> {
  /**
   * Context goes first and RemoteConfig second to createFirebaseImageLoader; a null loader throws
   * NullPointerException.
   */
  public static FirebaseImageLoader createFirebaseImageLoader(Context context,
      RemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createFirebaseImageLoader(context, remoteConfig));
  }
}
