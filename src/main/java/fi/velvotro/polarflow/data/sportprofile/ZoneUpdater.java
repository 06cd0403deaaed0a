/*
 * Generic contract: read or index-set a T builder, check, update.
 */
package fi.velvotro.polarflow.data.sportprofile;

public interface ZoneUpdater<T> {
    T getZonesBuilder();

    boolean isUpdateNeeded();

    void setZonesBuilder(T zonesBuilder, int index);

    void updateZones();
}
