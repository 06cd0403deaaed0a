package app.crypto;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import cipher.CipherContext;
import cipher.Decryptor;
import cipher.Encryptor;
import cipher.StreamDecryptor;
import cipher.StreamEncryptor;
import util.ByteUtils;

/**
 * Cipher configuration holding the algorithm, key and parameter spec.
 */
public class CipherConfig {
    /**
     * Mutable builder; alg defaults to the preferred AES algorithm and must be set before setIv.
     */
    public static class Builder {

        public CipherAlg alg;
        public Key key;
        public AlgorithmParameterSpec spec;

        public Builder() {
            alg = CipherAlg.getPreferredAlg("AES");
        }

        /**
         * Sets the cipher algorithm for the encryptor/decryptor.
         *
         * @param alg the cipher algorithm to use
         * @return the builder
         */
        public Builder setAlg(CipherAlg alg) {
            this.alg = alg;

            return this;
        }

        /**
         * Sets the key for the encryptor/decryptor.
         *
         * @param key the key to use
         * @return the builder
         */
        public Builder setKey(Key key) {
            this.key = key;

            return this;
        }

        /**
         * Translate a byte array iv to an {@link AlgorithmParameterSpec} instance
         * depending on the cipher method.
         *
         * @param iv the iv to use
         * @return the builder
         * @throws CryptoException if setting the iv fails
         */
        public Builder setIv(byte[] iv) throws CryptoException {
            /* ordinal 1 takes a plain IV spec, ordinal 2 a GCM spec with a 128-bit tag */
            switch (alg.ordinal()) {
                case 1:
                    // The IV is copied so later changes to the caller's array do not alter the
                    // spec.
                    spec = new IvParameterSpec(ByteUtils.copy(iv));
                    break;
                case 2:
                    // GCM tag length is 128 bits.
                    spec = new GCMParameterSpec(128, ByteUtils.copy(iv));
                    break;
                default:
                    // Any other algorithm has no IV form here, so the builder refuses rather than
                    // leaving spec null.
                    throw new CryptoException("unsupported cipher alg");
            }

            return this;
        }

        /**
         * Build the cipher configuration.
         *
         * @return the built configuration
         * @throws CryptoException if the configuration is invalid
         */
        public CipherConfig build() throws CryptoException {

            /* fail fast if we can't configure the cipher */
            if (key == null || spec == null)
                throw new CryptoException("key | parameterSpec cannot be null");

            // Algorithm, key and spec are passed as set; calling setAlg after setIv can leave a
            // spec that does not match the algorithm.
            return new CipherConfig(alg, key, spec);
        }

    }

    public final CipherAlg alg;
    public final Key key;
    public final AlgorithmParameterSpec spec;

    public CipherConfig(CipherAlg alg,
                        Key key,
                        AlgorithmParameterSpec spec) {
        this.alg = alg;
        this.key = key;
        this.spec = spec;
    }
    /**
     * Returns a new Encryptor instance based on the {@link CipherConfig}.
     *
     * @return the new instance
     */
    public Encryptor createEncryptor() {
        // Each call gets a fresh context, so encryptors share no cipher state.
        final CipherContext ctx = new CipherContext();
        ctx.setAlg(alg);

        return new StreamEncryptor(key, ctx, spec);
    }

    /**
     * Returns a new Decryptor instance based on the {@link CipherConfig}.
     *
     * @return the new instance
     */
    public Decryptor createDecryptor() {
        // Same as createEncryptor: a fresh context per decryptor.
        final CipherContext ctx = new CipherContext();
        ctx.setAlg(alg);

        return new StreamDecryptor(key, ctx, spec);
    }
}
