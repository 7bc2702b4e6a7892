package com.elrinix;

/**
 * A class that helps you getting the animation speed your program should use.
 * You can create an instance with a predefined speed or give it a custom one.
 * 
 */
public final class CycleRate
{
	public static final int CUSTOM = -1;

	public static final int FASTEST = 0;
	public static final int FASTER = 1;
	public static final int FAST = 2;
	public static final int SLOW = 3;
	public static final int SLOWER = 4;
	public static final int SLOWEST = 5;

	/**
	 * These are milliseconds per frame for FASTEST..SLOWEST. For example, FAST is 33 ms, about
	 * 30.3 fps. FASTEST is 0 ms, which makes its fps float infinity.
	 */
	private static final int[] RATES =
	        new int[] {0, 15, 33, 41, 80, 240};

	protected int type;

	protected long time;
	protected float fps;
	protected long pauseTime = 500; // the default pause time is 500ms

	/**
	 * Creates a new <code>CycleRate</code> instance.
	 */
	public CycleRate()
	{
		setType(CycleRate.FASTER);
	}

	/**
	 * Creates a new <code>CycleRate</code> instance with a specific frame per
	 * second count.
	 * 
	 * @param fps
	 *            the desired count of frame per seconds.
	 */
	public CycleRate(float fps)
	{
		setFPS(fps);
	}

	/**
	 * Creates a new <code>CycleRate</code> instance with a predefined frame
	 * rate.
	 * 
	 * @param type
	 *            the frame cap.
	 */
	public CycleRate(int type)
	{
		// An int literal picks this overload. new CycleRate(33) is rejected as an unknown type and
		// leaves time and fps at 0, so use 33L to pass a time.
		setType(type);
	}

	/**
	 * Creates a new <code>CycleRate</code> instance with a specific time per
	 * frame.
	 * 
	 * @param time
	 *            the time required to pass a frame.
	 */
	public CycleRate(long time)
	{
		setTime(time);
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		// Out-of-range values, including CUSTOM, are ignored and the previous settings are kept.
		if (type >= 0 && type < RATES.length)
		{
			this.type = type;
			this.fps = 1000f / (this.time = RATES[type]);
		}
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.type = CycleRate.CUSTOM;
		this.time = time;
		this.fps = 1000f / time;
	}

	public float getFPS()
	{
		return fps;
	}

	public void setFPS(float fps)
	{
		this.type = CycleRate.CUSTOM;
		this.fps = fps;
		// An fps of 0 gives infinity, which the cast turns into Long.MAX_VALUE.
		this.time = (long) (1000f / fps);
	}

	public long getPauseTime()
	{
		return pauseTime;
	}

	public void setPauseTime(long pauseTime)
	{
		this.pauseTime = pauseTime;
	}
}
