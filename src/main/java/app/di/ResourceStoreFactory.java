package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for G1.a_2, built from a Context by AppServiceFactory.
 */
public abstract class ResourceStoreFactory implements Factory<G1.a_2> {
  public static G1.a_2 createResourceStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AppServiceFactory.INSTANCE.createLocalBroadcastManager(context));
  }
}
