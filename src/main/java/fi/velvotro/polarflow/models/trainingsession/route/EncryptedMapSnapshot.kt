/*
 * Pairs a map snapshot with an encrypted file path, and compares by both values as a data class.
 */
package fi.velvotro.polarflow.models.trainingsession.route

import fi.velvotro.polarflow.models.common.EncryptedFilePath

data class EncryptedMapSnapshot(val snapshot: MapSnapshot, val encryptedFilePath: EncryptedFilePath)
