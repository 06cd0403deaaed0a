package injection;

import fi.velvotro.polarflow.activity.main.MainActivity;

/**
 * The injector that the generated component implements for MainActivity; {@link fi.velvotro.polarflow.AppGraph} serves it.
 */
public interface MainActivityComponent {
    void injectMainActivity(MainActivity instance);
}
