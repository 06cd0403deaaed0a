/*
 * Injection hook that ComponentFragment calls once on its generated component for each fragment.
 */
package fi.velvotro.polarflow.fragment;

public interface FragmentInjector {

    void inject(LifecycleFragment injectee);
}
