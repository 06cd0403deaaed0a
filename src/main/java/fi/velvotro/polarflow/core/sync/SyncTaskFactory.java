/*
 * Builds SyncTask instances for a full sync, a periodic sync, one feature type over a LocalDate
 * range, or an untyped list of features.
 */
package fi.velvotro.polarflow.core.sync;

import fi.velvotro.polarflow.models.sync.PolarFeatureType;

import java.util.List;

import org.joda.time.LocalDate;

public interface SyncTaskFactory {
    SyncTask createFullSyncTask();

    SyncTask createPeriodicSyncTask();

    SyncTask createSyncTask(PolarFeatureType featureType, LocalDate from, LocalDate to);

    SyncTask createSyncTasksFor(List features);
}
