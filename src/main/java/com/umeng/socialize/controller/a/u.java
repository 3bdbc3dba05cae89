/*
 * Task on base n for one media name and uid. d() builds a single f target from them and, if
 * q.access$6100 accepts the context, sends it with params f through q.access$6200. A null reply
 * becomes status -102 and a refused check becomes -104. The typed a(e) reports the status for that
 * media, notifies the listeners and then runs four closing calls on the owner.
 */
package com.umeng.socialize.controller.a;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

class u extends com.umeng.socialize.common.n {
    final q a;
    private final com.umeng.socialize.controller.b.a_2.g b;
    private final String c;
    private final String d;
    private final Context e;
    private final com.umeng.socialize.bean.o f;
    private final SHARE_MEDIA g;

    u(q owner, com.umeng.socialize.controller.b.a_2.g listener, String mediaName, String uid, Context context,
            com.umeng.socialize.bean.o params, SHARE_MEDIA media) {
        super();
        a = owner;
        b = listener;
        c = mediaName;
        d = uid;
        e = context;
        f = params;
        g = media;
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
        // Only when a.a.s() is true are the g-class listeners on c_3 also started here and, in
        // a(e), given the status.
        if (a.a.s()) {
            a.c_3.b(com.umeng.socialize.controller.b.a_2.g.class);
        }
    }

    protected com.umeng.socialize.bean.e d() {
        com.umeng.socialize.bean.f target = new com.umeng.socialize.bean.f(c, d);
        if (q.access$6100(a, e)) {
            com.umeng.socialize.bean.e result = q.access$6200(a, e, new com.umeng.socialize.bean.f[]{target}, f);
            return result == null ? new com.umeng.socialize.bean.e(-102) : result;
        }
        com.umeng.socialize.bean.e result = new com.umeng.socialize.bean.e(-104);
        if (g != null) {
            int status = result.a(g);
            if (-102 != status) {
                result.a(status);
            }
        }
        return result;
    }

    protected void a(com.umeng.socialize.bean.e result) {
        super.a(result);
        // The status is read for the media parsed from the name c, not for field g.
        SHARE_MEDIA media = SHARE_MEDIA.convertToEmun(c);
        int status = result.a(media);
        if (status != 200) {
            com.umeng.socialize.utils.l.a(e, media, Integer.valueOf(status));
        }
        if (b != null) {
            b.a(media, status, a.a);
        }
        if (a.a.s()) {
            a.c_3.a(com.umeng.socialize.controller.b.a_2.g.class, media, status, a.a);
        }
        // These closing calls run only after listener b and the c_3 listeners have been given the
        // status, and they end with a.a.b(false).
        q.access$6300(a, e, (a_2) a.b);
        a.c_3.a();
        a.d();
        a.a.b(false);
    }
}
