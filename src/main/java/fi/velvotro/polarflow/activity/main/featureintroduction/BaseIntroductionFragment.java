package fi.velvotro.polarflow.activity.main.featureintroduction;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fi.velvotro.polarflow.BaseApplication;

/**
 * Base of the introduction pages that need injected members: they are set once, when the page is
 * first attached, before any view is created.
 */
public abstract class BaseIntroductionFragment extends Fragment {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      inject();
    }
  }

  protected void inject() {
    if (this instanceof SleepIntroductionFragment) {
      ((SleepIntroductionFragmentInjector) BaseApplication.getComponent())
          .injectSleepIntroductionFragment((SleepIntroductionFragment) this);
    }
  }
}
