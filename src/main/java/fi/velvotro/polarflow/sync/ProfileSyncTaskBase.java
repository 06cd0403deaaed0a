package fi.velvotro.polarflow.sync;

import fi.velvotro.polarflow.data.User;

/**
 * Base of the profile list syncs (sport profiles): a legacy sync task run for one user that merges
 * the profile references of type T read from the device, the service and local storage.
 */
public abstract class ProfileSyncTaskBase<T> extends AbstractSyncTask {

    protected ProfileSyncTaskBase(User user) {
        setUser(user);
    }
}
