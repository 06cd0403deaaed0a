/*
 * Model of a language identifier that can be converted back into a PbLanguageId message.
 */
package fi.velvotro.polarflow.models.device.generalpreferences

import fi.velvotro.remote.representation.protobuf.Structures

data class Language(
    val languageCode: String,
    val region: String?,
    val script: String?
) {
    /**
     * Region and script are set on the builder only when non-null and are left unset otherwise.
     */
    fun toProto(): Structures.PbLanguageId {
        return Structures.PbLanguageId.newBuilder()
            .setLanguage(languageCode)
            .apply { this@Language.region?.let { setRegion(it) } }
            .apply { this@Language.script?.let { setScript(it) } }
            .build()
    }
}
