/*
 * Implements the engine's Renderer on OpenGL ES 1.x through EGL10, with all EGL, GL and atlas
 * state held in static fields shared by every instance. onInitialize opens the default display,
 * picks a config and creates a context. onSurfaceCreate, which initializes first if needed,
 * creates the window surface, makes it current and sets a 2D projection in virtual pixels with the
 * origin at the top-left. Draw and transform calls are guarded by canDraw, which is true only
 * between onSurfaceCreate and onSurfaceDestroy or onTerminate, and onBlast presents each frame by
 * swapping buffers.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrinix.utils.BufferUtils;
import com.elrinix.utils.ColorUtils;
import com.elrinix.utils.MathUtils;

import java.io.InputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class RendererOpenGL extends Renderer
{
	protected static final int ATLAS_MARGIN = 4;
	
	/**
	 * Blend factors applied in onSurfaceCreate give ordinary alpha blending, output = src * alpha
	 * + dst * (1 - alpha), so a source pixel with alpha 0.5 mixes half and half with what is
	 * beneath.
	 */
	protected static final int SALPHA = GL10.GL_SRC_ALPHA;
	protected static final int DALPHA = GL10.GL_ONE_MINUS_SRC_ALPHA;
	
	/**
	 * EGL objects are set by onInitialize and onSurfaceCreate and shared by all instances;
	 * mEglSurface is null again after onSurfaceDestroy.
	 */
	protected static EGL10 mEgl;
	protected static EGLConfig mEglConfig;
	protected static EGLContext mEglContext;
	protected static EGLSurface mEglSurface;
	protected static EGLDisplay mEglDisplay;
	
	/**
	 * GL handles are obtained only in onSurfaceCreate and stay null before that, which is why
	 * drawing methods check canDraw before touching mGl10.
	 */
	protected static GL mGl;
	protected static GL10 mGl10;
	protected static GL11 mGl11;
	
	/**
	 * loaded is true once onInitialize has a context and is reset by onTerminate, so the next
	 * onSurfaceCreate rebuilds EGL; canDraw is true only while a surface is current.
	 */
	protected static boolean loaded;
	protected static boolean canDraw;
	
	/**
	 * Atlas size is read once when the class loads, so Engine parameters must be ready before this
	 * class is first touched, and later changes to them have no effect here.
	 */
	protected static int atlasWidth = Engine.getParameters().getAtlasWidth();
	protected static int atlasHeight = Engine.getParameters().getAtlasHeight();

	/**
	 * Replaced by a new manager in every onInitialize and set to null by onTerminate, so
	 * clearLayers and drawAtlas depend on initialization having run.
	 */
	protected static AtlasManager atlasMngr = new AtlasManager(atlasWidth, atlasHeight);
	
	/**
	 * When drawAtlasMode is set, onBlast clears the finished frame and shows atlas page
	 * drawAtlasIndex instead, just before the swap.
	 */
	protected static boolean drawAtlasMode;
	protected static int drawAtlasIndex;
	
	/**
	 * Cache of the texture name last bound through bindTexture; 0 means nothing is known to be
	 * bound.
	 */
	protected static int texture;
	
	/**
	 * Scratch colour filled by ColorUtils.decompose in each draw call, which is why the components
	 * are read straight after decomposing.
	 */
	protected static ColorUtils.RGBA rgba;
	
	/**
	 * vert is a 12-int scratch vertex buffer that each untextured draw refills before use.
	 */
	protected static IntBuffer vert;
	protected static IntBuffer vertexes;
	
	protected static int atlasColor = 0;
	/**
	 * One int per atlas pixel, e.g. a 512 x 512 atlas needs 262144 ints.
	 */
	protected static int atlasIntSize = atlasWidth * atlasHeight;
	
	protected static IntBuffer atlasPixels = IntBuffer.allocate(atlasIntSize);
	
	/**
	 * IntBuffer.allocate already returns zeros, so the fill runs only for a nonzero atlasColor;
	 * the position is rewound afterwards so reads start at the first pixel.
	 */
	static
	{
		if (atlasColor != 0)
		{
			atlasPixels.position(0);
			
			for (int i = 0; i < atlasIntSize; i++)
			{
				atlasPixels.put(atlasColor);
			}
			
			atlasPixels.position(0);
		}
	}
	
	public static int getAtlasWidth()  { return atlasWidth;  }
	public static int getAtlasHeight() { return atlasHeight; }
	
	public RendererOpenGL()
	{
		super();
	}
	
	/**
	 * Resets only the modelview matrix, dropping transforms from rotate, scale and translate; the
	 * projection and the colour buffer are left as they are.
	 */
	@Override
	public void onClear()
	{
		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glLoadIdentity();
	}
	
	@Override
	public void onBlast()
	{
		if (canDraw)
		{
			if (drawAtlasMode)
			{
				drawAtlas(drawAtlasIndex);
			}
			
			mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
			
			// Only a lost context is checked here; everything created in it would have to be
			// rebuilt, so it is raised rather than ignored.
			if (mEgl.eglGetError() == EGL11.EGL_CONTEXT_LOST)
			{
				throw new RuntimeException("EGL_CONTEXT_LOST");
			}
		}
	}
	
	/**
	 * Destroys the context and display but not the window surface, which onSurfaceDestroy handles;
	 * clearing loaded makes the next onSurfaceCreate run onInitialize again.
	 */
	@Override
	public void onTerminate()
	{
		mEgl.eglDestroyContext(mEglDisplay, mEglContext);
		mEgl.eglTerminate(mEglDisplay);
		
		if (atlasMngr != null)
		{
			atlasMngr.clear();
			atlasMngr = null;
		}

		loaded = false;
		canDraw = false;
	}
	
	@Override
	public void onInitialize()
	{
		mEgl = (EGL10)EGLContext.getEGL();
		
		if (mEgl == null)
		{
			throw new RuntimeException("[GL] Null EGL Object");
		}
		
		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		
		if (mEglDisplay == null)
		{
			throw new RuntimeException("[GL] Null Display Object");
		}
		
		int[] version = new int[2];
		
		if (!mEgl.eglInitialize(mEglDisplay, version))
		{
			throw new RuntimeException("[GL] Initialize");
		}
		
		// EGL configs are queried in two passes: the first call, with a null array, only reports
		// how many exist, and the second fills an array of exactly that size.
		int[] config = new int[1];
		
		mEgl.eglGetConfigs(mEglDisplay, null, 0, config);
		
		EGLConfig[] configs = new EGLConfig[config[0]];
		
		mEgl.eglGetConfigs(mEglDisplay, configs, config[0], null);
		
		mEglConfig = findConfig(mEgl, mEglDisplay, configs);
		
		if (mEglConfig == null)
		{
			throw new RuntimeException("[GL] eglGetConfigs");
		}
		
		// No shared context and no attribute list, so EGL creates a context of its default client
		// version.
		mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);
		
		if (mEglContext != null && mEglContext != EGL10.EGL_NO_CONTEXT)
		{
			// Reset so the first bindTexture after a new context always issues a real bind.
			texture = 0;
			
			rgba = new ColorUtils.RGBA();
			
			vert = BufferUtils.createIntBuffer(12);
			vertexes = BufferUtils.createIntBuffer(12);
			
			atlasMngr = new AtlasManager(atlasWidth, atlasHeight);

			loaded = true;
		}
		else
		{
			throw new RuntimeException("[GL] eglCreateContext");
		}
	}
	
	/**
	 * Shared one-element out-parameter for eglGetConfigAttrib, reused by every attribute query.
	 */
	private static int[] mValue = new int[1];
	
	/**
	 * Returns def when the query fails, so an unreadable attribute counts as that default in the
	 * comparisons.
	 */
	private static int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib, int def)
	{
		if (egl.eglGetConfigAttrib(display, config, attrib, mValue))
		{
			return mValue[0];
		}
		
		return def;
	}
	
	/**
	 * Channel sizes must match exactly, not just reach the request: an 8-8-8-8 config fails the
	 * 8,8,8,0 test because its alpha size 8 is not 0. With depth set, configs whose
	 * EGL_NATIVE_RENDERABLE is nonzero are rejected.
	 */
	private static boolean findConfig(EGL10 egl, EGLDisplay display, EGLConfig config, int red, int green, int blue, int alpha, boolean depth)
	{
		if (depth && findConfigAttrib(egl, display, config, EGL10.EGL_NATIVE_RENDERABLE, 0) != 0)
		{
			return false;
		}
		
		if (findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE,   0) != red   ) { return false; }
		if (findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0) != green ) { return false; }
		if (findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE,  0) != blue  ) { return false; }
		if (findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0) != alpha ) { return false; }
		
		return true;
	}
	
	/**
	 * Returns the first match in the order EGL listed the configs, or null if none match.
	 */
	private static EGLConfig findConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs, int red, int green, int blue, int alpha, boolean depth)
	{
		for (int i = 0, e = configs.length; i < e; i++)
		{
			if (findConfig(egl, display, configs[i], red, green, blue, alpha, depth))
			{
				return configs[i];
			}
		}
		
		return null;
	}
	
	/**
	 * Tries 5-6-5 before 8-8-8, each with the depth filter first; alpha is always 0. Every success
	 * sets Engine.pixelFormat to PIXEL_FORMAT_888.
	 */
	private static EGLConfig findConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
	{
		EGLConfig config;
		
		if ((config = findConfig(egl, display, configs, 5,6,5,0, true)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
			return config;
		}
		if ((config = findConfig(egl, display, configs, 8,8,8,0, true)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
			return config;
		}
		if ((config = findConfig(egl, display, configs, 5,6,5,0,false)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
			return config;
		}
		if ((config = findConfig(egl, display, configs, 8,8,8,0,false)) != null)
		{
			Engine.pixelFormat = Engine.PIXEL_FORMAT_888;
			return config;
		}
		
		return null;
	}
	
	@Override
	public void onSurfaceCreate()
	{
		if (!loaded)
		{
			onInitialize();
		}
		
		// The window surface is built on the engine's SurfaceHolder with the config chosen in
		// onInitialize.
		mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, Engine.getSurfaceHolder(), null);
		
		if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE)
		{
			throw new RuntimeException("[GL] eglCreateWindowSurface");
		}
		
		if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext))
		{
			throw new RuntimeException("[GL] eglMakeCurrent");
		}
		
		// The GL11 cast throws ClassCastException if the context's GL object does not implement
		// GL11.
		mGl = mEglContext.getGL();
		mGl10 = (GL10)mGl;
		mGl11 = (GL11)mGl;
		
		mGl10.glClearColor(0f, 0f, 0f, 0f);
		
		mGl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		mGl10.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		
		mGl10.glShadeModel(GL10.GL_FLAT);
		
		mGl10.glBlendFunc(SALPHA, DALPHA);
		
		mGl10.glDisable(GL10.GL_DEPTH_TEST);
		mGl10.glDisable(GL10.GL_CULL_FACE);
		mGl10.glDisable(GL10.GL_LIGHTING);
		
		// Multisampling is switched off unless the engine asks for antialiasing.
		if (!Engine.rendererAntialiasing)
		{
			mGl10.glDisable(GL10.GL_MULTISAMPLE);
		}
		
		mGl10.glEnable(GL10.GL_DITHER);
		mGl10.glEnable(GL10.GL_BLEND);
		
		// Vertex and texture-coordinate arrays stay enabled by default; untextured draws turn
		// texture coordinates off and then back on, so this default holds between calls.
		mGl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		mGl10.glMatrixMode(GL10.GL_PROJECTION);
		mGl10.glLoadIdentity();
		
		// Bottom is the height and top is 0, so y grows downward: virtual point (0, 0) is the
		// top-left corner and (width, height) the bottom-right.
		mGl10.glOrthof(0f, Engine.getVirtualWidth(), Engine.getVirtualHeight(), 0f, -1f, 1f);
		
		// Leaves the modelview matrix current, so later transforms and pushes act on it.
		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glLoadIdentity();
		
		// Set last, once the surface is current and all GL state is in place.
		canDraw = true;
	}
	
	/**
	 * Rebuilds only the projection for the current virtual size and leaves GL_PROJECTION as the
	 * matrix mode; it does nothing before the first onSurfaceCreate.
	 */
	@Override
	protected void onSurfaceChanged()
	{
		if (mGl10 != null)
		{
			mGl10.glMatrixMode(GL10.GL_PROJECTION);
			mGl10.glLoadIdentity();
			mGl10.glOrthof(0f, Engine.getVirtualWidth(), Engine.getVirtualHeight(), 0f, -1f, 1f);
		}
	}
	
	@Override
	public void onSurfaceDestroy()
	{
		// The canDraw guard makes a second call a no-op; the surface is detached from the current
		// context before it is destroyed.
		if (canDraw)
		{
			canDraw = false;
			
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
			
			mEglSurface = null;
		}
	}
	
	public static GL    getGl   () { return mGl;    }
	public static GL10  getGl10 () { return mGl10;  }
	public static GL11  getGl11 () { return mGl11;  }
	/**
	 * The cast throws ClassCastException on a GL object that does not implement GL11Ext.
	 */
	public static GL11Ext getGl11Ext() { return (GL11Ext)mGl;    }
	
	/**
	 * Needs a current context, as mGl10 is only set in onSurfaceCreate.
	 */
	protected static int createTextureHandle()
	{
		int[] handle = new int[1];
		
		mGl10.glGenTextures(1, handle, 0);
		
		return handle[0];
	}
	
	protected static void deleteTextureHandle(int handle)
	{
		int[] texture = new int[] { handle };
		
		mGl10.glDeleteTextures(1, texture, 0);
		// GL unbinds a deleted texture, so the next bind of a reused name must not be skipped.
		if (RendererOpenGL.texture == handle)
			RendererOpenGL.texture = 0;
	}
	
	/**
	 * Skips the GL call when handle is already cached; the cache is right only if every bind of
	 * GL_TEXTURE_2D goes through this method.
	 */
	protected static void bindTexture(int handle)
	{
		if (texture != handle)
		{
			texture  = handle;
			
			mGl10.glBindTexture(GL10.GL_TEXTURE_2D, handle);
		}
	}
	
	@Override
	protected Text createText()
	{
		return new TextOpenGL();
	}
	
	/**
	 * The layer has no bitmap, only a size; the centre is rounded down by the shift, e.g. a width
	 * of 7 gives centerX 3.
	 */
	@Override
	public Layer createLayer(int width, int height)
	{
		LayerOpenGL layer = new LayerOpenGL();
		
		layer.bitmap  = null;
		
		layer.width   = width;
		layer.height  = height;
		
		layer.centerX = width >> 1;
		layer.centerY = height >> 1;
		
		layer.insert();
		
		return layer;
	}

	@Override
	protected Layer createLayerFromBitmap(Bitmap bitmap)
	{
		LayerOpenGL layer = new LayerOpenGL();
		
		layer.bitmap  = bitmap;
		
		layer.width   = bitmap.getWidth();
		layer.height  = bitmap.getHeight();
		
		layer.centerX = layer.width  >> 1;
		layer.centerY = layer.height >> 1;
		
		layer.insert();
		
		return layer;
	}
	
	/**
	 * Only this method and createUniqueLayerFromK store k, which reloadLayerFromK later uses to
	 * decode the bitmap again.
	 */
	@Override
	protected Layer createLayerFromK(int k)
	{
		LayerOpenGL layer = new LayerOpenGL();
		
		layer.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
		
		layer.width   = layer.bitmap.getWidth();
		layer.height  = layer.bitmap.getHeight();
		
		layer.centerX = layer.width  >> 1;
		layer.centerY = layer.height >> 1;
		
		layer.k = k;
		
		layer.insert();
		
		return layer;
	}

	@Override
	protected Layer createLayerFromRes(int res)
	{
		LayerOpenGL layer = new LayerOpenGL();
		
		layer.bitmap  = BitmapFactory.decodeResource(Engine.application.getResources(), res, Engine.getBitmapOptions());
		
		layer.width   = layer.bitmap.getWidth();
		layer.height  = layer.bitmap.getHeight();
		
		layer.centerX = layer.width  >> 1;
		layer.centerY = layer.height >> 1;
		
		layer.insert();
		
		return layer;
	}

	/**
	 * Any failure, including a missing asset or a null bitmap from decodeStream that makes
	 * getWidth throw, is rethrown as an unchecked exception.
	 */
	@Override
	protected Layer createLayerFromAssets(String file)
	{
		try
		{
			LayerOpenGL layer = new LayerOpenGL();
			
			InputStream stream = Engine.application.getAssets().open(file);
			layer.bitmap  = BitmapFactory.decodeStream(stream, null, Engine.getBitmapOptions());
			stream.close();
			
			layer.width   = layer.bitmap.getWidth();
			layer.height  = layer.bitmap.getHeight();
			
			layer.centerX = layer.width  >> 1;
			layer.centerY = layer.height >> 1;
			
			layer.insert();
			
			return layer;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public void drawColor(int color)
	{
		if (canDraw)
		{
			// Fills the whole virtual area, drawn below as a four-vertex triangle strip from vert.
			BufferUtils.setBuffer(vert, 0, 0, Engine.virtualWidth, Engine.virtualHeight);
			
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			
			// Texturing is switched off for the flat fill and restored afterwards, and the colour
			// is reset to opaque white so later textured draws are not tinted.
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			mGl10.glColor4f(1f, 1f, 1f, 1f);
		}
	}
	
	@Override
	public void drawRect(int x, int y, int width, int height, int color)
	{
		if (canDraw)
		{
			// Same untextured path as drawColor, but for the given rectangle in virtual pixels.
			BufferUtils.setBuffer(vert, x, y, width, height);
			
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			mGl10.glColor4f(1f, 1f, 1f, 1f);
		}
	}
	
	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color)
	{
		if (canDraw)
		{
			// GL_FIXED is 16.16 fixed point; each coordinate is scaled by 65536, e.g. x 10 becomes
			// 655360. Any coordinate above 32767 in magnitude overflows int.
			vert.position(0);
			
			vert.put(x1 * BufferUtils.FIXED);
			vert.put(y1 * BufferUtils.FIXED);
			
			vert.put(x2 * BufferUtils.FIXED);
			vert.put(y2 * BufferUtils.FIXED);
			
			vert.position(0);
			
			ColorUtils.decompose(rgba, color);
			mGl10.glColor4f(rgba.r, rgba.g, rgba.b, rgba.a);
			
			mGl10.glDisable(GL10.GL_TEXTURE_2D);
			mGl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
			// A line loop over only two vertices draws the single segment; closing the loop just
			// retraces it.
			mGl10.glDrawArrays(GL10.GL_LINE_LOOP, 0, 2);
			
			mGl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			mGl10.glEnable(GL10.GL_TEXTURE_2D);
			mGl10.glColor4f(1f, 1f, 1f, 1f);
		}
	}
	
	@Override
	public void drawCircle(int cx, int cy, int radius, int color)
	{
		throw new RuntimeException("Not implemented");
	}

	@Override
	public void rotate(float radians)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			// radians to degrees
			mGl10.glRotatef(radians * 57.29578f, 0f, 0f, 1f);
		}
	}
	
	@Override
	public void scale(float sx, float sy)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			// z is scaled by 1 so depth stays untouched.
			mGl10.glScalef(sx, sy, 1f);
		}
	}
	
	@Override
	public void translate(float tx, float ty)
	{
		if (canDraw)
		{
			mGl10.glMatrixMode(GL10.GL_MODELVIEW);
			// Offsets are in virtual pixels, because the projection maps one unit to one virtual
			// pixel.
			mGl10.glTranslatef(tx, ty, 0f);
		}
	}

	/**
	 * Pushes whichever matrix is current, normally the modelview; every save needs a matching
	 * restore.
	 */
	@Override
	public void save()
	{
		if (canDraw)
		{
			mGl10.glPushMatrix();
		}
	}

	@Override
	public void restore()
	{
		if (canDraw)
		{
			mGl10.glPopMatrix();
		}
	}
	
	/**
	 * Called from onBlast after the frame is composed, so the clear wipes the frame and only the
	 * atlas page is shown.
	 */
	public static void drawAtlas(int index)
	{
		mGl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		atlasMngr.draw(mGl10, index);
	}
	
	@Override
	public void clipRect(int x, int y, int width, int height)
	{
		if (canDraw)
		{
			// Later draws are limited to this box until clipClear turns scissoring off.
			mGl10.glEnable(GL10.GL_SCISSOR_TEST);
			mGl10.glScissor(x, y, width, height);
		}
	}
	
	@Override
	public void clipClear()
	{
		if (canDraw)
		{
			// The box is widened to the full virtual area before the test is disabled.
			mGl10.glScissor(0, 0, Engine.virtualWidth, Engine.virtualHeight);
			mGl10.glDisable(GL10.GL_SCISSOR_TEST);
		}
	}
	
	/**
	 * Only layers with k of at least 0 are rebuilt: the bitmap is decoded again, freed is cleared
	 * and the layer is inserted anew; null and other layers are ignored.
	 */
	@Override
	protected void reloadLayerFromK(Layer layer)
	{
		if (layer != null)
		{
			int k = layer.k;
			
			if (k >= 0)
			{
				LayerOpenGL instance = (LayerOpenGL)layer;
				
				instance.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
				
				instance.width   = instance.bitmap.getWidth();
				instance.height  = instance.bitmap.getHeight();
				
				instance.centerX = instance.width  >> 1;
				instance.centerY = instance.height >> 1;
				
				instance.freed = false;
				
				instance.k = k;
				
				instance.insert();
			}
		}
	}
	
	@Override
	public void drawTexturedPolygon(Layer layer, Polygon polygon)
	{
		if (layer != null)
		{
			// Nothing is drawn for a null point list or fewer than three points.
			if (polygon.points != null && polygon.points.size() >= 3)
			{
				LayerOpenGL instance = (LayerOpenGL)layer;
				
				instance.ensureLoading();
				
				instance.flush();

				// Each buffer holds one triangle, three vertices of two ints each.
				IntBuffer vert = BufferUtils.createIntBuffer(6);
				IntBuffer uvtx = BufferUtils.createIntBuffer(6);
				AtlasSurface at = instance.node.atlas;
				AtlasRect rect = instance.node.rect;
				
				instance.node.atlas.select();
				
				// The pointers are set once; GL reads client arrays when glDrawArrays runs, so
				// refilling the same buffers for each triangle is enough.
				mGl10.glVertexPointer(2, GL10.GL_FIXED, 0, vert);
				mGl10.glTexCoordPointer(2, GL10.GL_FIXED, 0, uvtx);
				
				// Triangulation is done once and reused on later draws of the same polygon.
				if (!polygon.triangulated)
				{
					polygon.triangulate();
				}
				
				for (int i = 0, size = polygon.triangles.size(); i < size; i++)
				{
					Polygon.Triangle triangle = polygon.triangles.get(i);
					
					vert.position(0);
					// Positions are the polygon's own coordinates in 16.16 fixed point, truncated,
					// e.g. x 2.5 becomes 163840; placement on screen comes from the current
					// modelview.
					vert.put((int)(triangle.a.x * BufferUtils.FIXED));
					vert.put((int)(triangle.a.y * BufferUtils.FIXED));
					vert.put((int)(triangle.b.x * BufferUtils.FIXED));
					vert.put((int)(triangle.b.y * BufferUtils.FIXED));
					vert.put((int)(triangle.c.x * BufferUtils.FIXED));
					vert.put((int)(triangle.c.y * BufferUtils.FIXED));
					vert.position(0);
					
					uvtx.position(0);
					// Texture coordinates are the same points taken inside the layer's rectangle of
					// the atlas.
					uvtx.put(at.toU(rect.left + triangle.a.x));
					uvtx.put(at.toV(rect.top + triangle.a.y));
					uvtx.put(at.toU(rect.left + triangle.b.x));
					uvtx.put(at.toV(rect.top + triangle.b.y));
					uvtx.put(at.toU(rect.left + triangle.c.x));
					uvtx.put(at.toV(rect.top + triangle.c.y));
					uvtx.position(0);
					
					// Three vertices in a strip form exactly one triangle.
					mGl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3);
				}
			}
		}
	}

	@Override
	protected Layer createUniqueLayerFromK(int k)
	{
		LayerOpenGL layer = new LayerOpenGL();
		
		layer.bitmap = Engine.pack.get(k).getBitmap(Engine.getBitmapOptions());
		
		layer.width   = layer.bitmap.getWidth();
		layer.height  = layer.bitmap.getHeight();
		
		layer.centerX = layer.width  >> 1;
		layer.centerY = layer.height >> 1;
		
		// Both sides must be powers of two, checked after decoding: 256 x 128 passes, 100 x 64
		// fails on width.
		if (!MathUtils.isPowerOfTwo(layer.width))
		{
			throw new RuntimeException("Layer width must be Power of 2");
		}
		
		if (!MathUtils.isPowerOfTwo(layer.height))
		{
			throw new RuntimeException("Layer height must be Power of 2");
		}
		
		layer.k = k;
		
		layer.pow2 = true;
		
		layer.insert();
		
		return layer;
	}

	@Override
	public void clearLayers()
	{
		// After onTerminate the manager is null and this does nothing until onInitialize creates a
		// new one.
		if (atlasMngr != null)
		{
			atlasMngr.clear();
		}
	}
}
