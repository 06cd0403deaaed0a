package app.di;

import android.content.Context;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for G1.a_2, built from a Context by AppServiceFactory.
 */
public abstract class ResourceStoreFactory implements Factory<G1.a_2> {
  public static G1.a_2 createResourceStore(Context context) {
    return Preconditions.c(AppServiceFactory.INSTANCE.createLocalBroadcastManager(context));
  }
}
