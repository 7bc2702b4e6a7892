/*
 * Draws text onto RendererCanvas.canvas through the style. drawXY draws each laid-out line at its
 * offset plus the given point, shifted by a shadow offset of a tenth of the text size. drawXYA
 * draws unwrapped text rotated about its centre. The other drawing variants and free have empty
 * bodies.
 */
package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class TextCanvas extends Text {
    private Rect textBounds = new Rect();

    protected TextCanvas() {
    }
    
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void free() {
    }
    
    public void draw() {
        drawXY(0, 0);
    }

    public void drawXY(int x, int y) {
        // For example, size 30 gives a 3-pixel shift on both axes.
        int shadowOffset = (int) (this.style.getSize() * 0.1f);
        
        if ( parcels == null ) {
            // Without parcels, the whole string is drawn; subtracting the bounds' left and top
            // puts the glyphs' top-left corner at (x, y).
            style.getTextBounds(text, 0, text.length(), textBounds);
            style.render(RendererCanvas.canvas, x - textBounds.left + shadowOffset, y - textBounds.top + shadowOffset, text);
        } else {
            for (Parcel parcel: parcels) {
                style.render(RendererCanvas.canvas, parcel.x + x + shadowOffset, parcel.y + y + shadowOffset, parcel.s);
            }
        }
    }

    public void drawXYA(int x, int y, float a) {
        // This runs only when no parcels exist; otherwise nothing is drawn.
        if ( parcels == null ) {
            Canvas canvas = RendererCanvas.canvas;
            style.getTextBounds(text, 0, text.length(), textBounds);

            // Saving and restoring the canvas keeps the rotation from affecting later drawing.
            canvas.save();
            canvas.translate(x, y);
            // a is in radians; 57.29578 is 180/π, which converts it to the degrees that
            // Canvas.rotate expects.
            canvas.rotate(a * 57.29578F);
            // Shifting back by half the width and height makes the text rotate about its centre at
            // (x, y).
            canvas.translate(-(textBounds.right - textBounds.left) / 2, -(textBounds.bottom - textBounds.top) / 2);
            style.render(canvas, 0.0F, 0.0F, text);
            canvas.restore();
        }
    }

    public void drawXYAZ(int x, int y, float a, float z) {
    }

    public void drawXYAZB(int x, int y, float a, float z, float alpha) {
    }

    public void drawXYWHB(int x, int y, int w, int h) {
    }

    public void drawXYWHB(int x, int y, int w, int h, float b) {
    }

    public void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a) {
    }

    public void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float alpha) {
    }
}
