/*
 * Holds a string with its style and layout settings, and splits it into lines (parcels) that
 * subclasses draw. Setters only clear flags: parceled means the lines must be rebuilt, measured
 * means sizes and offsets must be recomputed, and dirty means the renderer must rebuild its
 * output. updateOnAction builds the lines and measures them on demand, and the size getters call
 * it first. updateOnRender calls onRebuildText once per dirty state, and validate runs both. Lines
 * come from newline splitting or, with word wrap, from filling each line up to clipWidth.
 */
package com.elrinix;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.styles.TextStylePlain;
import com.elrinix.utils.TextUtils;

import java.util.StringTokenizer;

public abstract class Text {

    protected Text() {
     }
    
    public abstract void drawXY(int x, int y);
    public abstract void drawXYA(int x, int y, float a);

    public abstract void drawXYAZ(int x, int y, float a, float z);
    public abstract void drawXYAZB(int x, int y, float a, float z, float b);

    public abstract void drawXYWHB(int x, int y, int w, int h);
    public abstract void drawXYWHB(int x, int y, int w, int h, float b);
    public abstract void drawXYWHC(int x, int y, int w, int h, float r, float g, float b, float a);

    public abstract void drawXYAZC(int x, int y, float a, float z, float r, float g, float b, float alpha);
    public abstract void draw();
    
    public abstract void free();

    // =====================
    public Layer getLayer() {
        // Subclasses backed by a layer override this; the base returns null.
        return null;
    }                           // By default...
    
    // =====================
    protected TextStyle style;
    protected String text;
    protected float width = 0;
    protected float height;
    protected float baseLine;              // The position of baseline of the text
    protected float interline;              // Extra spacing between lines of the text
    /**
     * computeXOffset reads alignX: 0 centres each line, 1 left-aligns it, and any other value
     * right-aligns it.
     */
    protected int   alignX = 1;
    protected int   alignY = 1;
    protected float minW;
    protected float minH;
    protected float maxW;
    protected float maxH;
    /**
     * Caps the number of lines in both splitting modes; word wrap sizes its scratch array from
     * this, so it must be at least 1.
     */
    protected int   maxLines = 1;
    protected boolean wordWrap;
    protected String ellipsis = "...";
    /**
     * clipWidth is the pixel width that word wrap fills each line up to.
     */
    protected int   clipWidth = 0, clipHeight = 0;
    /**
     * Scratch rectangle that makeWordWrapParcel reuses to measure each candidate line.
     */
    protected Rect  bounds = new Rect();
    // =====================
    
    protected boolean dirty = true;              
    /**
     * Starts true while text is null, so a new object needs no measuring; parceled starts false,
     * so the first updateOnAction builds the parcels.
     */
    protected boolean measured = true;              
    protected boolean parceled;
    
    /**
     * Null until makeParcel runs, and null whenever the text is null.
     */
    protected Parcel parcels[] = null;
    
    {
        // Every Text starts with a plain style that is linked back to this object.
        this.style = new TextStylePlain();
        this.text = null;
        this.width  = 0;

        this.style.setTextObject(this);
    }
    
    public boolean isEmpty() {
        return TextUtils.isNullOrEmpty(this.text);
    }

    public void setStyle(TextStyle style) {
        // Only a different style instance relinks and remeasures; the existing lines are kept,
        // because parceled is not cleared.
        if (this.style != style) {
            this.style = style;

            this.style.setTextObject(this);
            this.measured = false;
            this.dirty    = true;
        }
    }

    public TextStyle getStyle() {
        return this.style;
    }

    public int getColor() {
        return this.style.getColor();
    }

    public void setColor(int color) {
        if (this.style.getColor() != color) {
            this.style.setColor(color);
            // A colour change leaves the layout alone, so only the rendered output is rebuilt.
            dirty = true;
        }
    }

    public Typeface getTypeface() {
        return this.style.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        if (this.style.getTypeface() != typeface) {
            this.style.setTypeface(typeface);
            // Typeface and size change glyph widths, so both the wrapping and the measurements
            // must be redone.
            this.parceled = false;
            this.measured = false;
        }
    }

    public float getSize() {
        return this.style.getSize();
    }

    public void setSize(float size) {
        if (this.style.getSize() != size) {
            this.style.setSize(size);
            this.parceled = false;
            this.measured = false;
        }
    }
    
    public float getInterline() {
        return this.interline;
    }

    public void setInterline(float interline) {
        if (this.interline != interline) {
            this.interline = interline;
            // Interline affects only the height and the line offsets, so the line split stays
            // valid.
            this.measured  = false;
        }
    }
    
    public int getAlignX() {
        return alignX;
    }
    
    public void setAlignX(int alignX) {
        // There is no equality check, so even the same value forces a remeasure and a rebuild.
        this.alignX = alignX;
        this.measured = false;
        this.dirty    = true;
    }

    public int getAlignY() {
        return this.alignY;
    }

