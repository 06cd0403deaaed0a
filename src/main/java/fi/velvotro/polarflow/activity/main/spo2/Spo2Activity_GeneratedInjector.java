/*
 * Injector contract that the generated component implements to fill an SpO2 activity's members.
 */
package fi.velvotro.polarflow.activity.main.spo2;

public interface Spo2Activity_GeneratedInjector {
    void injectSpo2Activity(Spo2Activity spo2Activity);
}
