/*
 * Lists four common questions between a header and a footer view and routes taps: a question opens
 * the detail screen with its index, and the footer opens the phone dialer.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fennotix.shop.R;
import com.fennotix.shop.adapter.StringArrayAdapter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

/**
 * 余利宝常见问题
 */
public class YulibaoProblemActivity extends BaseActivity {
    private ListView listView;
    private StringArrayAdapter problemAdapter;

    @Override
    protected void initViews() {
        setTitleText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao_problem);
        initProblemList();
        initItemClick();
    }

    private void initProblemList(){
        listView = (ListView)findViewById(R.id.yulibao_listview);

        // The header takes list position 0, so the four questions sit at positions 1 to 4 and the
        // footer at 5.
        listView.addHeaderView(View.inflate(this, R.layout.header_yulibao_list, null));
        listView.addFooterView(View.inflate(this, R.layout.footer_yulibao_list, null));

        // Order matters: each entry's index in this array is the type the detail screen uses to
        // choose its text.
        String[] temp = new String[] { "什么是余利宝", "余利宝如何计算收益", "余利宝转入限额", "余利宝转出限额及时间"};
        problemAdapter = new StringArrayAdapter(temp);
        listView.setAdapter(problemAdapter);
    }

    /**绑定点击事件*/
    private void initItemClick(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && position < 5){
                    Intent intent = new Intent(YulibaoProblemActivity.this, YulibaoProblemDetailActivity.class);
                    // Subtracting 1 removes the header offset, e.g. position 1 sends type 0.
                    intent.putExtra("type", position-1);
                    startActivity(intent);
                } else if (position == 5){
                    // ACTION_DIAL only fills in the dialer and the user still places the call;
                    // taps on the header at position 0 match neither branch and do nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "95188");
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }
}
