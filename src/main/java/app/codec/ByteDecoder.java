/*
 * Supplies four ready-made ways to turn a string into bytes, held as constants on the interface:
 * standard Base64, URL-safe Base64, the BinaryCodec scheme, and the plain UTF-8 bytes of the text.
 * The two Base64 variants catch any failure from the Android decoder and rethrow it as a
 * CodecException that carries the original message.
 */
package app.codec;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.exception.CodecException;

import java.nio.charset.StandardCharsets;

import encoding.BinaryCodec;

public interface ByteDecoder {

    byte[] decode(String data) throws CodecException;

    ByteDecoder base64Decoder = new ByteDecoder() {
        @Override
        public byte[] decode(String data) throws CodecException {
            try {
                return Base64.decode(data, Base64.DEFAULT);
            } catch (Exception e) {
                throw new CodecException("Base64 decode fail : " + e.getMessage());
            }
        }
    };

    ByteDecoder urlSafeBase64Decoder = new ByteDecoder() {
        @Override
        public byte[] decode(String data) throws CodecException {
            try {
                return Base64.decode(data, Base64.URL_SAFE);
            } catch (Exception e) {
                throw new CodecException("Base64 decode fail : " + e.getMessage());
            }
        }
    };

    ByteDecoder customDecoder = new ByteDecoder() {
        @Override
        public byte[] decode(String data) throws CodecException {
            return BinaryCodec.decode(data);
        }
    };

    /**
     * Nothing is decoded here: the string's characters are encoded as UTF-8, and this path never
     * throws CodecException.
     */
    ByteDecoder utf8Decoder = data -> data.getBytes(StandardCharsets.UTF_8);

}
