package fi.velvotro.polarflow

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Subclasses supply only a default and the processing; doWork is final, so every run reads its
 * single input first, falling back to getDefaultValue.
 */
abstract class SingleParameterWorker<T>(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params), InputDataReader {
    abstract suspend fun process(input: T): Result

    abstract fun getDefaultValue(): T

    final override suspend fun doWork(): Result {
        val defaultValue = getDefaultValue()
        val input = inputData.readInput(defaultValue)
        return process(input)
    }
}
