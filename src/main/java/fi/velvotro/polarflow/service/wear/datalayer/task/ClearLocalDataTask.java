/*
 * Deletes every data item the local node has put in the Data Layer and blocks until Play services
 * answers. The outcome goes both to the return value and to the optional listener. The listener
 * must be set before the operation runs to be called.
 */
package fi.velvotro.polarflow.service.wear.datalayer.task;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.wearable.DataApi;

import fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils;

/**
 * Clear all local data that remote can access/query from this device(node)
 */
public class ClearLocalDataTask extends AbstractDataLayerTask<Boolean> {

    private OnLocalDataClearedListener mListener;

    public interface OnLocalDataClearedListener {
        void onLocalDataCleared(boolean success);
    }

    public ClearLocalDataTask(Context context) {
        super(context);
    }

    public void setListener(final OnLocalDataClearedListener listener) {
        mListener = listener;
    }

    @Override
    protected Boolean performOperation() {
        final String localNodeId = DataLayerUtils.getLocalNodeId(mGoogleApiClient);
        // With FILTER_PREFIX, this root URI of the local node matches every item under that node,
        // not only an item at "/".
        final Uri uri = DataLayerUtils.getUriForDataItem(localNodeId, "/");

        DataApi.DeleteDataItemsResult deleteItemsResult = mDataApi.deleteDataItems(
                mGoogleApiClient, uri, DataApi.FILTER_PREFIX).await();

        // Runs on the thread that executes the task, before the result is returned.
        if (null != mListener) {
            mListener.onLocalDataCleared(deleteItemsResult.getStatus().isSuccess());
        }

        return deleteItemsResult.getStatus().isSuccess();
    }
}
