package com.fennotix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.shop.activity.FeedbackActivity;
import com.fennotix.shop.activity.SystemMessageActivity;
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

/**
 * Runs the app under Robolectric against the backend stand-in and prints what each screen it
 * reaches shows (README). The launcher is not in the build yet: it logs in as the example account
 * and opens the screens that are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void run() throws Exception {
        System.out.println("stand-in at " + backend.standIn().url() + "; StartActivity is not in the build yet, "
                + "so the run logs in as " + StandInRule.USER + " and opens the screens that are in");
        backend.login();

        show(Robolectric.buildActivity(FeedbackActivity.class).setup().get());

        final List<MessageDetailBean> messages = new ArrayList<>();
        ShopApi.getInstance(RuntimeEnvironment.getApplication()).getMessagesByType(1, "SYS_MESSAGE", 10,
                new ResultCallback<ExecResult<List<MessageDetailBean>>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(int code, int status, String message, ExecResult<List<MessageDetailBean>> result) {
                        messages.addAll(result.data);
                    }
                });
        StandInRule.waitUntil(() -> !messages.isEmpty());
        for (MessageDetailBean message : messages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class);
            intent.putExtra("message", message);
            show(Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get());
        }
    }

    private static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
