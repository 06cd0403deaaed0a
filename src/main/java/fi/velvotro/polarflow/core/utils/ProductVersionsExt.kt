package fi.velvotro.polarflow.core.utils

import com.velvotro.services.product.api.ProductServiceModelProto

/** Kotlin call forms of the product-version and system-time conversions that callers import from this package. */
fun ProductServiceModelProto.PbVersion?.formatProductVersion(): String? = ProductVersions.formatProductVersion(this)

fun toMillis(dateTime: ProductServiceModelProto.PbSystemDateTime): Long = dateTime.fromProtoSystemDateTime().millis
