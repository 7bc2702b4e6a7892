/*
 * Writes arrays and strings in the length-prefixed layout that MyInputStream reads back. Each
 * array is an int count followed by its elements, and a nested array is an outer count followed by
 * each row in turn. A null string is a single false byte. A non-null string is a true byte, then
 * an int count, then two-byte chars.
 */
package com.jalreto.game.lib;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MyOutputStream extends DataOutputStream {

	public MyOutputStream(OutputStream stream) {
		super(stream);
	}
	
	public void writeIntArray(int[] data) throws IOException{
		// A null array throws NullPointerException at the length read, before any byte is written.
		writeInt(data.length);
		for (int i : data){
			writeInt(i);
		}
	}

	public void writeCharArray(char[] data) throws IOException{
		int count = data.length;
		writeInt(count);
		for (int i = 0; i < count; i++)
			writeChar(data[i]);
	}
	
	public void writeString(String data) throws IOException{
		// The flag lets readString tell null from the empty string, which is written as true
		// followed by a count of 0.
		if (data == null){
			writeBoolean(false);
		}else{
			writeBoolean(true);
			writeCharArray(data.toCharArray());
		}
	}
	
	public void writeStringArrayArray(String[][] data) throws IOException{
		writeInt(data.length);
		for (String[] s : data){
			// Every row must be non-null, because writeStringArray reads its length; null strings
			// inside a row are fine, since writeString flags them.
			writeStringArray(s);
		}
	}

	public void writeBoolArray(boolean[] data) throws IOException{
		writeInt(data.length);
		for (boolean b : data){
			writeBoolean(b);
		}
	}

	public void writeStringArray(String[] data) throws IOException{
		writeInt(data.length);
		for (String s : data){
			writeString(s);
		}
	}
	
	public void writeFloatArray(float[] data) throws IOException{
		writeInt(data.length);
		for (float f : data){
			writeFloat(f);
		}
	}
	
	public void writeFloatArrayArray(float[][] data) throws IOException{
		writeInt(data.length);
		for (float[] fa : data){
			writeFloatArray(fa);
		}
	}
	
	public void writeLongArray(long[] data) throws IOException{
		writeInt(data.length);
		for (long l : data){
			writeLong(l);
		}
	}


	
}
