/*
 * Opens the first back-facing camera on each resume and releases it on pause, so the camera is
 * held only while the screen is in front. The preview starts once both the camera and the preview
 * surface exist, whichever comes second: onResume starts it if surfaceCreated already stored the
 * holder, and surfaceCreated starts it if onResume already opened the camera. The camera and
 * holder fields are shared between the lifecycle methods and the surface callbacks, and each is
 * nulled when its resource goes away. Each tap on the zoom button flips between zoom 0 and the
 * camera's maximum zoom.
 */
package com.torviro.AcuminderEngDroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import java.io.IOException;

/**
 * Camera magnifier: the back camera's preview with a zoom button. Help shows on the first
 * openings.
 */
public class Magnifier extends TrackedActivity implements View.OnClickListener, SurfaceHolder.Callback {
	private static final int DIALOG_MAG_HELP = 1;
	/**
	 * The count is read before it is incremented, so counts 0, 1 and 2 show help: the first three
	 * openings.
	 */
	private static final int HELP_OPENINGS = 3;

	private Camera camera;
	private SurfaceHolder holder;
	private boolean zoomed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.magnifier);

		SurfaceView preview = (SurfaceView) findViewById(R.id.preview);
		preview.getHolder().addCallback(this);
		findViewById(R.id.btn_zoom).setOnClickListener(this);

		MyApplication app = (MyApplication) getApplication();
		int count = app.getMagCount();
		// onCreate also runs when the activity is recreated, so a recreation counts as an opening
		// too.
		app.setMagCount(count + 1);
		if (count < HELP_OPENINGS) {
			showDialog(DIALOG_MAG_HELP);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = openBackCamera();
		if (camera == null) {
			Toast.makeText(this, R.string.mag_nocamera, Toast.LENGTH_LONG).show();
			// With no camera the screen closes; the return keeps startPreview from running on a
			// null camera.
			finish();
			return;
		}
		// The flag is cleared so the first tap after a resume asks for the maximum zoom.
		zoomed = false;
		// On the first resume the surface may not exist yet, and surfaceCreated then starts the
		// preview.
		if (holder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// camera is null here when onResume found no camera and finished.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			// Nulling the field makes onClick and the surface callbacks skip the released camera.
			camera = null;
		}
	}

	/**
	 * A camera whose open throws a RuntimeException is logged and skipped, and the search goes on
	 * to later cameras; null means no back camera could be opened.
	 */
	private Camera openBackCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				try {
					return Camera.open(i);
				} catch (RuntimeException e) {
					Log.w("Magnifier", "camera not opened: " + e);
				}
			}
		}
		return null;
	}

	/**
	 * Callers must have set both camera and holder. On an IOException the preview is not started
	 * and the failure is only printed.
	 */
	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The holder is cleared so a later onResume does not start a preview on a destroyed
		// surface.
		this.holder = null;
		if (camera != null) {
			// The camera stays open here; it is released only in onPause.
			camera.stopPreview();
		}
	}

	/**
	 * The zoom button switches between no zoom and the camera's greatest zoom.
	 */
	@Override
	public void onClick(View v) {
		if (camera == null) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		if (!params.isZoomSupported()) {
			Toast.makeText(this, R.string.mag_nozoom, Toast.LENGTH_SHORT).show();
			return;
		}
		zoomed = !zoomed;
		params.setZoom(zoomed ? params.getMaxZoom() : 0);
		camera.setParameters(params);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than the help dialog gets null.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_MAG_HELP:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.msg_help_title)
					.setMessage(R.string.mag_help_magtool)
					.setPositiveButton(R.string.btn_ok, null).create();
			break;
		}
		return dialog;
	}
}
