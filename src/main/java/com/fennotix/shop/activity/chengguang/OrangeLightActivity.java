/*
 * Shows the programme's web page for the current shop with a progress bar and an error view, and
 * puts a 立即申请 action in the title bar. Tapping that action asks ChengGuangPresenter to prepare the
 * shop. The answer arrives in onChengGuangPrepared, the View2 callback, which opens the detail
 * route with that answer and closes this screen.
 */
package com.fennotix.shop.activity.chengguang;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennotix.shop.R;
import com.fennotix.shop.databinding.OrangeLightBinding;
import com.fennotix.shop.presenter.diancan.ChengGuangContract;
import com.fennotix.shop.presenter.diancan.ChengGuangPresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;

/**
 * 橙光行动介绍: the programme's page (opened from Home when the shop has sent no application).
 * "立即申请" prepares the shop for the programme and opens the application with the status the
 * backend answers.
 */
@Route(path = "/shop/OrangeLightActivity")
public class OrangeLightActivity extends BaseActivity<OrangeLightBinding, ChengGuangPresenter> implements ChengGuangContract.View2 {

    @Override
    protected ChengGuangPresenter createPresenter() {
        return new ChengGuangPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_orange_light);
        setTitleText("橙光行动");
        // This is made visible so the apply action appears; clicks on its title layout arrive in
        // onClick.
        titleRightText.setText("立即申请");
        titleRightText.setVisibility(View.VISIBLE);

        binding.weiboWv.getSettings().setJavaScriptEnabled(true);
        binding.weiboWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again on the next load below
                // that.
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        binding.weiboWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself swaps in the empty view; failing resources
                // inside the page leave it shown.
                if (request.isForMainFrame()) {
                    binding.webviewLayout.setVisibility(View.GONE);
                    binding.reInnerNodata.setVisibility(View.VISIBLE);
                    binding.homeNodataDes.setText("页面加载失败");
                }
            }
        });
        // currentShopId is appended as it is, so the page receives whatever shop id is set when
        // this screen opens.
        binding.weiboWv.loadUrl("http://wap.shop.example/orangeLight/?shopId=" + AppConfig.currentShopId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks go only to the base class.
        if (v.getId() == R.id.base_title_right_layout) {
            presenter.prepareChengGuang();
        }
    }

    @Override
    public void onChengGuangPrepared(String result) {
        // The backend's answer is handed on unchanged as the "result" string extra of the detail
        // route.
        ARouter.getInstance().build("/shop/OrangeLightDetailActivity")
                .withString("result", result)
                .navigation(this);
        // Because this screen finishes, going back from the detail screen skips past this page.
        finish();
    }
}
