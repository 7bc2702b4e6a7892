/*
 * Feature wrapper whose answers depend on the Android SDK version, the package manager and the
 * device model. It shares text through an ACTION_SEND intent aimed at one app package, and builds
 * bitmap decode options with no scaling, no dithering and zeroed densities.
 */
package com.elrinix.features;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.elrinix.Engine;

public final class FeatureWrapper05 extends FeatureWrapper
{
    public static final boolean _startFacebookShare(String data)
    {
        // Returns false without sending anything when Engine reports the app is not installed;
        // being static, it can be reused by other wrappers.
        if(!Engine.HasFacebookApp()) return false;
        final Intent _intent = new Intent(android.content.Intent.ACTION_SEND);
        _intent.setType("text/plain");
        _intent.setPackage("com.facebook.katana");
        _intent.putExtra(Intent.EXTRA_TEXT, data);
        Engine.getContext().startActivity(_intent);
        return true;
    }

    /**
     * True on Honeycomb (API 11) and later.
     */
    @Override public boolean isOrientationInverted() { return Engine.getAndroidSDKVersion() >= Build.VERSION_CODES.HONEYCOMB; }
    @Override public boolean isGoogleTV() { return Engine.getApplication().getPackageManager().hasSystemFeature("com.google.android.tv"); }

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

        // The preferred config is Engine.getPixelFormat() in every branch, whatever the color mode
        // or device model.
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
