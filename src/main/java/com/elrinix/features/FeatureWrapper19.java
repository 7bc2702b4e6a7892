/*
 * Applies system UI visibility flags to a view. It also registers a listener that passes each
 * visibility change, with its view, to Engine.OnSystemUiVisibility. Both calls do nothing when the
 * view is null.
 */
package com.elrinix.features;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.elrinix.Engine;

/**
 * API 19: immersive full screen, applied again whenever the system bars come back.
 */
public final class FeatureWrapper19 extends FeatureWrapper18
{
    @TargetApi(Build.VERSION_CODES.KITKAT) @Override public void setSystemUiVisibility(View view, int visibility) { if(view != null) view.setSystemUiVisibility(visibility); }

    @TargetApi(Build.VERSION_CODES.KITKAT) @Override public void setOnSystemUiVisibilityChangeListener(final View view)
    {
        if(view == null) return;
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            // The captured view tells the Engine which view's flags changed.
            @Override public void onSystemUiVisibilityChange(int visibility) { Engine.OnSystemUiVisibility(view, visibility); }
        });
    }
}
