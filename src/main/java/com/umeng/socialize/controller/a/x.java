/*
 * Task on base n that sends a single request for one media. The request is built from the media's
 * string form and value d, with params whose d field holds value e. d() yields -104 when
 * q.access$6100 refuses the context, -102 when q.access$6200 returns null, and otherwise the
 * result's a(). The typed a(Integer) reports non-200 codes through l.a and passes media c and the
 * code to listener b.
 */
package com.umeng.socialize.controller.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

class x extends com.umeng.socialize.common.n {
    final q a;
    private final com.umeng.socialize.controller.b.a_2.g b;
    private final SHARE_MEDIA c;
    private final String d;
    private final String e;
    private final Context f;

    x(q owner, com.umeng.socialize.controller.b.a_2.g listener, SHARE_MEDIA media, String accessToken,
            String userId, Context context) {
        super();
        a = owner;
        b = listener;
        c = media;
        d = accessToken;
        e = userId;
        f = context;
    }

    @Override
    protected void a(Object result) {
        a((Integer) result);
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

    protected Integer d() {
        com.umeng.socialize.bean.f[] targets = {new com.umeng.socialize.bean.f(c.toString(), d)};
        com.umeng.socialize.bean.o params = new com.umeng.socialize.bean.o();
        params.d = e;
        // The target and params are built before this check, but they are sent only when it
        // passes.
        if (!q.access$6100(a, f)) {
            return -104;
        }
        com.umeng.socialize.bean.e result = q.access$6200(a, f, targets, params);
        return result == null ? -102 : result.a();
    }

    protected void a(Integer status) {
        super.a(status);
        if (200 != status.intValue()) {
            // The media argument to l.a is null here, while u and w pass the failing media.
            com.umeng.socialize.utils.l.a(f, null, status);
        }
        if (b != null) {
            b.a(c, status.intValue(), a.a);
        }
    }
}
