/*
 * Holds small static helpers for timestamps and summing, plus a ViewModel factory built from a
 * lambda.
 */
package fi.velvotro.polarflow.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import timeutil.DateTimeUtils

abstract class KotlinUtils {


    companion object {
        fun nowIso8601Timestamp(): String {
            return TimeUtils.formatISO8601FloorMillis(DateTimeUtils.nowIsoString())
        }

        /**
         * Returns the sum of the values, not the element count: [2, 3] gives 5, and an empty list
         * gives 0.
         */
        fun count(array: List<Int>): Int {
            return array.sum()
        }
    }

    class ViewModelFactory<T : ViewModel>(
        private val creator: () -> T
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The creator's result is returned for any requested modelClass; a mismatch only fails
            // as a ClassCastException where the caller uses it.
            return creator() as T
        }
    }

}
