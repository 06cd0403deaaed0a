package fi.velvotro.polarflow.activity.main.training.map.compose

import android.graphics.Bitmap

import com.google.android.gms.maps.GoogleMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended snapshot request with the bitmap from the map.
 */
class MapSnapshotCallback(val continuation: Continuation<Bitmap>) : GoogleMap.SnapshotReadyCallback {
    /**
     * A null bitmap is passed on too, so the waiting code can get null despite its declared
     * non-null type.
     */
    override fun onSnapshotReady(bitmap: Bitmap?) {
        // The bitmap is handed on as it is given, also when it is null
        @Suppress("UNCHECKED_CAST")
        (continuation as Continuation<Bitmap?>).resume(bitmap)
    }
}
