/*
 * Exercises the promotion add and edit screen against the backend rule's state. It covers creating
 * a promotion with a photo, editing one while keeping its existing logo, and refusing bad input
 * through toasts. open builds the screen for shop s2001 and switches to edit mode when a bundle
 * carries SHOP_ACTIVITY_STATE 1 and a promotion id. fill and pickDate drive the form, and the
 * photo is handed in through onActivityResult as the picker would return it. Saves are
 * asynchronous, so each test waits for the screen to finish before reading what the backend
 * stored.
 */
package com.fennotix.shop.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.photoselector.model.PhotoModel;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void createsAPromotionWithAPickedPhotoThatTheBackendServesBack() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        // ids with gaps: the next ones by count (p3, pic2) are taken
        state.promotions.get(1).id = "p3";
        // pic2 holds a single byte, so the uploaded picture can be told apart by its content. Only
        // pic2 exists before the save.
        State.Picture old = new State.Picture();
        old.id = "pic2";
        old.data = Base64.getEncoder().encodeToString(new byte[]{1});
        state.pictures.add(old);
        // open(null) leaves out the BUNDLE extra, so the screen starts in add mode with the add
        // title.
        final AddActivity activity = open(null);
        assertEquals("添加优惠活动", text(activity, R.id.base_title_tv_center));
        fill(activity, "冬日火锅节", "120", "99");
        ((EditText) activity.findViewById(R.id.activity_add_et_describe)).setText("锅底任选");
        // The counter reflects the four characters just typed, against the 500-character limit.
        assertEquals("活动描述不得超过500字(4/500)", text(activity, R.id.des_words));
        ((EditText) activity.findViewById(R.id.activity_add_et_notice)).setText("不与其他优惠同享");
        // DatePickerDialog months are zero-based, so month 0 is January. The field then shows the
        // date without leading zeros.
        pickDate(activity, R.id.activity_add_tv_start_time, 2027, 0, 1);
        pickDate(activity, R.id.activity_add_tv_end_time, 2027, 0, 31);
        assertEquals("2027-1-1", text(activity, R.id.activity_add_tv_start_time));

        // A real 40 by 30 PNG is written, so the upload has non-empty image bytes to send.
        File picture = folder.newFile("hotpot.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PhotoModel> photos = new ArrayList<>();
        // PhotoModel is built from JSON with only originalPath set, so no constructor of it is
        // needed.
        photos.add(new Gson().fromJson("{\"originalPath\":\"" + picture.getAbsolutePath() + "\"}", PhotoModel.class));
        Intent picked = new Intent();
        picked.putExtra("photos", photos);
        // The picked list is passed in directly under the photos extra, with request code 0 and
        // result code 8, as the photo picker would return it.
        activity.onActivityResult(0, 8, picked);

        activity.findViewById(R.id.btn_ok).performClick();
        // The save runs off the main thread. Finishing is the signal that the upload and the
        // create call have both returned.
        StandInRule.waitUntil(activity::isFinishing);
        // Result code 10 tells the caller a promotion was saved.
        assertEquals(10, shadowOf(activity).getResultCode());
        // The new promotion is appended after the two existing ones, so it sits at index 2.
        State.Promotion saved = state.promotions.get(2);
        // The new id must not reuse p3, which is already taken.
        assertNotEquals("p3", saved.id);
        assertEquals("s2001", saved.shopId);
        assertEquals("冬日火锅节", saved.name);
        assertEquals("120", saved.shopPrice);
        assertEquals("99", saved.promotionPrice);
        // The picked days are stored as full timestamps, with the start at the first second of its
        // day and the end at the last second of its day.
        assertEquals("2027-01-01 00:00:00", saved.startTime);
        assertEquals("2027-01-31 23:59:59", saved.endTime);
        assertEquals("锅底任选", saved.description);
        assertEquals("不与其他优惠同享", saved.notice);
        assertEquals(1, saved.logos.size());
        // One upload after pic2 brings the count to two, so index 1 is the new picture, and its
        // decoded bytes must be non-empty.
        assertEquals(2, state.pictures.size());
        byte[] kept = Base64.getDecoder().decode(state.pictures.get(1).data);
        assertTrue(kept.length > 0);
        // Downloading through the saved logo URL proves that the URL serves the newly stored
        // picture and not pic2.
        assertArrayEquals(kept, download(saved.logos.get(0)));
    }

    @Test
    public void editsAPromotionKeepingItsPicture() throws Exception {
        backend.login();
        State state = backend.standIn().state();
        State.Picture picture = new State.Picture();
        picture.id = "pic1";
        picture.data = Base64.getEncoder().encodeToString(new byte[]{1, 2, 3});
        state.pictures.add(picture);
        // The logo URL points into the backend's pictures path for pic1. The later picture count
        // of 1 shows this URL is reused as is.
        String logo = backend.standIn().url() + "/pictures/pic1";
        state.promotions.get(0).logos.add(logo);

        Bundle bundle = new Bundle();
        // SHOP_ACTIVITY_STATE 1 selects edit mode, and SHOP_ID names the promotion to load.
        bundle.putInt("SHOP_ACTIVITY_STATE", 1);
        bundle.putString("SHOP_ID", "p1");
        final AddActivity activity = open(bundle);
        // Edit mode loads the promotion asynchronously, and a filled name marks it as loaded.
        StandInRule.waitUntil(() -> text(activity, R.id.activity_add_et_name).length() > 0);
        assertEquals("修改优惠活动", text(activity, R.id.base_title_tv_center));
        assertEquals("双人午市套餐", text(activity, R.id.activity_add_et_name));
        // Only the date part of the stored start time is shown.
        assertEquals("2026-12-01", text(activity, R.id.activity_add_tv_start_time));

        ((EditText) activity.findViewById(R.id.activity_add_et_favourable_price)).setText("58");
        activity.findViewById(R.id.btn_ok).performClick();
        StandInRule.waitUntil(activity::isFinishing);
        State.Promotion saved = state.promotions.get(0);
        assertEquals("58", saved.promotionPrice);
        // The untouched description is saved back as the plain text of the stored HTML, with its
        // tags gone.
        assertEquals("两荤一素一汤，工作日午市可用。", saved.description);
        assertEquals(1, saved.logos.size());
        assertEquals(logo, saved.logos.get(0));
        assertEquals("the kept picture is not uploaded again", 1, state.pictures.size());
        // Editing replaces p1 in place, so the promotion count stays at two.
        assertEquals(2, state.promotions.size());
    }

    @Test
    public void refusesAMissingNameAPromotionAboveTheStorePriceAPriceThatIsNoNumberAndAnEndBeforeTheStart() throws Exception {
        backend.login();
        AddActivity activity = open(null);
        // Every case reuses the same screen, and only the latest toast can be read, so each step
        // asserts before the next click.
        fill(activity, "", "120", "99");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("活动名称不能为空", ShadowToast.getTextOfLatestToast());

        // A promotion price of 130 is above the store price of 120, so it is refused.
        fill(activity, "冬日火锅节", "120", "130");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("优惠价格不能大于门店价格", ShadowToast.getTextOfLatestToast());

        // A lone dot does not parse as a number, so the price format check fires.
        fill(activity, "冬日火锅节", ".", "99");
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("价格格式不正确", ShadowToast.getTextOfLatestToast());

        fill(activity, "冬日火锅节", "120", "99");
        // Both dates are valid, but the start comes after the end, so the order check fires.
        pickDate(activity, R.id.activity_add_tv_start_time, 2027, 0, 31);
        pickDate(activity, R.id.activity_add_tv_end_time, 2027, 0, 1);
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("活动结束时间必须要晚于活动开始时间", ShadowToast.getTextOfLatestToast());
        // No refused submit reached the backend, so the two existing promotions remain.
        assertEquals(2, backend.standIn().state().promotions.size());
    }

    /**
     * Always adds SHOP_MDF for shop s2001, and adds BUNDLE only when one is given. That choice
     * decides between add and edit mode.
     */
    private static AddActivity open(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddActivity.class);
        intent.putExtra("SHOP_MDF", "s2001");
        if (bundle != null) {
            intent.putExtra("BUNDLE", bundle);
        }
        return Robolectric.buildActivity(AddActivity.class, intent).setup().get();
    }

    private static void fill(AddActivity activity, String name, String shopPrice, String promotionPrice) {
        ((EditText) activity.findViewById(R.id.activity_add_et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.activity_add_et_original_price)).setText(shopPrice);
        ((EditText) activity.findViewById(R.id.activity_add_et_favourable_price)).setText(promotionPrice);
    }

    /**
     * Clicks the date field to open its picker, sets the date and confirms. It then idles the main
     * looper, so the posted callback writes the field before the caller reads it.
     */
    private static void pickDate(AddActivity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AddActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the whole body at url into memory. The loop ends when read returns -1 at the end of
     * the stream.
     */
    private static byte[] download(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
