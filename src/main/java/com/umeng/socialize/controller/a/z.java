/*
 * Public controller that implements interface g on top of base a_2 for the j entity given to the
 * constructor. Most methods forward unchanged to base methods or to inherited fields a, b, e and
 * f. The rest add their own logic: they start request tasks aa, ab, ac, c and d with this instance
 * as owner, and they answer -101 at once when the j checks or the token lookup fail. They also
 * accept a share media only if its h() holds, and they choose between the entity's configuration
 * and a static fallback shared by all instances.
 */
package com.umeng.socialize.controller.a;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareType;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public final class z extends a_2 implements com.umeng.socialize.controller.g {
    /**
     * Holds this class's fully qualified name and serves as the tag for the warning logged in
     * a(UMediaObject).
     */
    static final String h;
    /**
     * Process-wide fallback configuration shared by every z instance. c() returns it only when
     * a.n() is null, and b(i) replaces it for all instances.
     */
    private static com.umeng.socialize.bean.i i_3;
    /**
     * Public, static and volatile, so all instances and outside callers read the same map
     * reference; it starts as an empty HashMap.
     */
    public static volatile Map<String, com.umeng.socialize.bean.j> g;

    static {
        h = "com.umeng.socialize.controller.a.z";
        i_3 = com.umeng.socialize.bean.i.b();
        g = new HashMap<>();
    }

    public z(com.umeng.socialize.bean.j entity) {
        super(entity);
    }

    @Override
    public void d(Context context, com.umeng.socialize.controller.b.a_2.h listener) {
        // Runs synchronously before the aa task is built and started with c(); this instance fills
        // both the first and third constructor slots.
        com.umeng.socialize.net.utils.a_2.a(com.umeng.socialize.utils.l.a(context));
        new aa(this, listener, this, context).c();
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.h listener) {
        super.a(context, listener);
    }

    @Override
    public void b(Context context, com.umeng.socialize.controller.b.a_2.h listener) {
        super.b(context, listener);
    }

    /**
     * Forwards to super.b, not super.a. Interface and base names differ here, as they also do for
     * b(Context, SHARE_MEDIA, h), which goes to super.c, and for e, which goes to super.f.
     */
    @Override
    public void a(Context context, com.umeng.socialize.bean.p request, com.umeng.socialize.controller.b.a_2.h listener) {
        super.b(context, request, listener);
    }

    @Override
    public void c(Context context, com.umeng.socialize.controller.b.a_2.h listener) {
        super.c(context, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.a_3 listener, long offset) {
        // The base method takes offset before listener, so the arguments are reordered.
        super.a(context, offset, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.j listener) {
        super.a(context, listener);
    }

    @Override
    public void b(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.h listener) {
        super.c(context, media, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.bean.g target, com.umeng.socialize.controller.b.a_2.h listener) {
        super.b(context, target, listener);
    }

    @Override
    public void e(Context context, com.umeng.socialize.controller.b.a_2.h listener) {
        super.f(context, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.bean.m content, com.umeng.socialize.controller.b.a_2.e listener,
            SHARE_MEDIA... medias) {
        super.a(context, content, listener, medias);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.c listener) {
        new ab(this, listener, this, context).c();
    }

    @Override
    public void a(Context context) {
        // This and the next seven methods pass their arguments unchanged to field b.
        b.a(context);
    }

    @Override
    public void b(Context context) {
        b.b(context);
    }

    @Override
    public void b(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.g listener) {
        b.b(context, media, listener);
    }

    @Override
    public void a(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.g listener) {
        b.a(context, media, listener);
    }

    @Override
    public void a(Context context, String value, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.g listener) {
        b.a(context, value, media, listener);
    }

    @Override
    public void a(Context context, String name, String value, com.umeng.socialize.bean.o params,
            com.umeng.socialize.controller.b.a_2.g listener) {
        b.a(context, name, value, params, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.e listener, SHARE_MEDIA... medias) {
        b.a(context, listener, medias);
    }

    @Override
    public void a(Context context, String name, String value, SHARE_MEDIA media,
            com.umeng.socialize.controller.b.a_2.g listener) {
        b.a(context, name, value, media, listener);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.b_2 listener, SHARE_MEDIA media) {
        // The stored token for media comes from j.e; only a non-empty value reaches the ac task,
        // which also receives it.
        String token = com.umeng.socialize.utils.j.e(context, media);
        // An empty token is reported as -101 and no request task is started.
        if (TextUtils.isEmpty(token)) {
            if (listener != null) {
                listener.a();
            }
            if (listener != null) {
                listener.a(-101, null);
            }
            return;
        }
        new ac(this, listener, this, context, media, token).c();
    }

    @Override
    public void a(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.h listener) {
        super.a(context, media, listener);
    }

    @Override
    public void a(ShareType type) {
        a.a(type);
    }

    @Override
    public void a(String value) {
        a.b(value);
    }

    @Override
    public void a(com.umeng.socialize.media.r item) {
        a.a(item);
    }

    @Override
    public boolean a(UMediaObject object) {
        // Null is accepted and forwarded to a.a, returning true. A non-null object is forwarded
        // only when its h() returns true; otherwise the warning is logged under tag h and false is
        // returned.
        if (object == null) {
            a.a((UMediaObject) null);
            return true;
        }
        if (object.h()) {
            a.a(object);
            return true;
        }
        Log.w(h, "unable set share media.type is no support.");
        return false;
    }

    @Override
    public void a(com.umeng.socialize.bean.i config) {
        // A null config returns early, so a.a is never called with null.
        if (config == null) {
            return;
        }
        a.a(config);
    }

    @Override
    public void b(String value) {
        a.d = value;
    }

    @Override
    public void b(com.umeng.socialize.bean.i config) {
        if (config == null) {
            return;
        }
        // Writes the static field, so the new fallback applies to every z instance, not only this
        // one.
        z.i_3 = config;
    }

    @Override
    public com.umeng.socialize.bean.i c() {
        // The entity's own config from a.n() wins. The static fallback is used only when it is
        // null, and the fallback is first rebuilt from i.b() if it is null too.
        if (a.n() == null) {
            if (i_3 == null) {
                i_3 = com.umeng.socialize.bean.i.b();
            }
            return i_3;
        }
        return a.n();
    }

    @Override
    public boolean d() {
        // Both checks short-circuit, so a null field a yields false instead of an exception.
        return a != null && a.a() != null;
    }

    @Override
    public boolean e() {
        return a != null && !TextUtils.isEmpty(a.d());
    }

    @Override
    public void a(Activity activity, boolean enabled) {
        b.a(activity, enabled);
    }

    @Override
    public void a(Activity activity, com.umeng.socialize.controller.b.a_2.g listener) {
        b.a(activity, listener);
    }

    @Override
    public void a(Context context, boolean enabled) {
        super.a(context, enabled);
    }

    @Override
    public void a(Context context, int... values) {
        f.a(context, values);
    }

    @Override
    public void a(Context context, com.umeng.socialize.controller.b.a_2.d listener) {
        f.a(context, listener);
    }

    @Override
    public void a(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.i listener) {
        e.a(context, media, listener);
    }

    @Override
    public void a(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.e listener, String... args) {
        // When j.b rejects the media, the listener gets a() and then a result built from -101, and
        // no task starts. With a null listener the method just returns.
        if (!com.umeng.socialize.utils.j.b(context, media)) {
            if (listener != null) {
                listener.a();
                listener.a(new com.umeng.socialize.bean.e(-101), -101, a);
            }
            return;
        }
        String token = com.umeng.socialize.utils.j.e(context, media);
        // The target pairs the media's string form with its stored token; the varargs args and the
        // media itself go to the c task with it.
        com.umeng.socialize.bean.f target = new com.umeng.socialize.bean.f(media.toString(), token);
        new c(this, listener, this, context, target, args, media).c();
    }

    @Override
    public void c(String value) {
        a.a(value);
    }

    @Override
    public void a(Context context, SHARE_MEDIA media, com.umeng.socialize.controller.b.a_2.j listener) {
        // A null listener is replaced by utils.c.c(), so the calls below need no null check.
        com.umeng.socialize.controller.b.a_2.j callback = listener == null ? com.umeng.socialize.utils.c.c() : listener;
        if (!com.umeng.socialize.utils.j.a(context, media)) {
            // On rejection the callback gets b() and then a(-101, null), and nothing else runs.
            callback.b();
            callback.a(-101, null);
            return;
        }
        // Every other media goes through a d task built from the media's string form and its
        // stored token.
        if (media != SHARE_MEDIA.WEIXIN && media != SHARE_MEDIA.WEIXIN_CIRCLE && media != SHARE_MEDIA.QQ) {
            String token = com.umeng.socialize.utils.j.e(context, media);
            com.umeng.socialize.bean.f target = new com.umeng.socialize.bean.f(media.toString(), token);
            new d(this, callback, this, context, target).c();
            return;
        }
        // 微信、微信朋友圈和QQ交给配置中该平台请求码对应的处理器
        c().a(media.getReqCode()).a(callback);
    }

    @Override
    public boolean a(com.umeng.socialize.bean.b_2.a_2 request, int code) throws SocializeException {
        // These three request methods go through c(), so they use the entity's own config or, when
        // it has none, the static fallback.
        return c().b(request, code);
    }

    @Override
    public boolean a(com.umeng.socialize.bean.b_2.a_2 request) throws SocializeException {
        return c().b(request);
    }

    @Override
    public boolean b(com.umeng.socialize.bean.b_2.a_2 request) {
        return c().d(request);
    }

    @Override
    @Deprecated
    public void a(Activity activity, SHARE_MEDIA media, String value, byte[] data) {
        b.a(activity, media, value, data);
    }

    @Override
    @Deprecated
    public void a(Activity activity, String value, byte[] data) {
        b.a(activity, value, data);
    }

    @Override
    public void a(SHARE_MEDIA media, String value) {
        // Static call on bean.j with the media and value, not a call on this instance's entity.
        com.umeng.socialize.bean.j.a(media, value);
    }

    @Override
    public void d(String value) {
        // Shorthand for a(SHARE_MEDIA, String) with GENERIC as the media.
        a(SHARE_MEDIA.GENERIC, value);
    }

    @Override
    public void a(Context context, SHARE_MEDIA[] medias, com.umeng.socialize.controller.b.a_2.j listener) {
        super.a(context, medias, listener);
    }

    @Override
    public void a(com.umeng.socialize.controller.b.a_2.k listener) {
        b.a(listener);
    }

    @Override
    public void a() {
        b.a();
    }

    @Override
    public boolean b() {
        return b.b();
    }
}
