/*
 * Source of sync progress, published as a coroutine flow of doubles.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

public interface SyncStateSource {
    kotlinx.coroutines.flow.Flow<Double> getSyncProgress();
}
