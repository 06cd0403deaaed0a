/*
 * Builds a Hilt ViewModelProvider.Factory for an Activity or Fragment. The static entry points
 * find the caller's component through ComponentResolver, ask the matching provider interface for a
 * DelegatingViewModelFactory, and have it wrap the default factory in a HiltViewModelFactory. Both
 * paths end in the same wrap step, so activity and fragment factories differ only in which
 * component supplied the DelegatingViewModelFactory and its map and builder.
 */
package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import components.ComponentResolver;
import app.preconditions.Preconditions;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelFactories {

  /**
   * Provides ViewModel factories to Activities
   */
  public interface ActivityFactoryProvider {

    DelegatingViewModelFactory getActivityFactory();
  }

  /**
   * Provides ViewModel factories to Fragments
   */
  public interface FragmentFactoryProvider {

    DelegatingViewModelFactory getFragmentFactory();
  }

  /**
   * Package-private constructor; ViewModelFactoryModule.providesViewModelFactory creates instances
   * from the injected factory map and ViewModelComponentBuilder.
   */
  public static final class DelegatingViewModelFactory {

    private final Map factories;
    private final ViewModelComponentBuilder delegate;

    DelegatingViewModelFactory(Map factories, ViewModelComponentBuilder delegate) {
      this.factories = factories;
      this.delegate = delegate;
    }

    ViewModelProvider.Factory createForActivity(ComponentActivity activity,
        ViewModelProvider.Factory defaultFactory) {
      return this.wrap(defaultFactory);
    }

    ViewModelProvider.Factory createForFragment(Fragment fragment,
        ViewModelProvider.Factory defaultFactory) {
      return this.wrap(defaultFactory);
    }

    /**
     * Each call builds a new HiltViewModelFactory that shares this instance's map and builder,
     * combined with the caller's default factory after the Preconditions.checkNotNull call.
     */
    private ViewModelProvider.Factory wrap(ViewModelProvider.Factory defaultFactory) {
      return new HiltViewModelFactory(
          this.factories,
          (ViewModelProvider.Factory) Preconditions.checkNotNull(defaultFactory),
          this.delegate);
    }
  }

  /**
   * Resolves the provider from the activity's component on every call, so each call returns a
   * freshly built factory.
   */
  public static ViewModelProvider.Factory activityFactory(ComponentActivity activity,
      ViewModelProvider.Factory defaultFactory) {
    return ComponentResolver.findComponent(activity, ActivityFactoryProvider.class)
        .getActivityFactory()
        .createForActivity(activity, defaultFactory);
  }

  /**
   * Same flow as activityFactory, but resolved from the fragment's component through
   * FragmentFactoryProvider.
   */
  public static ViewModelProvider.Factory fragmentFactory(Fragment fragment,
      ViewModelProvider.Factory defaultFactory) {
    return ComponentResolver.findComponent(fragment, FragmentFactoryProvider.class)
        .getFragmentFactory()
        .createForFragment(fragment, defaultFactory);
  }


}
