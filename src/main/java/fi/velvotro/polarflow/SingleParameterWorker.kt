package fi.velvotro.polarflow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Subclasses supply only a default and the processing; doWork is final, so every run reads its
 * single input first, falling back to getDefaultParameter.
 */
abstract class SingleParameterWorker<T>(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), InputDataReader {
    abstract suspend fun doWork(parameter: T): Result

    abstract fun getDefaultParameter(): T

    final override suspend fun doWork(): Result {
        val defaultValue = getDefaultParameter()
        val input = inputData.readInput(defaultValue)
        return doWork(input)
    }
}
