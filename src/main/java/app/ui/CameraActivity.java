/*
 * Shows a live camera preview and sends shutter clicks to CameraShutterListener. onCreate opens
 * the camera and adds one CameraPreview to the container. onResume and onRestart go through
 * startPreview. onPause detaches the preview callback, onStop also stops the preview, and
 * onDestroy and onBackPressed release the camera and null the field. The camera, preview and
 * previewRunning fields are the state each lifecycle step leaves for the next.
 */
package app.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renlara.mb.R;
import io.codec.StringTableDecoder;

public class CameraActivity extends Activity {

	/** The Camera Instance */
	Camera camera;
	/** The FrameLayout containing the Camera Preview */
	private FrameLayout previewContainer;
	private Button captureButton;
	
	/** A Handler to post tasks into the message queue */
	Handler handler;
	/** Camera Preview that is displayed to the user */
	private CameraPreview preview;
	/** A Flag containing the current state of the preview */
	boolean previewRunning = true;
	
	/** Listener for taken pictures */
	Camera.PictureCallback pictureCallback = new JpegSaveCallback(this);
	/** Listener that receives the preview frame */
	Camera.PreviewCallback previewCallback = new PreviewSizeCallback(this);
	/** Listener that receives the AutoFocus results */
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusResultListener(this);
	Runnable retryTask = new AutoFocusRunnable(this);
	
	/**
	 * Returns null instead of throwing when Camera.open fails, such as when another client holds
	 * the camera. Camera.open itself also returns null on a device without a back-facing camera.
	 */
	public static Camera openCamera() {
		Camera result = null;
		try {
			result = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Reopens a released camera (field null) and reconnects it, printing and ignoring any failure.
	 * The preview view is created and added only when none exists, so repeated calls never stack
	 * views.
	 */
	void startPreview() {
		if (camera == null) {
			camera = openCamera();
		}
		try {
			camera.reconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (preview == null) {
			preview = new CameraPreview(this, camera, 
					previewCallback, autoFocusCallback);
			((FrameLayout) findViewById(R.id.dl)).addView(preview);
		}
		camera.setPreviewCallback(previewCallback);
		previewRunning = true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Detaching the callback before stopPreview and release stops frames from reaching it
		// afterwards. Nulling the field lets onDestroy skip a second release and makes
		// startPreview reopen the camera.
		if (camera != null) {
			previewRunning = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View favoritesView = LayoutInflater.from(this).inflate(R.layout.ae, null);
		setContentView(favoritesView);
		
		handler = new Handler();
		
		camera = openCamera();
		preview = new CameraPreview(
				this, camera, previewCallback, autoFocusCallback);
		previewContainer = (FrameLayout) findViewById(R.id.dl);
		previewContainer.addView(preview);
		
		captureButton = (Button) favoritesView.findViewById(R.id.i6);
		captureButton.setOnClickListener(new CameraShutterListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (camera != null) {
			previewRunning = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i(StringTableDecoder.decodeString(9370), StringTableDecoder.decodeString(9371));
		
		if (camera != null) {
			previewRunning = false;
			camera.setPreviewCallback(null);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(StringTableDecoder.decodeString(9372), StringTableDecoder.decodeString(9373));
		
		// Android follows onRestart with onStart and onResume, so after a stop startPreview runs
		// here and then again in onResume.
		startPreview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		startPreview();
		
		Log.i(StringTableDecoder.decodeString(9374), StringTableDecoder.decodeString(9375));
	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i(StringTableDecoder.decodeString(9376), StringTableDecoder.decodeString(9377));
		
		// Stops the preview without releasing the camera, so startPreview can reconnect the same
		// Camera object.
		if (camera != null) {
			previewRunning = false;
			camera.setPreviewCallback(null);
			camera.stopPreview();
		}
	}
	
}
