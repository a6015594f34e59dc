/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the update frames on the main looper, about 60 a second, with the seconds elapsed taken
 * from SystemClock.uptimeMillis. Each frame runs the queued runOnUpdateThread runnables, then the
 * engine's update handlers, then the scene. Touches from the render view are dispatched at once.
 */
public class Engine {
	public static final long FRAME_MILLIS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private SoundManager mSoundManager;
	private MusicManager mMusicManager;
	private Vibrator mVibrator;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float elapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			try {
				onUpdate(elapsed);
			} finally {
				if (mRunning) {
					mHandler.postDelayed(this, FRAME_MILLIS);
				}
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void onDestroy() {
		stop();
		if (mSoundManager != null) {
			mSoundManager.release();
		}
	}

	/** One frame: queued runnables, engine update handlers, then the scene tree. */
	public void onUpdate(float pSecondsElapsed) {
		Runnable[] runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable r : runnables) {
			r.run();
		}
		IUpdateHandler[] handlers;
		synchronized (mUpdateHandlers) {
			handlers = mUpdateHandlers.toArray(new IUpdateHandler[0]);
		}
		for (IUpdateHandler h : handlers) {
			if (isRegistered(h)) {
				h.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Queues r to run at the start of the next frame (from any thread). */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/**
	 * A MotionEvent in render view pixels becomes a TouchEvent in scene units (camera size against
	 * the surface size) and goes to the scene: touch areas, then the scene touch listener.
	 */
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		Scene scene = mScene;
		int action = pMotionEvent.getActionMasked();
		if (scene == null || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
				&& action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)) {
			return scene != null;
		}
		float x = mCamera.getXMin() + pMotionEvent.getX() * mCamera.getWidth() / mCamera.getSurfaceWidth();
		float y = mCamera.getYMin() + pMotionEvent.getY() * mCamera.getHeight() / mCamera.getSurfaceHeight();
		scene.onSceneTouchEvent(new TouchEvent(x, y, action, pMotionEvent));
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			mUpdateHandlers.remove(pUpdateHandler);
		}
	}

	private boolean isRegistered(IUpdateHandler pUpdateHandler) {
		synchronized (mUpdateHandlers) {
			return mUpdateHandlers.contains(pUpdateHandler);
		}
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null) {
			mSoundManager = new SoundManager();
		}
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (mMusicManager == null) {
			mMusicManager = new MusicManager();
		}
		return mMusicManager;
	}

	public boolean enableVibrator(Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null;
	}

	public void vibrate(long pMilliseconds) {
		if (mVibrator == null) {
			throw new IllegalStateException("Enable the vibrator before using it");
		}
		mVibrator.vibrate(pMilliseconds);
	}
}
