/*
 * Map view for sharing that draws a training route from a MapDataHolder and captures the drawn map
 * as a Bitmap. drawMap picks a route index and hands it to the inherited drawRoute with no sample
 * overlay. takeSnapshot asks the HuaweiMap for a snapshot, which arrives in deliverSnapshot and
 * goes to the listener set by setUpdateBitmapListener. That listener must be set before a snapshot
 * completes, because deliverSnapshot calls it directly.
 */
package fi.velvotro.polarflow.activity.main.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.huawei.hms.maps.HuaweiMap;

import fi.velvotro.polarflow.activity.main.training.map.MapDataHolder;
import fi.velvotro.polarflow.activity.main.training.map.CustomMapView;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;

public class ShareMapRouteView extends CustomMapView {

    /**
     * Stays null until setUpdateBitmapListener is called.
     */
    private UpdateBitmapListener updateBitmapListener = null;

    public interface UpdateBitmapListener {
        void onBitmapReady(Bitmap bitmap);
    }

    public ShareMapRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void deliverSnapshot(Bitmap snapshot) {
        Logger.debug("ShareMapRouteView", "onSnapshotReady");
        updateBitmapListener.onBitmapReady(snapshot);
    }

    public void takeSnapshot() {
        HuaweiMap map = getHuaweiMap();
        if (map != null) {
            // When getHuaweiMap returns null, no snapshot is requested and the listener is never
            // called.
            map.snapshot(this::deliverSnapshot);
        }
    }

    public void drawMap(boolean selectLast, MapDataHolder holder) {
        int index;
        // A true selectLast passes index -1 to drawRoute, and false passes 0.
        if (selectLast) {
            index = -1;
        } else {
            index = 0;
        }
        Logger.debug("ShareMapRouteView", "exerciseIndex: " + index);
        Logger.debug("ShareMapRouteView", "drawMap");
        drawRoute(holder, index, TrainingAnalysisHelper.MapSampleDataType.NONE);
    }

    @Override
    public void setMapType(int mapType) {
        HuaweiMap map = getHuaweiMap();
        if (map != null) {
            map.setMapType(mapType);
        }
    }

    public void setUpdateBitmapListener(UpdateBitmapListener listener) {
        updateBitmapListener = listener;
    }
}
