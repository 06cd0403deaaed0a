/*
 * Serialises device file operations onto one worker thread. A caller of run enqueues an
 * OperationFuture and blocks on its result, while the worker takes futures from a blocking deque
 * and executes them one at a time. A response handler reads four-byte status replies; depending on
 * the code it requeues the operation at the head, pauses the worker until an idling broadcast
 * restarts it, or broadcasts a notice. Priority 2 operations start an eight-second keep-alive
 * cycle on a separate looper thread, and priority 3 stops that cycle and cancels pending priority
 * 0 work. start must be called before anything is processed, and destroy stops the threads and
 * cancels pending work.
 */
package app.ble.operation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.allero.DeviceSessionStateObserver;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.core.deviceaccess.BackgroundTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.math.BigInteger;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingDeque;

public class OperationRunner implements DeviceSessionStateObserver.SessionStateListener, BackgroundTask {

    private final Context context;
    /**
     * Used both as a FIFO, with add at the tail, and as a retry stack, with push at the head; take
     * blocks the worker while it is empty.
     */
    private final LinkedBlockingDeque operationQueue = new LinkedBlockingDeque();
    /**
     * Set only by the worker between take and completion, and read by the cancel methods.
     */
    private OperationFuture currentOperation = null;
    private boolean running;
    private boolean keepConnectionAlive = false;
    private boolean alleRoClientReady = false;
    private Thread consumerThread;
    private Thread looperThread;
    private Handler keepAliveHandler = null;
    private BleDeviceSession.DeviceSessionState sessionState;
    private BleDeviceSession session;

