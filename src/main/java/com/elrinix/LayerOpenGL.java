/*
 * Draws a bitmap layer with OpenGL ES 1.x fixed-function calls, sampling its image from a region
 * of a texture atlas. insert() claims that region: a dedicated AtlasSurface when pow2 is set,
 * otherwise a slot from the shared atlas manager. It then builds two quad vertex buffers and marks
 * the bitmap for upload. Every draw method first calls realize(), which uploads the bitmap the
 * first time through flush() and then recycles it. Draws are skipped while the renderer cannot
 * draw or the layer is freed. The tinted and faded variants reset the GL color to opaque white
 * afterwards so later draws are not tinted.
 */
package com.elrinix;

import android.graphics.Bitmap;

import com.elrinix.utils.BufferUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class LayerOpenGL extends Layer
{
/**
 * Shared by every instance and overwritten on each drawTris call: three vertices of two
 * coordinates, positions in one buffer and texture coordinates in the other.
 */
private static final IntBuffer trisBufferXY = BufferUtils.createIntBuffer(6);
private static final IntBuffer trisBufferUV = BufferUtils.createIntBuffer(6);

/**
 * vtTopLeft is a quad anchored at the layer's origin, and vtCenter is one centered on centerX,
 * centerY so rotation and scale pivot around that point. Both are rebuilt by insert().
 */
protected IntBuffer vtTopLeft;
protected IntBuffer vtCenter;

/**
 * True while the bitmap still has to be copied into the atlas. flush() clears it only once an
 * upload has actually happened.
 */
protected boolean flush;
/**
 * When set, the layer gets its own AtlasSurface instead of a shared atlas slot, and flush() passes
 * 0 rather than 2 to flushBitmap.
 */
protected boolean pow2;

protected Bitmap bitmap;
/**
 * Null before insert() and after removeFromAtlas(). The draw methods dereference it without a
 * check, so insert() must run before any draw.
 */
protected AtlasNode node;

protected LayerOpenGL()
  {
  }
@Override
public void free()
  {
  // Frees the engine entry and the atlas region and drops the bitmap, then sets freed so every
  // later draw call returns without touching GL.
  LayerManager.free(k);
  removeFromAtlas();
  recycleBitmap();
  freed = true;
  }
public void recycleBitmap()
  {
  // The null check and the reset to null make repeated calls harmless, which matters because
  // finalize() calls free() again.
  if (bitmap != null)
    {
    bitmap.recycle();
    bitmap = null;
    }
  }
public void removeFromAtlas()
  {
  if (node != null)
    {    
    node.free();
    node = null;
    }
  }
public void insert()
  {
  // A pow2 layer fills its own new surface; any other layer shares an atlas managed by the
  // renderer.
  if (pow2)
    node = new AtlasSurface(width, height, false).insert(this);
  else
    node = RendererOpenGL.atlasMngr.insert(this);
  // A null node means no atlas had room for a region of this size.
  if (node == null)
    throw new RuntimeException("Can't insert layer : " + width + "x" + height);
  vtTopLeft = BufferUtils.makeSquare(0, 0, getWidth(), getHeight());
  vtCenter = BufferUtils.makeSquare(-centerX, -centerY, centerX, centerY);

  // Marks the bitmap for upload; outside the temporal engine mode the upload waits for the first
  // draw.
  flush = true;
  // In the temporal engine mode the upload happens right away rather than on the first draw.
  if (Engine.getEngineMode() == Engine.ENGINE_MODE_TEMPORAL)
    realize();
  }
@Override
public void finalize() throws Throwable
  {
  free();
  super.finalize();
  }
@Override
public void realize()
  {
  // ensureLoading() runs before flush(), so the upload sees whatever it loads; flush() is a no-op
  // once the upload is done.
  ensureLoading();
  flush();
  }
public void flush()
  {
  // Uploads at most once: after flushBitmap the bitmap is recycled and the flag cleared. With no
  // bitmap or no node, the flag stays set and a later call retries.
  if (flush && bitmap != null && node != null)
    {
    node.flushBitmap(bitmap, pow2 ? 0 : 2);
    recycleBitmap();
    flush = false;
    }
  }
@Override
public void draw()
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    node.atlas.select();
    // Four GL_FIXED vertices drawn as a triangle strip form the quad, with texture coordinates
    // taken from the atlas region.
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, vtTopLeft);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
  }
@Override
public void drawXY(int x, int y)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    // The renderer's shared vertex buffer is overwritten with an x, y, width, height quad, so the
    // layer is drawn at its natural size at that position.
    IntBuffer buffer = RendererOpenGL.vertexes;
    BufferUtils.setBuffer(buffer, x, y, width, height);
    node.atlas.select();
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, buffer);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
  }
@Override
public void drawXYA(int x, int y, float f)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    node.atlas.select();
    // The push and pop keep this translate and rotate from affecting later draws.
    gl10.glPushMatrix();
    gl10.glTranslatef(x, y, 0);
    // 57.29578 is 180/π, converting radians to degrees; for example 1.5708 rad becomes 90 degrees.
    gl10.glRotatef(f * 57.29578F, 0, 0, 1);
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, vtCenter);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl10.glPopMatrix();
    }
  }
