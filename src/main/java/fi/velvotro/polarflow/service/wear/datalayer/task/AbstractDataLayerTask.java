package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;

import fi.velvotro.polarflow.util.FlowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Helper base class for performing Data Layer operations
 */
public abstract class AbstractDataLayerTask<T> implements Callable<T> {

    private static final String TAG = AbstractDataLayerTask.class.getSimpleName();

    protected GoogleApiClient mGoogleApiClient;

    protected CapabilityApi mCapabilityApi;

    protected MessageApi mMessageApi;

    protected ChannelApi mChannelApi;

    protected DataApi mDataApi;

    /**
     * True only when this task built its own client, so a client passed in by the caller is never
     * disconnected here.
     */
    private boolean mShouldDisconnect;

    /**
     * Initialize with context
     *
     * @param context Context for GoogleApiClient
     */
    AbstractDataLayerTask(Context context) {
        // A client created here is owned by the task and disconnected after the operation.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
        mShouldDisconnect = true;
        initApi();
    }

    /**
     * Initialize with GoogleApiClient
     *
     * @param googleApiClient GoogleApiClient which will be used with Data Layer operations
     */
    AbstractDataLayerTask(GoogleApiClient googleApiClient) {
        mGoogleApiClient = googleApiClient;
        mShouldDisconnect = false;
        initApi();
    }

    private void initApi() {
        mCapabilityApi = Wearable.CapabilityApi;
        mMessageApi = Wearable.MessageApi;
        mChannelApi = Wearable.ChannelApi;
        mDataApi = Wearable.DataApi;
    }

    void setGoogleApiClient(GoogleApiClient client) {
        mGoogleApiClient = client;
    }

    void setCapabilityApi(CapabilityApi capabilityApi) {
        mCapabilityApi = capabilityApi;
    }

    void setMessageApi(MessageApi messageApi) {
        mMessageApi = messageApi;
    }

    void setChannelApi(ChannelApi channelApi) {
        mChannelApi = channelApi;
    }

    void setDataApi(DataApi dataApi) {
        mDataApi = dataApi;
    }

    /**
     * Connect to google api client
     *
     * @return Returns true if connected to google api, false if connection failed
     */
    protected boolean connect() {
        boolean connectionEstablished = true;
        ConnectionResult connectionResult =
                mGoogleApiClient.blockingConnect(5000L, TimeUnit.MILLISECONDS);
        if (!connectionResult.isSuccess()) {
            FlowLog.e(TAG, "Cannot connect to google api client, reason: "
                    + connectionResult.getErrorCode());
            connectionEstablished = false;
        }
        return connectionEstablished;
    }

    /**
     * Connected to google api client
     *
     * @return Returns true if connected to google api
     */
    protected boolean connected() {
        return mGoogleApiClient.isConnected();
    }

    /**
     * Disconnect from google api client
     */
    protected void disconnect() {
        mGoogleApiClient.disconnect();
    }

    @Override
    public T call() throws Exception {
        // Reuses an already connected client, and connects only when needed.
        boolean googleApiClientConnected =
                mGoogleApiClient.isConnected() || connect();
        T result = null;
        if (googleApiClientConnected) {
            result = performOperation();
            // A performOperation that throws skips this, leaving an owned client connected.
            if (mShouldDisconnect) {
                disconnect();
            }
        } else {
            // Returns null when the client is not connected, so callers must treat null as
            // failure.
            FlowLog.e(TAG, "Google API Client is not connected");
        }
        return result;
    }

    /**
     * Perform Data Layer operation
     *
     * @return Result of the performed operation
     */
    protected abstract T performOperation();
}
