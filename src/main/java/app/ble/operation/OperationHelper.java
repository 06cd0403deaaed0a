/*
 * Byte helpers for PFTP results: one joins a header and a payload into a new array, and the other
 * drops a four-byte header.
 */
package app.ble.operation;

import fi.velvotro.polarflow.core.utils.Logger;

import java.nio.ByteBuffer;

abstract class OperationHelper {

    static byte[] combineBytes(byte[] header, byte[] payload) {
        Logger.info("OperationHelper", "combineResultAndReadBytes");

        byte[] result = new byte[header.length + payload.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(payload, 0, result, header.length, payload.length);

        return result;
    }

    static byte[] readPayload(byte[] raw) {
        Logger.info("OperationHelper", "readContent");

        byte[] payload;
        // Input of four bytes or fewer yields an empty array. A six-byte input, for example,
        // returns its last two bytes.
        if (raw.length > 4) {
            ByteBuffer buffer = ByteBuffer.wrap(raw, 4, raw.length - 4);

            payload = new byte[raw.length - 4];
            buffer.get(payload);
        } else {
            payload = new byte[0];
        }

        return payload;
    }

}
