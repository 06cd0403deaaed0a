/*
 * Holds one backed-up file's bytes with its source directory and name.
 */
package fi.velvotro.polarflow.activity.main.fwupdate

class BackupFile(val data: ByteArray, val directory: String, val fileName: String)
