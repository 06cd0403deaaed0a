/*
 * Maps two notification flags to one of three modes; the enabled flag is checked first.
 */
package fi.velvotro.polarflow.models.smartnotification_models

object SmartNotificationModels {

    enum class SmartNotificationMode {
        OFF,
        ON,
        ON_NO_PREVIEW;

        companion object {
            @JvmStatic
            fun getMode(isEnabled: Boolean, showPreview: Boolean): SmartNotificationMode {
                // Preview is ignored when disabled, so getMode(false, true) gives OFF.
                return if (isEnabled) {
                    if (showPreview) ON else ON_NO_PREVIEW
                } else OFF
            }
        }
    }
}
