/*
 * Converts a protobuf subcomponent record into SubComponentInfo, passing both its version fields
 * through ProductVersions formatting.
 */
package fi.velvotro.polarflow.models.device

import com.velvotro.services.product.api.ProductServiceModelProto
import fi.velvotro.polarflow.core.utils.ProductVersions

fun ProductServiceModelProto.PbSubcomponentInfo.toModel(): SubComponentInfo {
    val version = ProductVersions.formatProductVersion(this.version)
    val requiredVersion = ProductVersions.formatProductVersion(this.getOBSOLETERequiredVersion())
    // The arguments are positional: name, then required version, then current version.
    return SubComponentInfo(
        this.name,
        requiredVersion,
        version
    )
}
