/*
 * Implements PayableFeaturesDao on top of the Room DAO and scopes every read, upsert and delete to
 * the current user's id. Reads convert stored entities to models, and writes tag each model with
 * that user id, so callers never pass a user themselves.
 */
package fi.velvotro.polarflow.data.payablefeatures

import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeaturesRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.payablefeatures.PayableFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PayableFeaturesRoomAccessor(
    private val dao: PayableFeaturesRoomDao,
    private val user: CurrentUserProvider
) : PayableFeaturesDao {

    /**
     * userId is read once, when the flow is built, so a flow that has already been returned keeps
     * querying that user.
     */
    override fun getPayableFeatures(): Flow<List<PayableFeature>> =
        dao.getPayableFeatures(user.userId).map { list -> list.map { it.toPayableFeature() } }

    override suspend fun upsertPayableFeatures(list: List<PayableFeature>) {
        dao.upsertPayableFeatures(list.map { it.toRoomEntity(user.userId) })
    }

    override suspend fun deletePayableFeatures(list: List<PayableFeature>) {
        // Only the ids are passed, so rows are matched by user and feature id; any other fields of
        // the given features are ignored.
        dao.deletePayableFeatures(user.userId, list.map { it.id })
    }

}
