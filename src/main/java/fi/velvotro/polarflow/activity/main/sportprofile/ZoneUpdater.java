/*
 * Contract for checking, rebuilding and exchanging a sport's zone builder.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public interface ZoneUpdater<T> {
    boolean isUpdateNeeded();

    void updateZones();

    T getZonesBuilder();

    void setZonesBuilder(T builder, int sportId);

}
