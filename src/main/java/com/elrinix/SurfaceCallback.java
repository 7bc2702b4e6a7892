/*
 * Forwards each surface lifecycle callback to the matching static Engine handler, passing the
 * holder, format and size through unchanged.
 */
package com.elrinix;

import android.view.SurfaceHolder;

final class SurfaceCallback implements SurfaceHolder.Callback {

    public void surfaceCreated(SurfaceHolder holder) {
        Engine.onSurfaceCreated(holder);
     }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Engine.onSurfaceDestroyed(holder);
     }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Engine.onSurfaceChanged(holder, format, width, height);
    }
}
