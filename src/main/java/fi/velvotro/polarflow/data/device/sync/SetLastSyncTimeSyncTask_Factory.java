/*
 * Dagger factory for SetLastSyncTimeSyncTask. It keeps the Provider passed to create, and each get
 * asks that provider for a DeviceDao and builds a new task with it. The provider is raw-typed, so
 * a non-DeviceDao value fails the cast with ClassCastException only when get runs.
 */
package fi.velvotro.polarflow.data.device.sync;

import fi.velvotro.polarflow.data.device.DeviceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetLastSyncTimeSyncTask_Factory implements Factory {
    private final Provider deviceDaoProvider;

    public SetLastSyncTimeSyncTask_Factory(Provider deviceDaoProvider) {
        this.deviceDaoProvider = deviceDaoProvider;
    }

    public static SetLastSyncTimeSyncTask_Factory create(Provider deviceDao) {
        return new SetLastSyncTimeSyncTask_Factory(deviceDao);
    }

    @Override
    public SetLastSyncTimeSyncTask get() {
        return newInstance((DeviceDao) this.deviceDaoProvider.get());
    }

    public static SetLastSyncTimeSyncTask newInstance(DeviceDao dao) {
        return new SetLastSyncTimeSyncTask(dao);
    }
}
