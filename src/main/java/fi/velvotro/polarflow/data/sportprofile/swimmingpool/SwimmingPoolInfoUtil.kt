/*
 * Gives read and write access to swimming pool info, only for device type 28, and can build a
 * sport profile from a default when the user has none. The public methods first call
 * getDevicePoolInfoSportProfileInterface as a gate, then go through SportProfileLegacyAccess with
 * DeviceModel.WOLFI and the user's imperial-units preference. The private pair first looks the
 * profile up in the user's list and otherwise creates one from the stored default proto.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.User
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.data.sportprofile.SportProfile
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile

class SwimmingPoolInfoUtil {
    companion object {
        /**
         * Returns null before anything is saved when no default exists for the sport or its proto
         * is empty; otherwise the new profile gets index 0 and is saved before the proto is
         * attached.
         */
        private fun getNewSportProfile(user: User, sportId: Long): SportProfile? {
            val dsp: DefaultSportProfile? = SportProfileLegacyAccess.getDefaultSportProfileBySportId(sportId)

            if (dsp?.proto?.takeIf { it.isNotEmpty() } == null) {
                AppLogger.i("SwimmingPoolInfoUtil", "Invalid default sport profile proto")
                return null
            }

            val path = user.remotePath + "/sport-profiles/create"
            val sp = SportProfile(path, sportId)
            sp.profileIndex = 0
            sp.isDeleted = false
            sp.save()

            // A missing or empty default proto means no usable profile; null is returned before
            // any new profile is saved.
            if (dsp?.proto?.takeIf { it.isNotEmpty() } != null) {
                // The default proto is copied with a fresh last-modified stamp; if parsing fails,
                // this is only logged and the saved profile is still returned, without a proto.
                try {
                    val small = PbSportProfile.parseFrom(dsp.proto)
                    val tmp = PbSportProfile.newBuilder(small)
                    tmp.setLastModified(DateTimeUtils.currentLastModified())
                    sp.setSportProfileProto(tmp.build().toByteArray())
                } catch (e: InvalidProtocolBufferException) {
                    AppLogger.d("SwimmingPoolInfoUtil", "Failed to parse sport profile proto ", e)
                }
            } else {
                AppLogger.i("SwimmingPoolInfoUtil", "Invalid default sport profile proto")
                return null
            }
            return sp
        }

        /**
         * An existing profile is returned as is; a new one bumps the list's last-modified time
         * before being added, and a failed creation leaves the list untouched.
         */
        private fun getSportProfile(user: User, sportId: Long): SportProfile? {
            var sp = user.sportProfileList.getSportProfileBySportId(sportId)
            if (sp == null) {
                sp = getNewSportProfile(user, sportId) ?: return null
                user.sportProfileList.setLastModified(DateTimeUtils.currentLastModified())
                user.sportProfileList.addSportProfile(sp)
            }
            return sp
        }

        /**
         * Type 28 gets a WolfiPoolInfoSportProfile built on the legacy DAO; every other type gets
         * null.
         */
        fun getDevicePoolInfoSportProfileInterface(deviceType: Int): PoolInfoSportProfileInterface? {
            return if (deviceType == 28) {
                WolfiPoolInfoSportProfile(SportProfileLegacyAccess.dao.value)
            } else {
                null
            }
        }

        fun getSwimmingPoolInfo(user: User, deviceType: Int): SwimmingPoolInfo? {
            // Device type 28 (WOLFI) is the one with pool info; it lives in the device's sport-103
            // profile, which the sport profile repository creates from the default when missing.
            getDevicePoolInfoSportProfileInterface(deviceType) ?: return null
            // The interface object only gates this call and is then discarded.
            return SportProfileLegacyAccess.getSwimmingPoolInfo(DeviceModel.WOLFI, user.userPreferences.isImperialUnits)
        }

        fun setSwimmingPoolInfo(user: User, deviceType: Int, swimmingPoolInfo: SwimmingPoolInfo) {
            // Other device types return without writing anything.
            getDevicePoolInfoSportProfileInterface(deviceType) ?: return
            SportProfileLegacyAccess.setSwimmingPoolInfo(DeviceModel.WOLFI, user.userPreferences.isImperialUnits, swimmingPoolInfo)
        }
    }
}
