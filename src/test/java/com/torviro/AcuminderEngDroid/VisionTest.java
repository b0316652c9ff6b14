/*
 * Exercises the vision profile: saving and reloading VisionInfo, how SectionedAdapter maps
 * positions, MyVision's display and dial action, MyVisionEdit's pickers, and the MyBrands list. A
 * brand choice goes from MyVisionEdit to MyBrands and comes back as a result intent whose extras
 * (brand, btype, wearcycle, wctype, bcs, dias) fill fields, show or hide lines and set the BC
 * choices. The brand helper builds such a result by hand. Edits reach MyVision only through the
 * saved VisionInfo plus a result carrying the saved flag.
 */
package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.adapter.BrandAdapter;
import com.torviro.AcuminderEngDroid.adapter.SectionedAdapter;
import com.torviro.AcuminderEngDroid.model.VisionInfo;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.Test;

public class VisionTest extends AppTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clearing the static _myvision field makes the next getVisionInfo read from storage, as a new
	 * process would, while the saved preferences stay in place.
	 */
	private static void newProcessKeepingPrefs() throws Exception {
		Field f = MyApplication.class.getDeclaredField("_myvision");
		f.setAccessible(true);
		f.set(null, null);
	}

	@Test
	public void savedVisionComesBackWholeFromAFreshLoad() throws Exception {
		VisionInfo v = app().getVisionInfo(true);
		v.careprof.setName("Dr. Lee");
		v.careprof.setAddress("1 Main St");
		v.careprof.setState("IL");
		v.careprof.setZip("62701");
		v.lefteye.setBrand("B");
		app().saveVisionInfo(v);
		newProcessKeepingPrefs();
		VisionInfo loaded = app().getVisionInfo(false);
		assertEquals("Dr. Lee", loaded.careprof.getName());
		// The full address is the street part followed by the state and zip.
		assertEquals("1 Main St, IL 62701", loaded.careprof.getFullAddress());
		assertEquals("B", loaded.lefteye.getBrand());
	}

	@Test
	public void sectionedAdapterMapsPositionsToHeadersAndBrands() throws Exception {
		Activity a = start(MyBrands.class);
		SectionedAdapter adapter = new SectionedAdapter(a);
		adapter.addSection("One", new BrandAdapter(a, new JSONArray("[{\"name\":\"a\"},{\"name\":\"b\"}]")));
		adapter.addSection("Two", new BrandAdapter(a, new JSONArray("[{\"name\":\"c\"}]")));
		// Two headers plus three brands make 5 rows: 0 is "One", 1 and 2 are a and b, 3 is "Two",
		// and 4 is c.
		assertEquals(5, adapter.getCount());
		assertFalse(adapter.isEnabled(0));
		// Header rows cannot be selected, and getItem past the last row returns null.
		assertFalse(adapter.isEnabled(3));
		assertTrue(adapter.isEnabled(2));
		assertEquals("b", adapter.getItem(2).optString("name"));
		assertEquals("c", adapter.getItem(4).optString("name"));
		assertEquals("Two", ((TextView) adapter.getView(3, null, null)).getText().toString());
		assertNull(adapter.getItem(5));
	}

	@Test
	public void myVisionShowsSavedVisionAndRedrawsAfterEdit() {
		MyVision mv = start(MyVision.class);
		mv.findViewById(R.id.panel_phone).performClick();
		// With no phone saved, tapping the phone panel starts nothing.
		assertNull(started());

		mv.findViewById(R.id.btn_edit_top).performClick();
		Intent edit = started();
		assertEquals(MyVisionEdit.class.getName(), edit.getComponent().getClassName());
		VisionInfo v = app().getVisionInfo(true);
		v.careprof.setPhone("5551234");
		v.lefteye.setBrand("NearFar Daily");
		app().saveVisionInfo(v);
		// A result with saved set to true makes MyVision redraw from the stored VisionInfo.
		shadowOf(mv).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("saved", true));
		assertEquals("NearFar Daily", text(mv, R.id.left_brand));
		assertEquals("Power +3.00, BC 8.4, DIA 14.0", text(mv, R.id.left_eyeinfo));

		mv.findViewById(R.id.panel_phone).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:5551234"), dial.getData());
	}

	private static Intent brand(String name, String type, String bcs) {
		return new Intent().putExtra("brand", name).putExtra("btype", type).putExtra("wearcycle", "Daily")
				.putExtra("wctype", "1D").putExtra("bcs", bcs).putExtra("dias", "[\"14.2\"]");
	}

	private static void pickBrand(MyVisionEdit e, int eye, Intent result) {
		e.findViewById(eye).performClick();
		Intent pick = started();
		assertEquals(MyBrands.class.getName(), pick.getComponent().getClassName());
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, result);
	}

	@Test
	public void editPicksBrandCycleAndPowerThenSaves() {
		MyVisionEdit e = start(MyVisionEdit.class);
		pickBrand(e, R.id.right_brand, brand("SteadyAxis 2W", "astigmatism", "[\"8.6\",\"8.9\"]"));
		// A brand picked with the right eye's button also shows on the left eye.
		assertEquals("SteadyAxis 2W", text(e, R.id.left_brand));
		assertEquals("8.6", text(e, R.id.right_bc));
		assertEquals("14.2", text(e, R.id.right_dia));
		assertEquals(View.VISIBLE, e.findViewById(R.id.right_line_cyl).getVisibility());
		// An astigmatism brand shows the cylinder line and hides the other Rx line.
		assertEquals(View.GONE, e.findViewById(R.id.right_line_rx).getVisibility());
		((EditText) e.findViewById(R.id.right_cyl)).setText("-1.25");

		e.findViewById(R.id.left_wearcycle).performClick();
		// dialog() gives the list dialog the tap opened, and idle() lets the click's work finish
		// before the text is read.
		shadowOf(dialog().getListView()).performItemClick(3);
		idle();
		// Row 3 is shown as "1 Month" and saved as wctype "1M".
		assertEquals("1 Month", text(e, R.id.left_wearcycle));
		e.findViewById(R.id.right_power).performClick();
		shadowOf(dialog().getListView()).performItemClick(0);
		idle();
		assertEquals("-6.00", text(e, R.id.right_power));

		e.findViewById(R.id.right_bc).performClick();
		ListView bcs = dialog().getListView();
		// The BC dialog offers only the two base curves the brand listed.
		assertEquals(2, bcs.getAdapter().getCount());
		shadowOf(bcs).performItemClick(1);
		idle();
		assertEquals("8.9", text(e, R.id.right_bc));

		((EditText) e.findViewById(R.id.prof_name)).setText("Dr. Lee");
		e.findViewById(R.id.btn_save).performClick();
		// Save returns saved set to true and writes every edit, including the typed cylinder, to
		// the stored VisionInfo.
		assertTrue(shadowOf(e).getResultIntent().getBooleanExtra("saved", false));
		VisionInfo saved = app().getVisionInfo(false);
		assertEquals("Dr. Lee", saved.careprof.getName());
		assertEquals("1M", saved.lefteye.getWctype());
		assertEquals("8.9", saved.righteye.getBc());
		assertEquals("-6.00", saved.righteye.getPower());
		assertEquals("-1.25", saved.righteye.getCyl());
	}

	@Test
	public void bcWithOneValueIsFixedAndWithNoneIsTyped() {
		MyVisionEdit e = start(MyVisionEdit.class);
		EditText bc = e.findViewById(R.id.left_bc);
		pickBrand(e, R.id.left_brand, brand("One", "other", "[\"8.5\"]"));
		bc.performClick();
		// With exactly one BC value, the field is filled with it and accepts no typing; with an
		// empty list, it gets a key listener so a value can be typed.
		assertNull(bc.getKeyListener());
		assertEquals("8.5", bc.getText().toString());
		pickBrand(e, R.id.left_brand, brand("Two", "other", "[]"));
		bc.performClick();
		assertNotNull(bc.getKeyListener());
	}

	@Test
	public void helpButtonsOpenTipsForWearCycleAndLensType() {
		MyVisionEdit e = start(MyVisionEdit.class);
		pickBrand(e, R.id.left_brand, brand("NearFar Daily", "presbyopia", "[]"));
		e.findViewById(R.id.left_help_wearcycle).performClick();
		assertEquals("wearcycle", started().getStringExtra("ttype"));
		e.findViewById(R.id.right_help_bc).performClick();
		// The lens-type help opens tips for the brand's btype, here "presbyopia".
		assertEquals("presbyopia", started().getStringExtra("ttype"));
	}

	private static MyBrands brands(String current) {
		return start(MyBrands.class, new Intent(app(), MyBrands.class).putExtra("brand", current));
	}

	@Test
	public void brandListChecksCurrentAndReturnsTappedBrand() {
		MyBrands b = brands("ClearView Monthly");
		ListView list = b.findViewById(R.id.list);
		View row = list.getAdapter().getView(2, null, list);
		// Row 2 is checked because its brand matches the brand extra, and row 0 is a header tagged
		// "header".
		assertTrue(((RadioButton) row.findViewById(R.id.brand_check)).isChecked());
		assertEquals("header", list.getAdapter().getView(0, null, list).getTag());

		// Tapping row 5 returns that brand's extras and closes the list.
		shadowOf(list).performItemClick(5);
		Intent result = shadowOf(b).getResultIntent();
		assertEquals("SteadyAxis 2W", result.getStringExtra("brand"));
		assertEquals("astigmatism", result.getStringExtra("btype"));
		assertEquals("2W", result.getStringExtra("wctype"));
		assertEquals("[\"8.6\"]", result.getStringExtra("bcs"));
		assertEquals("[\"14.5\"]", result.getStringExtra("dias"));
		assertTrue(b.isFinishing());
	}

	@Test
	public void brandWithoutWearCycleReturnsDefaults() {
		MyBrands b = brands(null);
		ListView list = b.findViewById(R.id.list);
		// Row 3 holds a brand with no wear cycle data, so the result carries the default wear
		// cycle strings.
		shadowOf(list).performItemClick(3);
		Intent result = shadowOf(b).getResultIntent();
		assertEquals("Generic Sphere", result.getStringExtra("brand"));
		assertEquals(app().getString(R.string.default_wearcycle), result.getStringExtra("wearcycle"));
		assertEquals(app().getString(R.string.default_wctype), result.getStringExtra("wctype"));
	}
}
