package com.fennotix.smartorder.activity.shopmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.smartorder.adapter.ImagePickAdapter;
import com.fennotix.smartorder.bean.FoodBean;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static com.fennotix.uiwidgetutillib.photopick.PhotoPickActivityTest.galleryImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
    }

    @Test
    public void addsADishWithAPhotoPickedFromTheGallery() throws Exception {
        // The fake media provider and the read-storage grant let the photo picker query the
        // gallery and find the one image placed there.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        galleryImage("dish.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        State state = backend.standIn().state();
        AddGoodsActivity activity = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        // Waits until the most recent dialog is no longer showing, so the screen's start-up dialog
        // is gone before any clicks.
        StandInRule.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the empty cell opens the picker, which shows the gallery's picture
        GridView photos = (GridView) activity.findViewById(R.id.add_goods_pic_view);
        // With no images chosen, position 0 of the photo grid is the empty cell; its default image
        // view starts the picker for a result.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_getimg_default).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(665, pick.requestCode);
        // The limit of 3 sent as EXTRA_MAX is the same one the picker's title later shows as
        // "(1/3)".
        assertEquals(3, pick.intent.getIntExtra("EXTRA_MAX", 0));
        // The picker is built from the exact intent the screen started, so it sees the same
        // extras.
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, pick.intent).setup().get();
        GridView gallery = (GridView) picker.findViewById(R.id.photo_pick_grid);
        assertEquals(1, gallery.getAdapter().getCount());
        gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
        assertEquals("完成(1/3)", ((TextView) picker.findViewById(R.id.base_title_tv_right)).getText().toString());
        picker.findViewById(R.id.base_title_right_layout).performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result intent back as if the picker had returned; afterwards the
        // grid's adapter holds one image.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, ((ImagePickAdapter) photos.getAdapter()).getImages().size());

        ((EditText) activity.findViewById(R.id.add_goods_name_et)).setText("水煮鱼");
        ((EditText) activity.findViewById(R.id.add_goods_money_et)).setText("58.5");
        activity.findViewById(R.id.add_goods_type_et).performClick();
        // Ticks the first row of the category dialog, which the backend then stores as type id t1.
        chooseInDialog(activity, 0);
        assertEquals("热菜", ((TextView) activity.findViewById(R.id.add_goods_type_et)).getText().toString());
        activity.findViewById(R.id.btn_ok).performClick();

        // Saving is asynchronous, so the test waits for the screen to finish before reading
        // backend state.
        StandInRule.waitUntil(activity::isFinishing);
        State.Food food = state.foods.get(0);
        assertEquals("水煮鱼", food.foodName);
        // The price typed as 58.5 is stored with two decimals, "58.50".
        assertEquals("58.50", food.foodPrice);
        assertEquals(Arrays.asList("t1"), food.typeIds);
        // the photo as compressed and uploaded, served back by the stand-in
        State.Picture photo = state.pictures.get(state.pictures.size() - 1);
        assertEquals(Arrays.asList(backend.standIn().url() + "/pictures/" + photo.id), food.foodPics);
        assertTrue(Base64.getDecoder().decode(photo.data).length > 0);
    }

    @Test
    public void editsADishAndSavesItsChanges() throws Exception {
        State state = backend.standIn().state();
        AddGoodsActivity activity = edit("f1");
        EditText price = (EditText) activity.findViewById(R.id.add_goods_money_et);
        // The stored price of f1 shows as "28", and on the edit screen the button reads as save.
        assertEquals("28", price.getText().toString());
        assertEquals("保存", ((Button) activity.findViewById(R.id.btn_ok)).getText().toString());

        price.setText("30");
        activity.findViewById(R.id.btn_ok).performClick();

        StandInRule.waitUntil(activity::isFinishing);
        assertEquals("30.00", state.food("f1").foodPrice);
        // Only the price was changed, so the name stays as it was.
        assertEquals("宫保鸡丁", state.food("f1").foodName);
    }

    @Test
    public void backOnAnUnchangedDishClosesWithoutAQuestion() throws Exception {
        State state = backend.standIn().state();
        // Gives f1 two types, listed in reverse order, and f2 none, so both a re-confirmed
        // multi-type selection and an empty one are covered.
        state.food("f1").typeIds = new ArrayList<>(Arrays.asList("t2", "t1"));
        state.food("f2").typeIds.clear();
        AddGoodsActivity twoTypes = edit("f1");
        // the category field opens the picker once the shop's categories have come (before, it
        // asks for them)
        StandInRule.waitUntil(() -> {
            // The click is retried only while no dialog is showing. Idling the looper commits the
            // fragment transaction before the tag lookup.
            if (!ShadowDialog.getLatestDialog().isShowing()) {
                twoTypes.findViewById(R.id.add_goods_type_et).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            return twoTypes.getSupportFragmentManager().findFragmentByTag("FragmentImplDialog") != null;
        });
        ((DialogFragment) twoTypes.getSupportFragmentManager().findFragmentByTag("FragmentImplDialog")).getView()
                .findViewById(R.id.pop_item_confirm).performClick();
        // Confirming the picker without changing the ticks leaves the dish as loaded, even with
        // its types stored as t2, t1, so back finishes at once.
        twoTypes.onBackPressed();
        assertTrue(twoTypes.isFinishing());

        AddGoodsActivity noType = edit("f2");
        // A dish with no types likewise closes on back without asking.
        noType.onBackPressed();
        assertTrue(noType.isFinishing());
    }

    /** The edit screen of the dish, once loaded. */
    private AddGoodsActivity edit(String foodId) throws Exception {
        // Only the id is set on the bean and the screen loads the rest from the backend. That is
        // why the method waits until the name field shows the backend's name.
        FoodBean bean = new FoodBean();
        bean.setFoodId(foodId);
        AddGoodsActivity activity = Robolectric.buildActivity(AddGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGoodsActivity.class).putExtra("bean", bean)).setup().get();
        String name = backend.standIn().state().food(foodId).foodName;
        StandInRule.waitUntil(() -> name.equals(((EditText) activity.findViewById(R.id.add_goods_name_et)).getText().toString()));
        return activity;
    }

    @Test
    public void aPriceAbove9999Point99IsCutBackToIt() throws Exception {
        // No extras, so the screen opens in add mode.
        AddGoodsActivity activity = Robolectric.buildActivity(AddGoodsActivity.class).setup().get();
        EditText price = (EditText) activity.findViewById(R.id.add_goods_money_et);

        // The check runs as the text is set, so the clamp and the toast are visible at once
        // without waiting: 12000 becomes 9999.99.
        price.setText("12000");

        assertEquals("9999.99", price.getText().toString());
        assertEquals("请输入0.01-9999.99", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks the row of the open multi-select dialog and confirms. */
    static void chooseInDialog(android.support.v4.app.FragmentActivity activity, int position) {
        // Idles first so the dialog fragment is attached and has a view, and again at the end so
        // the confirm's effects reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FragmentImplDialog")).getView();
        ListView items = (ListView) dialog.findViewById(R.id.pop_item_list);
        // Clicking the row view the adapter builds toggles that row's tick the way a tap would.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        dialog.findViewById(R.id.pop_item_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
