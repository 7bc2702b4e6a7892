/*
 * Handles debug broadcasts by turning their integer "tag" extra into engine changes. Intents are
 * ignored until Engine.application exists, and only those with no target package or with this
 * engine's package name are acted on. Fixed codes switch the renderer's atlas view, change the
 * action or render cycle rate, or quit the engine. Any other tag goes to the application's own
 * debug handler.
 */
package com.elrinix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DebugToolReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(final Context context, final Intent data)
	{
		if (Engine.application == null || data == null)
			return;
	
		// A missing "tag" extra reads as 0, which matches no code below, so such an intent goes to
		// onReceiveDebugMessage.
		final int tag = data.getIntExtra("tag", 0);
		final String pname = data.getStringExtra("pname");
		// An absent or empty "pname" addresses every receiver; any other package name drops the
		// intent, unknown tags included.
		if (pname == null || pname.equals("") || pname.equals(Engine.packageName))
		{
			if (tag == 11000002)
			{
				RendererOpenGL.drawAtlasMode = false;
				RendererOpenGL.drawAtlasIndex = 0;
				return;
			}
			if (tag == 11000001)
			{
				RendererOpenGL.drawAtlasMode = true;
				RendererOpenGL.drawAtlasIndex = 0;
				return;
			}
			if (tag == 11000003)
			{
				// Switching atlas mode on or off resets the index to 0, while these two tags only
				// step it by one from its current value.
				RendererOpenGL.drawAtlasIndex++;
				return;
			}
			if (tag == 11000004)
			{
				RendererOpenGL.drawAtlasIndex--;
				return;
			}
			
			if (tag == 12100001)
			{
				Engine.getActionRate().setType(CycleRate.FASTEST);
				return;
			}
			if (tag == 12100002)
			{
				Engine.getActionRate().setType(CycleRate.SLOW);
				return;
			}
			if (tag == 12100003)
			{
				Engine.getActionRate().setType(CycleRate.SLOWEST);
				return;
			}
			if (tag == 12200001)
			{
				Engine.getRenderRate().setType(CycleRate.FASTEST);
				return;
			}
			if (tag == 12200002)
			{
				Engine.getRenderRate().setType(CycleRate.SLOW);
				return;
			}
			if (tag == 12200003)
			{
				Engine.getRenderRate().setType(CycleRate.SLOWEST);
				return;
			}
			if (tag == 10000001)
			{
				Engine.Quit();
				return;
			}
			
			Engine.application.onReceiveDebugMessage(data);
		}
	}
}
