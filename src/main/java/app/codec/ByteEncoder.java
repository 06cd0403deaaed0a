/*
 * Mirrors the decoder constants with four ways to render bytes as text: standard and URL-safe
 * Base64, both without line breaks, the BinaryCodec scheme, and a UTF-8 reading of the bytes.
 */
package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import encoding.BinaryCodec;

public interface ByteEncoder {

    String encode(byte[] data);

    ByteEncoder base64Encoder = new ByteEncoder() {
        @Override
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    };

    ByteEncoder urlSafeBase64Encoder = new ByteEncoder() {
        @Override
        public String encode(byte[] data) {
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    };

    ByteEncoder customEncoder = new ByteEncoder() {
        @Override
        public String encode(byte[] data) {
            // A null array returns null instead of reaching BinaryCodec.
            if (data == null) {
                return null;
            }
            return BinaryCodec.encode(data, false);
        }
    };

    ByteEncoder utf8Encoder = keyData -> new String(keyData, StandardCharsets.UTF_8);
}
