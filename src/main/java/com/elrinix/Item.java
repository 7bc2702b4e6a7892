/*
 * Describes one entry inside a packed asset file (its pack, name, byte size, start offset and
 * type) and reads that entry back. getStream opens the pack's asset through the application's
 * AssetManager and skips to the offset, and getStreamEx wraps that stream. getBytes reads exactly
 * size bytes from it, and getText and getBitmap decode those bytes. Every read needs
 * Engine.application and pack to be set first.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrinix.io.InputStreamEx;

import java.io.IOException;
import java.io.InputStream;

public class Item
{
	protected Pack pack;

	protected String name;
	protected int size;
	protected int offset;
	protected int type;

	protected Item()
	{

	}

	public String getName()
	{
		return name;
	}
	public int getSize()
	{
		return size;
	}
	public int getOffset()
	{
		return offset;
	}
	public int getType()
	{
		return type;
	}

	/**
	 * The descriptor spans the whole pack asset; this entry's offset and size are not applied to
	 * it.
	 */
	public AssetFileDescriptor getAssetFileDescriptor() throws IOException
	{
		final AssetManager manager = Engine.application.getAssets();
		return manager.openFd(pack.getAsset());
	}
	
	public InputStream getStream() throws IOException
	{
		final AssetManager manager = Engine.application.getAssets();
		InputStream stream = manager.open(pack.getAsset());
		// Positions the stream at the entry's first byte: with offset 1024, the first 1024 bytes
		// of the pack are passed over.
		stream.skip(offset);
		return stream;
	}
	public InputStreamEx getStreamEx() throws IOException
	{
		final InputStream stream = getStream();
		return new InputStreamEx(stream);
	}

	public byte[] getBytes()
	{
		try
		{
			final InputStreamEx stream = getStreamEx();
			// readFully fills all size bytes, so a size of 0 yields an empty array; any I/O error
			// is printed and rethrown unchecked.
			final byte[] buffer = new byte[size];
			stream.readFully(buffer);
			stream.close();
			return buffer;
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			throw new RuntimeException(exception);
		}
	}
	public String getText()
	{
		try
		{
			final byte[] bytes = getBytes();
			// Decodes every byte of the entry as UTF-8.
			return new String(bytes, "utf-8");
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			throw new RuntimeException(exception);
		}
	}
	public Bitmap getBitmap()
	{
		final byte[] bytes = getBytes();
		// decodeByteArray returns null when the bytes are not a decodable image, and that case
		// becomes an exception naming the entry.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, size);
		if (bitmap == null)
			throw new RuntimeException("Null bitmap n°" + name);
		return bitmap;
	}
	public Bitmap getBitmap(final BitmapFactory.Options options)
	{
		final byte[] bytes = getBytes();
		// With options.inJustDecodeBounds set, decodeByteArray returns null, so this method throws
		// in that case as well.
		final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, options);
		if (bitmap == null)
			throw new RuntimeException("Null bitmap n°" + name);
		return bitmap;
	}
}
