package com.fennotix.uiwidgetutillib.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheGivenPageUnderTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("ExtraTitle", "会员等级说明");
        intent.putExtra("ExtraWebUrl", "http://wap.shop-site.example/memberLevel");
        // setup() runs the activity through create, start and resume, so the page load has been
        // requested by the time the assertions run.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("会员等级说明", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        assertEquals("http://wap.shop-site.example/memberLevel",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
