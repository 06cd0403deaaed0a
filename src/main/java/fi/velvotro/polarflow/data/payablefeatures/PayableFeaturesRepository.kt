/*
 * Turns the payable-feature stream from the DAO into balance-program state. Each returned flow
 * maps every list the DAO emits, so its value updates whenever the stored features change.
 */
package fi.velvotro.polarflow.data.payablefeatures

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

class PayableFeaturesRepository(private val payableFeaturesDao: PayableFeaturesDao) {
    // The balance program is the payable feature with id 9.
    fun isBalanceEnabled(): Flow<Boolean> =
        payableFeaturesDao.getPayableFeatures().map { features -> features.any { it.id == 9L } }

    fun getBalanceCreatedDate(): Flow<LocalDate?> =
        payableFeaturesDao.getPayableFeatures().map { features ->
            val balancePayableFeature = features.find { it.id == 9L }
            // Yields null when no feature with that id is present or when its created value is
            // null.
            balancePayableFeature?.created?.toLocalDate()
        }
}
