/*
 * Mutable holder for a signing algorithm, key and signature, whose getters and setters pass the
 * byte arrays through ByteUtils.copy.
 */
package crypto.sign;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

import util.ByteUtils;

public class SignatureParams {
    public SignAlg algorithm;
    public byte[] key;
    public byte[] signature;

    public SignatureParams() {
        // The algorithm starts as SignAlg.UNKNOWN until setAlgorithm is called, while key and
        // signature start null.
        this.algorithm = SignAlg.UNKNOWN;
    }

    public SignAlg getAlgorithm() {
        return this.algorithm;
    }

    public byte[] getKey() {
        return ByteUtils.copy(this.key);
    }

    public byte[] getSignature() {
        return ByteUtils.copy(this.signature);
    }

    public void setAlgorithm(SignAlg signAlg) {
        this.algorithm = signAlg;
    }

    public void setKey(byte[] key) {
        this.key = ByteUtils.copy(key);
    }

    public void setSignature(byte[] signature) {
        this.signature = ByteUtils.copy(signature);
    }
}
