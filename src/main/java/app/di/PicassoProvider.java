/*
 * Builds the Picasso image loader from a Context and the FlowClientFactory via
 * AppServiceFactory.INSTANCE.createPicasso, and throws NullPointerException rather than hand out a
 * null loader.
 */
package app.di;

import android.content.Context;
import com.squareup.picasso.Picasso;
import app.sync.FlowClientFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PicassoProvider implements Factory {
  public static Picasso providePicasso(Context context, FlowClientFactory flowClientFactory) {
    return Preconditions.checkNotNullFromProvides(
        AppServiceFactory.INSTANCE.createPicasso(context, flowClientFactory));
  }
}
