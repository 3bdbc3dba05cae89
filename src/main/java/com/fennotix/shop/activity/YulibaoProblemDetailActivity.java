/*
 * Shows one of four fixed question-and-answer texts, picked by the type extra the question list
 * sends.
 */
package com.fennotix.shop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

/**
 * 余利宝常见问题详情
 */
public class YulibaoProblemDetailActivity extends BaseActivity {

    /**
     * Both views are filled once in showProblem and not changed afterwards.
     */
    private TextView problemName, problemContent;

    @Override
    protected void initViews() {
        setTitleText("问题详情");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yulibao_problem_detail);

        findViews();
        showProblem();
    }

    private void findViews(){
        problemName = (TextView)findViewById(R.id.problem_name);
        problemContent = (TextView)findViewById(R.id.problem_content);
    }

    private void showProblem(){
        // A missing extra defaults to 0, so opening the screen without it shows the first
        // question.
        int type = getIntent().getIntExtra("type", 0);
        // Types are list positions 1 to 4 minus the header; any value outside 0 to 3 matches no
        // branch and leaves both views as the layout defines them.
        if (type == 0){
            problemName.setText("什么是余利宝");
            problemContent.setText("余利宝是由 网商银行和天弘基金联手打造的、 面向小微企业和个人小微经营者的现金管理产品。产品本身是由天弘基金推出的云商宝货币基金，具备低风险、高流动性的特点。");
        } else if (type == 1){
            problemName.setText("余利宝何时计算收益率");
            // The table is a single string, with columns split by two spaces and rows by newlines,
            // shown as plain text.
            problemContent.setText("转入时间  确认份额  收益到账时间\n" +
                    "周一14:30前  周二14:30  周三14:30前\n" +
                    "周二14:30前  周三14:30  周四14:30前\n" +
                    "周三14:30前  周四14:30  周五14:30前\n" +
                    "周四14:30前  周五14:30  周六14:30前\n" +
                    "周五14:30前  下周一14:30  下周二14:30前\n" +
                    "周六14:30前  下周二14:30  下周三14:30前\n" +
                    "周日14:30前  下周二14:30  下周三14:30前 \n" +
                    "温馨提醒：\n" +
                    "1、余利宝是复利的，每日收益会计入已确认金额，用来计算次日收益；\n" +
                    "2、已确认金额在周末和节假日同样能享受收益；\n" +
                    "3、建议您投资200元以上的金额，这样每天大概会有1分钱的收益，少于200元产生的收益可能无法展示");
        } else if (type == 2){
            problemName.setText("余利宝转入限额是多少");
            // Each branch sets title and body together, so adding a question means adding a branch
            // here and an entry in the list's array.
            problemContent.setText("余利宝是面向小微企业和个人小微经营者的现金管理产品。\n" +
                    "如以经营者个人身份购买，最低转入 0.01元， 最大申购限额是1000万。由于收益也计入份额内，所以实际持有份额可超过最大申购限额。\n" +
                    "\n" +
                    "温馨提示：\n" +
                    "当前的总金额+即将希望转入的金额大于1000万，则会提示您超限。");
        } else if (type == 3){
            problemName.setText("余利宝转出限额及时间");
            // This body is the longest, holding two tables and numbered notes in one concatenated
            // string literal.
            problemContent.setText("1、转出时间说明：\n" +
                    "（1）个人用户：每日单个基金账户转出小于等于100万可实时到账，超过则下一个基金交易日到账。\n" +
                    "（2）企业用户：每日单个基金账户转出小于等于500万可实时到账，超过则下一个基金交易日到账。\n" +
                    "（3）非实时到账时间参考：\n" +
                    "转出申请时间  到账时间\n" +
                    "周一24:00前  周二24:00前\n" +
                    "周二24:00前  周三24:00前\n" +
                    "周三24:00前  周四24:00前\n" +
                    "周四24:00前  周五24:00前\n" +
                    "周五24:00前  下周一24:00前\n" +
                    "周六24:00前  下周一24:00前\n" +
                    "周日24:00前  下周一24:00前\n\n" +
                    "2、转出次数：无次数限制\n3、转出顺序：有未确认的份额存在时：后入先出，其余金额为后入后出。\n \n" +
                    "温馨提示：\n" +
                    "1、基金交易日为除法定节假日（包括双休）的周一至周五；\n" +
                    "2、若转出到银行卡，实际到账时间以收款行为准；\n" +
                    "3、具体到账时间以页面显示为准，若超过上述时间没有到账，请联系95188-3咨询（服务时间：周一至周日8:00-24:00）。");
        }
    }
}
