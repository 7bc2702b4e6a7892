/*
 * Takes the display size from Display.getRealSize, which counts the system bars. Everything else
 * is inherited from FeatureWrapper11.
 */
package com.elrinix.features;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

/**
 * API 18: the display's real size, system bars included.
 */
public class FeatureWrapper18 extends FeatureWrapper11
{
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) @Override public Point getRealSize(Display display)
    {
        final Point size = new Point();
        display.getRealSize(size);
        return size;
    }
}
