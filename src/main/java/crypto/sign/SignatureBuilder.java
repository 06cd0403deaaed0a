/*
 * Fluent signer: from() takes text or bytes, then sign() returns signature bytes.
 */
package crypto.sign;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface SignatureBuilder {
    SignatureBuilder from(String text);
    SignatureBuilder from(byte[] data);
    byte[] sign() throws CryptoException;
}
