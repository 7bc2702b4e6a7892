package com.elrinix.io;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * A data stream over a pack entry.
 */
public class InputStreamEx extends DataInputStream {
	public InputStreamEx(InputStream stream) {
		super(stream);
	}
}
