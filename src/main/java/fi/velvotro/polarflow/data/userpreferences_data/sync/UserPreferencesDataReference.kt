/*
 * Describes the stored preferences record to the data synchronizer, with dateTime, ecosystemId and
 * identifier fixed at zero, so only lastModified, taken from the proto, varies between references.
 */
package fi.velvotro.polarflow.data.userpreferences_data.sync

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference
import fi.velvotro.remote.representation.protobuf.Preferences
import org.joda.time.DateTime

data class UserPreferencesDataReference(
    private val userPreferencesProto: Preferences.PbGeneralPreferences
) : DataReference {
    override val dateTime: DateTime
        get() = DateTime(0L)

    override val ecosystemId: Long
        get() = 0

    override val identifier: Long
        get() = ecosystemId

    override val lastModified: Long
        get() = DateTimeUtils.toMillis(userPreferencesProto.lastModified)
}
