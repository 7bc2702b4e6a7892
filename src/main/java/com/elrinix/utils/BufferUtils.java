/*
 * Builds direct, native-order NIO buffers and fills int buffers with the four corners of a
 * rectangle in 16.16 fixed point. Each fill writes eight ints in the order left-top, right-top,
 * left-bottom, right-bottom. It then rewinds the position to zero so the buffer is read from its
 * start.
 */
package com.elrinix.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public final class BufferUtils {
	/**
	 * Coordinates are multiplied by this 16.16 fixed-point unit, so an int coordinate above 32767
	 * overflows.
	 */
	public static final int FIXED = 0x00010000;

	public static final boolean isLittleEndian() {
		return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
	}

	public static final FloatBuffer createFloatBuffer(int size) {
		// Size counts elements; the shift turns it into bytes, four per float or int and two per
		// short.
		return ByteBuffer.allocateDirect(size << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static final IntBuffer createIntBuffer(int size) {
		return ByteBuffer.allocateDirect(size << 2).order(ByteOrder.nativeOrder()).asIntBuffer();
	}

	public static final ShortBuffer createShortBuffer(int size) {
		return ByteBuffer.allocateDirect(size << 1).order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	public static final IntBuffer makeSquare(int x1, int y1, int x2, int y2) {
		// 0x20 bytes hold exactly the eight ints written below.
		IntBuffer ib = ByteBuffer.allocateDirect(0x20).order(ByteOrder.nativeOrder()).asIntBuffer();
		int left = x1 * FIXED;
		int top = y1 * FIXED;
		int right = x2 * FIXED;
		int bottom = y2 * FIXED;
		((Buffer) ib).position(0);
		ib.put(left);
		ib.put(top);
		ib.put(right);
		ib.put(top);
		ib.put(left);
		ib.put(bottom);
		ib.put(right);
		ib.put(bottom);
		((Buffer) ib).position(0);
		return ib;
	}

	/**
	 * The buffer needs room for eight ints; right and bottom come from left plus width and top
	 * plus height.
	 */
	public static final void setBuffer(IntBuffer ib, int left, int top, int w, int h) {
		int lx = left * FIXED;
		int ty = top * FIXED;
		int rx = (left + w) * FIXED;
		int by = (top + h) * FIXED;
		((Buffer) ib).position(0);
		ib.put(lx);
		ib.put(ty);
		ib.put(rx);
		ib.put(ty);
		ib.put(lx);
		ib.put(by);
		ib.put(rx);
		ib.put(by);
		((Buffer) ib).position(0);
	}

	public static final void setBuffer(IntBuffer ib, float left, float top, float w, float h) {
		// Multiplying before the cast keeps fractions: 1.5 becomes 98304 rather than 65536.
		int lx = (int) (left * FIXED);
		int ty = (int) (top * FIXED);
		int rx = (int) ((left + w) * FIXED);
		int by = (int) ((top + h) * FIXED);
		((Buffer) ib).position(0);
		ib.put(lx);
		ib.put(ty);
		ib.put(rx);
		ib.put(ty);
		ib.put(lx);
		ib.put(by);
		ib.put(rx);
		ib.put(by);
		((Buffer) ib).position(0);
	}

}
