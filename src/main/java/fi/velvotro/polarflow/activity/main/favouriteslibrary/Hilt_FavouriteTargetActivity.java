/*
 * Injects the dependencies of FavouriteTargetActivity through the generated component once the
 * activity has a context. The constructor registers a listener that calls inject. The injected
 * flag makes every later call to inject a no-op, so injection runs at most once per instance.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import fi.velvotro.polarflow.activity.BaseActivity;

public abstract class Hilt_FavouriteTargetActivity
  extends BaseActivity
{
  private boolean injected;
  
  Hilt_FavouriteTargetActivity()
  {
    injected = false;
    _initHiltInternal();
  }
  
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  
  @Override
  protected void inject()
  {
    if (!injected)
    {
      injected = true;
      ((FavouriteTargetActivityInjector)((dagger.hilt.internal.GeneratedComponentManager)dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFavouriteTargetActivity((FavouriteTargetActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
