package fi.velvotro.polarflow.core.deviceaccess

/**
 * Entries are untyped and may include nulls.
 */
class SampleEntryList(val entriesList: List<Any?>) {
    /** The folder entries of the listing (DeviceManager fills it with DeviceFolderEntry items). */
    val entries: List<DeviceFolderEntry>
        get() = entriesList.filterIsInstance<DeviceFolderEntry>()

    val value: List<DeviceFolderEntry>
        get() = entries
}
