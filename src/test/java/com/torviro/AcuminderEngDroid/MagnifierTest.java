/*
 * Drives the Magnifier screen under Robolectric against a fake back camera. Each test either
 * registers camera 0 through addBackCamera or clears all camera info before
 * start(Magnifier.class), because the screen looks for its camera as it opens. The tests then
 * check the preview, zoom toggling, the no-zoom and no-camera toasts, and which openings show
 * help.
 */
package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MagnifierTest extends AppTest {

	/**
	 * Returns the opened camera's parameters so a test can read the zoom the screen sets. The
	 * max-zoom of 30 is the value the zoom button is expected to jump to.
	 */
	private static Camera.Parameters addBackCamera(boolean zoom) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, info);
		Camera.Parameters params = Camera.open(0).getParameters();
		params.set("zoom-supported", String.valueOf(zoom));
		params.set("max-zoom", "30");
		return params;
	}

	@Test
	public void previewStartsAndButtonZoomsInAndOut() throws Exception {
		Camera.Parameters params = addBackCamera(true);
		Magnifier m = start(Magnifier.class);
		SurfaceView preview = m.findViewById(R.id.preview);
		// The fake holder does not announce its surface by itself, so each callback Magnifier
		// registered gets surfaceCreated here, and that is what starts the preview.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(preview.getHolder());
		// The camera is a private field, so reflection is the only way to reach it and ask its
		// shadow whether it is previewing.
		Field camera = Magnifier.class.getDeclaredField("camera");
		camera.setAccessible(true);
		assertTrue(shadowOf((Camera) camera.get(m)).isPreviewing());

		// One tap goes to the maximum zoom of 30, and a second tap brings it back to 0.
		m.findViewById(R.id.btn_zoom).performClick();
		assertEquals(30, params.getZoom());
		m.findViewById(R.id.btn_zoom).performClick();
		assertEquals(0, params.getZoom());
	}

	@Test
	public void cameraWithoutZoomSaysSo() {
		addBackCamera(false);
		start(Magnifier.class).findViewById(R.id.btn_zoom).performClick();
		assertEquals(app().getString(R.string.mag_nozoom), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noCameraSaysSoAndCloses() {
		ShadowCamera.clearCameraInfo();
		Magnifier m = start(Magnifier.class);
		assertEquals(app().getString(R.string.mag_nocamera), ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
	}

	@Test
	public void helpShowsOnTheFirstThreeOpenings() {
		addBackCamera(true);
		for (int i = 0; i < 3; i++) {
			// Resetting clears the latest dialog, so each check sees only the dialog from this
			// opening.
			ShadowDialog.reset();
			start(Magnifier.class);
			assertNotNull(ShadowDialog.getLatestDialog());
		}
		ShadowDialog.reset();
		start(Magnifier.class);
		assertNull(ShadowDialog.getLatestDialog());
		// The count reaches 4 because the fourth opening is counted too, even though it shows no
		// help.
		assertEquals(4, app().getMagCount());
	}
}
