/*
 * Checks DataSynchronizer's direction of copy with in-memory stores. Each test gives a local
 * database store and a remote store an entry for ecosystem id 7 with different lastModified
 * values. It then runs one sync through the factory and checks which store's save received the
 * other side's bytes. Store records saves by identifier and never changes its entries.
 */
package fi.velvotro.polarflow.core.sync.datasynchronizer

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ReferenceParameters
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A sync copies the newer of the local and remote copies over the older one. */
class DataSynchronizerTest {

    /**
     * A data class, so the local and remote refs for id 7 differ as map keys; their dateTime is
     * fixed.
     */
    private data class Ref(override val ecosystemId: Long, override val lastModified: Long) : DataReference {
        override val dateTime: DateTime = DateTime(2024, 3, 1, 12, 0)
    }

    private class Store(vararg entries: Pair<DataReference, ByteArray>) : DataSynchronizerStore {
        val saved = mutableMapOf<Long, ByteArray>()
        private val data = entries.associate { it.first to it.second }.toMutableMap()

        override suspend fun delete(reference: DataReference) { data.remove(reference) }

        /**
         * Looks entries up by identifier, not by key equality, and wraps the bytes as a single
         * SportProtoData, or returns emptyProtoData when nothing matches.
         */
        override suspend fun get(reference: DataReference): ProtoData =
            data.entries.firstOrNull { it.key.identifier == reference.identifier }?.let { ProtoData(listOf(SportProtoData(it.value))) } ?: emptyProtoData

        override suspend fun getReferences(parameters: ReferenceParameters): List<DataReference> = data.keys.toList()

        /**
         * Only the first proto's bytes are kept, under the reference's identifier.
         */
        override suspend fun save(reference: DataReference, data: ProtoData): ProtoData {
            saved[reference.identifier] = data.protos.first().bytes
            return data
        }
    }

    /**
     * The third store is an empty Store, and the runBlocking scope serves as the synchronizer's
     * scope.
     */
    private fun sync(database: Store, remote: Store): SyncTaskResult = runBlocking {
        DataSynchronizer.Factory().create(
            ReferenceParameters(syncWithRemote = true), database, Store(), remote, this, "test", setOf(PolarFeatureType.SPORTS)
        ).sync()
    }

    @Test
    fun newerRemoteCopyIsSavedToDatabase() {
        val database = Store(Ref(7, 1000) to byteArrayOf(1))
        val remote = Store(Ref(7, 2000) to byteArrayOf(2))

        val result = sync(database, remote)

        assertTrue(result is SyncTaskResult.Success)
        // single() also requires that exactly one save happened, with the remote's byte 2 after it
        // won at lastModified 2000 over 1000.
        assertArrayEquals(byteArrayOf(2), database.saved.values.single())
        assertTrue(remote.saved.isEmpty())
    }

    @Test
    fun newerLocalCopyIsPostedToRemote() {
        val database = Store(Ref(7, 3000) to byteArrayOf(3))
        val remote = Store(Ref(7, 2000) to byteArrayOf(2))

        val result = sync(database, remote)

        assertTrue(result is SyncTaskResult.Success)
        // Local lastModified 3000 beats the remote's 2000, so byte 3 goes to the remote.
        assertArrayEquals(byteArrayOf(3), remote.saved.values.single())
    }
}
