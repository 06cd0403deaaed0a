/*
 * Base class for TrainingDiaryFragment that supplies it with a Hilt-aware wrapped context and
 * injects it once it is attached. Both onAttach overloads first create the wrapper from the host
 * context and then call inject(), which hands the fragment to
 * TrainingDiaryFragment_GeneratedInjector.bindTo. getContext and onGetLayoutInflater return the
 * wrapped context rather than the plain host context.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fi.velvotro.polarflow.fragment.BaseFragment;

abstract class Hilt_TrainingDiaryFragment extends BaseFragment {
  private ContextWrapper componentContext;
  private boolean contextReady;
  private boolean injected = false;

  Hilt_TrainingDiaryFragment() {
    super();
  }

  private void initializeComponentContext() {
    // The wrapper is built only on the first call; later calls keep it, even across repeated
    // attaches.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextReady= FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, super.getContext() is null and contextReady is still false, so this
    // returns null. After initialization, the same wrapper is returned every time.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    // The flag makes inject idempotent, so calling both onAttach overloads or attaching again does
    // not inject twice.
    if (!injected) {
      injected = true;
      ((TrainingDiaryFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .bindTo((TrainingDiaryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // componentContext is read before initialization here, so the check only compares against a
    // wrapper from an earlier attach and fails if that wrapper belongs to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
        + " be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), /* fragment = */ this));
  }
}
