package fi.velvotro.polarflow.core.deviceaccess

/**
 * Entries of a device filesystem: each path with its payload, folders without one.
 */
class ExerciseEntryList(val entries: List<DeviceEntry>)
