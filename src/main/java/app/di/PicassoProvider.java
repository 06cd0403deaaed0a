package app.di;

import android.content.Context;
import com.squareup.picasso.Picasso;
import network.HttpClientFactory;
import q5.d_2;
import q5.e_2;

/**
 * Provides Picasso built from the context and the HTTP client factory.
 */
public abstract class PicassoProvider implements e_2 {
  public static Picasso providePicasso(Context context, HttpClientFactory flowClientFactory) {
    return (Picasso) d_2.c(
        AppServiceFactory.INSTANCE.createPicasso(context, flowClientFactory));
  }
}
