/*
 * Turns a device model name into a share hashtag, using its catalogue spec.
 */
package fi.velvotro.polarflow.activity.main.share

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.spec.PolarDeviceFlowAppSpec

/** Class for common share utility methods */
abstract class ShareUtil {
    companion object {
        fun buildShareHashtag(modelName: String, deviceCatalogue: DeviceCatalogue): String {

            // For a published spec that is not a PolarDeviceFlowAppSpec, only spaces are stripped:
            // a marketing name "Grit X Pro" gives "#GritXPro", and other characters are kept.
            val spec = deviceCatalogue.getSpec(modelName)
            val marketingName = spec.marketingName

            // hashtag defaults to #PolarFlow when observing non-published / incompatible device
            val hashTag = if (!spec.isPublishedDevice || spec is PolarDeviceFlowAppSpec) {
                Logger.verbose("ShareUtil", "Not published model: $modelName")

                "#PolarFlow"
            } else {
                "#" + marketingName.replace(" ", "")
            }

            return hashTag
        }
    }
}
