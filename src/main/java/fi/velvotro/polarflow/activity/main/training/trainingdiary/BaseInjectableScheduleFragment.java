/*
 * Hilt attachment base for a LifecycleFragment that injects members into this object as a
 * TrainingSessionFragment through TrainingDiaryInjector.injectTrainingDiary. Attaching creates a
 * context wrapper once and then injects once. getContext and a cloned layout inflater expose that
 * wrapper. The component is reached by casting this fragment to GeneratedComponentManager, so the
 * concrete subclass must implement that interface or inject fails with a cast error.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fi.velvotro.polarflow.fragment.LifecycleFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseInjectableScheduleFragment extends LifecycleFragment {
  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  /**
   * Ensures injection runs at most once even though both attach paths call inject.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Guards against reattaching to a different activity; before the first wrapper exists the
    // check is skipped.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Built only on first use; later calls, including from getContext, reuse the same wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only while detached and only when the context-fix flag was not disabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrainingDiaryInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTrainingDiary((TrainingSessionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a fragment-bound wrapper so inflated views can look up this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
