/*
 * Gives each receiver instance its own fixed pool of ten threads for background tasks.
 */
package app.wear;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ReceiverBase {
    ExecutorService executor = Executors.newFixedThreadPool(10);
}
