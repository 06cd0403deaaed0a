/*
 * Converts a payable feature between its Room entity and its domain model, field by field. The
 * JvmName annotation fixes the name of the Java class that holds these top-level functions.
 */
@file:JvmName("PayableFeaturesRoomAccessorKt")

package fi.velvotro.polarflow.data.payablefeatures

import fi.velvotro.polarflow.core.database.domains.payablefeatures.PayableFeatureRoomEntity
import fi.velvotro.polarflow.models.payablefeatures.PayableFeature

/**
 * The entity's userId is dropped because the model has no owner field.
 */
fun PayableFeatureRoomEntity.toPayableFeature(): PayableFeature =
    PayableFeature(
        id = id,
        name = name,
        description = description,
        created = created,
        modified = modified,
        serviceId = serviceId,
        validityPeriod = validityPeriod
    )

/**
 * The caller supplies the owner id, which the model lacks; every other field is assigned
 * unchanged, so a round trip keeps them.
 */
fun PayableFeature.toRoomEntity(userId: Long): PayableFeatureRoomEntity =
    PayableFeatureRoomEntity(
        id = id,
        userId = userId,
        name = name,
        description = description,
        created = created,
        modified = modified,
        serviceId = serviceId,
        validityPeriod = validityPeriod
    )
