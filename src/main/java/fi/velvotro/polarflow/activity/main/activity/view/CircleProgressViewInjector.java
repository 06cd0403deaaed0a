/*
 * Injection entry point that the generated component exposes for CircleProgressView.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import fi.velvotro.polarflow.view.CircleProgressView;

public interface CircleProgressViewInjector {
    void inject(CircleProgressView circleProgressView);
}
