package com.elrinix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.elrinix.arrays.Queue;
import com.elrinix.counters.FPSCounter;
import com.elrinix.features.FeatureWrapper;
import com.elrinix.features.FeatureWrapper01;
import com.elrinix.features.FeatureWrapper04;
import com.elrinix.features.FeatureWrapper05;
import com.elrinix.features.FeatureWrapper11;
import com.elrinix.features.FeatureWrapper18;
import com.elrinix.features.FeatureWrapper19;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.node.Scene;
import com.elrinix.utils.ArrayUtils;
import com.elrinix.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * The Engine class represents the entire engine.<br/>
 * - Managing device screen size.<br/>
 * - Managing game loops (onAction() and onRender()).<br/>
 * - Managing object lifecycle.<br/>
 * - Managing scenes.<br/>
 * - Managing Preferences Data's<br/>
 * - Managing Sound Data's<br/>
 * - Providing utilities methods<br/>
 * <p>
 * Depending on the engine mode, the loops run either in a single thread :<br/>
 * - Engine.onTemporalThread()<br/>
 * or in two threads :<br/>
 * - Engine.onActionThread() and Engine.onRenderThread()
 */
public final class Engine {
    /** Orientation follows the device sensor. */
    public static final int ORIENTATION_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    /** Landscape, either way, following the sensor. */
    public static final int ORIENTATION_LANDSCAPE_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /** Portrait, either way, following the sensor. */
    public static final int ORIENTATION_PORTRAIT_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    /** Implicit, let the system decide the correct orientation. */
    public static final int ORIENTATION_NOTSET = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** Normal landscape screen. */
    public static final int ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    /** Normal portrait screen. */
    public static final int ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** Normal landscape screen, but inverted compared to the normal one. */
    public static final int ORIENTATION_LANDSCAPE_REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    /** Normal portrait screen, but inverted compared to the normal one. */
    public static final int ORIENTATION_PORTRAIT_REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    // -----------------------------------------------------------------------------------------------------------------
    // Return values
    // -----------------------------------------------------------------------------------------------------------------
    /** Null value. */
    public static final int PACK_NO_ENTRY = -1;
    /** ARGB 32 bits. */
    public static final int PIXEL_FORMAT_888 = 1;
    /** RGB 16 bits. */
    public static final int PIXEL_FORMAT_565 = 2;
    /** Canvas renderer. */
    public static final int RENDERER_CANVAS = 0;
    /** OpenGL renderer. */
    public static final int RENDERER_OPENGL = 1;
    public static final int MUSIC_VOLUME = 2;
    public static final int MUSIC_STREAM = AudioManager.STREAM_MUSIC;
    public static final String PREF_FIRST_USE = "PrefFirstUse";
    public static final String PREF_VIB_ENABLED = "PrefVibEnabled";
    public static final String PREF_SFX_ENABLED = "PrefSfxEnabled";
    public static final String PREF_SFX_VOLUME = "PrefSfxVolume";
    public static final String PREF_MUS_ENABLED = "PrefMusEnabled";
    public static final String PREF_MUS_VOLUME = "PrefMusVolume";
    // -----------------------------------------------------------------------------------------------------------------
    // Configuration
    // -----------------------------------------------------------------------------------------------------------------
    public static final int ATLAS_WIDTH = 1024;
    public static final int ATLAS_HEIGHT = 512;
    /** Use this to force a pack name. Default is "" */
    public static final String PACK_NAME = "";
    public static final int DISPLAY_WIDTH = 320;
    public static final int DISPLAY_HEIGHT = 480;
    public static final boolean DISPLAY_KEEPSCREENON = true;
    public static final boolean DEFAULT_FIXED_SCREEN_SIZE = false;
    public static final float DEFAULT_MULTIPLIER = 1.0f;
    public static final int DEFAULT_ACTION_RATE = 1;
    public static final int DEFAULT_RENDER_RATE = 1;
    public static final int ENGINE_MODE_BALANCED = 0;
    public static final int ENGINE_MODE_TEMPORAL = 1;
    public static final boolean VIBRATE_ENABLED = true;
    public static final boolean SFX_ENABLED = true;
    public static final int SFX_VOLUME = 15; // 0 to 15
    public static final int SFX_STREAM = AudioManager.STREAM_MUSIC;
    public static final int SFX_QUALITY = 100;
    public static final int SFX_CHANNELS = 3;
    public static final boolean MUSIC_ENABLED = true;
    public static final boolean MUSIC_LOOPING = true;
    public final static boolean COUNTER_ACTION_ENABLED = false;
    public final static boolean COUNTER_RENDER_ENABLED = false;
    public static boolean rendererAntialiasing;
    public static final int COLOR_MODE_LOW = 0; // 16
    public static final int COLOR_MODE_HIGH = 1; // 32
    public static final float DEFAULT_TEXT_SIZE = 20.0f;
    public static final int DEFAULT_TEXT_COLOR = 0xff000000;
    /** Timeout for SynchronizedWait. */
    private static final long WAIT_TIMEOUT = 3000;
    public static final int MAX_TOUCHQUEUE_LENGTH = 20;
    public static final int MAX_TOUCHLISTENERS = 256;
    public static final int DEFAULT_TOUCH_DELAY = 16;
    // -----------------------------------------------------------------------------------------------------------------
    // Events
    // -----------------------------------------------------------------------------------------------------------------
    protected static final int EVENT_SHOW_ADS = 0x10000;
    protected static final int EVENT_HIDE_ADS = 0x11000;
    protected static final int EVENT_CALL = 0x20000;
    // -----------------------------------------------------------------------------------------------------------------
    // Flags
    // -----------------------------------------------------------------------------------------------------------------
    protected static final int FLAG_RENDERER_INIT = 0x01;
    protected static final int FLAG_RENDERER_FREE = 0x02;
    protected static final int FLAG_SURFACE_INIT = 0x04;
    protected static final int FLAG_SURFACE_READY = 0x08;
    protected static final int FLAG_SURFACE_FREE = 0x10;
    protected static final int FLAG_QUIT = 0x20;
    /**
     * Same bit value as FLAG_RENDERER_INIT, but kept in action_flags, a separate field, so the two
     * never collide.
     */
    protected static final int FLAG_ACTION_QUIT = 0x01;
    /** The system UI visibility that setImmersiveFullScreen sets and OnSystemUiVisibility restores. */
    private static final int IMMERSIVE_FULLSCREEN = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /** Application instance. */
    protected static Application application;
    /** Activity instance. */
    protected static Activity activity;
    /** Window manager instance. */
    protected static WindowManager windowManager;
    /** Sys. Sensor manager instance. */
    protected static SensorManager sensorManager;
    /** Audio manager instance. */
    protected static AudioManager audioManager;
    /** Vibrator instance. */
    protected static Vibrator vibrator;
    /** package instance. */
    protected static Pack pack;
    /** Default package. Packed inside the APK. */
    protected static Pack packDefault;
    /** Scene instance. */
    protected static Scene scene;
    /** SurfaceView instance. */
    protected static SurfaceView surfaceView;
    /** SurfaceHolder instance. */
    protected static SurfaceHolder surfaceHolder;
    /** RelativeLayout instance. */
    protected static RelativeLayout layout;
    /** Focus indicator. */
    protected static boolean paused;
    /** Is preference first use. */
    protected static boolean firstUse;
    /** Keyboard current state. */
    protected static byte[] keys;
    /** Sound pool instance. */
    protected static SoundPoolIf soundPool;
    /** Preferences instance. */
    protected static SharedPreferences preferences;
    /** Application parameters. */
    protected static Parameters parameters;
    /** SDK version code. */
    protected static int androidSDKVersion;
    /** Application version name. */
    protected static String versionName;
    /** Application version code. */
    protected static int versionCode;
    /** Path of the application package file. */
    protected static String sourceDir;
    /** Resource identifier class (string). */
    protected static Class<?> Rstring;
    /** Resource identifier class (drawable). */
    protected static Class<?> Rdrawable;
    /** Resource identifier class (layout). */
    protected static Class<?> Rlayout;
    /** Resource identifier class (id). */
    protected static Class<?> Rid;
    /** Package name. */
    protected static String packageName;
    /** Application footprint (MD5 of the package file path). */
    protected static String hash;
    /** Surface initialization flag */
    protected static int render_flags;
    /** Thread messages processing initialization flag */
    protected static int action_flags;
    /** Touch limit fire rate. */
    protected static int touchDelay;
    /** Screen pixel format. */
    protected static int pixelFormat;
    /** Last horizontal position X touched on the screen. */
    protected static int touchLastX;
    /** Last vertical position Y touched on the screen. */
    protected static int touchLastY;
    /** Touch listeners list. */
    protected static ITouchable[] touchListeners;
    /** Touch listeners queue. */
    protected static Queue<TouchEvent> touchQueue;
    /** Total of touch listeners. */
    protected static int totalListeners;
    /** Handler for runnable calls. */
    protected static MessageHandler handler;
    /** Render thread referrer. */
    protected static ThreadRender renderThread;
    /** Action thread referrer. */
    protected static ThreadAction actionThread;
    /** Single thread referer. */
    protected static ThreadTemporal temporalThread;
    /** Rendering policy */
    protected static boolean renderLoop;
    /** Action policy */
    protected static boolean actionLoop;
    /** Rendering loop run flag. */
    protected static boolean rendering;
    /** Last frame time. */
    protected static long lastFrameTime;
    /** Synchronization object */
    protected static Object actionSync;
    /** Rendering busy flag. */
    protected static boolean doRender;
    /** Delta time from last frame. */
    protected static long frameTime;
    /** Current frame number */
    protected static long tick;
    /** Current time of a thread instance. */
    protected static long actionCurTime;
    /** Delta time from last frame rendered. */
    protected static long actionDeltaTime;
    /** Counted frames in a second. */
    protected static FPSCounter actionCounter;
    /** Next time object. */
    protected static long actionNextTime;
    /** Current time of a thread instance. */
    protected static long renderCurTime;
    /** Delta time from last frame rendered. */
    protected static long renderDeltaTime;
    /** Synchronization object */
    protected static Object renderSync;
    /** Action busy flag. */
    protected static boolean doAction;
    /** Counted frames in a second. */
    protected static FPSCounter renderCounter;
    /** Next time object. */
    protected static long renderNextTime;
    /** Display density. */
    protected static float screenDensity;
    /** Display ratio for X axis. */
    protected static float divRatioX;
    /** Display ratio for Y axis. */
    protected static float divRatioY;
    /** Display ratio for X axis. */
    protected static float mulRatioX;
    /** Display ratio for Y axis. */
    protected static float mulRatioY;
    /** Standard display screen width. */
    protected static int screenWidth;
    /** Standard display screen height. */
    protected static int screenHeight;
    /** Engine will work against this resolution. */
    protected static int virtualWidth;
    /** Engine will work against this resolution. */
    protected static int virtualHeight;
    /** Scale multiplier. */
    protected static float multiplier;
    protected static int engineMode;
    /** Manifest meta-data "iDTGV" flag. */
    protected static boolean metaiDTGV;
    protected static boolean metaNoFullScreen;
    protected static boolean isAmazon;
    /** Is Application Debuggable. */
    protected static boolean isDebuggable;
    protected static boolean hideActionBar;
    /** Vibrations state. */
    protected static boolean vibrateEnabled;
    /** Sound effects state. */
    protected static boolean sfxEnabled;
    /** Sound effects volume (0 to 15). */
    protected static int sfxVolume;
    /** Music state. */
    protected static boolean musicEnabled;
    /** Music volume (0 to 1). */
    protected static float musicVolume;
    /** Screen color mode. (0=16 bits? 1=32 bits?) */
    protected static int colorMode;
    /** Define renderer. (canvas or opengl). */
    protected static int rendererType;
    protected static Renderer renderer;
    protected static Typeface typeface;
    protected static float textSize;
    protected static ErrorReporter reporter;
    protected static Tracker tracker;
    protected static String trackerRootPage;
    protected static DebugToolReceiver debugToolReceiver;
    protected static String metaMarket;
    protected static MarketWrapper marketWrapper;
    protected static FeatureWrapper featureWrapper;
    protected static int forceReload = -1;

