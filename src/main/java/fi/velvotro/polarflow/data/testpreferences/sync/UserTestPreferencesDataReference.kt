/*
 * Adapts a parsed test-preferences proto to DataReference, with a fixed zero ecosystem id and an
 * epoch dateTime, so only lastModified, taken from the proto, differs between references.
 */
package fi.velvotro.polarflow.data.testpreferences.sync

import fi.velvotro.polarflow.core.utils.toMillis
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.remote.representation.protobuf.UserTestPreferences
import org.joda.time.DateTime

internal data class UserTestPreferencesDataReference(
    val testPreferencesProto: UserTestPreferences.PbUserTestPreferences
) : DataReference {
    override val ecosystemId: Long
        get() = 0L
    override val dateTime: DateTime
        get() = DateTime(0L)
    override val lastModified: Long
        get() = testPreferencesProto.lastModified.toMillis()
}
