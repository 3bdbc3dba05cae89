/*
 * Base fragment that stores its simple class name as logTag in onCreate and keeps the Activity it
 * was attached to. BaseActivity uses logTag as the transaction tag and the back stack name.
 */
package com.fennotix.shop.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.fennotix.shop.utils.StringUtils;

public class BaseFragment extends Fragment {
    // 日志标签
    protected String logTag;

    // 所添加到的Activity对象
    protected Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logTag = getClass().getSimpleName();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    /** 获取日志标签 */
    public String getLogTag() {
        return logTag;
    }

    /** 显示提示信息 */
    public void showToast(String text) {
        if (!StringUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** 显示提示信息 */
    public void showToastResId(int resId) {
        // Uses getActivity, so the fragment must be attached when this is called.
        showToast(getActivity().getString(resId));
    }

}
