/*
 * Gives receivers a fixed pool of THREAD_POOL_SIZE threads for data-layer tasks; the
 * package-private setter swaps in another executor.
 */
package fi.velvotro.polarflow.service.wear.datalayer.receiver;

import static fi.velvotro.polarflow.service.wear.datalayer.DataLayerUtils.THREAD_POOL_SIZE;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseReceiver {

    protected ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    void setExecutorService(ExecutorService executor) {
        mExecutor = executor;
    }
}
