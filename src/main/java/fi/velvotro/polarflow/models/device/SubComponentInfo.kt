/*
 * Describes a subcomponent by name and optional version strings, and converts it to the product
 * service protobuf message.
 */
package fi.velvotro.polarflow.models.device

import com.velvotro.services.product.api.ProductServiceModelProto

import fi.velvotro.polarflow.core.utils.ProductVersions

data class SubComponentInfo(val name: String, val obsoleteRequiredVersion: String?, val version: String?)
{
    /**
     * The name is always set, and each version string is parsed with
     * ProductVersions.parseProductVersion only when non-null, so a null leaves that proto field
     * unset.
     */
    fun toProto() : ProductServiceModelProto.PbSubcomponentInfo =
        ProductServiceModelProto.PbSubcomponentInfo.newBuilder().setName(name).also { builder ->
            version?.let { builder.setVersion(ProductVersions.parseProductVersion(it)) }
            obsoleteRequiredVersion?.let { builder.setOBSOLETERequiredVersion(ProductVersions.parseProductVersion(it)) }
        }.build()
}
