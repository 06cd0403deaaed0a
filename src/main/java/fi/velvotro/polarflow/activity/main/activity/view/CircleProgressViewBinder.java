/*
 * Member-injection helper that assigns a ThemeManager directly to a CircleProgressView's
 * themeManager field.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.ThemeManager;
import fi.velvotro.polarflow.view.CircleProgressView;

public abstract class CircleProgressViewBinder implements MembersInjector {
    public CircleProgressViewBinder() {
    }

    public static void injectDependency(CircleProgressView view, ThemeManager themeManager) {
        view.themeManager = themeManager;
    }
}
