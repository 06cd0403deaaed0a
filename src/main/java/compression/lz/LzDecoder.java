/*
 * Keeps the sliding window of already decoded bytes that LZ matches copy from, and hands newly
 * produced bytes to callers in pieces. Callers set a limit, add bytes by putByte, repeat or
 * readInput while hasSpace, then flush; a match cut short by the limit is resumed by
 * repeatPending.
 */
package compression.lz;

import org.tukaani.xz.ArrayCache;

import java.io.DataInputStream;
import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;

/**
 * Circular dictionary buffer used while decoding LZ-compressed data.
 */
public final class LzDecoder {
	private final byte[] buf;
	private final int dictSize;
	private int start = 0;
	private int pos = 0;
	private int full = 0;
	private int limit = 0;
	private int pendingLen = 0;
	private int pendingDist = 0;

	public LzDecoder(int dictSize, byte[] presetDict, ArrayCache allocator) {
		this.dictSize = dictSize;
		buf = allocator.getByteArray(dictSize, false);
		if (presetDict != null) {
			// Only the last dictSize preset bytes are kept, e.g. 10 preset bytes with dictSize 8
			// keep bytes 2 to 9; start equals pos so they count as history, not output.
			pos = Math.min(presetDict.length, dictSize);
			full = pos;
			start = pos;
			System.arraycopy(presetDict, presetDict.length - pos, buf, 0, pos);
		}
	}

	public void readInput(DataInputStream stream, int maxLen) throws IOException {
		int readCount = Math.min(dictSize - pos, maxLen);
		stream.readFully(buf, pos, readCount);
		pos += readCount;
		if (full < pos) full = pos;
	}

	public int flush(byte[] out, int outOff) {
		int size = pos - start;
		// size is taken before the wrap, so a full buffer still flushes its tail and the next
		// write starts at 0.
		if (pos == dictSize) pos = 0;
		System.arraycopy(buf, start, out, outOff, size);
		start = pos;
		return size;
	}

	public int getByte(int dist) {
		int index = pos - dist - 1;
		if (dist >= pos) index += dictSize;
		return buf[index] & 0xFF;
	}

	public int getPos() {
		return pos;
	}

	public boolean hasPending() {
		return pendingLen > 0;
	}

	public boolean hasSpace() {
		return pos < limit;
	}

	public void saveBuffer(ArrayCache allocator) {
		allocator.putArray(buf);
	}

	// Put a single byte
	public void putByte(byte b) {
		buf[pos++] = b;
		if (full < pos) full = pos;
	}

	public void repeat(int dist, int len) throws CorruptedInputException {
		if (dist < 0 || dist >= full) throw new CorruptedInputException();

		int left = Math.min(limit - pos, len);
		pendingLen = len - left;
		pendingDist = dist;

		int back = pos - dist - 1;
		if (dist >= pos) back += dictSize;

		do {
			// Copying one byte at a time lets an overlapping match repeat itself: dist 0, len 4
			// writes the last byte four times.
			buf[pos++] = buf[back++];
			if (back == dictSize) back = 0;
		} while (--left > 0);

		if (full < pos) full = pos;
	}

	public void repeatPending() throws CorruptedInputException {
		if (pendingLen > 0) repeat(pendingDist, pendingLen);
	}

	public void reset() {
		start = pos = full = limit = 0;
		buf[dictSize - 1] = 0;
	}

	public void setLimit(int outMax) {
		if (dictSize - pos <= outMax) limit = dictSize;
		else limit = pos + outMax;
	}
}
