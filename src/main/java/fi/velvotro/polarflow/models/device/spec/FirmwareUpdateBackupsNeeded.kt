/*
 * Flags which folders and data stores need backing up before a firmware update, one flag each;
 * DeviceSpec.supportsUpdate treats any non-null instance as updatable.
 */
package fi.velvotro.polarflow.models.device.spec

/**
 * All thirteen flags must be given, since none has a default.
 */
data class FirmwareUpdateBackupsNeeded(
    val actFolderBackupNeeded: Boolean,
    val bikesFolderBackupNeeded: Boolean,
    val pBestFolderBackupNeeded: Boolean,
    val dailySumProtoBackupNeeded: Boolean,
    val userTestPrefsProtoBackupNeeded: Boolean,
    val physDataBackupNeeded: Boolean,
    val prsDataBackupNeeded: Boolean,
    val offSampleDataBackupNeeded: Boolean,
    val breathingExerciseBackUpNeeded: Boolean,
    val keyValueStorageBackUpNeeded: Boolean,
    val kvTxBackupNeeded: Boolean,
    val dailyTlFullBackupNeeded: Boolean,
    val dailySumFullBackupNeeded: Boolean
)
