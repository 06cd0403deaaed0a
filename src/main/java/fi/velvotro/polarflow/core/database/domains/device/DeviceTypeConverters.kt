/*
 * Turns three protobuf message types into their wire-format bytes and parses such bytes back, one
 * stateless function pair per type. Each from function writes a message, and its matching to
 * function reads the result back into an equal message.
 */
package fi.velvotro.polarflow.core.database.domains.device

import com.google.protobuf.InvalidProtocolBufferException
import com.velvotro.services.product.api.ProductServiceModelProto
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

/**
 * Converts the protobuf types DeviceData, PbDeviceInfo and PbUserDeviceSettings
 * to and from ByteArray.
 */
object DeviceTypeConverters {

    fun fromDeviceData(data: ProductServiceModelProto.DeviceData): ByteArray {
        return data.toByteArray()
    }

    @Throws(InvalidProtocolBufferException::class)
    fun toDeviceData(byteArray: ByteArray): ProductServiceModelProto.DeviceData {
        return ProductServiceModelProto.DeviceData.parseFrom(byteArray)
    }

    fun fromDeviceInfo(info: ProductServiceModelProto.PbDeviceInfo): ByteArray {
        return info.toByteArray()
    }

    @Throws(InvalidProtocolBufferException::class)
    fun toDeviceInfo(byteArray: ByteArray): ProductServiceModelProto.PbDeviceInfo {
        return ProductServiceModelProto.PbDeviceInfo.parseFrom(byteArray)
    }

    fun fromUserDeviceSettings(settings: UserDeviceSettings.PbUserDeviceSettings): ByteArray {
        return settings.toByteArray()
    }

    fun toUserDeviceSettings(byteArray: ByteArray): UserDeviceSettings.PbUserDeviceSettings {
        return UserDeviceSettings.PbUserDeviceSettings.parseFrom(byteArray)
    }
}