    public void setAlignY(int alignY) {
        this.alignY = alignY;
        this.measured = false;
        this.dirty    = true;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        // Null text is marked as parceled and measured, so updateOnAction does no work and the
        // sizes stay 0; dirty is left unchanged.
        if (text == null) {
            this.width  = 0;
            this.height = 0;

            this.text    = null;
            this.parcels = null;
            parceled = true;
            measured = true;

            return;
        }

        // Setting an equal string keeps the cached layout.
        if (!text.equals(this.text)) {
            this.text     = text;
            this.parceled = false;
            this.measured = false;
        }
    }
    
    public int getMaxLines() {
        return this.maxLines;
    }

    public void setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            // Only the line split depends on this; makeParcel clears measured itself.
            this.parceled = false;
        }
    }

    public boolean getWordWrap() {
        return this.wordWrap;
    }
    
    public void setWordWrap(boolean wordWrap) {
        if (this.wordWrap != wordWrap) {
            this.wordWrap = wordWrap;
            this.parceled = false;
        }
    }

    public String getEllipsis() {
        return this.ellipsis;
    }

    public void setEllipsis(String ellipsis) {
        this.ellipsis = ellipsis;
    }
    
    public int getClipWidth() {
        return this.clipWidth;
    }
    
    public int getClipHeight() {
        return this.clipHeight;
    }

    public void setClipWidth(int clipWidth) {
        if (this.clipWidth != clipWidth) {
            // Wrapping depends on clipWidth, so the lines are rebuilt.
            this.clipWidth = clipWidth;
            this.parceled = false;
        }
    }

    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }
    
    public float getWidth() {
        // Each size getter lays the text out lazily before returning the cached value.
        updateOnAction();
        return width;
    }

    public float getHeight() {
        updateOnAction();
        return height;
    }

    public float getBaseLine() {
        updateOnAction();
        return baseLine;
    }

    public int getLength() {
        if (this.text != null)
            return this.text.length();

        return 0;
    }

    public char[] toCharArray() {
        if (this.text != null)
            return this.text.toCharArray();

        return null;
    }

    /**
     * Needs parcels whenever text is non-null, which updateOnAction ensures by calling makeParcel
     * first. Sizes are computed before the offsets because computeXOffset uses the widest line as
     * the width.
     */
    public void measure() {
        if (text != null) {
            measureParcels();
            computeXOffset();
            computeYOffset();
        }
        else {
            this.width = this.height = this.baseLine = 0;
        }

        measured = true;
        dirty    = true;
    }

    public void updateOnAction() {
        // The order matters: measure reads the parcels, and makeParcel clears measured, so a
        // rebuild is always followed by a measure.
        if (!parceled) makeParcel();
        if (!measured) measure();
    }

    public void updateOnRender() {
        if (dirty) {
            // Clearing dirty after the rebuild means later frames skip it until a setter or
            // measure sets dirty again.
            onRebuildText();
            dirty = false;
        }
    }
    
    public void onRebuildText() {
    }
    
    public void measureParcels() {
        // Height is the sum of the line heights plus interline between lines. For example, two
        // lines of height 20 with interline 4 give 20 + 4 + 20 = 44.
        minW =
        minH =
        maxW =
        maxH =
        height = 0;
        
        for (int i = 0, n = parcels.length; i < n; ++i) {
            Parcel parcel = parcels[i];
            
            parcel.measure();

            if (minW > parcel.w) minW = parcel.w;
            if (minH > parcel.h) minH = parcel.h;
            if (maxW < parcel.w) maxW = parcel.w;
            if (maxH < parcel.h) maxH = parcel.h;
            
             // Interline is added only between lines, never before the first one.
             if ( i > 0 ) height += interline;
             height += parcel.h;
        }
        
        // The text width is the widest line.
        width = maxW;
        baseLine = 0;
    }
    
    /**
     * One laid-out line: its string, measured bounds, size, baseline depth l and drawing offset x,
     * y.
     */
    public final class Parcel {
        public Rect b = new Rect();

        public String  s;
        public int     w;
        public int     h;
        public int     l;

        public int x;
        public int y;  
        
        public Parcel(String s) {
            this.s   = s;
        }
        
        public void trim() {
            this.s = s.trim();
        }
        
        public void measure() {
            Text.this.style.getTextBounds(s, 0, s.length(), b);

            // l equals -top, the distance from the glyph top down to the baseline. For example,
            // top -15 and bottom 5 give h = 20 and l = 15.
            w  = b.right  - b.left;
            h  = b.bottom - b.top;
            l  = h - b.bottom;
        }
    }
    
    public void makeParcel() {
        if (text == null) parcels = null;
        else if (!wordWrap) makeNormalParcels();
                  else makeWordWrapParcel();

        // New parcels have no sizes or offsets yet.
        parceled = true;
        measured = false;
        dirty    = true;
    }

    public void makeNormalParcels() {
        // Lines beyond maxLines are dropped. For example, "a\nb\nc" with maxLines 2 gives the
        // lines "a" and "b".
        String []lines = android.text.TextUtils.split(text, "\n");
        
         int  size  = lines.length < maxLines ? lines.length : maxLines;
        parcels = new Parcel[size];
        
        for (int i = 0; i < size; ++i) {
            parcels[i] = new Parcel(lines[i]);
        }
    }

    public void makeWordWrapParcel() {
        // With returnDelims true, spaces and punctuation come back as tokens and stay in the text,
        // and a "\n" token forces a new line.
        StringTokenizer tokenizer = new StringTokenizer(text, " ,:;.\n", true);
        Parcel          allParcels[] = new Parcel[maxLines];
        
        
        int   pos = 0;
        allParcels[pos] = new Parcel("");  // first empty line is created
        
        while (tokenizer.hasMoreTokens()) {
            String nextToken = tokenizer.nextToken();
            // The current line is measured with the next token appended to decide whether that
            // token still fits.
            String nextLine  = allParcels[pos].s + nextToken;
            style.getTextBounds(nextLine, 0, nextLine.length(), bounds);
            int    width     = bounds.right - bounds.left;
            boolean newLine  = "\n".equals(nextToken);
            
            // A token that does not fit starts the next line, even when it alone is wider than
            // clipWidth; a newline starts an empty line. Once maxLines lines exist, the remaining
            // tokens are discarded.
            if (width > clipWidth ||
                newLine) {

                // stop before running past the last allowed line
                if (pos + 1 >= maxLines) 
                    break;

                pos++;
                allParcels[pos] = new Parcel(newLine ? "" : nextToken);

            } else {
                allParcels[pos].s = allParcels[pos].s + nextToken;
            }
        }
        
        // pos is the index of the last line used, so the lines are copied into an array of exactly
        // that count. Trimming strips edge whitespace, such as the space that starts a wrapped
        // line.
        int countExisting = pos + 1;
        
        this.parcels = new Parcel[countExisting];

        for (int i = 0; i < countExisting; ++i) {
            this.parcels[i]  = allParcels[i];
            this.parcels[i].trim();
        }
    }
    
    private void computeXOffset() {
        // For example, a width of 100 and a line of 60 give x = 20 when centred and x = 40 when
        // right-aligned.
        if (this.alignX == 0) { // Center
            for (Parcel parcel: parcels)
                parcel.x = (int) ((this.width - parcel.w) / 2f);
        } else if (this.alignX == 1) { // LEFT
            for (Parcel parcel: parcels)
                parcel.x = 0;
        } else {
            for (Parcel parcel: parcels)
                parcel.x = (int) (this.width - parcel.w);
        }
    }
    
    private void computeYOffset() {
        // Each y is a line's baseline: its slot top plus l. posY advances by height plus interline
        // and is truncated to int at each step. Lines stack from the top for every alignY value.
        // For example, heights 20 and interline 4 put the second slot at 24.
        int posY = 0;

        if (this.alignY == 0) {
            for (Parcel parcel: parcels) {
                parcel.y = 0 + parcel.l + posY;
                posY = (int) (posY + parcel.h + interline);
            }

        } else if (this.alignY == 1) {

            for (Parcel parcel: parcels) {
                parcel.y = 0 + parcel.l + posY;
                posY = (int) (posY + parcel.h + interline);
            }
        } else {

            for (Parcel parcel: parcels) {
                parcel.y = 0 + parcel.l + posY;
                posY = (int) (posY + parcel.h + interline);
            }
        }
    }

    /**
     * Returns is 'dirty'-flag set. This flag indicates that text should be rebuilt.
     *
     * @return Is the text should be rebuild before render.
     */

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Sets the 'dirty'-flag, the text will be rebuild on next render.
     */

    public void invalidate() {
        this.dirty = true;
    }

    /**
     * Check the dirty flag and rebuild the text if nessesary.
     */

    public void validate() {
        // Layout runs first, because measuring sets dirty, which the render step then consumes.
        updateOnAction();
        updateOnRender();
    }

    public static final Text create() {
        // The current renderer decides which Text subclass is returned.
        return Engine.renderer.createText();
    }

    public static final Text create(String text) {
        Text result = Engine.renderer.createText();
        result.setText(text);
        return result;
    }

    public static final Text create(String text, float size) {
        Text result = Engine.renderer.createText();
        result.setText(text);
        // The size is applied after the text; both only clear flags, so the layout happens later.
        result.setSize(size);
        return result;
    }

    public static final Text createFromRes(int resId) {
        Text result = Engine.renderer.createText();
        result.setText(Engine.application.getString(resId));
        return result;
    }

    public static final Text createFromRes(int resId, float size) {
        Text result = Engine.renderer.createText();
        result.setText(Engine.application.getString(resId));
        result.setSize(size);
        return result;
    }
}