    /**
     * Explicit non-argument constructor.
     */
    private Engine() {
        // All state is static, and throwing here stops even reflective instantiation.
        throw new RuntimeException("Y"); // this shouldn't happen, ever.
    }

    protected static final void loadAsyncTask() {
        try {
            // Class.forName loads and initializes AsyncTask on the thread running
            // onApplicationCreate, before anything else uses it. A failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Exception ex) {}
    }

    /**
     * Initializes the engine for the given application.
     * 
     * @param instance The application instance. (Application Class)
     */
    protected static final void onApplicationCreate(Application instance) {
        loadAsyncTask();
        application = instance;

        packageName = application.getPackageName();
        // Build.VERSION.SDK is a string; parsing throws NumberFormatException if it is not
        // numeric.
        androidSDKVersion = Integer.valueOf(Build.VERSION.SDK);
        PackageManager pm = application.getPackageManager();
        try {
            ApplicationInfo appInfo;
            versionName = pm.getPackageInfo(packageName, 0).versionName;
            versionCode = pm.getPackageInfo(packageName, 0).versionCode;
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            isDebuggable = (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            // Without a meta-data bundle, market is null and both flags are false. If the package
            // lookup fails, these keep their previous values (initially null and false) and
            // sourceDir stays null.
            metaMarket = (appInfo.metaData != null ? appInfo.metaData.getString("market") : null);
            metaiDTGV = (appInfo.metaData != null ? appInfo.metaData.getBoolean("iDTGV") : false);
            metaNoFullScreen = (appInfo.metaData != null ? appInfo.metaData.getBoolean("NOFULLSCREEN") : false);
            sourceDir = appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            versionCode = 0;
        }

        // A null class makes getField throw inside the try of the getR* lookups, so they return 0
        // rather than failing.
        Rstring = getRClass("string");
        Rdrawable = getRClass("drawable");
        Rlayout = getRClass("layout");
        Rid = getRClass("id");

        // Checks go from the highest API level down, so each device gets the newest wrapper it
        // supports. A new level must go above any lower one.
        if (androidSDKVersion >= Build.VERSION_CODES.KITKAT) {
            featureWrapper = new FeatureWrapper19();
        } else if(androidSDKVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            featureWrapper = new FeatureWrapper18();
        } else if (androidSDKVersion >= Build.VERSION_CODES.HONEYCOMB) {
            featureWrapper = new FeatureWrapper11();
        } else if (androidSDKVersion >= Build.VERSION_CODES.ECLAIR) {
            featureWrapper = new FeatureWrapper05();
        } else if (androidSDKVersion >= Build.VERSION_CODES.DONUT) {
            featureWrapper = new FeatureWrapper04();
        } else {
            featureWrapper = new FeatureWrapper01();
        }
        // Only the exact, case-sensitive market value compared here selects MarketAmazon. A
        // missing or different value selects MarketGooglePlay.
        if ("Amazon".equals(metaMarket)) {
            isAmazon = true;
            marketWrapper = new MarketAmazon();
        } else {
            isAmazon = false;
            marketWrapper = new MarketGooglePlay();
        }

        // Get preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(application);

        // parameters must be set before the preference reads below, which take their defaults from
        // it.
        parameters = application.getParameters();

        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        // Without backtrack, hash stays null and getFootprint returns null.
        if (parameters.getBacktrackEnable()) {
            hash = ArrayUtils.md5(sourceDir);
        }
        

        // Initialize fields
        totalListeners = 0;
        touchDelay = parameters.getTouchDelay();
        // Sizes are fixed here, and addTouchListener silently ignores listeners past the array
        // length.
        touchQueue = new Queue<TouchEvent>(parameters.getMaxTouchQueueLength());
        touchListeners = new ITouchable[parameters.getMaxTouchListeners()];
        // Register first use
        firstUse = getPrefBoolean(PREF_FIRST_USE, true);
        // Register Vibration
        vibrateEnabled = getPrefBoolean(PREF_VIB_ENABLED, parameters.getVibrateEnabled());
        // Register SoundFX
        sfxEnabled = getPrefBoolean(PREF_SFX_ENABLED, parameters.getSFXEnabled());
        // A stored value takes precedence over the parameter default and is not clamped to 0..15
        // on load.
        sfxVolume = getPrefInt(PREF_SFX_VOLUME, parameters.getSFXVolume());
        // Register Music
        musicEnabled = getPrefBoolean(PREF_MUS_ENABLED, parameters.getMusicEnabled());
        musicVolume = getPrefFloat(PREF_MUS_VOLUME, parameters.getMusicVolume());
        // Register text properties
        Engine.typeface = parameters.getDefaultTypeface();
        Engine.textSize = parameters.getDefaultTextSize();

        // Tracking...
        trackerRootPage = "/" + versionName + "/";
        tracker = null;
        
        // Rate
        actionRate = parameters.getDefaultActionRate();
        renderRate = parameters.getDefaultRenderRate();
        
        // Engine 
        engineMode = parameters.getEngineMode();

        // The flag is written false right after onFirstUse, so the hook runs once per preferences
        // store.
        if (firstUse) {
            application.onFirstUse();
            setPrefBoolean(PREF_FIRST_USE, false);
        }
        if (parameters.getAdWhirl_ENABLED()) {
            WrapperAdWhirl.check(parameters);
        }

        if (parameters.getDebugTool_Enable()) {
            debugToolReceiver = new DebugToolReceiver();
            application.registerReceiver(debugToolReceiver, new IntentFilter("com.jalreto.debugtool"));
        }
    }

    protected static final void onApplicationTerminate() {
        // Unregisters only if the receiver was registered in onApplicationCreate.
        if (application != null && debugToolReceiver != null) {
            application.unregisterReceiver(debugToolReceiver);
        }
        application = null;
    }
    
    private final static Class<?> getRClass(String name) {
        try {
            // Builds the binary name of the nested R class: package "com.example.game" and
            // "string" give "com.example.game.R$string". Any failure returns null.
            return Class.forName(packageName + ".R$" + name);
        } catch (Exception e) {
            return null;
        }
    }

    public final static int getRString(String name) {
        int res = 0;
        try {
            Field f = Rstring.getField(name);
            // The fields are static, so the argument to get is ignored, and the Integer is
            // unboxed. A missing name returns 0.
            res = (Integer) f.get(Rstring);
        } catch (Exception e) {}
        return res;
    }

    public final static int getRDrawable(String name) {
        int res = 0;
        try {
            Field f = Rdrawable.getField(name);
            res = (Integer) f.get(Rdrawable);
        } catch (Exception e) {}
        return res;
    }

    public final static int getRLayout(String name) {
        int res = 0;
        try {
            Field f = Rlayout.getField(name);
            res = (Integer) f.get(Rlayout);
        } catch (Exception e) {}
        return res;
    }

    public final static int getRId(String name) {
        int res = 0;
        try {
            Field f = Rid.getField(name);
            res = (Integer) f.get(Rid);
        } catch (Exception e) {}
        return res;
    }

    protected static final void onActivityCreate(Activity instance) {
        if (metaiDTGV) {
            // With the iDTGV meta-data, the activity window can show over the lock screen.
            instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Register activity
        activity = instance;
        // 256 slots, one per key code 0..255, matching the range checks in onKeyEvent and
        // getKeyState.
        keys = new byte[256];

        // Initialize handler
        Engine.handler = new MessageHandler();
        // Initialize layers manager
        LayerManager.initialize();

        // setup audio manager
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // setup activity
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setBackgroundDrawable(null);
        
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Get display infos
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Reset engine flags.
        Engine.render_flags = 0;
        Engine.action_flags = 0;

        // The screen size comes from featureWrapper, chosen per API level, not from metrics.
        Point deviceSize = featureWrapper.getRealSize(display);

        // Determine device informations.
        screenDensity = metrics.density;
        screenWidth = deviceSize.x;
        screenHeight = deviceSize.y;

        // Screen and virtual sizes must both be set before UpdateRatio runs just below.
        virtualWidth = parameters.getVirtualWidth();
        virtualHeight = parameters.getVirtualHeight();

        // Compute screen/virtual ratios
        UpdateRatio();

        // Setup SurfaceView
        surfaceView = new SurfaceView(activity);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        surfaceView.setKeepScreenOn(parameters.getKeepScreenOn());
        surfaceHolder = surfaceView.getHolder();

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

        if (parameters.getFixedScreenSize()) {
            // With a fixed size, the surface buffer is virtualWidth x virtualHeight and the system
            // scales it to the view.
            surfaceHolder.setFixedSize(Engine.virtualWidth, Engine.virtualHeight);
        }
        // The callback is added before setContentView attaches the view, so the first surface
        // creation is reported to it.
        surfaceHolder.addCallback(new SurfaceCallback());

        layout = new RelativeLayout(activity);
        layout.addView(surfaceView, ViewUtils.createLayoutParamsFF());
        // requestWindowFeature above must come before this call, since the platform throws if a
        // window feature is requested after content is set.
        activity.setContentView(layout);
        addLegacyOverflowButton(activity);

        pack = loadPack(parameters.getPackName());
        soundPool = createSoundPool();
        renderCounter = parameters.getRenderCounterEnabled() ? new FPSCounter() : null;
        actionCounter = parameters.getActionCounterEnabled() ? new FPSCounter() : null;
        multiplier = parameters.getMultiplier();
        colorMode = parameters.getColorMode();
        rendererType = parameters.getRendererType();

        rendererAntialiasing = parameters.useAntialiasing();
        
        if (rendererType == RENDERER_OPENGL) {
            renderer = new RendererOpenGL();
        } else {
            renderer = new RendererCanvas();
        }
        
        tick = 0;
        // Replaces any leftover flags with a single renderer-init request, which the loop thread
        // handles on its first pass.
        Engine.render_flags = FLAG_RENDERER_INIT;
      
        // Temporal mode returns before onEngineInitialize, and onTemporalThread calls it once its
        // loop starts. Balanced mode calls it at the end of this method.
        if (engineMode == ENGINE_MODE_TEMPORAL) {
            // the temporal thread notifies the application itself
            temporalThread = new ThreadTemporal();
            return;
        }
        // isActionThread and isRenderThread compare the current thread against these objects.
        actionThread = new ThreadAction();
        renderThread = new ThreadRender();
        
        application.onEngineInitialize();
    }

    private final static void addLegacyOverflowButton(Activity activity) {
        
        if (androidSDKVersion >= Build.VERSION_CODES.HONEYCOMB) {
            
            try {
                // The flag is read by name, so a platform without the constant only lands in the
                // empty catch.
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
            } catch (Exception e) {
            }

            try {
                ViewConfiguration config = ViewConfiguration.get(activity);
                Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
                if (menuKeyField != null) {
                    menuKeyField.setAccessible(true);
                    // Forcing this cached private field to false makes ViewConfiguration report no
                    // permanent menu key. Where the field does not exist, the exception is
                    // ignored.
                    menuKeyField.setBoolean(config, false);
                }
            } catch (Exception ex) {}
        }
    }
    
    protected static void setImmersiveFullScreen() {
        // The NOFULLSCREEN meta-data, or an API level below 19, leaves the system UI as it is.
        if (!metaNoFullScreen && androidSDKVersion >= Build.VERSION_CODES.KITKAT) {
            featureWrapper.setSystemUiVisibility(activity.getWindow().getDecorView(), IMMERSIVE_FULLSCREEN);
            featureWrapper.setOnSystemUiVisibilityChangeListener(activity.getWindow().getDecorView());
        }
    }
    
    public final static void OnSystemUiVisibility(View view, int visibility) {
        // Whenever a visibility change clears the fullscreen bit, the same visibility value used
        // by setImmersiveFullScreen is applied again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            featureWrapper.setSystemUiVisibility(view, IMMERSIVE_FULLSCREEN);
        }
    }
    
    protected static void setFullScreen() {}

    private final static SoundPoolIf createSoundPool() {

        boolean useJNISoundIfAvailable = parameters.useJNISoundIfAvailable();
        try {
            // loadLibrary reports a missing library with an Error, not an Exception, hence the
            // catch type.
            if (useJNISoundIfAvailable) {
                System.loadLibrary("opensl-soundpool");
            }
        } catch (Error e) {
            // Library not found ?
            useJNISoundIfAvailable = false;
        }
        // The native pool is used only on API 9 and 10, and only if its library loaded. Every
        // other case, including a load failure, uses SoundPoolJava.
        if (useJNISoundIfAvailable && Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD
                && Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB) {
            // opensl is available ?
            return new SoundPoolOpenSL(parameters.getSFXChannels(), 1, 1, 1);
        } else {
            // no, default to java soundpool
            return new SoundPoolJava(parameters.getSFXChannels(), parameters.getSFXStream(), parameters.getSFXQuality());
        }
    }

    protected static final void onActivityPause() {
        MusicsManager.onPause();
        SensorsManager.onPause();
        // hold dual thread.
        Engine.paused = true;
    }

    protected static final void onActivityResume() {
        // Runs on every resume, so the requested orientation is reapplied each time.
        setAppOrientation();
        MusicsManager.onResume();
        SensorsManager.onResume();
        // allow resume thread.
        Engine.paused = false;
    }

    protected static final void setAppOrientation() {
        // Below API 11, before parameters exist, or with ORIENTATION_NOTSET, the orientation is
        // left to the system.
        if (androidSDKVersion >= Build.VERSION_CODES.HONEYCOMB && parameters != null) {
            int orientation = parameters.getAppOrientation();
            if (orientation != ORIENTATION_NOTSET) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    protected static final void onActivityStart() {}

    protected static final void onActivityDestroy() {}

    protected static final void onActivityStop() {}

    protected static final void onAttachedToWindow() {}

    protected static final void onApplicationLowMemory() {}

    protected static final boolean onKeyDown(int keyCode, KeyEvent msg) {
        return onKeyEvent(keyCode, msg);
    }

    protected static final boolean onKeyUp(int keyCode, KeyEvent msg) {
        return onKeyEvent(keyCode, msg);
    }

    private final static boolean onKeyEvent(int keyCode, KeyEvent msg) {
        // Codes outside 0..255 return false and are left to the system.
        if (keyCode >= 0 && keyCode <= 255) {
            int action = msg.getAction();
            // The menu key opens options only on key up, and is still not consumed.
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (action != KeyEvent.ACTION_UP)
                    return false;
                activity.showOptionsMenu();
                return false;
            }
            // Only re-reads the effects stream volume; returning false leaves the key to the
            // system.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                sfxVolume = audioManager.getStreamVolume(parameters.getSFXStream());
                return false;
            }
            // Back is always consumed, on down and up, but the scene sees it only on down.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (action == KeyEvent.ACTION_DOWN) {
                    onBackButton();
                }
                return true;
            }
            // Down stores -1 and up stores 0. Other actions are consumed without changing keys.
            if (action == KeyEvent.ACTION_DOWN) {
                keys[keyCode] = -1;
                return true;
            }
            if (action != KeyEvent.ACTION_UP)
                return true;
            keys[keyCode] = 0;
            return true;
        }
        return false;
    }

