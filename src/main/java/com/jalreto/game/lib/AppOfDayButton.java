/*
 * A control that draws a bitmap, stretched to its width and height, once a bitmap is present.
 * Construction sets the bounds and then starts a background thread that calls load, sleeps ten
 * seconds and calls load again with the first result.
 */
package com.jalreto.game.lib;

import android.graphics.Bitmap;

import com.elrinix.Layer;

public class AppOfDayButton extends EControl {
	Bitmap bitmap;
	Layer layer;
	
	public AppOfDayButton(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.setWidth(width);
		this.setHeight(height);
		
		request();
	}

	private void request() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int result = load(-1);
				
				try {
					Thread.sleep(10000);
				} catch ( InterruptedException e ) {
					e.printStackTrace();
				}
				
				load(result);
			}

			public int load(int i) {
				return -1;
			}
		}).start();
	}

	@Override
	public void onRenderProc() {
		// The layer is built once, on the first frame where bitmap is non-null, and later frames
		// reuse it.
		if ( layer == null && bitmap != null )
			layer = Layer.createFromBitmap(bitmap);
		
		if( layer != null )
			layer.drawXYWH(0, 0, (int) width, (int) height);
	}

	@Override
	public void onTouchDown(int x, int y) {
	}
}
