/*
 * Exercises the welfare-code list of shop s2001. The test filters codes by state, then creates two
 * more through GenerateCodeActivity and finds them listed. signIn fills the static AppConfig
 * session (user, shop, list of shops) before each test, and signOut restores it afterward. The
 * generate form is built as its own activity from the intent the list started for a result. Its
 * result code is then handed back to the list by hand. rows is public static because
 * MyWelfareMoneyActivityTest reuses it on its own screen.
 */
package com.fennotix.shop.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.ShopInfoBean;
import com.fennotix.uiwidgetutillib.common.bean.UserDetailBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWelfareCodeActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void signIn() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        AppConfig.screenPadding = 50;
        AppConfig.currentUser = new Gson().fromJson("{userId:'u1001',userName:'13800000001',userType:50}", UserDetailBean.class);
        // Gson's lenient parsing accepts the unquoted keys and single-quoted values. The TypeToken
        // keeps the element type, so the list holds ShopInfoBean objects.
        AppConfig.shopList = new Gson().fromJson("[{shopId:'s2001',title:'王记小馆'}]", new TypeToken<List<ShopInfoBean>>() { }.getType());
    }

    @After
    public void signOut() {
        AppConfig.currentShopId = "";
        AppConfig.screenPadding = 70;
        AppConfig.currentUser = null;
        AppConfig.shopList = null;
    }

    public static BaseAdapter rows(android.app.Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.mywelfare_money_xlv);
        // A ListView wraps its adapter in a HeaderViewListAdapter once it has header or footer
        // views, so the row adapter is unwrapped here. The cast fails on a list without them.
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCodesByStateAndShowsTheOnesJustGenerated() throws Exception {
        final MyWelfareCodeActivity activity = Robolectric.buildActivity(MyWelfareCodeActivity.class).setup().get();
        StandInRule.waitUntil(() -> rows(activity).getCount() == 2);

        activity.findViewById(R.id.radio_un_public).performClick();
        // The filter sends a new request, so the count is awaited again before row 0 is read.
        StandInRule.waitUntil(() -> rows(activity).getCount() == 1);
        View row = rows(activity).getView(0, null, null);
        assertEquals("R3HT8WVA", text(row, R.id.tv_code));
        assertEquals("已兑换", text(row, R.id.tv_status));
        assertEquals("￥5", text(row, R.id.tv_money));

        activity.findViewById(R.id.base_title_right_layout).performClick();
        ShadowActivity.IntentForResult generate = shadowOf(activity).getNextStartedActivityForResult();
        // 17 is the request code the list uses for the generate form. receiveResult below passes
        // this same intent so the list can match the result to that request.
        assertEquals(17, generate.requestCode);
        final GenerateCodeActivity form = Robolectric.buildActivity(GenerateCodeActivity.class, generate.intent).setup().get();
        ((EditText) form.findViewById(R.id.num)).setText("2");
        ((EditText) form.findViewById(R.id.money)).setText("8");
        ((EditText) form.findViewById(R.id.top_money)).setText("60");
        form.findViewById(R.id.btn_send).performClick();
        // The success dialog appears only after the backend answers, so the wait covers both its
        // showing and its positive button being present.
        StandInRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.positiveButton).performClick();
        // Robolectric does not carry a result between separately built activities, so the form's
        // result code is delivered to the list here, with null data.
        shadowOf(activity).receiveResult(generate.intent, shadowOf(form).getResultCode(), null);

        StandInRule.waitUntil(() -> rows(activity).getCount() == 3);
        for (int i = 0; i < 3; i++) {
            // After generation every row reads 未兑换, and row 0 carries the new ￥8 amount.
            assertEquals("未兑换", text(rows(activity).getView(i, null, null), R.id.tv_status));
        }
        assertEquals("￥8", text(rows(activity).getView(0, null, null), R.id.tv_money));
    }
}
