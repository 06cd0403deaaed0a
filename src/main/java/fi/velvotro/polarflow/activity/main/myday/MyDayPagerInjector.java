package fi.velvotro.polarflow.activity.main.myday;

/**
 * Component entry point used by HiltMyDayPagerFragment for injection.
 */
public interface MyDayPagerInjector {
    void injectPagerFragment(MyDayPagerFragment fragment);
}
