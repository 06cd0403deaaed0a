/*
 * Supplies a WidgetSync built from a Context by DataModule's provideWidgetSync.
 */
package app.di;

import widget.WidgetSync;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocalStoreFactory implements Factory<WidgetSync> {
  public static WidgetSync createLocalStore(Context context) {
    // A null WidgetSync throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideWidgetSync(context));
  }
}