    protected static final boolean onTouchEvent(MotionEvent e) {
        // Until onApplicationCreate creates the queue, touches are consumed and dropped.
        if (touchQueue == null)
            return true;
        TouchScreen.ev(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are stored in virtual units. With mulRatioX 0.444, a touch at
                // x = 360 px becomes 160.
                touchLastX = (int) (e.getX() * mulRatioX);
                touchLastY = (int) (e.getY() * mulRatioY);
                touchQueue.push(new TouchEvent(touchLastX, touchLastY, 1));
                try {
                    // Sleeping touchDelay ms (16 by default) after each queued event holds up the
                    // thread delivering touches, which limits how fast events enter the queue.
                    Thread.sleep(touchDelay);
                } catch (InterruptedException ignored) {}
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and outside reuse the last down or move position instead of the event's
            // own coordinates. Types are 1 down, 2 move and 3 up, matching processTouchEvents.
            case MotionEvent.ACTION_OUTSIDE:
                touchQueue.push(new TouchEvent(touchLastX, touchLastY, 3));
                try {
                    Thread.sleep(touchDelay);
                } catch (InterruptedException ignored) {}
                break;
            case MotionEvent.ACTION_MOVE:
                touchLastX = (int) (e.getX() * mulRatioX);
                touchLastY = (int) (e.getY() * mulRatioY);
                touchQueue.push(new TouchEvent(touchLastX, touchLastY, 2));
                try {
                    Thread.sleep(touchDelay);
                } catch (InterruptedException ignored) {}
                break;
        }
        return true;
    }

