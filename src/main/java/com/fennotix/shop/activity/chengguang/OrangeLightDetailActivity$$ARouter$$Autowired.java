/*
 * Copies the route's "result" string extra into an OrangeLightDetailActivity's applyStatus when
 * ARouter injects the target.
 */
package com.fennotix.shop.activity.chengguang;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class OrangeLightDetailActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        OrangeLightDetailActivity substitute = (OrangeLightDetailActivity) target;
        substitute.applyStatus = substitute.getIntent().getStringExtra("result");
    }
}
