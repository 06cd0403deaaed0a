/*
 * Suspends a coroutine until a Guava ListenableFuture completes, then returns its value or
 * rethrows the cause of its failure. A future that is already done is read at once. Otherwise a
 * FutureListener is attached on the direct executor and resumes the continuation, and cancelling
 * the coroutine cancels the future without interrupting it.
 */
package app.coroutines

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <V : Any?> ListenableFuture<V>.awaitFuture(): V {
    try {
        if (isDone) return Uninterruptibles.getUninterruptibly(this)
    } catch (e: ExecutionException) {
        throw unwrapExecutionCause(e)
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(FutureListener(this, continuation), MoreExecutors.directExecutor())
        continuation.invokeOnCancellation {
            cancel(false)
        }
    }
}

/**
 * Assumes every ExecutionException carries a cause; with a null cause, !! throws
 * NullPointerException.
 */
private fun unwrapExecutionCause(e: ExecutionException): Throwable = e.cause!!

/**
 * Resumes the waiting coroutine once the future completes: with its value, with the cause of its
 * failure, or by cancelling the coroutine when the future was cancelled.
 */
private class FutureListener<V>(
    private val future: ListenableFuture<V>,
    private val continuation: kotlinx.coroutines.CancellableContinuation<V>,
) : Runnable {
    /**
     * The listener runs only after the future is done, so getUninterruptibly returns without
     * blocking.
     */
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel()
            return
        }
        try {
            continuation.resumeWith(Result.success(Uninterruptibles.getUninterruptibly(future)))
        } catch (e: ExecutionException) {
            continuation.resumeWith(Result.failure(unwrapExecutionCause(e)))
        }
    }
}
