/*
 * Wraps the bytes of a PbSportProfile and treats two default profiles as the same when their sport
 * identifiers match, even if the rest of the bytes differ.
 */
package fi.velvotro.polarflow.models.sportprofile

import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile

data class DefaultSportProfile(
    val proto: ByteArray
) {

    val defaultSportProfileProto by lazy {
        PbSportProfile.parseFrom(proto)
    }

    /**
     * Yields -1 when the parsed message has no sport identifier; the first read also parses the
     * bytes.
     */
    val sportId: Long
        get() {
            return if (defaultSportProfileProto.hasSportIdentifier()) {
                defaultSportProfileProto.sportIdentifier.value
            } else {
                -1
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true // check reference equality
        if (other == null || javaClass != other::class.java) { // check type
            return false
        }

        other as DefaultSportProfile

        return sportId == other.sportId // only check a field which identifies this instance
    }

    override fun hashCode(): Int = sportId.hashCode()
}
