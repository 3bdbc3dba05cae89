/*
 * Reads an agreement page bundled as a raw resource, fills in the holder's details when needed,
 * and shows the page in a WebView. ExtraType picks the resource and also decides whether
 * placeholders are replaced. readRaw turns the resource into a string, and encode escapes each
 * holder value before it goes into the HTML.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.ApplyCodeBean;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An agreement kept in the app, under the title of "ExtraTitle": "ExtraType" 2 the fund service
 * agreement, 3 the bank account agreement, which names the account holder of "ApplyCode".
 */
public class WebLocalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitleText(getIntent().getStringExtra("ExtraTitle"));
        // A missing ExtraType defaults to 2. Any value other than 3 gets agreement_yulibao with no
        // placeholders filled.
        int type = getIntent().getIntExtra("ExtraType", 2);
        String html = readRaw(type == 3 ? R.raw.agreement_mybank : R.raw.agreement_yulibao);
        if (type == 3) {
            ApplyCodeBean holder = (ApplyCodeBean) getIntent().getSerializableExtra("ApplyCode");
            // With no ApplyCode extra, each placeholder becomes an empty string, so the page shows
            // blanks instead of the brace text.
            html = html.replace("{cardName}", encode(holder == null ? null : holder.getCardName()))
                    .replace("{idCardNum}", encode(holder == null ? null : holder.getIdCardNum()))
                    .replace("{cardPhone}", encode(holder == null ? null : holder.getCardPhone()))
                    .replace("{cardNumber}", encode(holder == null ? null : holder.getCardNumber()));
        }
        ((WebView) findViewById(R.id.web_view)).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private static String encode(String value) {
        // Null or empty input gives an empty string; other text is HTML-escaped. For example,
        // "A&B" becomes "A&amp;B", so holder data shows as text rather than markup.
        return TextUtils.isEmpty(value) ? "" : TextUtils.htmlEncode(value);
    }

    private String readRaw(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded as UTF-8 only after all of them are read, so a multibyte
            // character split across two 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure yields an empty page rather than an error.
            return "";
        }
    }
}
