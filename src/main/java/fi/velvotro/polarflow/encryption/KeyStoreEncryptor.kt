/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding, using one key kept in the Android
 * Keystore under a fixed alias and created on first use. encrypt puts the random IV chosen by the
 * cipher in front of the ciphertext, and decrypt splits it off again, so only output of encrypt is
 * valid input to decrypt. Each call builds its own Cipher and looks up the key again.
 */
package fi.velvotro.polarflow.encryption

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeyStoreEncryptor {
    /**
     * The AndroidKeyStore must be loaded, with a null parameter, before entries can be read.
     */
    private val keyStore: KeyStore = KeyStore.getInstance(KEY_ANDROID_KEYSTORE).apply { load(null) }

    private fun generateKey(): SecretKey {
        val keyGenParams: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS, KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(true).build()

        val keyGenerator:KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_ANDROID_KEYSTORE)
        keyGenerator.init(keyGenParams)
        return keyGenerator.generateKey()
    }

    private fun getOrCreateKey(): SecretKey {
        // A missing alias, or an entry that is not a secret key, gives null and triggers
        // generation, which stores the new key under the alias.
        val keyEntry = keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry
        return keyEntry?.secretKey ?: generateKey()
    }

    // Output layout: IV followed by the ciphertext
    fun encrypt(data: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val encrypted = cipher.doFinal(data)
        // Example: 5 bytes of input pad to one 16-byte block, so the result is a 16-byte IV plus
        // 16 bytes of ciphertext, 32 bytes in all.
        return cipher.iv + encrypted
    }

    // Expects the first block of the input to be the IV
    fun decrypt(data: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        // blockSize is 16 for AES; input shorter than that makes copyOfRange throw.
        val initVector:ByteArray = data.copyOfRange(0, cipher.blockSize)
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), IvParameterSpec(initVector))
        return cipher.doFinal(data.copyOfRange(cipher.blockSize, data.size))
    }

    companion object {
        private const val KEY_ALIAS = "flow_encryptionhandler_key_alias"
        private const val KEY_ANDROID_KEYSTORE = "AndroidKeyStore"
        /**
         * Built from the KeyProperties constants so that it matches the block mode and padding the
         * key was generated with.
         */
        private const val CIPHER_ALGORITHM = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}"
    }
}
