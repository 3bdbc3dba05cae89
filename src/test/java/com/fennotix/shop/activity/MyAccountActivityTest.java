/*
 * Tests withdrawal accounts. The first test starts from two bound accounts and checks that the
 * bind button starts AddAccountActivity for a result. It then fills that screen's bank-card form
 * and expects the screen to finish with result code 6 once the backend has stored a BANK card.
 * Handing that result back to MyAccountActivity reloads the list to three rows. Deleting the first
 * account after confirming leaves two shown, while the card stays in state flagged hidden. The
 * second test checks the form's local name check and the backend's refusal of a bad Alipay
 * account.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void bindsABankCardAndDeletesAnAccount() throws Exception {
        backend.login();
        final MyAccountActivity accounts = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        final ListView list = (ListView) accounts.findViewById(R.id.myaccount_slv);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 2);

        // The bind button starts the add screen with Extra true, the Alipay form, so the bank-card
        // form is built separately below.
        accounts.findViewById(R.id.myaccount_btn_bond).performClick();
        Intent add = shadowOf(accounts).getNextStartedActivityForResult().intent;
        assertTrue(add.getBooleanExtra("Extra", false));

        // the same screen as its bank-card form (Extra false), as the withdrawal screen's chooser opens it
        final AddAccountActivity card = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("Extra", false)).setup().get();
        ((EditText) card.findViewById(R.id.add_account_et_name)).setText("王店长");
        ((EditText) card.findViewById(R.id.add_account_et_number)).setText("6228480000001111");
        ((EditText) card.findViewById(R.id.add_account_et_bank)).setText("农业银行");
        card.findViewById(R.id.add_account_btn_submit).performClick();
        // Submitting finishes the screen, and its result code is read once it is finishing.
        StandInRule.waitUntil(card::isFinishing);
        assertEquals(6, shadowOf(card).getResultCode());
        List<State.WithdrawCard> cards = backend.standIn().state().withdrawCards;
        // The last entry in the state's card list is taken as the card just bound.
        State.WithdrawCard bound = cards.get(cards.size() - 1);
        assertEquals("BANK", bound.cardType);
        assertEquals("6228480000001111", bound.cardNo);
        assertEquals("农业银行", bound.bankName);

        // Robolectric does not pass the result back by itself. Feeding result code 6 for the
        // recorded intent makes the account screen reload, which brings it to three rows.
        shadowOf(accounts).receiveResult(add, 6, null);
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("农业银行", ((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.getcash_account_tv_zfb)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.getcash_account_tv_delete).performClick();
        // Deleting asks for confirmation, and the positive button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        StandInRule.waitUntil(() -> list.getAdapter().getCount() == 2);
        // The deleted account is flagged hidden and kept in the state list, so the shown count
        // drops to two while cards keeps its size.
        assertTrue(cards.get(0).hidden);
    }

    @Test
    public void checksTheFormAndTheBackendRefusesABadAlipayAccount() throws Exception {
        backend.login();
        AddAccountActivity alipay = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("Extra", true)).setup().get();
        alipay.findViewById(R.id.add_account_btn_submit).performClick();
        // With the name empty, the toast is already there right after the click, without waiting.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) alipay.findViewById(R.id.add_account_et_name)).setText("王店长");
        ((EditText) alipay.findViewById(R.id.add_account_et_number)).setText("wang-at-shop");
        alipay.findViewById(R.id.add_account_btn_submit).performClick();
        // This refusal is awaited. The toast says an Alipay account must be a phone number or an
        // email.
        StandInRule.waitUntil(() -> "支付宝账号为手机号或邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // Two cards means the refused account was not stored.
        assertEquals(2, backend.standIn().state().withdrawCards.size());
    }
}