@Override
public void drawXYAZ(int x, int y, float f, float f2)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    node.atlas.select();
    gl10.glPushMatrix();
    gl10.glTranslatef(x, y, 0);
    gl10.glRotatef(f * 57.29578F, 0, 0, 1);
    // Applied after translate and rotate, so the quad, which is centered on the pivot, grows in
    // place; for example f2 2 doubles both sides.
    gl10.glScalef(f2, f2, f2);
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, vtCenter);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl10.glPopMatrix();
    }
  }
@Override
public void drawXYAZB(int x, int y, float f, float f2, float f3)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    node.atlas.select();
    gl10.glPushMatrix();
    gl10.glTranslatef(x, y, 0);
    gl10.glRotatef(f * 57.29578F, 0, 0, 1);
    gl10.glScalef(f2, f2, f2);
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, vtCenter);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    // MODULATE multiplies the texture by the current color, so f3 acts as opacity: 0.5 draws the
    // layer half transparent.
    gl10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    gl10.glColor4f(1, 1, 1, f3);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    // The color goes back to opaque white so later draws are not faded. The texture environment
    // mode is left at MODULATE.
    gl10.glColor4f(1, 1, 1, 1);
    gl10.glPopMatrix();
    }
  }
@Override
public void drawParam(LayerParam layerParam)
  {
  throw new RuntimeException("Not Implemented");
  }
@Override
public void drawXYWH(int x, int y, int w, int h)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    IntBuffer buffer = RendererOpenGL.vertexes;
    // The whole atlas region is stretched to a w by h quad, so any size other than width by height
    // scales the image.
    BufferUtils.setBuffer(buffer, x, y, w, h);
    node.atlas.select();
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, buffer);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }
  }
@Override
public void drawTris(int x0, int y0, int x1, int y1, int x2, int y2, int u, int v)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();

    IntBuffer buffer = trisBufferXY;
    buffer.position(0);
    // Positions are multiplied by BufferUtils.FIXED to put them in the GL_FIXED format that
    // glVertexPointer is told to expect.
    buffer.put(x0 * BufferUtils.FIXED);
    buffer.put(y0 * BufferUtils.FIXED);
    buffer.put(x1 * BufferUtils.FIXED);
    buffer.put(y1 * BufferUtils.FIXED);
    buffer.put(x2 * BufferUtils.FIXED);
    buffer.put(y2 * BufferUtils.FIXED);
    buffer.position(0);

    // Texture coords are the vertex offset by u, v inside the layer's rect.
    // Example: rect.left 100, x0 10, u 5 gives atlas x 115.
    AtlasSurface at = node.atlas;
    
    buffer = trisBufferUV;
    buffer.position(0);
    // toU and toV turn atlas pixel positions into the texture coordinates the atlas uses.
    buffer.put(at.toU(node.rect.left + (x0 + u)));
    buffer.put(at.toV(node.rect.top  + (y0 + v)));
    buffer.put(at.toU(node.rect.left + (x1 + u)));
    buffer.put(at.toV(node.rect.top  + (y1 + v)));
    buffer.put(at.toU(node.rect.left + (x2 + u)));
    buffer.put(at.toV(node.rect.top  + (y2 + v)));
    buffer.position(0);

    node.atlas.select();
    GL10 gl10 = RendererOpenGL.getGl10();
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, trisBufferXY);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, trisBufferUV);
    // Three vertices produce a single triangle.
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3);
    }
  }
@Override
public void drawXYWHB(int x, int y, int w, int h, float f)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    IntBuffer buffer = RendererOpenGL.vertexes;
    BufferUtils.setBuffer(buffer, x, y, w, h);
    node.atlas.select();
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, buffer);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    // MODULATE with color (1, 1, 1, f) fades the layer by f; the color is restored after the draw.
    gl10.glColor4f(1, 1, 1, f);
    gl10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl10.glColor4f(1, 1, 1, 1);
    }
  }
@Override
public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    IntBuffer buffer = RendererOpenGL.vertexes;
    BufferUtils.setBuffer(buffer, x, y, w, h);
    node.atlas.select();
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, buffer);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    // The texture is multiplied per channel by r, g, b, a; for example r 1, g 0, b 0 keeps only
    // the red channel.
    gl10.glColor4f(r, g, b, a);
    gl10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl10.glColor4f(1, 1, 1, 1);
    }
  }
@Override
public void drawXYAZC(int x, int y, float angle, float scale, float r, float g, float b, float a)
  {
  if (RendererOpenGL.canDraw && !freed)
    {
    realize();
    GL10 gl10 = RendererOpenGL.getGl10();
    node.atlas.select();
    gl10.glPushMatrix();
    gl10.glTranslatef(x, y, 0);
    gl10.glRotatef(angle * 57.29578F, 0, 0, 1);
    gl10.glScalef(scale, scale, scale);
    gl10.glVertexPointer(2, GL10.GL_FIXED, 0, vtCenter);
    gl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, node.uv);
    gl10.glColor4f(r, g, b, a);
    gl10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    gl10.glPopMatrix();
    // The color is reset after the matrix pop so later draws are not tinted.
    gl10.glColor4f(1, 1, 1, 1);
    }
  }
}
