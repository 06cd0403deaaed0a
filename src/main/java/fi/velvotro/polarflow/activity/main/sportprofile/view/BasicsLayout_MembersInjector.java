/*
 * Injects a DurationFormatter into a BasicsLayout. injectMembers takes a fresh value from the
 * provider on each call and passes it to the static injectMDurationUtils, which assigns the
 * layout's durationFormatter field directly.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

import javax.inject.Provider;

public final class BasicsLayout_MembersInjector implements MembersInjector<BasicsLayout> {
  private final Provider mDurationUtilsProvider;

  public BasicsLayout_MembersInjector(Provider mDurationUtilsProvider) {
    this.mDurationUtilsProvider = mDurationUtilsProvider;
  }

  @Override
  public void injectMembers(BasicsLayout instance) {
    // The raw Provider's result is cast here, so a provider yielding any other type throws
    // ClassCastException.
    injectMDurationUtils(instance, (DurationFormatter) mDurationUtilsProvider.get());
  }

  public static MembersInjector<BasicsLayout> create(
      Provider mDurationUtilsProvider) {
    return new BasicsLayout_MembersInjector(mDurationUtilsProvider);
  }

  public static void injectMDurationUtils(BasicsLayout instance,
      DurationFormatter mDurationUtils) {
    instance.durationFormatter = mDurationUtils;
  }
}
