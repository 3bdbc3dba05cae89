/*
 * Task on base n that sends one request for several f targets with params e through the owner q.
 * d() returns status -104 when q.access$6100 refuses the context, -102 when q.access$6200 returns
 * null, and otherwise that call's result. The typed a(e) then reports each non-200 per-media
 * status through l.a and passes the result and its overall a() value to listener b.
 */
package com.umeng.socialize.controller.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class w extends com.umeng.socialize.common.n {
    final q a;
    private final com.umeng.socialize.controller.b.a_2.e b;
    private final Context c;
    private final com.umeng.socialize.bean.f[] d;
    private final com.umeng.socialize.bean.o e;
    private final Map f;

    w(q owner, com.umeng.socialize.controller.b.a_2.e listener, Context context,
            com.umeng.socialize.bean.f[] shareParams, com.umeng.socialize.bean.o extraParams, Map extras) {
        super();
        a = owner;
        b = listener;
        c = context;
        d = shareParams;
        e = extraParams;
        f = extras;
    }

    @Override
    protected void a(Object result) {
        a((com.umeng.socialize.bean.e) result);
    }

    @Override
    protected Object b() {
        return d();
    }

    @Override
    protected void a() {
        super.a();
        if (b != null) {
            b.a();
        }
    }

    protected com.umeng.socialize.bean.e d() {
        if (!q.access$6100(a, c)) {
            return new com.umeng.socialize.bean.e(-104);
        }
        com.umeng.socialize.bean.e result = q.access$6200(a, c, d, e);
        return result == null ? new com.umeng.socialize.bean.e(-102) : result;
    }

    protected void a(com.umeng.socialize.bean.e result) {
        super.a(result);
        Map<SHARE_MEDIA, Integer> map = result.c();
        // Entries from f overwrite same-key entries in the map from result.c() before the loop, so
        // for a media found in both, the value from f is the one checked and reported.
        map.putAll(f);
        for (SHARE_MEDIA media : map.keySet()) {
            int intValue = map.get(media).intValue();
            if (200 != intValue) {
                com.umeng.socialize.utils.l.a(c, media, Integer.valueOf(intValue));
            }
        }
        if (b != null) {
            b.a(result, result.a(), a.a);
        }
    }
}
