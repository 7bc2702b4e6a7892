/*
 * Renders a text's string, or its positioned parcels, into an ARGB bitmap and uploads it to an
 * OpenGL layer, then forwards each draw call to that layer. onRebuildText owns the layer: it makes
 * a new one when needed and takes the old one out of the atlas first. Each draw method runs
 * updateOnAction and updateOnRender before drawing, and draws nothing while no layer exists.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

public class TextOpenGL extends Text
{
    /**
     * Null until onRebuildText runs with a positive width and height, and null again after free or
     * finalize.
     */
    private LayerOpenGL layer = null;

    @Override // java.lang.Object
    public void finalize() throws Throwable
    {
        if(layer != null)
        {
            layer.free();
            layer = null;
        }
        super.finalize();
    }

    @Override
    public void onRebuildText()
    {
        // With a zero or negative width or height nothing is rendered, the current layer stays and
        // dirty is left unchanged.
        if(width > 0 && height > 0)
        {
            // Padding p is a tenth of the style size, truncated and added on each side; e.g. size
            // 20 and width 100 give p = 2 and w = 104. Each side is capped to the atlas size less
            // a margin at both edges.
            int p = (int)(style.getSize() * 0.1f);
            int w = (int)(width + p + p);
            if(w > RendererOpenGL.atlasWidth - 2 * RendererOpenGL.ATLAS_MARGIN)
                w = RendererOpenGL.atlasWidth - 2 * RendererOpenGL.ATLAS_MARGIN;
            int h = (int)(height + p + p);
            if(h > RendererOpenGL.atlasHeight - 2 * RendererOpenGL.ATLAS_MARGIN)
                h = RendererOpenGL.atlasHeight - 2 * RendererOpenGL.ATLAS_MARGIN;
            Bitmap s = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(s);

            // Draw
            c.drawColor(0, PorterDuff.Mode.CLEAR);
            // Without parcels the whole text is drawn once, with its bounds' top-left at the padding
            // offset that parcels get.
            if(parcels == null)
            {
                style.getTextBounds(text, 0, text.length(), bounds);
                style.render(c, p - bounds.left, p - bounds.top, text);
            }
            else
            {
                // Each parcel keeps its own offset, shifted by the same padding.
                for(Parcel p1 : parcels)
                    style.render(c, p1.x + p, p1.y + p, p1.s);
            }

            // Flush Bitmap
            if(w > width || h > height || layer == null)
            {
                releaseLayer();
                layer = (LayerOpenGL)LayerOpenGL.create(w, h);
            }
            layer.node.flushBitmap(s, 1);
            // The bitmap is not kept after the flush, so it is recycled at once.
            s.recycle();
            dirty = false;
        }
    }

    private void releaseLayer()
    {
        if(layer != null)
        {
            layer.removeFromAtlas();
            layer = null;
        }
    }

    @Override
    public Layer getLayer() {
        return layer;
    }

    @Override
    public void draw()
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.draw();
    }

    @Override
    public void drawXY(int x, int y)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXY(x, y);
    }

    @Override
    public void drawXYA(int x, int y, float a)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYA(x, y, a);
    }

    @Override
    public void drawXYAZ(int x, int y, float a, float z)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYAZ(x, y, a, z);
    }

    @Override
    public void drawXYAZB(int x, int y, float a, float z, float b)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYAZB(x, y, a, z, b);
    }

    @Override
    public void drawXYWHB(int x, int y, int w, int h, float b)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYWHB(x, y, w, h, b);
    }

    @Override
    public void drawXYWHB(int x, int y, int w, int h)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYWH(x, y, w, h);
    }

    @Override
    public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYWHC(x, y, w, h, r, g, b, a);
    }

    @Override
    public void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float a2)
    {
        updateOnAction();
        updateOnRender();
        if(layer != null) layer.drawXYAZC(x, y, a, z, r, g, b, a2);
    }

    @Override
    public void free()
    {
        if(layer != null)
        {
            layer.free();
            layer = null;
        }
    }
}
