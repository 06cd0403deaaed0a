package fi.velvotro.polarflow.core.database.domains.smartnotification

/** Utility class to provide default blocked app list. */
class SmartNotificationUtils {
    /**
     * Entries are package names, including the bare "android" system package. A new list is built
     * on every call, so callers may hold it without sharing state.
     */
    companion object {
        /** List of all default apps blocked from SN. */
        fun getDefaultBlockList(): List<String> = listOf("android", "com.android.providers.downloads",
                "com.google.android.googlequicksearchbox", "com.android.vending",
                "com.google.android.gms", "com.google.android.packageinstaller", "com.google.permissioncontroller",
                "com.android.settings", "com.android.systemui", "com.huawei.appmarket", "com.huawei.systemmanager", "com.huawei.hwid")
    }
}
