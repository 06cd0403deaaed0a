package fi.velvotro.polarflow

import androidx.work.Data

/**
 * Reads a worker's single input parameter from its input data: the one value the data holds, or
 * the given default when the data holds none or several values (which the worker parses itself).
 */
interface InputDataReader {
    @Suppress("UNCHECKED_CAST")
    fun <T> Data.readInput(defaultValue: T): T =
        keyValueMap.values.singleOrNull() as T? ?: defaultValue
}
