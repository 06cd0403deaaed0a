package app.di;

import widget.WidgetSync;
import android.content.Context;
import fi.velvotro.polarflow.core.sync.datasynchronizer.Factory;
import q5.Preconditions;

/**
 * Factory for WidgetSync built from a Context, despite the class name.
 */
public abstract class LocalStoreFactory implements Factory<WidgetSync> {
  public static WidgetSync createLocalStore(Context context) {
    return Preconditions.c(DataModule.INSTANCE.provideWidgetSync(context));
  }
}
