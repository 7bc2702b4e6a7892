/*
 * Feature wrapper that hands text sharing to FeatureWrapper05's static helper, can switch a view
 * to software rendering, and builds the same bitmap decode options with no scaling, no dithering
 * and zeroed densities.
 */
package com.elrinix.features;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.elrinix.Engine;

public class FeatureWrapper11 extends FeatureWrapper
{
    @Override public boolean startFacebookShare(String data) { return FeatureWrapper05._startFacebookShare(data); }
    @Override public boolean isOrientationInverted() { return Engine.getAndroidSDKVersion() >= Build.VERSION_CODES.HONEYCOMB; }
    /**
     * Reports whether the package manager lists the named system feature.
     */
    @Override public boolean isGoogleTV() { return Engine.getApplication().getPackageManager().hasSystemFeature("com.google.android.tv"); }
    /**
     * A null view is ignored; otherwise the view gets a software layer with no paint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB) @Override public void setLayerTypeSofware(View view) { if(view != null) view.setLayerType(View.LAYER_TYPE_SOFTWARE, null); }

    // Bitmap

    @Override public BitmapFactory.Options getBitmapOptions()
    {
        final BitmapFactory.Options _options = new BitmapFactory.Options();

        _options.inPurgeable = false;
        _options.inDither = false;
        _options.inScaled = false;
        _options.inInputShareable = true;
        _options.inScreenDensity = 0;
        _options.inTargetDensity = 0;
        _options.inDensity = 0;

        // Every branch sets Engine.getPixelFormat(), so the color mode and device model do not
        // change the result.
        final int color = Engine.getColorMode();
        if(color == Engine.COLOR_MODE_HIGH) _options.inPreferredConfig = Engine.getPixelFormat();
        else if(color == Engine.COLOR_MODE_LOW) _options.inPreferredConfig = Engine.getPixelFormat();
        else
        {
            if("GT-I9000".equals(Build.MODEL) || "SGH-T959".equals(Build.MODEL) || "SCH-I500".equals(Build.MODEL)
               || "SAMSUNG-SGH-I897".equals(Build.MODEL)
               || "Droid".equals(Build.MODEL)
               || "Milestone".equals(Build.MODEL)
               || "Archos5".equals(Build.MODEL)) _options.inPreferredConfig = Engine.getPixelFormat();
            else _options.inPreferredConfig = Engine.getPixelFormat();
        }
        return _options;
    }
}
