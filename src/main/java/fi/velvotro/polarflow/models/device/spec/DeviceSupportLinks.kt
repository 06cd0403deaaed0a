/*
 * Holds a device's four support page links, each an empty string unless set, along with shared
 * base paths, page names and query suffixes used to build such links.
 */
package fi.velvotro.polarflow.models.device.spec

data class DeviceSupportLinks(
    val generalSupportUrl: String = "",
    val syncSupportUrl: String = "",
    val featureSupportUrl: String = "",
    val mobileGpsSupportUrl: String = "",
) {
    companion object {
        /**
         * The base, older and manuals paths each end in a slash, so a page name such as
         * GENERAL_SYNC_SUPPORT can be appended straight after one of them.
         */
        const val BASE_SUPPORT_URL = "https://support.vendor.example/en/"
        const val BASE_SUPPORT_URL_OLD = "https://support.vendor.example/en/support/"
        const val BASE_SUPPORT_MANUALS_URL = "https://support.vendor.example/e_manuals/"
        /**
         * Starts with an ampersand, so it must follow a suffix that already opens the query, such
         * as BLREDIR_SUFFIX or FEATURE_SUPPORT_URL_SUFFIX.
         */
        const val UTM_SUFFIX = "&utm_source=Flow_InApp_Link&utm_medium=app"
        const val BLREDIR_SUFFIX = "?blredir"
        const val FEATURE_SUPPORT_URL_SUFFIX = "?category=features&ftredir"
        const val GENERAL_SYNC_SUPPORT = "syncing_data_between_watch_device_and_mobile_app_fails_what_should_i_do"
        const val GENERAL_GPS_SUPPORT = "how-can-i-use-gps-in-my-training-sessions"
    }
}