    private final Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // sendKeepAlive goes through run, so this looper thread blocks until the worker
                // thread has executed the keep-alive operation.
                sendKeepAlive();
            } catch (Exception e) {
                Logger.error("OperationRunner", "sendKeepAlive Error: " + e);
            }
            // The cycle continues only while keep-alive is on and the last reported state is open.
            // A failed send is logged above and does not stop the rescheduling.
            if (isKeepConnectionAlive() && sessionState == BleDeviceSession.DeviceSessionState.SESSION_OPEN) {
                keepAliveHandler.postDelayed(keepAliveRunnable, 1000*8);
            }
        }
    };

    // Runs a looper on its own thread so the keep-alive handler can post delayed tasks
    private final Runnable looperRunnable = () -> {
        Looper.prepare();
        // The no-argument Handler binds to the Looper prepared just above on this thread. Until
        // this line runs, keepAliveHandler is null and the timer methods only log.
        keepAliveHandler = new Handler();
        Looper.loop();
    };

    private final BroadcastReceiver idlingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.velvotro.pftp.INTENT_ALLERO_NOTIFICATION_IDLING".equals(intent.getAction())) {
                Logger.debug("OperationRunner", "INTENT_ALLERO_NOTIFICATION_IDLING -> continue executing file operations");
                // Unregistering here makes the receiver one-shot; stopRunning registers it again
                // each time the worker is paused.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(idlingReceiver);
                start();
            }
        }
    };

    private final ResponseHandler responseHandler = new ResponseHandler() {
        @Override
        public boolean handleResponse(OperationFuture operationFuture, byte[] bytes) {
            // Only replies of exactly four bytes count as status codes. BigInteger reads them as a
            // signed big-endian value, so {0,0,0,(byte)208} gives 208. Any other reply returns
            // true unchanged.
            if (bytes != null && bytes.length == 4) {
                int error = new BigInteger(bytes).intValue();
                if (error == 208) {
                    Logger.info("OperationRunner", "WAIT_FOR_IDLING_VALUE");
                    // The operation goes back to the head of the queue, so it runs first once the
                    // idling broadcast restarts the worker.
                    pushOperationFirst(operationFuture);
                    stopRunning();

                    // do not continue op
                    return false;
                } else if (error == 2) {
                    Logger.info("OperationRunner", "TRY_AGAIN_VALUE");
                    // The worker keeps running, so this operation is taken again next; no retry
                    // count is kept here.
                    pushOperationFirst(operationFuture);

                    // do not continue op
                    return false;
                } else if (error == 202) {
                    // This code and the next one only broadcast a notice, and the handler still
                    // returns true.
                    Logger.warn("OperationRunner", "SYSTEM_BUSY_VALUE");
                    Intent intent = new Intent("fi.velvotro.polarflow.service.allero.operation.SYSTEM_BUSY");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                } else if (error == 209) {
                    Logger.warn("OperationRunner", "BATTERY_TOO_LOW_VALUE");
                    Intent intent = new Intent("fi.velvotro.polarflow.service.allero.operation.BATTERY_TOO_LOW");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
            return true;
        }
    };

    private final BroadcastReceiver alleRoClientReadyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("OperationRunner", "mAlleRoClientReadyReceiver: " + intent.getAction());
            if ("com.velvotro.pftp.ALLERO_CONNECTED".equals(intent.getAction())) {
                alleRoClientReady = true;
            } else if ("com.velvotro.pftp.ALLERO_DISCONNECTED".equals(intent.getAction())) {
                alleRoClientReady = false;
                applyKeepConnectionAlive(false);
            }
        }
    };

    private void restartKeepAliveTimer() {
        if (keepAliveHandler != null) {
            // Removing before posting means repeated calls replace the pending tick rather than
            // adding another one.
            keepAliveHandler.removeCallbacks(keepAliveRunnable);
            keepAliveHandler.postDelayed(keepAliveRunnable, 1000*8);
        } else {
            Logger.debug("OperationRunner", "KeepAlive timer is null");
        }
    }

    private void sendKeepAlive() throws InterruptedException, ExecutionException {
        // Skipped until ALLERO_CONNECTED has been received and a session has been reported.
        if (alleRoClientReady && session != null) {
            Logger.info("OperationRunner", "sendKeepAlive session state: " + session.getSessionState() + " mAlleRoClientReady: " + alleRoClientReady);
            run(OperationBuilder.sendKeepAliveNotification(session));
        }
    }

    private void stopRunning() {
        Logger.debug("OperationRunner", "stop running: " + running);
        running = false;
        LocalBroadcastManager.getInstance(context).registerReceiver(idlingReceiver, new IntentFilter("com.velvotro.pftp.INTENT_ALLERO_NOTIFICATION_IDLING"));
    }

    public OperationRunner(Context context) {
        this.context = context;
    }

    private synchronized boolean keepWorking() {
        // When the worker sees running false, it clears its own reference so that a later start
        // creates a fresh thread. Holding the lock pairs this with the check in start.
        if (!running && consumerThread == Thread.currentThread()) {
            consumerThread = null;
        }
        return running;
    }

    private void addOperation(OperationFuture operation) {
         operationQueue.add(operation);
    }

    private void pushOperationFirst(OperationFuture operation) {
        operationQueue.push(operation);
    }

    private void clearOperationQueue() {
        Logger.debug("OperationRunner", "clearAllOperationsFromOperationQueue: "+ currentOperation + " mOperationQueue: " + operationQueue);
        if (currentOperation != null) {
            currentOperation.cancel(true);
        }

        // Cancelled futures are left in the deque.
        for (Object operationObject : operationQueue) {
            OperationFuture operation = (OperationFuture) operationObject;
            operation.cancel(true);
        }
    }

    // Cancel the current operation and the waiting operations in the queue that have priority 0.
    private void cancelNotStartedOperations() {
        // When this is called from the worker for a priority 3 operation, currentOperation is that
        // operation itself, so it is not cancelled here.
        if (currentOperation != null && currentOperation.priority == 0) {
            currentOperation.cancel(true);
        }

        for (Object operationObject : operationQueue) {
            OperationFuture operation = (OperationFuture) operationObject;
            if (operation.priority == 0) {
                operation.cancel(true);
            }
        }
    }

    private boolean isKeepConnectionAlive() {
        return keepConnectionAlive;
    }

    private void applyKeepConnectionAlive(boolean keepConnectionAlive) {
        Logger.info("OperationRunner", "keepConnectionAlive: " + keepConnectionAlive + " session: " + session);
        this.keepConnectionAlive = keepConnectionAlive;
        if (keepConnectionAlive) {
            restartKeepAliveTimer();
        } else {
            if (keepAliveHandler != null) {
                keepAliveHandler.removeCallbacks(keepAliveRunnable);
                // A null token also drops every other callback and message posted to this handler.
                keepAliveHandler.removeCallbacksAndMessages(null);
            } else {
                Logger.info("OperationRunner", "KeepAlive timer is null");
            }
        }
    }

    @Override
    public void onSessionStateChanged(BleDeviceSession session, BleDeviceSession.DeviceSessionState state) {
        Logger.debug("OperationRunner", "sessionStateChanged session: " + session + " state: " + state);
        // These latest values are what the keep-alive runnable and sendKeepAlive check.
        this.session = session;
        sessionState = state;
    }

    @Override
    public byte[] run(Object operation) {
        OperationFuture op = (OperationFuture) operation;
        Logger.debug("OperationRunner", "run operation: " + op.priority);
        // The handler is installed before enqueueing, so the worker never runs the operation
        // without it.
        op.setCompletionHandler(responseHandler);
        addOperation(op);

        try {
            // get blocks this caller until the worker finishes the future. A cancelled future
            // throws CancellationException here, which is rethrown below.
            byte[] responseBytes = (byte[]) op.get();
            Logger.info("OperationRunner", "runOperation responseBytes lenght: " + responseBytes.length);

            // Replies of four bytes or fewer are read as a signed big-endian status. A status of 0
            // or 1 falls through to readPayload, while any other value, for example
            // {0,0,0,(byte)202} = 202, becomes a PFTPException. An empty reply makes the
            // BigInteger constructor throw NumberFormatException.
            if (responseBytes.length <= 4) {
                int status = (new BigInteger(responseBytes)).intValue();
                Logger.warn("OperationRunner", "runOperation error: " + status);
                if (status != 0 && status != 1) {
                    PFTPException pftpException = new PFTPException(status);
                    Logger.error("OperationRunner", "Error: " + pftpException.getMessage());
                    throw pftpException;
                }
            }

            return OperationHelper.readPayload(responseBytes);
        } catch (Exception e) {
            // Pass every failure, checked or not, on to the caller unchanged
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public void start() {
        Logger.info("OperationRunner", "start running");
        synchronized (this) {
            // Setting running true under the lock ensures an exiting worker either sees it and
            // keeps looping, or has already cleared consumerThread so a new one is made.
            running = true;

            if (consumerThread == null || !consumerThread.isAlive()) {
                consumerThread = new Thread(new OperationWorker());
                consumerThread.start();
            }
        }

        if (looperThread == null || !looperThread.isAlive()) {
            looperThread = new Thread(looperRunnable);
            looperThread.start();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velvotro.pftp.ALLERO_CONNECTED");
        filter.addAction("com.velvotro.pftp.ALLERO_DISCONNECTED");
        // Readiness broadcasts feed alleRoClientReady, which gates every keep-alive send.
        LocalBroadcastManager.getInstance(context).registerReceiver(alleRoClientReadyReceiver, filter);
    }

    public void destroy() {
        Logger.info("OperationRunner", "destroy running: " + running);
        running = false;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(idlingReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(alleRoClientReadyReceiver);

        if (looperThread != null && looperThread.isAlive()) {
            // An interrupt does not end Looper.loop; quitting the looper is what lets this thread
            // finish.
            looperThread.interrupt();
            if (keepAliveHandler != null) {
                keepAliveHandler.getLooper().quit();
            }
        }
        Thread worker = consumerThread;
        if (worker != null) {
            // The interrupt wakes the worker from take; it logs the interruption, sees running
            // false in keepWorking and exits.
            worker.interrupt();
        }

        applyKeepConnectionAlive(false);
        clearOperationQueue();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    interface ResponseHandler {
        boolean handleResponse(OperationFuture operationFuture, byte[] bytes);
    }

    private class OperationWorker implements Runnable {

        @SuppressWarnings("InfiniteLoopStatement")
        @Override
        public void run() {
            while (keepWorking()) {
                try {
                    currentOperation = (OperationFuture)operationQueue.take();
                    // Enable keep connection alive -timer
                    //noinspection SuspiciousMethodCalls
                    if (currentOperation.priority == 2) {
                        // Keep-alive is switched on before the priority 2 operation itself runs.
                        applyKeepConnectionAlive(true);
                    }
                    // Disable keep connection alive -timer
                    //noinspection SuspiciousMethodCalls
                    if (currentOperation.priority == 3) {
                        applyKeepConnectionAlive(false);
                        cancelNotStartedOperations();
                    }
                    // The future executes on this worker thread, which releases the caller blocked
                    // in get.
                    currentOperation.run();
                } catch (InterruptedException e) {
                    // An interrupt ends only the current take; the loop exits only once running is
                    // false.
                    Logger.error("OperationRunner", "operation take from OperationQueue fail: " + e);
                }
                currentOperation = null;
            }
        }
    }


}
