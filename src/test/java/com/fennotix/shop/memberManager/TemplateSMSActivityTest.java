/*
 * Drives TemplateSMSActivity from the first template of TemplateSMSListActivity: filling the
 * placeholders, agreeing to the terms, entering the pay password and reading the send result, all
 * against the StandInRule state. setUp gives the first account a pay password, sets ISSETPAYPASS
 * to 1, sets the shop id and name, clears the template cache and seeds MemberDao with the two
 * members that MyMemberActivity would leave. DATA 2 in the intent matches those two. The tests
 * change freeNums, unitPrice or ISSETPAYPASS to reach the free, paid, short-balance and
 * no-password paths. Polling the send button's label is how a test knows the charge has loaded.
 */
package com.fennotix.shop.memberManager;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.widget.pay6password.PasswordView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateSMSActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    /**
     * This is the live state, so edits made before a screen opens reach its backend calls, and
     * sent messages and bills show up in it afterwards.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        backend.login();
        state = backend.standIn().state();
        // These are the same digits that typePassword enters in the tests that send.
        state.accounts.get(0).payPassword = "205318";
        AppPreferences.getInstance().putInt("ISSETPAYPASS", 1);
        // the current shop, where Home keeps it
        AppConfig.currentShopId = "s2001";
        AppConfig.currentShopName = "示例小馆";
        // Clearing the template cache keeps templates kept by earlier tests out of the list.
        TemplateDao.getTemplateDao(RuntimeEnvironment.getApplication()).deleteAll();
        // the members picked in MyMemberActivity
        MemberDao members = MemberDao.getMemberDao(RuntimeEnvironment.getApplication());
        // The list is emptied before adding, so exactly two picked members reach the send.
        members.deleteAll();
        members.add(new MemberBean("c3001", "13912345678"));
        members.add(new MemberBean("c3002", "13788889999"));
    }

    /** Opens the template list as MyMemberActivity does, and the SMS screen from its first template. */
    private TemplateSMSActivity openFirstTemplate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSMSListActivity.class)
                .putExtra("ExtraType", "message").putExtra("DATA", 2);
        TemplateSMSListActivity templates = Robolectric.buildActivity(TemplateSMSListActivity.class, intent).setup().get();
        ListView list = (ListView) templates.findViewById(R.id.message_lv);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).performClick();
        // The intent recorded from the list click is used to build the SMS screen, so it gets the
        // ExtraID, ExtraType and DATA that the list passes on.
        return Robolectric.buildActivity(TemplateSMSActivity.class, shadowOf(templates).getNextStartedActivity()).setup().get();
    }

    /** The field of the template's placeholder (in template order). */
    private static View field(TemplateSMSActivity activity, int index) {
        // Child 0 is the shop field, filled from currentShopName, and child 1 is the discount
        // EditText.
        return ((LinearLayout) activity.findViewById(R.id.ll_edit)).getChildAt(index);
    }

    private static void typePassword(String digits) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PasswordView password = (PasswordView) popup.getContentView().findViewById(R.id.pwd_view);
        GridView pad = password.getKeyboardView().getGridView();
        for (char c : digits.toCharArray()) {
            // Digits 1 to 9 map to keypad positions 0 to 8 and digit 0 maps to 10, so position 9
            // is never pressed. For "205318": 2 goes to 1, 0 to 10, 5 to 4, 3 to 2, 1 to 0 and 8
            // to 7.
            int position = c == '0' ? 10 : c - '1';
            pad.performItemClick(null, position, position);
        }
    }

    @Test
    public void sendsTheFilledTemplateToThePickedMembersWithThePayPassword() throws Exception {
        TemplateSMSActivity activity = openFirstTemplate();
        TextView price = (TextView) activity.findViewById(R.id.btn_commit);
        // The label turns to the free form once the charge has loaded; clicking earlier would race
        // that load.
        StandInRule.waitUntil(() -> "发送(免费)".equals(price.getText().toString()));
        assertEquals("示例小馆", ((TextView) field(activity, 0)).getText().toString());

        ((EditText) field(activity, 1)).setText("8.8");
        // Typing re-renders the template: 【店铺】 becomes 示例小馆 and 【折扣】 becomes 8.8 in the template
        // text that TemplateSMSListActivityTest checks.
        assertEquals("示例小馆会员专享：本周到店消费享8.8折优惠，期待您的光临！",
                ((TextView) activity.findViewById(R.id.template)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.check_agree)).setChecked(true);
        price.performClick();
        typePassword("205318");

        // layout3 becoming visible marks success. text1 counts one message per picked member (2),
        // and the same button then reads 完成.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.layout3).getVisibility() == View.VISIBLE);
        assertEquals("发短信2条", ((TextView) activity.findViewById(R.id.text1)).getText().toString());
        assertEquals("完成", price.getText().toString());
        State.SentMessage sent = state.sentMessages.get(0);
        assertEquals("示例小馆会员专享：本周到店消费享8.8折优惠，期待您的光临！", sent.content);
        assertEquals(2, sent.userIds.size());
        // A successful send empties the picked members in MemberDao.
        assertTrue(MemberDao.getMemberDao(activity).query().isEmpty());

        price.performClick();
        assertEquals(32, shadowOf(activity).getResultCode());
    }

    @Test
    public void theTermsAndEveryFieldMustBeFilledAndTheDiscountInRange() throws Exception {
        TemplateSMSActivity activity = openFirstTemplate();
        TextView send = (TextView) activity.findViewById(R.id.btn_commit);
        StandInRule.waitUntil(() -> "发送(免费)".equals(send.getText().toString()));

        send.performClick();
        assertEquals("请选择同意短信发送条款", ShadowToast.getTextOfLatestToast());
        // Clicking layout2 agrees to the terms, as the next toast shows: it is about the empty
        // discount field, not the terms.
        activity.findViewById(R.id.layout2).performClick();
        send.performClick();
        assertEquals("请填写【折扣】", ShadowToast.getTextOfLatestToast());
        ((EditText) field(activity, 1)).setText("9.95");
        ((EditText) field(activity, 1)).setText("0.05");
        // Only the last text, 0.05, is in the field at send time; 9.95 is overwritten before any
        // check. The checks run in order: terms, empty field, range.
        send.performClick();
        assertEquals("折扣必须在0.1到9.9之间", ShadowToast.getTextOfLatestToast());
        assertTrue(state.sentMessages.isEmpty());
    }

    @Test
    public void withoutAPayPasswordItOffersToSetOne() throws Exception {
        // With ISSETPAYPASS 0 the first click already brings the dialog, although the terms are
        // unticked and the field is empty, so the pay-password check comes before both.
        AppPreferences.getInstance().putInt("ISSETPAYPASS", 0);
        TemplateSMSActivity activity = openFirstTemplate();
        StandInRule.waitUntil(() -> "发送(免费)".equals(((TextView) activity.findViewById(R.id.btn_commit)).getText().toString()));
        activity.findViewById(R.id.btn_commit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The dialog's positive button leads to PersonInfoSetPayPwActivity instead of the password
        // popup.
        assertEquals(com.fennotix.shop.activity.PersonInfoSetPayPwActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onceTheFreeMessagesAreUsedUpTheSendIsPaidFromTheBalance() throws Exception {
        state.messageCharges.get("SMS_CHARGE").freeNums = 0;
        // The bill count is taken before the screen opens, so the bill at that index is the one
        // the send added.
        int bills = state.bills.size();
        TemplateSMSActivity activity = openFirstTemplate();
        TextView send = (TextView) activity.findViewById(R.id.btn_commit);
        // With no free messages left the label shows the price for the two members.
        StandInRule.waitUntil(() -> "发送(￥0.1)".equals(send.getText().toString()));
        ((EditText) field(activity, 1)).setText("9");
        ((CheckBox) activity.findViewById(R.id.check_agree)).setChecked(true);
        send.performClick();
        // the balance is checked before the pay password is asked for
        StandInRule.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        typePassword("205318");

        StandInRule.waitUntil(() -> activity.findViewById(R.id.layout3).getVisibility() == View.VISIBLE);
        assertEquals("0.10豆", ((TextView) activity.findViewById(R.id.text3)).getText().toString());
        assertEquals(bills + 1, state.bills.size());
        State.Bill paid = state.bills.get(bills);
        assertEquals("MESSAGE_PAY", paid.tradeType);
        // The bill is a MESSAGE_PAY for 0.10, the same sum that text3 shows and the label shows as
        // 0.1.
        assertEquals("0.10", paid.amount);
    }

    @Test
    public void aShortBalanceOffersATopUp() throws Exception {
        state.messageCharges.get("SMS_CHARGE").freeNums = 0;
        // At 100000 each, two members cost 2 × 100000 = 200000, which is the label the test waits
        // for.
        state.messageCharges.get("SMS_CHARGE").unitPrice = "100000";
        TemplateSMSActivity activity = openFirstTemplate();
        TextView send = (TextView) activity.findViewById(R.id.btn_commit);
        StandInRule.waitUntil(() -> "发送(￥200000)".equals(send.getText().toString()));
        send.performClick();
        // The toast comes with the terms unticked and the field empty, so the balance check comes
        // before both. The dialog then offers ReChargeActivity, and nothing is sent.
        StandInRule.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(com.fennotix.shop.activity.ReChargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(state.sentMessages.isEmpty());
    }
}
