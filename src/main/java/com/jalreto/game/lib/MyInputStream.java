/*
 * Reads back the length-prefixed arrays and nullable strings that MyOutputStream writes, on top of
 * DataInputStream's big-endian primitives. Every array starts with an int count followed by that
 * many elements, and nested arrays repeat this for each row. Reads must therefore come in the same
 * order and with the same types as the writes. Strings are a presence flag followed by a char
 * array, so null survives the round trip.
 */
package com.jalreto.game.lib;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyInputStream extends DataInputStream {

	public MyInputStream(InputStream stream) {
		super(stream);
	}
	
	public long[] readLongArray() throws IOException{
		// A count of 0 yields an empty array, while a negative count makes the allocation throw
		// NegativeArraySizeException.
		int size = readInt();
		long[] data = new long[size];
		for (int i=0;i<size;i++){
			data[i] = readLong();
		}
		return data;
	}

	public int[] readIntArray() throws IOException{
		int size = readInt();
		int[] data = new int[size];
		for (int i=0;i<size;i++){
			data[i] = readInt();
		}
		return data;
	}

	public char[] readCharArray() throws IOException{
		int count = readInt();
	    char[] lineArr = new char[count];
	    // Each char takes two bytes, so "ab" arrives as a four-byte count of 2 followed by four
	    // bytes of chars.
	    for (int i = 0; i < count; i++)
	    	lineArr[i] = (char) readChar();
	    return lineArr;
	}
	
	public String readString() throws IOException{
		// A false flag means a null string was written, and no count or chars follow it.
		if (readBoolean()){
			return new String(readCharArray());
		}
		return null;
	}
	
	public String[][] readStringArrayArray() throws IOException{
		int size = readInt();
		String[][] data = new String[size][];
		for (int i=0;i<size;i++){
			data[i] = readStringArray();
		}
		return data;
	}

	public boolean[] readBoolArray() throws IOException{
		int size = readInt();
		boolean[] data = new boolean[size];
		for (int i=0;i<size;i++){
			data[i] = readBoolean();
		}
		return data;
	}

	public String[] readStringArray() throws IOException{
		int size = readInt();
		String[] data = new String[size];
		for (int i=0;i<size;i++){
			data[i] = readString();
		}
		return data;
	}

	public float[] readFloatArray() throws IOException{
		int size = readInt();
		float[] data = new float[size];
		for (int i=0;i<size;i++){
			data[i] = readFloat();
		}
		return data;
	}
	
	public float[][] readFloatArrayArray() throws IOException{
		int size = readInt();
		float[][] data = new float[size][];
		for (int i=0;i<size;i++){
			data[i] = readFloatArray();
		}
		return data;
	}
}
