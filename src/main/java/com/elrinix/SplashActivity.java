/*
 * Shows one asset image centred in a window with no title bar and fades it in over fadeTime
 * milliseconds. After showTime milliseconds it starts the activity class next and finishes itself.
 */
package com.elrinix;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image from the assets, fading in, for a while; then starts the next activity and
 * finishes.
 */
public class SplashActivity extends android.app.Activity {
	protected final Class<? extends android.app.Activity> next;
	protected final String image;
	protected final int fadeTime;
	protected final int showTime;

	/**
	 * Android creates activities through a no-argument constructor, so a subclass must supply
	 * these values from its own constructor.
	 */
	public SplashActivity(Class<? extends android.app.Activity> next, String image, int fadeTime, int showTime) {
		this.next = next;
		this.image = image;
		this.fadeTime = fadeTime;
		this.showTime = showTime;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView view = new ImageView(this);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		try (InputStream in = getAssets().open(image)) {
			view.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// no image: the next activity still starts on time
		}
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(fadeTime);
		view.startAnimation(fade);
		setContentView(view);
		// showTime counts from onCreate, not from the end of the fade, so a fadeTime longer than
		// showTime cuts the fade short.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new android.content.Intent(SplashActivity.this, next));
				// finish drops the splash from the back stack, so Back from the next activity does
				// not return to it.
				finish();
			}
		}, showTime);
	}
}
