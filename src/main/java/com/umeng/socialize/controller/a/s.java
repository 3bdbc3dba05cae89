/*
 * Callback for q that either shows the owner's popup f_3 again over the activity's decor view,
 * with gravity 80 and no offset, or passes a chosen media back to q.a; the int callback ignores
 * the code and shows a short toast with the string resource umeng_socialize_tip_loginfailed.
 */
package com.umeng.socialize.controller.a;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.ResContainer;

class s extends com.umeng.socialize.controller.b.a_2.d {
    final q a;
    private final Activity b;

    s(q owner, Activity activity) {
        super();
        a = owner;
        b = activity;
    }

    @Override
    public void a(SHARE_MEDIA media, boolean state) {
        if (state) {
            a.f_3.showAtLocation(b.getWindow().getDecorView(), 80, 0, 0);
        } else if (media != null) {
            a.a(b, media, null);
        } else {
            a.f_3.showAtLocation(b.getWindow().getDecorView(), 80, 0, 0);
        }
    }

    @Override
    public void a(int code) {
        String loginFailed = b.getResources()
                .getString(ResContainer.a(b, ResContainer.ResType.STRING, "umeng_socialize_tip_loginfailed"));
        Toast.makeText(b, loginFailed, 0).show();
    }
}
