/*
 * Tests the programme's application form against the rule's in-process backend. The first test
 * starts from a new application. It waits for the form to be filled from the backend, shows an
 * example, and fills all five photo slots through the bottom sheet and the photo picker. It then
 * submits and checks that every photo was uploaded before the record was saved. The second test
 * seeds a refused record, shows its reason and resends it. The two private helpers replay the
 * bottom sheet and the camera or picker round trip. Each of them must run on the activity passed
 * in, in the same order a user would follow.
 */
package com.fennotix.shop.activity.chengguang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.photopick.PhotoPickActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.fennotix.uiwidgetutillib.photopick.PhotoPickActivityTest.galleryImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrangeLightDetailActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    /** A new application: the shop's names, an example, the camera asked, five photos from the gallery uploaded and sent; then under review. */
    @Test
    public void sendsTheApplicationWithItsFivePhotos() throws Exception {
        // The fake media provider and one gallery image give the picker something to list. The
        // read permission lets the picker query the media store.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        galleryImage("photo.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OrangeLightDetailActivity activity = Robolectric.buildActivity(OrangeLightDetailActivity.class).setup().get();
        // The form fields are filled from the backend, so waiting on the full name ensures loading
        // has finished before any clicks.
        StandInRule.waitUntil(() -> "示例小馆".equals(text(activity, R.id.activity_add_et_allname)));
        assertEquals("橙光行动", text(activity, R.id.base_title_tv_center));

        activity.findViewById(R.id.light_doorway_msg).performClick();
        // Dialog fragments are shown through a posted transaction, so the main looper must run
        // before the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View example = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageDialog")).getView();
        assertEquals("门头：拍全门头招牌，店名清晰", ((TextView) example.findViewById(R.id.message_text)).getText().toString());
        example.performClick();

        // Four of the five slots are filled from the gallery. The submit button must stay disabled
        // until the fifth slot has a photo too.
        for (int image : new int[]{R.id.light_license_image, R.id.light_cashier_image, R.id.light_doorway_image,
                R.id.light_store_image}) {
            pickFromGallery(activity, image);
        }
        assertTrue(!activity.findViewById(R.id.btn_commit).isEnabled());
        // The camera request is only checked, never answered, so the fifth slot is then filled
        // from the gallery as well.
        askTheCamera(activity, R.id.light_other_image);
        pickFromGallery(activity, R.id.light_other_image);
        assertTrue(activity.findViewById(R.id.btn_commit).isEnabled());

        activity.findViewById(R.id.btn_commit).performClick();
        // The confirmation appears after the network work, so the test waits until a dialog with a
        // positive button is both present and showing.
        StandInRule.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertEquals("您的信息已提交审核中，审核期为3-5天，请耐心等待审核结果", ((TextView) sent.findViewById(R.id.content)).getText().toString());
        sent.findViewById(R.id.positiveButton).performClick();
        // Confirming switches the title to the under-review text and hides submit.
        assertEquals("申请审核中", text(activity, R.id.base_title_tv_center));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());

        State.OrangeLight application = backend.standIn().state().orangeLights.get(0);
        assertEquals("8", application.status);
        assertEquals("示例小馆", application.shopName);
        // Every photo field must point into the backend's picture store. Five stored pictures
        // means one upload per slot, with nothing uploaded twice.
        String pictures = backend.standIn().url() + "/pictures/";
        for (String photo : new String[]{application.licensePhoto, application.checkstandPic, application.shopPhoto,
                application.indoorPic, application.settledPic}) {
            // The URL itself is the failure message, so a failing field shows where it points.
            assertTrue(photo, photo.startsWith(pictures));
        }
        assertEquals(5, backend.standIn().state().pictures.size());
    }

    /** A refused application shows why; "重新申请" lets it be sent again with the photos it has. */
    @Test
    public void aRefusedApplicationIsSentAgain() throws Exception {
        State.OrangeLight refused = new State.OrangeLight();
        refused.shopId = "s2001";
        refused.shopName = "示例小馆";
        refused.aliasCommerce = "小馆";
        refused.licensePhoto = refused.checkstandPic = refused.shopPhoto = refused.indoorPic = refused.settledPic
                = backend.standIn().url() + "/pictures/old";
        refused.status = "15";
        refused.failReason = "营业执照不清晰";
        backend.standIn().state().orangeLights.add(refused);

        // The result extra carries the refused status, and with it the screen opens with the
        // reason dialog already showing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrangeLightDetailActivity.class).putExtra("result", "15");
        OrangeLightDetailActivity activity = Robolectric.buildActivity(OrangeLightDetailActivity.class, intent).setup().get();
        // Waiting on the alias field ensures the stored record has been loaded into the form
        // before the dialog is read.
        StandInRule.waitUntil(() -> "小馆".equals(text(activity, R.id.activity_add_et_name)));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("申请失败", text(activity, R.id.base_title_tv_center));
        assertEquals("营业执照不清晰", ((TextView) reason.findViewById(R.id.content)).getText().toString());
        reason.findViewById(R.id.positiveButton).performClick();
        assertEquals("橙光行动", text(activity, R.id.base_title_tv_center));

        // No photo is picked again: submit is already enabled with the stored picture URLs.
        activity.findViewById(R.id.btn_commit).performClick();
        // The backend updates the very object this test added, so polling its fields sees the
        // resend. The refusal's reason is cleared at the same time.
        StandInRule.waitUntil(() -> "8".equals(refused.status));
        assertEquals("", refused.failReason);
    }

    /** Taps the photo, chooses the album, and picks the gallery's picture in the picker. */
    private static void pickFromGallery(OrangeLightDetailActivity activity, int image) {
        activity.findViewById(image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getView();
        ListView items = (ListView) sheet.findViewById(R.id.pop_item_list);
        // Row 1 of the bottom sheet is the album choice and row 0 is the camera. The picker must
        // be started for result with request code 665.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(665, pick.requestCode);
        // The picker runs as its own activity from the captured intent. Its first grid cell is the
        // single gallery image, and the title's right action confirms the choice.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pick.intent).setup().get();
        GridView gallery = (GridView) picker.findViewById(R.id.photo_pick_grid);
        gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
        picker.findViewById(R.id.base_title_right_layout).performClick();
        // Activities built separately do not pass results to each other, so the picker's result
        // intent is delivered back under the original request.
        shadowOf((Activity) activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Drained so any work posted while handling the result runs before the caller checks the
        // button or the next slot.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo and chooses the camera: it is asked for a photo into a file the app hands it. */
    private static void askTheCamera(OrangeLightDetailActivity activity, int image) {
        activity.findViewById(image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getView();
        ListView items = (ListView) sheet.findViewById(R.id.pop_item_list);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera gets an output Uri from the app's file provider. The timestamped
        // IMG_<digits>.jpg name is stripped, so only the fixed prefix is compared.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(3001, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.fennotix.shop.fileprovider/pictures/", output.toString().replaceAll("IMG_\\d+\\.jpg$", ""));
    }

    /**
     * Fails with a ClassCastException if the id does not name a TextView.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
