/*
 * Covers the membership level screens: adding the next level after a confirmation dialog, editing
 * a level opened from the level list, and the rules a new level must meet. Each test logs in first
 * and sets the static AppConfig.screenPadding. The backend rule's member level list is both where
 * the screens load from and where saves land. Each step waits on the asynchronous loads and saves
 * before checking.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        // screenPadding is static state, fixed at 50 before any activity is built.
        AppConfig.screenPadding = 50;
    }

    @Test
    public void addsTheNextLevelAfterTheConfirm() throws Exception {
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        TextView level = (TextView) activity.findViewById(R.id.add_member_level1);
        // The level label is filled once the existing levels load, and here the next level is
        // shown as 铂金会员.
        StandInRule.waitUntil(() -> "铂金会员".equals(level.getText().toString()));

        ((EditText) activity.findViewById(R.id.member_consume_money)).setText("300");
        ((EditText) activity.findViewById(R.id.member_consume_discount)).setText("9");
        activity.findViewById(R.id.btn_send).performClick();
        // Sending first shows a confirmation dialog, and only its positive button submits.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        StandInRule.waitUntil(activity::isFinishing);
        // After saving, the screen finishes and opens AddMemberSuccessActivity.
        assertEquals(AddMemberSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        State.MemberLevel platinum = backend.standIn().state().memberLevels.get(2);
        // The new level is stored third with level 2. The entered 300 and 9 are stored as 300.00
        // and 9.0, and the status is 1.
        assertEquals("2", platinum.level);
        assertEquals("300.00", platinum.amount);
        assertEquals("9.0", platinum.discount);
        assertEquals(1, platinum.status);

        // The success screen's button leads back to the level list.
        AddMemberSuccessActivity success = Robolectric.buildActivity(AddMemberSuccessActivity.class).setup().get();
        success.findViewById(R.id.btn_member_success).performClick();
        assertEquals(MenberPriceActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsTheDiscountOfALevelFromTheList() throws Exception {
        // The controller is kept so that a new intent can later be delivered to this same list
        // instance.
        ActivityController<MenberPriceActivity> controller = Robolectric.buildActivity(MenberPriceActivity.class).setup();
        MenberPriceActivity list = controller.get();
        ListView rows = (ListView) list.findViewById(R.id.menber_listview);
        // Once loaded, the list shows a single row, although the state holds two levels.
        StandInRule.waitUntil(() -> rows.getAdapter().getCount() == 1);
        // The row's edit button starts AddMemberActivity for that level, and the intent is
        // captured to build the form.
        MenberPriceActivityTest.row(rows, 0).findViewById(R.id.tv_eidt).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();

        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class, edit).setup().get();
        assertEquals("黄金会员", ((TextView) activity.findViewById(R.id.add_member_level1)).getText().toString());
        // The form opens prefilled with the gold level and its amount in two decimals.
        assertEquals("100.00", ((EditText) activity.findViewById(R.id.member_consume_money)).getText().toString());
        ((EditText) activity.findViewById(R.id.member_consume_discount)).setText("9.2");
        activity.findViewById(R.id.btn_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        State.MemberLevel gold = backend.standIn().state().memberLevels.get(0);
        // The save is asynchronous: first the stored discount changes, then the form starts the
        // list again.
        StandInRule.waitUntil(() -> "9.2".equals(gold.discount));
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenberPriceActivity.class.getName(), back.getComponent().getClassName());
        // the list below is brought back (clearing the edit form) and reloads
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, list.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Delivering the intent to the existing controller stands for the single-task relaunch,
        // and it makes the list reload.
        controller.newIntent(back);
        // The reloaded row shows the new discount.
        StandInRule.waitUntil(() -> "9.2".equals(((TextView) MenberPriceActivityTest.row(rows, 0).findViewById(R.id.member_discount)).getText().toString()));
    }

    @Test
    public void aNewLevelNeedsMoreSpendingAndALowerDiscountThanTheTopOne() throws Exception {
        AddMemberActivity activity = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        TextView level = (TextView) activity.findViewById(R.id.add_member_level1);
        StandInRule.waitUntil(() -> "铂金会员".equals(level.getText().toString()));
        EditText amount = (EditText) activity.findViewById(R.id.member_consume_money);
        EditText discount = (EditText) activity.findViewById(R.id.member_consume_discount);

        amount.setText("100");
        discount.setText("9");
        activity.findViewById(R.id.btn_send).performClick();
        // The amount must exceed 100.0, the value named in the message, so an entry of 100 is
        // refused.
        assertEquals("累计消费金额须大于100.0元", ShadowToast.getTextOfLatestToast());

        amount.setText("200");
        discount.setText("9.5");
        activity.findViewById(R.id.btn_send).performClick();
        // With a valid amount of 200, a discount of 9.5 is refused with the range message.
        assertEquals("可享折扣须在0.1-9.5折内", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend, so the two levels remain.
        assertEquals(2, backend.standIn().state().memberLevels.size());
    }
}
