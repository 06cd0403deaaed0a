package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.TimeUnit;

/**
 * Utility class to create and keep an access to Data Layer API.
 * Able to construct instances of Data Layer tasks for transactions.
 */
public class WearableAccessFactory {

    private static final String TAG = WearableAccessFactory.class.getSimpleName();
    /**
     * One flag, not a counter. Repeated acquire() calls share one connection, and a single
     * release() ends it.
     */
    private boolean mIsAcquired;
    private final GoogleApiClient mGoogleApiClient;

    /**
     * Builds the client but does not connect it. No task can be obtained until acquire() succeeds.
     */
    public WearableAccessFactory(Context appContext) {
        mGoogleApiClient = new GoogleApiClient.Builder(appContext).addApi(Wearable.API).build();
    }

    /**
     * Acquire the resources required to access Data Layer API, or return false if cannot be acquired.
     * Must call release relative to this call to avoid leaks.
     * @return True for successfully acquired, false for failure.
     */
    public boolean acquire() {
        if (!mIsAcquired) {
            // Blocks the calling thread for up to five seconds while connecting. On failure the
            // flag stays false, so a later call tries again.
            mIsAcquired = mGoogleApiClient.blockingConnect(5000, TimeUnit.MILLISECONDS).isSuccess();
            FlowLog.d(TAG, "acquire(isAcquired=" + mIsAcquired + ")");
        } else {
            FlowLog.d(TAG, "already acquired");
        }

        return mIsAcquired;
    }

    /**
     * Release the resources relative to acquiring. Must be called exactly once to match invocation to
     * acquire().
     */
    public void release() {
        // Tasks already handed out use this same client, so they lose their connection here. Run
        // them before releasing.
        if (mIsAcquired) {
            mIsAcquired = false;
            mGoogleApiClient.disconnect();
            FlowLog.d(TAG, "released");
        } else {
            FlowLog.d(TAG, "already released");
        }
    }

    /**
     * Logs and returns false when not acquired, and the getters below then return null.
     */
    private boolean ensureAcquired() throws IllegalStateException {
        boolean acquired = true;

        if (!mIsAcquired) {
            FlowLog.e(TAG, "factory not acquired. Please call acquire() first");
            acquired = false;
        }

        return acquired;
    }

    /**
     * Returns a new ChannelReadTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @param remotePath Data Layer path that points to file at remote
     * @return ChannelReadTask instance
     */
    public ChannelReadTask getReadTask(String nodeId, String remotePath) {
        // The task shares this factory's client rather than creating its own.
        return ensureAcquired() ? new ChannelReadTask(mGoogleApiClient, nodeId, remotePath) : null;
    }

    /**
     * Return a new ChannelWriteTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @param remotePath Data Layer path that points to file at remote
     * @param data Byte array that will be sent to remote
     * @return ChannelWriteTask instance
     */
    public ChannelWriteTask getWriteTask(String nodeId, String remotePath, byte[] data) {
        return  ensureAcquired() ? new ChannelWriteTask(mGoogleApiClient, nodeId, remotePath, data)
                : null;
    }

    /**
     * Return a new ChannelDeleteTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @param remotePath Data Layer path that points to file at remote
     * @return ChannelDeleteTask instance
     */
    public ChannelDeleteTask getDeleteTask(String nodeId, String remotePath) {
        return ensureAcquired()
                ? new ChannelDeleteTask(mGoogleApiClient, nodeId, remotePath) : null;
    }

    /**
     * Return a new ChannelFolderReadTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @param remotePath Data Layer path that points to folder at remote
     * @return ChannelFolderReadTask instance
     */
    public ChannelFolderReadTask getFolderReadTask(String nodeId, String remotePath) {
        return ensureAcquired()
                ? new ChannelFolderReadTask(mGoogleApiClient, nodeId, remotePath) : null;
    }

    /**
     * Return a new DiskSpaceQueryTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @return DiskSpaceQueryTask instance
     */
    public DiskSpaceQueryTask getDiskSpaceQueryTask(String nodeId) {
        return ensureAcquired()
                ? new DiskSpaceQueryTask(mGoogleApiClient, nodeId) : null;
    }

    /**
     * Return a new BatteryStatusQueryTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @return BatteryStatusQueryTask instance
     */
    public BatteryStatusQueryTask getBatteryQueryTask(String nodeId) {
        return ensureAcquired()
                ? new BatteryStatusQueryTask(mGoogleApiClient, nodeId) : null;
    }

    /**
     * Return a new MessageSendTask if factory is currently acquired.
     * If factory not acquired (an invocation of aquire() has not been called before) operation is
     * rejected and null will be result.
     *
     * @param nodeId Remote node id
     * @return MessageSendTask instance
     */
    public MessageSendTask getMessageSendTask(String nodeId, String path, @Nullable byte[] payload) {
        // MessageSendTask copies the payload, so the caller may reuse the array afterwards.
        return ensureAcquired()
                ? new MessageSendTask(mGoogleApiClient, nodeId, path, payload) : null;
    }
}
