/*
 * Fetches the system messages through ShopApi the way the app does, hands the first one to
 * SystemMessageActivity in the "message" extra, and checks the title, time, body and bar title it
 * shows. Taking the bean from the API response rather than building it by hand ties the test to
 * how that response is parsed.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MessageDetailBean;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.testing.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void showsTheNewestSystemMessageOfTheBackend() throws Exception {
        backend.login();
        final List<MessageDetailBean> messages = new ArrayList<>();
        // The callback adds result.data only on success, and the request answers asynchronously,
        // so the wait below keeps the test from reading an empty list.
        ShopApi.getInstance(RuntimeEnvironment.getApplication()).getMessagesByType(1, "SYS_MESSAGE", 10,
                new ResultCallback<ExecResult<List<MessageDetailBean>>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(int code, int status, String message, ExecResult<List<MessageDetailBean>> result) {
                        messages.addAll(result.data);
                    }
                });
        StandInRule.waitUntil(() -> !messages.isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class);
        intent.putExtra("message", messages.get(0));
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();

        assertEquals("新功能上线", ((TextView) activity.findViewById(R.id.system_title)).getText().toString());
        assertEquals("2026-12-10", ((TextView) activity.findViewById(R.id.system_time)).getText().toString());
        // trim() makes the check ignore whitespace around the body text.
        assertEquals("会员短信模板已上线。", ((TextView) activity.findViewById(R.id.system_content)).getText().toString().trim());
        assertEquals("系统公告", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
    }
}
