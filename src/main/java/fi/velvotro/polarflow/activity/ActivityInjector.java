/*
 * Contract for filling a BaseActivity's injected fields; InjectableBaseActivity looks it up and
 * calls it.
 */
package fi.velvotro.polarflow.activity;

public interface ActivityInjector {
    void injectMembers(BaseActivity baseActivity);
}
