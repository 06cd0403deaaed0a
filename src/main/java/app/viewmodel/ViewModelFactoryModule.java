/*
 * Supplies a DelegatingViewModelFactory from a factory map and ViewModelComponentBuilder; each
 * call to the static provider method creates a new instance.
 */
package app.viewmodel;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;

public abstract class ViewModelFactoryModule implements Provider {

  public static ViewModelFactories.DelegatingViewModelFactory providesViewModelFactory(
      Map factories, ViewModelComponentBuilder delegate) {
    return new ViewModelFactories.DelegatingViewModelFactory(factories, delegate);
  }
}
