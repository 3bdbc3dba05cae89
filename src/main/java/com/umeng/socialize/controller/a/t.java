/*
 * Callback given to a request on the owner q for one media. Each of its four methods first calls
 * l.a on the owner's g_3. Only the Bundle result goes further: it passes the returned uid to j.b,
 * then either hands the uid back to q once or starts the stored intent.
 */
package com.umeng.socialize.controller.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

class t implements com.umeng.socialize.controller.b.a_2.i {
    final q a;
    private final Context b;
    private final com.umeng.socialize.controller.b.a_2.g c;
    private final Intent d;

    t(q owner, Context context, com.umeng.socialize.controller.b.a_2.g listener, Intent intent) {
        a = owner;
        b = context;
        c = listener;
        d = intent;
    }

    @Override
    public void a(SocializeException e, SHARE_MEDIA media) {
        com.umeng.socialize.utils.l.a(a.g_3);
    }

    @Override
    public void a(Bundle bundle, SHARE_MEDIA media) {
        com.umeng.socialize.utils.l.a(a.g_3);
        String uid = bundle.getString("uid");
        // A missing or empty uid ends the call after l.a, with no j.b call, log or intent.
        if (!TextUtils.isEmpty(uid)) {
            com.umeng.socialize.utils.j.b(this.b, media, uid);
            Log.d(a.i_2, "do oauth successed " + media);
            // Flag e is cleared before q.a runs, so a later success takes the intent branch unless
            // e is set again.
            if (a.e) {
                a.e = false;
                a.a(this.b, uid, media, c);
            } else {
                if (c != null) {
                    a.c_3.b(c);
                }
                this.b.startActivity(this.d);
            }
        }
    }

    @Override
    public void a(SHARE_MEDIA media) {
        com.umeng.socialize.utils.l.a(a.g_3);
    }

    @Override
    public void b(SHARE_MEDIA media) {
        com.umeng.socialize.utils.l.a(a.g_3);
    }
}
