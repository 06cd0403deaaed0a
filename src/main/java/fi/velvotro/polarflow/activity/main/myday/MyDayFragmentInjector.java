/*
 * Single method through which a component injects a MyDayFragment.
 */
package fi.velvotro.polarflow.activity.main.myday;

public interface MyDayFragmentInjector {
    void injectFragment(MyDayFragment fragment);
}
