/*
 * Wraps an output stream and XORs each written byte with the key, cycling one key entry per byte.
 * Since XOR undoes itself, XorInputStream with the same key reverses it.
 */
package com.jalreto.game.lib.crypto;

import java.io.IOException;
import java.io.OutputStream;

public class XorOutputStream extends OutputStream {

	OutputStream	output;
	int[]			key;
	int				index	= 0;

	public XorOutputStream(OutputStream output, int[] key) {
		this.output = output;
		this.key = key;
	}

	@Override
	public void write(int oneByte) throws IOException {
		// index only grows, so the key position carries across calls; an empty key throws
		// ArithmeticException.
		this.output.write(oneByte ^ key[index++ % key.length]);

	}

	@Override
	public void flush() throws IOException {
		this.output.flush();
	}

	@Override
	public void close() throws IOException {
		this.output.close();
	}

}
