/*
 * Edit screen for a contact-lens wearer's vision record. It takes the VisionInfo held by the
 * application object and shows each eye's lens fields and the care professional's contact fields,
 * then writes them back when the save button is pressed. Brand is picked in the MyBrands activity,
 * whose result fills the lens. Wear cycle, power, base curve and diameter are picked from dialogs
 * keyed by the id of the view that opened them. Each change handler first calls saveContent, so
 * typed text reaches myvision before refreshLeftLens/refreshRightLens rewrite the widgets from the
 * model.
 */
package com.torviro.AcuminderEngDroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.torviro.AcuminderEngDroid.model.LensInfo;
import com.torviro.AcuminderEngDroid.model.VisionInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class MyVisionEdit extends TrackedActivity implements View.OnClickListener {

    /**
     * Cached Resources, used in onCreate to load the string arrays.
     */
    private Resources res;

    /**
     * Model edited in place by every handler and handed back to the application on save.
     * saveContent copies view to model, and the refresh methods copy model to view.
     */
    private VisionInfo myvision;

    /**
     * wc_names and wc_types are parallel: picking row i stores wc_names[i] as the wear cycle and
     * wc_types[i] as its type, so both arrays must match in length and order. powers feeds the
     * power dialog and is matched by exact string.
     */
    private String[] wc_names, wc_types, powers;

    /**
     * Option lists parsed from each lens's bcs/dias JSON strings. An empty list makes the matching
     * field accept typed numbers instead of opening a picker.
     */
    private String[] left_bcs, left_dias, right_bcs, right_dias;

    TextView left_brand, left_wearcycle, left_power;

    EditText left_bc, left_dia, left_cyl, left_axis, left_adds, left_rx;
    /**
     * Rows wrapping the cyl, axis, adds and rx fields; refreshLeftLens shows at most one group of
     * them, chosen by the lens btype.
     */
    View left_line_cyl, left_line_axis, left_line_adds, left_line_rx;

    TextView right_brand, right_wearcycle, right_power;

    EditText right_bc, right_dia, right_cyl, right_axis, right_adds, right_rx;
    View right_line_cyl, right_line_axis, right_line_adds, right_line_rx;

    /**
     * Care professional fields, copied one-to-one to and from myvision.careprof.
     */
    EditText prof_name, prof_address, prof_city, prof_state, prof_zip, prof_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myvision_edit);

        res = getResources();

        // This screen mutates the returned object and passes the same object to saveVisionInfo on
        // save.
        myvision = ((MyApplication) getApplication()).getVisionInfo(true);

        wc_names = res.getStringArray(R.array.wearcycle);
        wc_types = res.getStringArray(R.array.wctype);

        powers = res.getStringArray(R.array.powers);
        // bInit true only builds the option arrays from the stored JSON and keeps the saved bc/dia
        // values. This must run before any picker opens, because openBcDiaPicker reads these
        // arrays.
        resetLeftBcDias(true);
        resetRightBcDias(true);

        left_brand = (TextView) findViewById(R.id.left_brand);
        left_brand.setOnClickListener(this);

        left_wearcycle = (TextView) findViewById(R.id.left_wearcycle);
        left_wearcycle.setOnClickListener(this);

        left_power = (TextView) findViewById(R.id.left_power);
        left_power.setOnClickListener(this);

        left_bc = (EditText) findViewById(R.id.left_bc);
        left_bc.setOnClickListener(this);
        // Focus gain and click both lead to openBcDiaPicker: the first tap on an unfocused field
        // gives it focus, and later taps arrive as clicks.
        left_bc.setOnFocusChangeListener(onFocusChangeListener);

        left_dia = (EditText) findViewById(R.id.left_dia);
        left_dia.setOnClickListener(this);
        left_dia.setOnFocusChangeListener(onFocusChangeListener);

        left_cyl = (EditText) findViewById(R.id.left_cyl);
        left_axis = (EditText) findViewById(R.id.left_axis);
        left_adds = (EditText) findViewById(R.id.left_adds);
        left_rx = (EditText) findViewById(R.id.left_rx);

        left_line_cyl = findViewById(R.id.left_line_cyl);
        left_line_axis = findViewById(R.id.left_line_axis);
        left_line_adds = findViewById(R.id.left_line_adds);
        left_line_rx= findViewById(R.id.left_line_rx);

        right_brand = (TextView) findViewById(R.id.right_brand);
        right_brand.setOnClickListener(this);

        right_wearcycle = (TextView) findViewById(R.id.right_wearcycle);
        right_wearcycle.setOnClickListener(this);

        right_power = (TextView) findViewById(R.id.right_power);
        right_power.setOnClickListener(this);

        right_bc = (EditText) findViewById(R.id.right_bc);
        right_bc.setOnClickListener(this);
        right_bc.setOnFocusChangeListener(onFocusChangeListener);

        right_dia = (EditText) findViewById(R.id.right_dia);
        right_dia.setOnClickListener(this);
        right_dia.setOnFocusChangeListener(onFocusChangeListener);

        right_cyl = (EditText) findViewById(R.id.right_cyl);
        right_axis = (EditText) findViewById(R.id.right_axis);
        right_adds = (EditText) findViewById(R.id.right_adds);
        right_rx = (EditText) findViewById(R.id.right_rx);

        right_line_cyl = findViewById(R.id.right_line_cyl);
        right_line_axis = findViewById(R.id.right_line_axis);
        right_line_adds = findViewById(R.id.right_line_adds);
        right_line_rx= findViewById(R.id.right_line_rx);

        prof_name = (EditText) findViewById(R.id.prof_name);
        prof_address = (EditText) findViewById(R.id.prof_address);
        prof_city = (EditText) findViewById(R.id.prof_city);
        prof_state = (EditText) findViewById(R.id.prof_state);
        prof_zip = (EditText) findViewById(R.id.prof_zip);
        prof_phone = (EditText) findViewById(R.id.prof_phone);

        // The help icons and the save button share the onClick dispatch by view id.
        findViewById(R.id.left_help_wearcycle).setOnClickListener(MyVisionEdit.this);
        findViewById(R.id.left_help_bc).setOnClickListener(MyVisionEdit.this);
        findViewById(R.id.right_help_wearcycle).setOnClickListener(MyVisionEdit.this);
        findViewById(R.id.right_help_bc).setOnClickListener(MyVisionEdit.this);
        findViewById(R.id.btn_save).setOnClickListener(MyVisionEdit.this);

        // Runs only after every view reference is assigned, since the refresh methods touch all of
        // them.
        refreshContent();
    }

    private void refreshContent() {
        prof_name.setText(myvision.careprof.getName());
        prof_address.setText(myvision.careprof.getAddress());
        prof_city.setText(myvision.careprof.getCity());
        prof_state.setText(myvision.careprof.getState());
        prof_zip.setText(myvision.careprof.getZip());
        prof_phone.setText(myvision.careprof.getPhone());

        refreshLeftLens();
        refreshRightLens();
    }

    private void refreshLeftLens() {
        // Brand and wear cycle are written only when non-empty, so an unset value leaves the
        // layout's own text in place.
        String str = myvision.lefteye.getBrand();
        if (str.length() > 0)
            left_brand.setText(str);

        str = myvision.lefteye.getWearcycle();
        if (str.length() > 0)
            left_wearcycle.setText(str);

        // Power, bc, dia and the extra fields are written unconditionally, so an empty model value
        // clears the widget.
        left_power.setText(myvision.lefteye.getPower());

        left_bc.setText(myvision.lefteye.getBc());
        left_dia.setText(myvision.lefteye.getDia());

        left_cyl.setText(myvision.lefteye.getCyl());
        left_axis.setText(myvision.lefteye.getAxis());
        left_adds.setText(myvision.lefteye.getAdds());
        left_rx.setText(myvision.lefteye.getRx());

        // btype picks the visible extra rows: astigmatism shows cyl and axis, presbyopia shows
        // adds, other shows rx, and any other value hides all four. Hidden fields keep their text
        // and are still saved by saveContent.
        str = myvision.lefteye.getBtype();
        if (str.equals("astigmatism")) {
            left_line_cyl.setVisibility(View.VISIBLE); left_line_axis.setVisibility(View.VISIBLE);
            left_line_adds.setVisibility(View.GONE); left_line_rx.setVisibility(View.GONE);
        } else if (str.equals("presbyopia")) {
            left_line_cyl.setVisibility(View.GONE); left_line_axis.setVisibility(View.GONE);
            left_line_adds.setVisibility(View.VISIBLE); left_line_rx.setVisibility(View.GONE);
        } else if (str.equals("other")) {
            left_line_cyl.setVisibility(View.GONE); left_line_axis.setVisibility(View.GONE);
            left_line_adds.setVisibility(View.GONE); left_line_rx.setVisibility(View.VISIBLE);
        } else {
            left_line_cyl.setVisibility(View.GONE); left_line_axis.setVisibility(View.GONE);
            left_line_adds.setVisibility(View.GONE); left_line_rx.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as refreshLeftLens, applied to the right eye's model and widgets.
     */
    private void refreshRightLens() {
        String str = myvision.righteye.getBrand();
        if (str.length() > 0)
            right_brand.setText(str);

        str = myvision.righteye.getWearcycle();
        if (str.length() > 0)
            right_wearcycle.setText(str);

        right_power.setText(myvision.righteye.getPower());

        right_bc.setText(myvision.righteye.getBc());
        right_dia.setText(myvision.righteye.getDia());

        right_cyl.setText(myvision.righteye.getCyl());
        right_axis.setText(myvision.righteye.getAxis());
        right_adds.setText(myvision.righteye.getAdds());
        right_rx.setText(myvision.righteye.getRx());

        str = myvision.righteye.getBtype();
        if (str.equals("astigmatism")) {
            right_line_cyl.setVisibility(View.VISIBLE); right_line_axis.setVisibility(View.VISIBLE);
            right_line_adds.setVisibility(View.GONE); right_line_rx.setVisibility(View.GONE);
        } else if (str.equals("presbyopia")) {
            right_line_cyl.setVisibility(View.GONE); right_line_axis.setVisibility(View.GONE);
            right_line_adds.setVisibility(View.VISIBLE); right_line_rx.setVisibility(View.GONE);
        } else if (str.equals("other")) {
            right_line_cyl.setVisibility(View.GONE); right_line_axis.setVisibility(View.GONE);
            right_line_adds.setVisibility(View.GONE); right_line_rx.setVisibility(View.VISIBLE);
        } else {
            right_line_cyl.setVisibility(View.GONE); right_line_axis.setVisibility(View.GONE);
            right_line_adds.setVisibility(View.GONE); right_line_rx.setVisibility(View.GONE);
        }
    }

    /**
     * View ids double as request codes for the brand activity and as dialog ids, so one id names
     * both the eye and the field throughout the class.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_save:
            saveMyVision(); break;
        case R.id.left_brand:
            onSelectBrand(true); break;
        case R.id.left_wearcycle:
            onSelectWearcycle(true); break;
        case R.id.right_brand:
            onSelectBrand(false); break;
        case R.id.right_wearcycle:
            onSelectWearcycle(false); break;
        // The wear-cycle help icons pass bPack false; the bc help icons pass true, so the tips
        // follow the lens btype.
        case R.id.left_help_wearcycle:
            onOpenHelpTips(true, false); break;
        case R.id.left_power:
            onSelectPower(true); break;
        case R.id.left_help_bc:
            onOpenHelpTips(true, true); break;
        case R.id.left_bc:
        case R.id.left_dia:
        case R.id.right_bc:
        case R.id.right_dia:
            Log.i("onClick", id + ": on click");
            openBcDiaPicker(v);
            break;
        case R.id.right_help_wearcycle:
            onOpenHelpTips(false, false); break;
        case R.id.right_power:
            onSelectPower(false); break;
        case R.id.right_help_bc:
            onOpenHelpTips(false, true); break;
        }
    }

    /**
     * Copies the widgets into the model before handing it to the application. It then returns
     * RESULT_OK with saved=true, whereas leaving by the back button finishes with the default
     * canceled result.
     */
    private void saveMyVision() {
        saveContent();
        ((MyApplication) getApplication()).saveVisionInfo(myvision);

        Intent data = new Intent();
        data.putExtra("saved", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Copies only the free-text fields. Brand, btype, wear cycle, wctype and power are never read
     * from widgets, because their selection handlers set them on the model directly.
     */
    private void saveContent() {
        myvision.lefteye.setBc(left_bc.getText().toString());
        myvision.lefteye.setDia(left_dia.getText().toString());
        myvision.lefteye.setCyl(left_cyl.getText().toString());
        myvision.lefteye.setAxis(left_axis.getText().toString());
        myvision.lefteye.setAdds(left_adds.getText().toString());
        myvision.lefteye.setRx(left_rx.getText().toString());

        myvision.righteye.setBc(right_bc.getText().toString());
        myvision.righteye.setDia(right_dia.getText().toString());
        myvision.righteye.setCyl(right_cyl.getText().toString());
        myvision.righteye.setAxis(right_axis.getText().toString());
        myvision.righteye.setAdds(right_adds.getText().toString());
        myvision.righteye.setRx(right_rx.getText().toString());

        myvision.careprof.setName(prof_name.getText().toString());
        myvision.careprof.setAddress(prof_address.getText().toString());
        myvision.careprof.setCity(prof_city.getText().toString());
        myvision.careprof.setState(prof_state.getText().toString());
        myvision.careprof.setZip(prof_zip.getText().toString());
        myvision.careprof.setPhone(prof_phone.getText().toString());
    }

    /**
     * The brand view's id is the request code, so onActivityResult can tell which eye the result
     * is for; the current brand goes in the "brand" extra.
     */
    private void onSelectBrand(Boolean bLeft) {
        int request = bLeft ? R.id.left_brand : R.id.right_brand;
        String brand = bLeft ? myvision.lefteye.getBrand() : myvision.righteye.getBrand();
        Intent i = new Intent(this, MyBrands.class);
        i.putExtra("brand", brand);
        startActivityForResult(i, request);
    }

    private void onSelectWearcycle(Boolean bLeft) {
        int request = bLeft ? R.id.left_wearcycle : R.id.right_wearcycle;
        showDialog(request);
    }

    private void onSelectPower(Boolean bLeft) {
        int request = bLeft ? R.id.left_power : R.id.right_power;
        showDialog(request);
    }

    /**
     * Any result other than RESULT_OK, such as backing out of MyBrands, leaves the model
     * unchanged.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        if (result == RESULT_OK) {
            switch (request) {
            case R.id.left_brand:
                onBrandSelected(true, data);
                break;
            case R.id.right_brand:
                onBrandSelected(false, data);
                break;
            }
        }
    }

    /**
     * Saves typed text first so the refresh at the end keeps unsaved edits. The result carries
     * brand, btype, wearcycle, wctype and the JSON lists bcs and dias. Rebuilding with bInit false
     * then moves bc and dia to the first option: with bcs ["8.4","8.8"], left_bcs becomes
     * {"8.4","8.8"} and bc becomes "8.4".
     */
    private void onBrandSelected(Boolean bLeft, Intent data) {
        saveContent();
        LensInfo lens = bLeft ? myvision.lefteye : myvision.righteye;

        lens.setBrand(data.getStringExtra("brand"));
        lens.setBtype(data.getStringExtra("btype"));
        lens.setWearcycle(data.getStringExtra("wearcycle"));
        lens.setWctype(data.getStringExtra("wctype"));
        lens.setBcs(data.getStringExtra("bcs"));
        lens.setDias(data.getStringExtra("dias"));
        Log.i("bcs/dias", lens.getBcs() + "; " + lens.getDias());

        if (bLeft) {
            resetLeftBcDias(false);
        } else {
            resetRightBcDias(false);
        }

        // the other eye takes the same brand if none is set yet
        lens = bLeft ? myvision.righteye : myvision.lefteye;
        if (lens.getBrand().length() <= 0) {
            lens.setBrand(data.getStringExtra("brand"));
            lens.setBtype(data.getStringExtra("btype"));
            lens.setWearcycle(data.getStringExtra("wearcycle"));
            lens.setWctype(data.getStringExtra("wctype"));
            lens.setBcs(data.getStringExtra("bcs"));
            lens.setDias(data.getStringExtra("dias"));

            // The other eye's option arrays are rebuilt because its bcs/dias were just replaced.
            if (bLeft) {
                resetRightBcDias(false);
            } else {
                resetLeftBcDias(false);
            }
        }

        // Both eyes are refreshed because either one may have changed.
        refreshLeftLens();
        refreshRightLens();
    }

    /**
     * With bInit false, bc and dia also reset to the first option of their list. An empty list
     * leaves the current value as it is.
     */
    private void resetLeftBcDias(Boolean bInit) {
        LensInfo lens = myvision.lefteye;
        left_bcs = readStringsFromJson(lens.getBcs());
        if (!bInit && left_bcs.length > 0)
            lens.setBc(left_bcs[0]);
        left_dias = readStringsFromJson(lens.getDias());
        if (!bInit && left_dias.length > 0)
            lens.setDia(left_dias[0]);
    }

    private void resetRightBcDias(Boolean bInit) {
        LensInfo lens = myvision.righteye;
        right_bcs = readStringsFromJson(lens.getBcs());
        if (!bInit && right_bcs.length > 0)
            lens.setBc(right_bcs[0]);
        right_dias = readStringsFromJson(lens.getDias());
        if (!bInit && right_dias.length > 0)
            lens.setDia(right_dias[0]);
    }

    /**
     * Turns a JSON array string into its elements as strings, so a numeric element 8.6 becomes
     * "8.6". Invalid JSON yields an empty array, which callers treat as "no predefined values".
     */
    private String[] readStringsFromJson(String str) {
        String[] strs = null;
        try {
            JSONArray array = new JSONArray(str);
            strs = new String[array.length()];
            for (int i = 0; i < array.length(); i++)
                strs[i] = array.optString(i);
        } catch (JSONException e) {
            e.printStackTrace();
            strs = new String[] {};
        }
        return strs;
    }

    @Override
    protected Dialog onCreateDialog(final int id, Bundle args) {
        Dialog dialog = null;
        int selectedIndex;

        switch (id) {
        case R.id.left_wearcycle:
        case R.id.right_wearcycle:
            // Returns -1 when the stored wctype is not in wc_types, and the list then opens with
            // no row checked.
            selectedIndex = getSelectedWctypeIndex(id);
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.vision_select)
                    .setSingleChoiceItems(wc_names, selectedIndex,
                        new DialogInterface.OnClickListener() {
                            // which is the tapped row's index into wc_names; one tap chooses and
                            // closes the dialog.
                            public void onClick(DialogInterface dialog, int which) {
                                onWearcycleSelected(id, which);
                                dialog.dismiss();
                            }
                        }).create();
            break;
        case R.id.left_power:
        case R.id.right_power:
            // Looks up the stored power in powers; -1 when absent.
            selectedIndex = getSelectedPowerIndex(id);
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.vision_select)
                    .setSingleChoiceItems(powers, selectedIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                onPowerSelected(id, which);
                                dialog.dismiss();
                            }
                        }).create();
            break;
        case R.id.left_bc:
        case R.id.left_dia:
        case R.id.right_bc:
        case R.id.right_dia:
            // items are filled in onPrepareDialog
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.vision_select)
                    .setSingleChoiceItems(new String[] {}, -1,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onBcDiaSelected(id, which);
                                    dialog.dismiss();
                                }
                            }).create();
            break;
        }
        return dialog;
    }

    /**
     * Runs before each showing. For bc/dia it installs a fresh adapter from the Bundle built by
     * openBcDiaPicker: "list" holds the options and "idx" the row to check.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
        case R.id.left_bc:
        case R.id.left_dia:
        case R.id.right_bc:
        case R.id.right_dia:
            int selectedIndex = args.getInt("idx");
            String[] items = args.getStringArray("list");

            ArrayAdapter<String> array = new ArrayAdapter<String>(this,
                    android.R.layout.select_dialog_singlechoice, android.R.id.text1, items);

            AlertDialog ad = (AlertDialog) dialog;
            ad.getListView().setAdapter(array);
            ad.getListView().setItemChecked(selectedIndex, true);
            break;
        }
    }

    /**
     * Matches on the stored wctype code, not on the shown wear-cycle name.
     */
    private int getSelectedWctypeIndex(int id) {
        Boolean bLeft = (id == R.id.left_wearcycle);
        String wctype = bLeft ? myvision.lefteye.getWctype() : myvision.righteye.getWctype();
        for (int i = 0; i < wc_types.length; i++)
            if (wc_types[i].equals(wctype))
                return i;
        return -1;
    }

    /**
     * Saves typed text first. Name and type come from the same row index, which keeps the
     * wc_names/wc_types pairing.
     */
    private void onWearcycleSelected(int id, int which) {
        saveContent();
        Boolean bLeft = (id == R.id.left_wearcycle);
        Log.d("wearcycle", bLeft + ", " + which);
        LensInfo lens = bLeft ? myvision.lefteye : myvision.righteye;
        lens.setWearcycle(wc_names[which]);
        lens.setWctype(wc_types[which]);

        // the other eye takes the same wear cycle if none is set yet
        lens = bLeft ? myvision.righteye : myvision.lefteye;
        if (lens.getWearcycle().length() <= 0) {
            lens.setWearcycle(wc_names[which]);
            lens.setWctype(wc_types[which]);
        }

        refreshLeftLens();
        refreshRightLens();
    }

    /**
     * Case-sensitive exact match of the stored power against the resource list.
     */
    private int getSelectedPowerIndex(int id) {
        Boolean bLeft = (id == R.id.left_power);
        String power = bLeft ? myvision.lefteye.getPower() : myvision.righteye.getPower();
        for (int i = 0; i < powers.length; i++)
            if (powers[i].equals(power))
                return i;
        return -1;
    }

    /**
     * Unlike brand and wear cycle, the chosen power is not copied to the other eye.
     */
    private void onPowerSelected(int id, int which) {
        saveContent();
        Boolean bLeft = (id == R.id.left_power);
        Log.d("power", bLeft + ", " + which);
        LensInfo lens = bLeft ? myvision.lefteye : myvision.righteye;
        lens.setPower(powers[which]);

        refreshLeftLens();
        refreshRightLens();
    }

    /**
     * ttype tells HelpTips which tips to show: "wearcycle" for the wear-cycle help, or the lens's
     * current btype such as "astigmatism" for the bc help.
     */
    private void onOpenHelpTips(Boolean bLeft, Boolean bPack) {
        Intent i = new Intent(this, HelpTips.class);
        String ttype = "wearcycle";
        if (bPack)
            ttype = bLeft ? myvision.lefteye.getBtype() : myvision.righteye.getBtype();
        i.putExtra("ttype", ttype);
        startActivity(i);
    }

    /**
     * Pairs the field with its eye's option list and its current model value.
     */
    private void openBcDiaPicker(View v) {
        switch (v.getId()) {
        case R.id.left_bc:
            openBcDiaPicker(v, left_bcs, myvision.lefteye.getBc()); break;
        case R.id.left_dia:
            openBcDiaPicker(v, left_dias, myvision.lefteye.getDia()); break;
        case R.id.right_bc:
            openBcDiaPicker(v, right_bcs, myvision.righteye.getBc()); break;
        case R.id.right_dia:
            openBcDiaPicker(v, right_dias, myvision.righteye.getDia()); break;
        }
    }

    /**
     * Cases by list size. With several options typing is blocked and the picker opens. A single
     * option blocks typing but opens no dialog. An empty list restores a key listener and signed
     * decimal numeric input.
     */
    private void openBcDiaPicker(View v, String[] data, String value) {
        Log.i("onFocusChange", v.getId() + ": " + data.toString());
        if (data.length > 0) {
            ((EditText) v).setKeyListener(null);
            if (data.length > 1) {
                int idx = -1;
                // Case-insensitive match, and the last equal entry wins. Example: data
                // {"8.4","8.8"} and value "8.8" give idx 1; no match leaves -1 and nothing is
                // checked.
                for (int i = 0; i < data.length; i++) {
                    if (data[i].equalsIgnoreCase(value))
                        idx = i;
                }
                // The Bundle travels through showDialog to onPrepareDialog, which fills the dialog
                // created empty in onCreateDialog.
                Bundle args = new Bundle();
                args.putStringArray("list", data);
                args.putInt("idx", idx);
                showDialog(v.getId(), args);
            }
       } else {
           // no predefined values: allow free numeric entry
           ((EditText) v).setKeyListener(TextKeyListener.getInstance());
           ((EditText) v).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                   | InputType.TYPE_NUMBER_FLAG_DECIMAL);
       }
    }

    /**
     * Saves typed text first. which indexes the list the dialog was prepared with, taken from
     * these same arrays, so they must not be rebuilt between opening and choosing. Only the
     * affected eye is refreshed.
     */
    private void onBcDiaSelected(int id, int which) {
        saveContent();
        switch (id) {
        case R.id.left_bc:
            Log.i("R.id.left_bc", left_bcs.toString() + ": " + which);
            myvision.lefteye.setBc(left_bcs[which]); refreshLeftLens(); break;
        case R.id.left_dia:
            Log.i("R.id.left_dia", left_dias.toString() + ": " + which);
            myvision.lefteye.setDia(left_dias[which]); refreshLeftLens(); break;
        case R.id.right_bc:
            Log.i("R.id.right_bc", right_bcs.toString() + ": " + which);
            myvision.righteye.setBc(right_bcs[which]); refreshRightLens(); break;
        case R.id.right_dia:
            Log.i("R.id.right_dia", right_dias.toString() + ": " + which);
            myvision.righteye.setDia(right_dias[which]); refreshRightLens(); break;
        }
    }

    /**
     * Opens the picker only when a bc/dia field gains focus; losing focus does nothing.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            Log.i("onFocusChange", v.getId() + ": " + hasFocus);
            if (hasFocus)
                openBcDiaPicker(v);
        }
    };
}
