package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import n5.j_2;

import app.preconditions.b_2;
import app.preconditions.c_2;
import app.preconditions.e_2;

/**
 * Base view that injects TrainingZonesLayout from its component during construction.
 */
abstract class Hilt_TrainingZonesLayout extends LinearLayout implements c_2 {
  private j_2 componentManager;

  private boolean injected = false;

  Hilt_TrainingZonesLayout(Context context) {
    super(context);
    // Skipped in the layout editor preview, where no component exists; every constructor repeats
    // this check.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TrainingZonesLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_TrainingZonesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  public final j_2 getComponentManager() {
    // The component manager is created lazily on first use and reused afterwards.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }

    return componentManager;
  }

  protected j_2 createComponentManager() {
    return new j_2(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    // The flag keeps injection to a single run even if inject is called again.
    if (!injected) {
      injected = true;
      ((TrainingZonesLayout_GeneratedInjector) this.generatedComponent()).injectTrainingZonesLayout(((TrainingZonesLayout) e_2.a(this)));
    }
  }
}
