package com.umeng.socialize.controller.a;

import android.view.View;

/**
 * 监听点击关闭popupwindow的事件
 */
class r implements View.OnClickListener {
    final q a;

    r(q owner) {
        a = owner;
    }

    @Override
    public void onClick(View view) {
        a.f_3.dismiss();
    }
}
