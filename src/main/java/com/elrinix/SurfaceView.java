/*
 * A SurfaceView that reports its construction and its attachment to a window to Engine, and hands
 * every touch event to Engine, whose result tells Android whether the event was consumed.
 */
package com.elrinix;

import android.content.Context;
import android.view.MotionEvent;

public final class SurfaceView extends android.view.SurfaceView {

    protected SurfaceView(Context context) {
        super(context);

        Engine.onSurfaceViewCreated();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Engine.onAttachedToWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return Engine.onTouchEvent(event);
    }
}