    protected static final void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus pauses the loops the same way onActivityPause does, and regaining it
        // reapplies fullscreen.
        Engine.paused = !hasFocus;
        if (hasFocus) {
            Engine.setImmersiveFullScreen();
        }
    }

    /**
     * Creation clears a pending FREE and sets INIT, and destruction does the reverse. If both
     * happen before a loop reads the flags, only the latest one is acted on. Every change of the
     * flags locks Engine.class, since the loops clear bits while these callbacks set others.
     */
    protected static synchronized final void onSurfaceCreated(SurfaceHolder holder) {
        // has created ?
        render_flags = (render_flags & ~FLAG_SURFACE_FREE) | FLAG_SURFACE_INIT;
    }

    protected static synchronized final void onSurfaceDestroyed(SurfaceHolder holder) {
        // has destroyed ?
        render_flags = (render_flags & ~FLAG_SURFACE_INIT) | FLAG_SURFACE_FREE;
    }

    private final static void UpdateRatio() {
        // The div ratios map virtual to screen and the mul ratios map screen to virtual. For a
        // 720x1280 screen and a 320x480 virtual size: divRatioX 2.25, divRatioY about 2.667,
        // mulRatioX about 0.444, mulRatioY 0.375. These are float divisions, so a zero size yields
        // infinite or zero ratios rather than an exception.
        divRatioX = (float) Engine.screenWidth / (float) Engine.virtualWidth;
        divRatioY = (float) Engine.screenHeight / (float) Engine.virtualHeight;
        mulRatioX = (float) Engine.virtualWidth / (float) Engine.screenWidth;
        mulRatioY = (float) Engine.virtualHeight / (float) Engine.screenHeight;
    }

    protected static synchronized final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Ratios are recomputed from the stored screen and virtual sizes. READY tells the loop
        // thread to call renderer.onSurfaceChanged and start rendering.
        UpdateRatio();
        render_flags |= FLAG_SURFACE_READY;
    }

    protected static final void onSurfaceViewCreated() {}

    protected static final void onConfigurationChanged(Configuration newConfig) {}

    protected static final void onTemporalThread() {
        doAction = true;
        doRender = false;
        actionLoop = true;
        // In this mode no render thread exists, so renderLoop starts false and syncQuit tears down
        // as soon as this single loop clears actionLoop.
        renderLoop = false;
        
        if (actionCounter != null) {
            actionCounter.reset();
        }
        if (renderCounter != null) {
            renderCounter.reset();
        }
        
        // SystemClock.currentThreadTimeMillis counts only the time this thread spent running.
        // frameTime, returned by getDeltaTime, therefore leaves out sleeps and waits, while frame
        // pacing below uses elapsedRealtime wall time.
        lastFrameTime = SystemClock.currentThreadTimeMillis();
        frameTime = 0;
        
        if (application != null) {
            Engine.application.onEngineInitialize();
        }
        
        while (actionLoop) {
            // exit normaly from loop.
            if (action_flags != 0 && (action_flags & FLAG_ACTION_QUIT) != 0) {
                synchronized (Engine.class) { action_flags &= ~FLAG_ACTION_QUIT; }
                actionLoop = false;
                break;
            }
            
            // Within one pass the flags are handled in a fixed order: renderer init, surface
            // create, surface ready, surface free, renderer terminate.
            if (render_flags != 0) {
                // initialized ?
                if ((render_flags & FLAG_RENDERER_INIT) != 0) {
                    renderer.onInitialize();
                    synchronized (Engine.class) { render_flags &= ~FLAG_RENDERER_INIT; }
                }
                // Surface is created ?
                if ((render_flags & FLAG_SURFACE_INIT) != 0) {
                    renderer.onSurfaceCreate();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_INIT; }
                }
                // Surface is ready ?
                if ((render_flags & FLAG_SURFACE_READY) != 0) {
                    renderer.onSurfaceChanged();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_READY; }
                    rendering = true;
                    // The root scene is set only when no scene exists, so later surface changes
                    // keep the current one.
                    if (scene == null) {
                        setScene(parameters.getRootScene());
                    }
                    // Resetting the reference when the surface becomes ready keeps the time spent
                    // without a surface out of the next frameTime.
                    lastFrameTime = SystemClock.currentThreadTimeMillis();
                }
                // Surface is free ?
                if ((render_flags & FLAG_SURFACE_FREE) != 0) {
                    rendering = false;
                    renderer.onSurfaceDestroy();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_FREE; }
                }
                // terminated ?
                if ((render_flags & FLAG_RENDERER_FREE) != 0) {
                    renderer.onTerminate();
                    synchronized (Engine.class) { render_flags &= ~FLAG_RENDERER_FREE; }
                    renderLoop = false;
                    // This single loop is also the action loop, so it ends too.
                    actionLoop = false;
                    break;
                }
            }

            if (!paused && rendering) {
                // Ready to elaborate frame ?
                actionCurTime = SystemClock.elapsedRealtime();
                // actionNextTime starts at 0, so the first pass runs at once. Each deadline is
                // taken from the current time, not from the old deadline. With a rate time of 16
                // and a pass at 1000 ms, the next pass is due at 1016; checked at 1010 the delta
                // is 6 and the thread sleeps 6 ms. A late pass never triggers catch-up passes.
                actionDeltaTime = actionNextTime - actionCurTime;
                if (actionDeltaTime <= 0) {

                    actionNextTime = actionCurTime + actionRate.time;

                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        long _lastFrameTime = SystemClock.currentThreadTimeMillis();
                        // frameTime is the thread time since the previous completed frame, and
                        // only frames with a ready scene update it.
                        frameTime = _lastFrameTime - lastFrameTime;
                        scene.onAction();
                        renderer.onClear();
                        scene.onRender();
                        renderer.onBlast();
                        lastFrameTime = _lastFrameTime;
                    }
                    
                    /** Process events (touchscreen). */
                    processTouchEvents();

                    // Count actions iterations (FPS).
                    if (actionCounter != null) {
                        actionCounter.next();
                    }
                    // Count renderer iterations (FPS).
                    if (renderCounter != null) {
                        renderCounter.next();
                    }
                    
                    tick++;
                } else {
                    try {
                        // The delta is positive here, so the sleep lasts until the deadline.
                        Thread.sleep(actionDeltaTime);
                    } catch (InterruptedException e) {}
                }
            } else {
                try {
                    // While paused or without a surface, the loop polls every pauseTime ms and
                    // still reacts to flags and quit.
                    Thread.sleep(actionRate.pauseTime);
                } catch (InterruptedException e) {}
            }
        }

        syncQuit();
    }
    
    
    /**
     * Balanced mode alternates with onRenderThread. doAction and doRender mark which side is busy.
     * Each side waits on the other's monitor before its own step and notifies its own monitor when
     * done.
     */
    protected static final void onActionThread() {
        doAction = false;
        actionLoop = true;
        // actionSync exists only once this thread starts. The render thread waits on it only while
        // doAction is true, which is set after this line.
        actionSync = new Object();

        if (actionCounter != null) {
            actionCounter.reset();
        }

        while (actionLoop) {
            // exit normaly from loop.
            if (action_flags != 0 && (action_flags & FLAG_ACTION_QUIT) != 0) {
                synchronized (Engine.class) { action_flags &= ~FLAG_ACTION_QUIT; }
                actionLoop = false;
                break;
            }
            // waiting to do onRender.
            if (doRender) {
                try {
                    synchronized (renderSync) {
                        // The wait is bounded by WAIT_TIMEOUT. If no notifyAll arrives, the thread
                        // goes on after at most 3000 ms.
                        renderSync.wait(WAIT_TIMEOUT);
                    }
                } catch (InterruptedException e) {}
            }
            // now doing onAction.
            doAction = true;

            if (!paused && rendering) {
                // Ready to elaborate frame ?
                actionCurTime = SystemClock.elapsedRealtime();
                actionDeltaTime = actionNextTime - actionCurTime;
                if (actionDeltaTime <= 0) {

                    actionNextTime = actionCurTime + actionRate.time;

                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        scene.onAction();
                    }
                    
                    /** Process events (touchscreen). */
                    processTouchEvents();

                    // Count frame per second.
                    if (actionCounter != null) {
                        actionCounter.next();
                    }
                    
                    tick++;
                } else {
                    try {
                        Thread.sleep(actionDeltaTime);
                    } catch (InterruptedException e) {}
                }
            } else {
                try {
                    Thread.sleep(actionRate.pauseTime);
                } catch (InterruptedException e) {}
            }

            // doAction is cleared before the notify, so a render thread woken here sees the action
            // step as finished.
            doAction = false;
            synchronized (actionSync) {
                actionSync.notifyAll();
            }
        }
        // After its loop ends, this thread still waits, within the same timeout, for a render step
        // in progress before calling syncQuit.
        if (doRender) {
            try {
                synchronized (renderSync) {
                    renderSync.wait(WAIT_TIMEOUT);
                }
            } catch (InterruptedException e) {}
        }

        syncQuit();
    }

    protected static final void onRenderThread() {
        doRender = false;
        renderLoop = true;
        // renderSync is created before doRender can become true. The action thread waits on it
        // only when doRender is true.
        renderSync = new Object();
        
        if (renderCounter != null) {
            renderCounter.reset();
        }

        // Each pass handles render_flags in a fixed order. Quit sets surface free and renderer
        // free together, so this loop destroys the surface, then terminates the renderer and
        // leaves.
        while (renderLoop) {
            if (render_flags != 0) {
                // initialized ?
                if ((render_flags & FLAG_RENDERER_INIT) != 0) {
                    renderer.onInitialize();
                    synchronized (Engine.class) { render_flags &= ~FLAG_RENDERER_INIT; }
                }
                // Surface is created ?
                if ((render_flags & FLAG_SURFACE_INIT) != 0) {
                    renderer.onSurfaceCreate();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_INIT; }
                }
                // Surface is ready ?
                if ((render_flags & FLAG_SURFACE_READY) != 0) {
                    renderer.onSurfaceChanged();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_READY; }
                    rendering = true;
                    if (scene == null) {
                        setScene(parameters.getRootScene());
                    }
                }
                // Surface is free ?
                if ((render_flags & FLAG_SURFACE_FREE) != 0) {
                    rendering = false;
                    renderer.onSurfaceDestroy();
                    synchronized (Engine.class) { render_flags &= ~FLAG_SURFACE_FREE; }
                }
                // terminated ?
                if ((render_flags & FLAG_RENDERER_FREE) != 0) {
                    renderer.onTerminate();
                    synchronized (Engine.class) { render_flags &= ~FLAG_RENDERER_FREE; }
                    renderLoop = false;
                    break;
                }
            }
            // waiting doAction finish.
            if (doAction) {
                try {
                    synchronized (actionSync) {
                        actionSync.wait(WAIT_TIMEOUT);
                    }
                } catch (InterruptedException e) {}
            }
            // doing onRender now!
            doRender = true;

            // Rendering is paced apart from actions, by renderRate. With a rate time of 33 and a
            // frame at 2000 ms, the next frame is due at 2033.
            if (!paused && rendering) {

                renderCurTime = SystemClock.elapsedRealtime();
                renderDeltaTime = renderNextTime - renderCurTime;
                if (renderDeltaTime <= 0) {

                    renderNextTime = renderCurTime + renderRate.time;

                    if (scene != null && scene.isInitialized() && scene.isReady()) {
                        renderer.onClear();
                        scene.onRender();
                        renderer.onBlast();
                    }
                    // Count frame per second.
                    if (renderCounter != null) {
                        renderCounter.next();
                    }

                } else {
                    try {
                        Thread.sleep(renderDeltaTime);
                    } catch (InterruptedException e) {}
                }
            } else {
                try {
                    Thread.sleep(renderRate.pauseTime);
                } catch (InterruptedException e) {}
            }

            doRender = false;
            synchronized (renderSync) {
                renderSync.notifyAll();
            }
        }
        // Wait doAction finishing.
        if (doAction) {
            try {
                synchronized (actionSync) {
                    actionSync.wait(WAIT_TIMEOUT);
                }
            } catch (InterruptedException e) {}
        }

        syncQuit();
    }

    /**
     * Both loop threads end here. Teardown runs only once actionLoop and renderLoop are both
     * false.
     */
    private final static void syncQuit() {
        // both threads have quit.
        if (!renderLoop && !actionLoop) {
            // invoke applications handler.
            if (application != null) {
                application.onEngineTerminate();
            }
            MusicsManager.onQuit();
            LayerManager.terminate();
            scene = null;
            if (activity != null) {
                activity.finish();
                activity = null;
            }
            // Ends the whole process, including every other thread.
            System.exit(0);
        }
    }

    /**
     * Request to exit the Engine.
     */
    public synchronized final static void Quit() {
        // free renderer
        render_flags |= FLAG_RENDERER_FREE | FLAG_SURFACE_FREE;
        // exit action() thread
        action_flags |= FLAG_ACTION_QUIT;
    }

    /**
     * tick counts action passes, not rendered frames.
     */
    public final static long getTick() {
        return tick;
    }

    /**
     * Only onTemporalThread assigns frameTime, so in balanced mode this stays 0.
     */
    public final static long getDeltaTime() {
        return frameTime;
    }

    public final static int getEngineMode() {
        return engineMode;
    }
    public static final FPSCounter getRenderCounter() {
        return renderCounter;
    }
    public static final FPSCounter getActionCounter() {
        return actionCounter;
    }
    protected static CycleRate actionRate;
    protected static CycleRate renderRate;
    
    public static final CycleRate getActionRate() {
        return actionRate;
    }
    
    public static final CycleRate getRenderRate() {
        return renderRate;
    }
    
    /**
     * Does nothing without an activity. Otherwise it requests a new instance of the current
     * activity class and ends the process at once.
     */
    public static final void restart() {
        if (activity == null)
            return;
        Intent intent = new Intent(application, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        System.exit(0);
    }

    public static boolean isMainThread() {
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    public static boolean isActionThread() {
        return Thread.currentThread().equals(actionThread);
    }

    public static boolean isRenderThread() {
        return Thread.currentThread().equals(renderThread);
    }

    protected static void throwIsNotMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("Not in Main Thread");
        }
    }

    protected static void throwIsNotRenderThread() {
        isRenderThread();
    }

    protected static void throwIsNotActionThread() {
        if (!isActionThread()) {
            throw new RuntimeException("Not in onAction Thread");
        }
    }

    public final static void addTouchListener(ITouchable touchable) {
        // Past capacity the listener is dropped without notice. The count returns to 0 after each
        // touch pass.
        if (touchListeners.length > totalListeners) {
            touchListeners[(totalListeners++)] = touchable;
        }
    }

    private final static void processTouchEvents() {
        // With no listeners registered, queued events are discarded rather than kept for later.
        if (totalListeners == 0) {
            touchQueue.clear();
            return;
        }
        while (!touchQueue.isEmpty()) {
            TouchEvent event = touchQueue.pop();
            // Each event is offered to listeners in registration order. The first one that returns
            // true stops it from reaching later ones.
            for (int i = 0; i < totalListeners; i++) {
                ITouchable touchable = touchListeners[i];
                if (touchable != null) {
                    boolean handled;
                    switch (event.t) {
                        case 1: // down
                            handled = touchable.onProcessTouchDown(event.x, event.y);
                            break;
                        case 3: // up
                            handled = touchable.onProcessTouchUp(event.x, event.y);
                            break;
                        case 2: // move
                            handled = touchable.onProcessTouchMove(event.x, event.y);
                            break;
                        default:
                            handled = false;
                            break;
                    }
                    // stop propagation once a listener consumed the event
                    if (handled) {
                        break;
                    }
                }
            }
        }
        // The listener list is emptied after every pass. A listener receives events only if
        // addTouchListener was called again since the previous pass, so registration lasts one
        // frame.
        totalListeners = 0;
    }

    public final static boolean isPaused() {
        return paused;
    }

    public final static void pauseThread() {
        paused = true;
    }

    public final static void resumeThread() {
        paused = false;
    }

    public final static boolean isRunning() {
        // In temporal mode one loop does both jobs and renderLoop stays false.
        return actionLoop && (renderLoop || temporalThread != null);
    }

    /**
     * Test whether the sound effects are enabled or not.
     * 
     * @return The SoundFX state.
     */
    public final static boolean isSFXEnabled() {
        return Engine.sfxEnabled;
    }

    /**
     * Set the sound effects state.
     * 
     * @param value The SoundFX state.
     */
    public final static void setSFXEnabled(boolean value) {
        if (Engine.sfxEnabled != value) {
            Engine.sfxEnabled = value;
            setPrefBoolean(PREF_SFX_ENABLED, value);
        }
    }

    /**
     * Get the sound effects volume (0 to 15).
     * 
     * @return The SFX global volume.
     */
    public final static int getSFXVolume() {
        return Engine.sfxVolume;
    }

    /**
     * Set the sound effects volume (0 to 15).
     * 
     * @param value SFX global volume.
     */
    public final static void setSFXVolume(int value) {
        if (soundPool == null) {
            return;
        }
        // The comparison uses the raw value, so setting 20 while already at 15 still rewrites both
        // preferences. Nothing happens at all when no sound pool exists.
        if (Engine.sfxVolume != value) {
            Engine.sfxVolume = value;
            // The volume is clamped to 0..15 and tied to sfxEnabled: -3 stores 0 and disables
            // effects, 20 stores 15 and enables them. Both values are persisted.
            if (value <= 0) {
                Engine.sfxEnabled = false;
                Engine.sfxVolume = 0;
            } else {
                Engine.sfxEnabled = true;
                if (value > 15) {
                    Engine.sfxVolume = 15;
                }
            }
            setPrefBoolean(PREF_SFX_ENABLED, Engine.sfxEnabled);
            setPrefInt(PREF_SFX_VOLUME, Engine.sfxVolume);
        }
    }

    /**
     * Test whether the music is enabled or not.
     * 
     * @return The Music state.
     */
    public final static boolean isMusicEnabled() {
        return Engine.musicEnabled;
    }

    /**
     * Set the music state.
     * 
     * @param value The Music state.
     */
    public final static void setMusicEnabled(boolean value) {
        if (Engine.musicEnabled != value) {
            Engine.musicEnabled = value;
            setPrefBoolean(PREF_MUS_ENABLED, value);
        }
    }

    /**
     * Get the current scene used by the Engine.
     * 
     * @return The current scene.
     */
    public final static Scene getScene() {
        return scene;
    }

    /**
     * Set the scene used by the Engine.
     * 
     * @param s The new scene.
     */
    public final static void setScene(Scene s) {
        // still need to change ?
        if (scene != s) {
            // leave previous scene (if not null)
            if (scene != null) {
                // The old scene leaves before the new one is initialized and entered. Setting the
                // current scene again does nothing, and null just leaves the current one.
                scene.onLeave();
            }
            scene = s;
            // verify if scene is initialized...
            if (scene != null) {
                // onInitialize is called only for a scene not yet initialized, while onEnter runs
                // on every switch to it.
                if (!scene.isInitialized()) {
                    scene.onInitialize();
                }
                // call on enter scene.
                scene.onEnter();
            }
        }
    }

    /**
     * Get the Parameters defined in the Activity.
     * 
     * @return The application Parameters.
     */
    public final static Parameters getParameters() {
        return parameters;
    }

    /**
     * Get the Application instance.
     * 
     * @return The Application instance.
     */
    public final static Application getApplication() {
        return application;
    }

    /**
     * Get the Activity instance.
     * 
     * @return The Activity instance.
     */
    public final static Activity getActivity() {
        return activity;
    }

    /**
     * Get the Context instance.
     * 
     * @return The Context instance.
     */
    public final static Context getContext() {
        return activity;
    }

    /**
     * Get the SurfaceView instance.
     * 
     * @return The current SurfaceView instance.
     */
    public final static SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Get the SurfaceHolder instance.
     * 
     * @return The SurfaceHolder instance.
     */
    public final static SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    /**
     * Get the Application package name.
     * 
     * @return The application package name.
     */
    public final static String getPackageName() {
        return packageName;
    }

    /**
     * Get the Application version code (e.g. : 5).
     * 
     * @return The application verison code.
     */
    public final static int getAppVersionCode() {
        return versionCode;
    }

    /**
     * Get the Application version name (e.g. "1.0.5").
     * 
     * @return The application version name.
     */
    public final static String getAppVersionName() {
        return versionName;
    }

    /**
     * Get the Android SDK version code (e.g. : 8 for Android 2.2)
     * 
     * @return The Android SDK version code.
     */
    public final static int getAndroidSDKVersion() {
        return androidSDKVersion;
    }

    public static final boolean isGoogleTV() {
        return featureWrapper.isGoogleTV();
    }

    public static final BitmapFactory.Options getBitmapOptions() {
        return featureWrapper.getBitmapOptions();
    }

    public static final void setLayerTypeSofware(View view) {
        featureWrapper.setLayerTypeSofware(view);
    }

    /**
     * Supported Bitmap format.
     * 
     * @return The Bitmap format.
     */
    public final static Bitmap.Config getPixelFormat() {
        // Unknown pixelFormat values fall back to ARGB_8888.
        if (pixelFormat == PIXEL_FORMAT_888) {
            return Bitmap.Config.ARGB_8888;
        } else if (pixelFormat == PIXEL_FORMAT_565) {
            return Bitmap.Config.RGB_565;
        }
        return Bitmap.Config.ARGB_8888;
    }

    public static final boolean isOrientationInverted() {
        return featureWrapper.isOrientationInverted();
    }

    /**
     * Returns the current preferences language.
     * 
     * @return The current language.
     */
    public static final String getLanguage() {
        // Language code of the default locale, e.g. "en", not a value from the preferences.
        return Locale.getDefault().getLanguage();
    }

    protected static final void handleMessage(Message msg) {
        // Only EVENT_CALL is handled; it goes to the current scene with arg1 and obj, and is
        // dropped if there is no scene.
        if (msg.what == EVENT_CALL) {
            if (scene != null) {
                scene.onCall(msg.arg1, msg.obj);
            }
        }
    }

    public final static MessageHandler getHandler() {
        return handler;
    }

    public final static boolean postRunnable(Runnable r) {
        return handler.post(r);
    }

    public final static boolean postRunnableDelayed(Runnable r, long delay) {
        return handler.postDelayed(r, delay);
    }

    public final static boolean isClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final static boolean isTablet() {
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // Physical size in inches comes from pixel counts and dpi, and a diagonal of at least
            // 6 inches counts as a tablet. For example, 1080x1920 at 480 dpi is 2.25 x 4 in, about
            // 4.59 diagonal, so not a tablet. Any failure, such as no activity, gives false.
            float widthInInches = dm.widthPixels / dm.xdpi;
            float heightInInches = dm.heightPixels / dm.ydpi;
            double diagonal = Math.sqrt((widthInInches * widthInInches) + (heightInInches * heightInInches));
            if (diagonal >= 6) {
                return true;
            }
        } catch (Throwable t) {}
        return false;
    }

    public final static boolean isBigTablet() {
        try {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            float widthInInches = dm.widthPixels / dm.xdpi;
            float heightInInches = dm.heightPixels / dm.ydpi;
            double diagonal = Math.sqrt((widthInInches * widthInInches) + (heightInInches * heightInInches));
            if (diagonal >= 6) {
                // A big tablet also needs a width of at least 768 dp; at density 2 that means 1536
                // pixels or more.
                if (dm.widthPixels >= 768 * dm.density) {
                    return true;
                }
            }
        } catch (Throwable t) {}
        return false;
    }

    public final static Pack getPack() {
        return pack;
    }

    public final static void setPack(Pack value) {
        pack = value;
    }

    public final static Pack loadPack(String packName) {
        if ("".equals(packName)) {
            return getDefaultPack();
        }
        return new Pack(packName);
    }

    public final static Pack getDefaultPack() {
        if (packDefault == null) {
            packDefault = new Pack("");
        }
        return packDefault;
    }

    /**
     * Get the color mode.
     * 
     * @return The color mode.
     */
    public final static int getColorMode() {
        return colorMode;
    }

    /**
     * Get the Screen density.
     * 
     * @return The density.
     */
    public final static float getScreenDensity() {
        return Engine.screenDensity;
    }

    /**
     * Get the Screen width.
     * 
     * @return The device screen width.
     */
    public final static int getScreenWidth() {
        return Engine.screenWidth;
    }

    /**
     * Get the Screen height.
     * 
     * @return The device screen height.
     */
    public final static int getScreenHeight() {
        return Engine.screenHeight;
    }

    /**
     * Get the virtual screen width.
     * 
     * @return The device **virtual** screen width.
     */
    public final static int getVirtualWidth() {
        return Engine.virtualWidth;
    }

    /**
     * Get the virtual screen height.
     * 
     * @return The device **virtual** screen height.
     */
    public final static int getVirtualHeight() {
        return Engine.virtualHeight;
    }

    /**
     * Get the diagonal measurement of the device screen.
     * 
     * @return The device screen diagonal.
     */
    public final static int getScreenDiagonal() {
        // Pixel diagonal truncated toward zero: 720x1280 gives about 1468.6, returned as 1468.
        return (int) Math.sqrt(Engine.screenWidth * Engine.screenWidth + Engine.screenHeight * Engine.screenHeight);
    }

    /**
     * Whether the screen diagonal exceeds 577 pixels.
     * 
     * @return The device is HD.
     */
    public final static boolean isHD() {
        // 577 sits just above the 320x480 diagonal (about 576.9, truncated to 576). So 320x480 is
        // not HD, while 480x800 (about 932) is.
        return getScreenDiagonal() > 577;
    }

    /**
     * Return a new size of the given size considering density.
     * 
     * @param value The given size in DPI.
     * @return The computed size.
     */
    public final static float dpi(float value) {
        // Density 1 returns the value unchanged; at density 1.5, 10 becomes 15.
        return (Engine.screenDensity == 1 ? value : value * Engine.screenDensity);
    }

    /**
     * Calculate the engine horizontal pos according to the device position.
     * 
     * @param x Device virtual horizontal position.
     * @return The engine horizontal pos of the device position.
     */
    public final static float Screen2BufferX(float x) {
        // Screen pixels to virtual units: 360 x 0.444 gives 160 for a 720-wide screen and a
        // 320-wide virtual size. Buffer2ScreenX is the inverse: 160 x 2.25 = 360.
        return Engine.mulRatioX * x;
    }

    /**
     * Calculate the engine vertical pos according to the device position.
     * 
     * @param y Device virtual vertical position.
     * @return The engine vertical pos of the device position.
     */
    public final static float Screen2BufferY(float y) {
        return Engine.mulRatioY * y;
    }

    /**
     * Calculate the device horizontal pos according to the engine position.
     * 
     * @param x Engine virtual horizontal position.
     * @return The device horizontal pos of the engine position.
     */
    public final static float Buffer2ScreenX(float x) {
        return Engine.divRatioX * x;
    }

    /**
     * Calculate the device vertical pos according to the engine position .
     * 
     * @param y Engine virtual vertical position.
     * @return The device vertical pos of the engine position.
     */
    public final static float Buffer2ScreenY(float y) {
        return Engine.divRatioY * y;
    }

    /**
     * Scale the integer size according to the display ratio.
     * 
     * @param value Size to scale as float.
     * @return The scaled size.
     */
    public final static int scalei(float value) {
        // Truncates toward zero even at multiplier 1, so 2.7 gives 2. At multiplier 1.5, 3 becomes
        // 4 (4.5 truncated).
        return (int) (Engine.multiplier == 1.0f ? value : Engine.multiplier * value);
    }

    /**
     * Scale the integer size according to the display ratio.
     * 
     * @param value Size to scale as int.
     * @return The scaled size.
     */
    public final static int scalei(int value) {
        return (Engine.multiplier == 1.0f ? value : (int) (Engine.multiplier * value));
    }

    /**
     * Scale the float size according to the display ratio.
     * 
     * @param value Size to scale as float.
     * @return The scaled size.
     */
    public final static float scalef(float value) {
        return (Engine.multiplier == 1.0f ? value : Engine.multiplier * value);
    }

    /**
     * Get the multiplier used by the engine.
     * 
     * @return The Engine multiplier.
     */
    public final static float getMultiplier() {
        return Engine.multiplier;
    }

    /**
     * Set the multiplier used by the engine.
     * 
     * @param value New Engine multiplier.
     */
    public final static void setMultiplier(float value) {
        Engine.multiplier = value;
    }

    /**
     * Verify if a key is pressed (not released).
     * 
     * @param keyCode KeyCode to test.
     * @return True if the key is still pressed. (not released)
     */
    public static boolean getKeyState(int keyCode) {
        if (keyCode < 0 || keyCode > 255)
            return false;
        // keys holds bytes, and a pressed key stores -1, which widens to the int -1 (0xFFFFFFFF).
        // Only the pressed value matches here, so a released key (0) gives false.
        return keys[keyCode] == 0xFFFFFFFF;
    }

    protected static final void onBackButton() {
        // The back key reaches only a scene that is ready.
        if (scene != null && scene.isReady()) {
            Engine.scene.onBackButton();
        }
    }

    /**
     * Check if first use of the engine.
     * 
     * @return true if it is the first time that the engine was used.
     */
    public static final boolean isFirstUse() {
        return firstUse;
    }

    /**
     * Get the preferences.
     * 
     * @return The current preferences collection.
     */
    public static final SharedPreferences getPreferences() {
        // Created lazily if read before onApplicationCreate has set it.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(application);
        }
        return preferences;
    }

    /**
     * Get a specific "boolean" preference.
     * 
     * @param key Key of the preference
     * @param defaultValue Default value if key is not found.
     * @return The preference value.
     */
    public final static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Set a specific "boolean" preference.
     * 
     * @param key Key of the preference.
     * @param value New value of the preference.
     */
    public final static void setPrefBoolean(String key, boolean value) {
        SharedPreferences.Editor localEditor = getPreferences().edit();
        localEditor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its result is ignored; the other
        // setters behave the same.
        localEditor.commit();
    }

    /**
     * Get a specific "int" preference.
     * 
     * @param key Key of the preference.
     * @param defaultValue Default value if key is not found.
     * @return The preference value.
     */
    public final static int getPrefInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * Set a specific "int" preference.
     * 
     * @param key Key of the preference.
     * @param value New value of the preference.
     */
    public final static void setPrefInt(String key, int value) {
        SharedPreferences.Editor localEditor = getPreferences().edit();
        localEditor.putInt(key, value);
        localEditor.commit();
    }

    /**
     * Get a specific "float" preference.
     * 
     * @param key Key of the preference.
     * @param defaultValue Default value if key is not found.
     * @return The preference value.
     */
    public final static float getPrefFloat(String key, float defaultValue) {
        return getPreferences().getFloat(key, defaultValue);
    }

    /**
     * Set a specific "float" preference.
     * 
     * @param key Key of the preference.
     * @param value New value of the preference.
     */
    public final static void setPrefFloat(String key, float value) {
        SharedPreferences.Editor localEditor = getPreferences().edit();
        localEditor.putFloat(key, value);
        localEditor.commit();
    }

    /**
     * Get a specific "long" preference.
     * 
     * @param key Key of the preference.
     * @param defaultValue Default value if key is not found.
     * @return The preference value.
     */
    public final static long getPrefLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Set a specific "long" preference.
     * 
     * @param key Key of the preference.
     * @param value New value of the preference.
     */
    public final static void setPrefLong(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Get a specific "String" preference.
     * 
     * @param key Key of the preference.
     * @param defaultValue Default value if key is not found.
     * @return The preference value.
     */
    public final static String getPrefString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * Set a specific "String" preference.
     * 
     * @param key Key of the preference.
     * @param value New value of the preference.
     */
    public final static void setPrefString(String key, String value) {
        SharedPreferences.Editor localEditor = getPreferences().edit();
        localEditor.putString(key, value);
        localEditor.commit();
    }

    /**
     * Test whether the Vibration is enabled or not.
     * 
     * @return The Vibration state
     */
    public final static boolean isVibrateEnable() {
        return vibrateEnabled;
    }

    /**
     * Set the Vibration state.
     * 
     * @param enable The Vibration state
     */
    public final static void setVibrateEnable(boolean enable) {
        if (vibrateEnabled != enable) {
            vibrateEnabled = enable;
            Engine.setPrefBoolean(PREF_VIB_ENABLED, vibrateEnabled);
        }
    }

    /**
     * Vibrate the device for a specified time length.
     * 
     * @param milliseconds Time length in milliseconds.
     */
    public static final void vibrate(long milliseconds) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Vibrate the device as a specified pattern.
     * 
     * @param pattern Array of durations.
     * @param repeat Repeat. (-1=no repeat)
     */
    public static final void vibrate(long[] pattern, int repeat) {
        if (vibrator != null && vibrateEnabled) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * Track information
     * 
     * @param path Information to track.
     */
    public static final void track(String path) {
        if (tracker != null && path != null) {
            tracker.track(path);
        }
    }

    public static final Renderer getRenderer() {
        return renderer;
    }

    public static final int getRendererType() {
        return rendererType;
    }

    public static final boolean isRendering() {
        return rendering;
    }

    public static final void call(int type, Object obj) {
        handler.call(type, obj);
    }

    public static final void call(int type) {
        handler.call(type, null);
    }

    public static final String getResString(int id) {
        return application.getString(id);
    }

    public static final Typeface getTypeface() {
        return Engine.typeface;
    }
    public static final void setTypeface(Typeface value) {
        Engine.typeface  = value;
    }
    public static final float getTextSize() {
        return Engine.textSize;
    }
    public static final void setTextSize(float value) {
        Engine.textSize  = value;
    }

    public static final ErrorReporter getErrorReporter() {
        return reporter;
    }

    public static final String getFootprint() {
        return hash;
    }

    public static final boolean isDebuggable() {
        return isDebuggable;
    }

    public static final void showBrowser(String url) {
        try {
            // A negative request code means no result is delivered back. Failures, such as no app
            // able to handle the link, are ignored.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), -1);
        } catch (Exception e) {}
    }

    public static final void showPrivacyPolicy() {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.studio.example/privacypolicy")), -1);
        } catch (Exception e) {}
    }

    public static final void showFacebookPage() {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.facebook.com/ExampleStudio")), -1);
        } catch (Exception e) {}
    }

    public static final boolean showMarketUpdate() {
        return marketWrapper.showCurrentGame();
    }

    public static final boolean showMarket(String packageName) {
        return marketWrapper.showGame(packageName);
    }

    public static final MarketWrapper getMarket() {
        return marketWrapper;
    }

    public static final void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.show();
    }

    public static final boolean isiDTGV() {
        return metaiDTGV;
    }

    public static final boolean isNoFullScreen() {
        return metaNoFullScreen;
    }

    public static final boolean isAmazon() {
        return isAmazon;
    }

    public static final boolean HasFacebookApp() {
        try {
            // A missing package throws NameNotFoundException, which the catch turns into false.
            ApplicationInfo info = application.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }

    public static final void share(String text, String url, String dialogTitle, String fbAdsId) {
        try {
            // The generic chooser is used only when featureWrapper reports that its own share did
            // not start. The url travels as EXTRA_SUBJECT, and any exception is swallowed.
            if (!featureWrapper.startFacebookShare(fbAdsId)) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, url);
                activity.startActivity(Intent.createChooser(sendIntent, dialogTitle));
            }
        } catch (Exception e) {}
    }

}
