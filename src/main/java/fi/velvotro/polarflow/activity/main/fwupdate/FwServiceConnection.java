/*
 * Connects the bound firmware update service to TrainingComputerUpdateActivity, and reaches that
 * activity's private state only through its static package-private accessors. Once the binder
 * arrives, it keeps two subscriptions on the activity. The first follows the service's ready
 * stream, records whether the device can be used, and resumes a start that was left waiting. The
 * second follows the sync stream, stores each update status, and has the activity redraw for it on
 * the main thread. If the service connection is lost unexpectedly, it disposes those subscriptions
 * and the what's new one, then drops the service reference.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.service.fwupdate.FwUpdateBinder;

class FwServiceConnection implements ServiceConnection {
    private static final String TAG = "TrainingComputerUpdateActivity";

    final TrainingComputerUpdateActivity owner;

    FwServiceConnection(TrainingComputerUpdateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast assumes the service hands back an FwUpdateBinder; any other IBinder throws
        // ClassCastException here, before any state is set.
        FwUpdateBinder binder = (FwUpdateBinder) iBinder;
        TrainingComputerUpdateActivity.setFwService(owner, binder.getService());

        Logger.debug(TAG, "FWUpdateService bound");

        // Each ready value reaches onBoundState on the main thread, so its view changes run on the
        // UI thread. The Disposable is stored on the activity, so either onServiceDisconnected or
        // the activity's onDestroy can cancel it.
        TrainingComputerUpdateActivity.setConnectionDisposable(owner,
                TrainingComputerUpdateActivity.getFwService(owner)
                        .getReadyStream()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ready -> onBoundState((Boolean) ready)));

        // doOnNext sits before observeOn, so the status is written to the activity before the
        // switch to the main thread and before dispatchStatus redraws for it. An error ends the
        // stream and is only logged.
        TrainingComputerUpdateActivity.setStatusDisposable(owner,
                binder.getService()
                        .getSyncStream()
                        .doOnNext(status -> forwardStatus((UpdateStatus) status))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> dispatchStatus((UpdateStatus) status), error -> logStatusError((Throwable) error)));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService, so a normal close never runs this cleanup. Each Disposable is disposed
        // only if it exists and is still live, then set to null so later checks skip it.
        if (TrainingComputerUpdateActivity.getStatusDisposable(owner) != null && !TrainingComputerUpdateActivity.getStatusDisposable(owner).isDisposed()) {
            TrainingComputerUpdateActivity.getStatusDisposable(owner).dispose();
            TrainingComputerUpdateActivity.setStatusDisposable(owner, null);
        }

        if (TrainingComputerUpdateActivity.getConnectionDisposable(owner) != null && !TrainingComputerUpdateActivity.getConnectionDisposable(owner).isDisposed()) {
            TrainingComputerUpdateActivity.getConnectionDisposable(owner).dispose();
            TrainingComputerUpdateActivity.setConnectionDisposable(owner,null);
        }

        if (TrainingComputerUpdateActivity.getWhatsNewDisposable(owner) != null && !TrainingComputerUpdateActivity.getWhatsNewDisposable(owner).isDisposed()) {
            TrainingComputerUpdateActivity.getWhatsNewDisposable(owner).dispose();
            TrainingComputerUpdateActivity.setWhatsNewDisposable(owner, null);
        }

        // With the reference cleared, the next start attempt goes through the activity's bind path
        // again instead of using the lost service.
        TrainingComputerUpdateActivity.setFwService(owner, null);
    }

    /**
     * Stores the latest ready value as the activity's mServiceBound, and does nothing more when it
     * is false.
     */
    private void onBoundState(Boolean bound) {
        TrainingComputerUpdateActivity.setServiceBound(owner, bound);
        if (TrainingComputerUpdateActivity.isConnected(owner)) {
            TrainingComputerUpdateActivity.setLayoutOffset(owner, false);
            // Either flag means resumeOrScan stopped earlier: once to bind the service, or once
            // because the device was not ready. Clearing both and calling scheduleReconnect
            // repeats that attempt now that the device is ready.
            if (TrainingComputerUpdateActivity.isDeviceDisconnected(owner) || TrainingComputerUpdateActivity.isBindPending(owner)) {
                // Resume after a lost connection or a pending service bind
                TrainingComputerUpdateActivity.setDeviceDisconnected(owner, false);
                TrainingComputerUpdateActivity.setBindPending(owner, false);
                TrainingComputerUpdateActivity.scheduleReconnectFor(owner);
            } else {
                // With nothing pending, an update the service reports as finished gets the running
                // layout back. The connection lost note is reset, the device image is dimmed to
                // alpha 180, the glyph is hidden and the grid animation is raised on top.
                if (TrainingComputerUpdateActivity.getFwService(owner).isUpdateFinished()) {
                    TrainingComputerUpdateActivity.setFirstNoteDisplayed(owner, false);
                    TrainingComputerUpdateActivity.getDeviceImage(owner).setImageAlpha(180);
                    TrainingComputerUpdateActivity.setGlyphVisible(owner, false, false);
                    TrainingComputerUpdateActivity.setAnimationRunning(owner,true);
                    TrainingComputerUpdateActivity.getAnimationLayout(owner).setAnimating(true);
                    TrainingComputerUpdateActivity.getAnimationLayout(owner).setVisibility(View.VISIBLE);
                    TrainingComputerUpdateActivity.getAnimationLayout(owner).bringToFront();
                }
            }
        }
    }

    private void forwardStatus(UpdateStatus status) {
        TrainingComputerUpdateActivity.setUpdateStatus(owner, status);
    }

    private void dispatchStatus(UpdateStatus status) {
        TrainingComputerUpdateActivity.dispatchUpdateStatus(owner, status);
    }

    private static void logStatusError(Throwable error) {
        Logger.warn(TAG, "UpdateStatus failed!", error);
    }
}
