package fi.velvotro.polarflow.core.ui.image

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fi.velvotro.polarflow.encryption.EncryptedFileAccessor

/**
 * Gives composables, which are not injected, the application's encrypted file accessor.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FileAccessorEntryPoint {
    fun encryptedFileAccessor(): EncryptedFileAccessor
}
