/*
 * Wraps an input stream and XORs each byte read with the key, cycling through the key one entry
 * per byte. Reading back bytes written by XorOutputStream with the same key, both starting from
 * position zero, restores the original data.
 */
package com.jalreto.game.lib.crypto;

import java.io.IOException;
import java.io.InputStream;

public class XorInputStream extends InputStream {

	InputStream		input;
	int[]			key;
	int				index	= 0;

	public XorInputStream(InputStream input, int[] key) {
		this.input = input;
		this.key = key;
	}

	@Override
	public int read() throws IOException {
		int b = input.read();
		// end of stream must stay -1
		if (b == -1) {
			return -1;
		}
		// An empty key makes the modulo divide by zero and throw ArithmeticException.
		return b ^ key[index++ % key.length];
	}

	@Override
	public void close() throws IOException {
		this.input.close();
	}

}
