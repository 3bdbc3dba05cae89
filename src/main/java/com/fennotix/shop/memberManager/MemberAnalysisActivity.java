/*
 * Screen showing three member counts. onCreate binds the three TextViews, then starts one request
 * for AppConfig.currentShopId, and the callback fills the views when data arrives. A loading
 * dialog is shown before the request and dismissed in onFinish rather than onSuccess, so any path
 * that reaches onFinish clears it.
 */
package com.fennotix.shop.memberManager;

import android.os.Bundle;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.bean.AnalyseMemberBean;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;

/**
 * 会员分析: the current shop's members who joined today, who bought today, and in all.
 */
public class MemberAnalysisActivity extends BaseActivity {

    private TextView todayCountText;
    private TextView consumeCountText;
    private TextView memberCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_analysis);
        todayCountText = (TextView) findViewById(R.id.member_today_count);
        consumeCountText = (TextView) findViewById(R.id.member_consume_count);
        memberCountText = (TextView) findViewById(R.id.member_count);
        // loadAnalysis must come after the three findViewById calls, because its callback writes
        // into those fields.
        loadAnalysis();
    }

    @Override
    protected void initViews() {
        setTitleText("会员分析");
    }

    private void loadAnalysis() {
        DialogUtils2.showLoading(context);
        ShopApi.getInstance(context).getMemberAnalysis(AppConfig.currentShopId, new ResultCallback<ExecResult<AnalyseMemberBean>>(context) {
            @Override
            public void onSuccess(int statusCode, int status, String message, ExecResult<AnalyseMemberBean> result) {
                // A null result or null data leaves the views with their layout text instead of
                // throwing.
                if (result != null && result.data != null) {
                    todayCountText.setText(result.data.getMemberTodayCount());
                    consumeCountText.setText(result.data.getMemberConsumeCount());
                    memberCountText.setText(result.data.getMemberCount());
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish() runs first, so the base callback's own finishing steps are kept
                // before the dialog is dismissed.
                super.onFinish();
                DialogUtils2.dismissLoading();
            }
        });
    }
}
