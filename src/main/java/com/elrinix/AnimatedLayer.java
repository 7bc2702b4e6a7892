/*
 * Plays a list of frames, each pairing a layer with a duration in Engine.tick units, by drawing
 * the current frame's layer and then advancing. Each supported draw variant passes its arguments
 * to the current frame's layer and skips the draw when there is no frame or layer. It then calls
 * next(), so the animation only moves while the layer is being drawn. start() picks the first
 * frame and sets its deadline, and next() compares Engine.tick against that deadline.
 */
package com.elrinix;

import java.util.ArrayList;

/**
 * Allows an <code>AnimatedLayer</code> to loop through a set of drawables
 * within a predefined interval. It provides several animation methods such as,
 * start, pause, resume and stop.
 * 
 */
public class AnimatedLayer extends Layer
{
	protected ArrayList<Frame> frames = new ArrayList<AnimatedLayer.Frame>();

	/**
	 * Position of the current frame in frames; next() increments it before reading and wraps it to
	 * 0 past the end.
	 */
	protected int index;
	/**
	 * Engine.tick value at or after which next() may switch frames; it is set to the switch tick
	 * plus the new frame's tick.
	 */
	protected long nextFrame;
	/**
	 * Frame currently drawn; null until start() finds frames, and null again after clear().
	 */
	protected Frame frame;

	protected boolean playing;

	/**
	 * Creates a new <code>AnimatedLayer</code> instance.
	 */
	public AnimatedLayer()
	{
		super();
	}

	public int getIndex()
	{
		return index;
	}

	/**
	 * Does not change the drawn frame; the next advance moves to index + 1, so setIndex(2)
	 * followed by an advance shows frame 3, or frame 0 when only three frames exist.
	 */
	public void setIndex(int index)
	{
		this.index = index;
	}

	public Frame getFrame()
	{
		return frame;
	}

	public void add(Frame frame)
	{
		frames.add(frame);
	}

	public Frame get(int index)
	{
		return frames.get(index);
	}

	public void clear()
	{
		frames.clear();
		// Without a current frame every draw call skips its layer; index and playing are kept, so
		// frames added later are shown again once next() advances.
		frame = null;
	}

	public int size()
	{
		return frames.size();
	}

	/**
	 * Advances at most one frame per call, even if several frame durations have passed. After the
	 * last frame it wraps to the first. A frame with tick 0 lasts a single draw call. Without
	 * frames it stays where it is and nothing is drawn.
	 */
	private void next()
	{
		// Example: frames lasting 3 and 5 ticks, started at tick 100, give nextFrame 103; a draw
		// at tick 103 moves to frame 1 and sets 108, and a draw at 108 wraps back to frame 0.
		if (playing && Engine.tick >= nextFrame && frames.size() > 0)
		{
			index++;

			if (index >= frames.size())
			{
				index = 0;
			}

			frame = frames.get(index);
			nextFrame = Engine.tick + frame.tick;
		}
	}

	public boolean isPlaying()
	{
		return playing;
	}

	public void start()
	{
		// A second start() while playing does nothing, so it does not restart from frame 0.
		if (!playing)
		{
			playing = true;
			index = 0;

			// Without frames, frame keeps its previous value and nextFrame is left unchanged.
			if (frames.size() > 0)
			{
				frame = frames.get(0);
				nextFrame = Engine.tick + frame.tick;
			}
		}
	}

	public void stop()
	{
		playing = false;
	}

	public void pause()
	{
		playing = false;
	}

	public void resume()
	{
		// Keeps index and nextFrame, so if the deadline passed while paused the next draw advances
		// at once.
		playing = true;
	}

	@Override
	public void draw()
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.draw();
		}

		// Because the advance comes after drawing, a newly selected frame first appears on the
		// following draw call.
		next();
	}

	@Override
	public void drawParam(LayerParam param)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawParam(param);
		}

		next();
	}

	@Override
	public void drawXY(int x, int y)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXY(x, y);
		}

		next();
	}

	@Override
	public void drawXYA(int x, int y, float a)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYA(x, y, a);
		}

		next();
	}

	@Override
	public void drawXYAZ(int x, int y, float a, float z)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYAZ(x, y, a, z);
		}

		next();
	}

	@Override
	public void drawXYWH(int x, int y, int width, int height)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYWH(x, y, width, height);
		}

		next();
	}

	@Override
	public void drawTris(int lx, int ly, int tx, int ty, int rx, int ry,
	                     int bx, int by)
	{
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void drawXYAZB(int x, int y, float a, float z, float b)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYAZB(x, y, a, z, b);
		}

		next();
	}

	@Override
	public void drawXYWHB(int x, int y, int width, int height, float b)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYWHB(x, y, width, height, b);
		}

		next();
	}

	@Override
	public void drawXYWHC(int x, int y, int width, int height, float r, float g,
	                      float b, float a)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYWHC(x, y, width, height, r, g, b, a);
		}

		next();
	}

	@Override
	public void drawXYAZC(int x, int y, float a, float z, float r, float g,
	                      float b, float _a)
	{
		if (frame != null && frame.layer != null)
		{
			frame.layer.drawXYAZC(x, y, a, z, r, g, b, _a);
		}

		next();
	}

	public static class Frame
	{
		protected Layer layer;
		/**
		 * The one-argument constructor sets this to 0; the no-argument constructor also leaves
		 * layer null, and draw calls skip a null layer.
		 */
		protected int tick;

		public Frame()
		{
		}

		public Frame(Layer layer)
		{
			this.layer = layer;
			this.tick = 0;
		}

		public Frame(Layer layer, int tick)
		{
			this.layer = layer;
			this.tick = tick;
		}

		public Layer getLayer()
		{
			return layer;
		}

		public void setLayer(Layer layer)
		{
			this.layer = layer;
		}

		public int getTick()
		{
			return tick;
		}

		public void setTick(int tick)
		{
			this.tick = tick;
		}
	}
}
