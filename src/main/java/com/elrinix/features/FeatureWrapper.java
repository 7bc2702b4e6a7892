/*
 * Holds the default for each version-dependent call. The display size comes from Display.getSize,
 * and bitmap options use the engine's pixel format. System UI, software layers, orientation, TV
 * detection and sharing calls do nothing or return false. Subclasses override only what their API
 * level adds.
 */
package com.elrinix.features;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

import com.elrinix.Engine;

/**
 * What differs between Android versions; each FeatureWrapperNN overrides what its level adds.
 */
public abstract class FeatureWrapper
{
    public Point getRealSize(Display display)
    {
        final Point size = new Point();
        display.getSize(size);
        return size;
    }

    public void setSystemUiVisibility(View view, int visibility) {}

    public void setOnSystemUiVisibilityChangeListener(View view) {}

    public boolean isGoogleTV() { return false; }

    public BitmapFactory.Options getBitmapOptions()
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoded bitmaps ask for the engine's own pixel format as their preferred config.
        options.inPreferredConfig = Engine.getPixelFormat();
        return options;
    }

    public void setLayerTypeSofware(View view) {}

    public boolean isOrientationInverted() { return false; }

    public boolean startFacebookShare(String data) { return false; }
}
