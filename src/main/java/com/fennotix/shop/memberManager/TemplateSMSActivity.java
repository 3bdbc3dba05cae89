/*
 * Lets a shop owner fill in a stored message template, preview it, price it and send it as an SMS
 * (sendType "message") or as an app push (any other sendType) to the members held in MemberDao.
 * loadTemplate builds one input row per template placeholder, and every edit runs updatePreview,
 * which puts the values into the "{n}" slots, counts SMS segments and reprices. loadFreeQuota
 * fetches the unit price and free quota into smsDetail, which the preview pricing shares with it.
 * Pressing send runs, in order: the pay-password check, checkBalance, checkAndConfirmSend, the
 * password popup, sendWithPassword, and finally showSendResult. After that the button reads "完成",
 * and leaving returns result 32.
 */
package com.fennotix.shop.memberManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.common.utils.AppPreferences;
import com.fennotix.common.utils.CryptoUtils2;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.LoginActivity;
import com.fennotix.shop.activity.PersonInfoSetPayPwActivity;
import com.fennotix.shop.activity.ReChargeActivity;
import com.fennotix.shop.bean.ExecResult;
import com.fennotix.shop.bean.MemberBean;
import com.fennotix.shop.bean.SMSDetailBean;
import com.fennotix.shop.bean.SendMessageBean;
import com.fennotix.shop.bean.SimpleUserBean;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.bean.TemplateFieldBean;
import com.fennotix.shop.db.MemberDao;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.shop.db.TemplateFieldDao;
import com.fennotix.shop.net.ResultCallback;
import com.fennotix.shop.utils.ShopApi;
import com.fennotix.uiwidgetutillib.activity.WebActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.MyMoney;
import com.fennotix.uiwidgetutillib.common.bean.ShopAreaBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.dao.ShopAreaDao;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.DateUtils;
import com.fennotix.uiwidgetutillib.utils.DialogUtils2;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.pay6password.OnFinishInputListener;
import com.fennotix.uiwidgetutillib.widget.pay6password.PasswordPopup;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerDialog2;
import com.fennotix.uiwidgetutillib.widget.picker.DatePickerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信模板内容
 */
public class TemplateSMSActivity extends BaseActivity {

    private TextView agreeWordsView;
    private CheckBox checkAgree;
    /**
     * Id used to look up the template in TemplateDao and sent as the template id. It is replaced
     * when another activity returns result code 58.
     */
    private String templateId;
    /**
     * One bean per placeholder. The bean at list position i fills "{i+1}" in the preview, its
     * content holds the user's value, and the contents are sent in list order.
     */
    private List<TemplateFieldBean> fields;
    private Button commitButton;
    private TextView smsCountText;
    /**
     * Only the exact value "message" selects SMS behaviour. Null or any other value is treated as
     * push.
     */
    private String sendType;
    private SendMessageBean sendRequest;
    /**
     * Taken from the "DATA" extra, defaulting to 0. It drives the price and the "已选择" label, while
     * the actual receivers are read from MemberDao when sending.
     */
    private int recipientCount;
    /**
     * Stays null until the quota callback, or a preview after it, computes a price. checkBalance
     * treats null as "quota not loaded yet".
     */
    private BigDecimal totalPrice;
    /**
     * Quota response holding the unit price and the remaining free count. It stays null until
     * loadFreeQuota's callback returns data.
     */
    private SMSDetailBean smsDetail;
    private TextView templateInfoView;
    private TextView sendCountText, detailText, payPriceText, sendTimeText;
    /**
     * The first two layouts hold the composing screen and are hidden after a send. The third holds
     * the result summary and is shown then.
     */
    private LinearLayout firstLayout, secondLayout, resultLayout;
    /**
     * 用于输入编辑内容的layout
     */
    private LinearLayout smsEditLayout;
    /**
     * 用于输入内容的layout
     */
    private LinearLayout editLayout;
    /**
     * 短信模板view
     */
    private View templateView;
    
    private TextView templateText;
    /**
     * Set once a send response arrives. From then on, leaving by the back key or the left title
     * area reports result 32.
     */
    private boolean sendDone;
    /**
     * Raw template text with "{n}" slots. It is the starting point for every preview.
     */
    private String templateContent;
    private String contentReplace;
    /**
     * HTML of the latest preview, reused on the result screen after sending.
     */
    private String renderedContent;
    /**
     * Number of SMS segments billed per recipient, either 1 or 2. updatePreview raises it to 2,
     * and it returns to 1 only when a new template is loaded.
     */
    private int segmentCount = 1;
    
    /**
     * Holds whichever CustomDialog was created last by the three dialog builders. The timer in
     * showResultDialog dismisses it.
     */
    private CustomDialog dialog4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tempalte_sms);
        templateId = getIntent().getStringExtra("ExtraID");
        // Recipient count for pricing. It is read before the label below is built with it.
        recipientCount = activity.getIntent().getIntExtra("DATA", 0);
        commitButton = (Button) findViewById(R.id.btn_commit);

        smsCountText = (TextView) findViewById(R.id.sms_count);
        agreeWordsView = (TextView) findViewById(R.id.agree_words);
        checkAgree = (CheckBox) findViewById(R.id.check_agree);
        smsEditLayout = (LinearLayout) findViewById(R.id.layout_sms_edit);
        resultLayout = (LinearLayout) findViewById(R.id.layout3);
        firstLayout = (LinearLayout) findViewById(R.id.layout1);
        secondLayout = (LinearLayout) findViewById(R.id.layout2);
        templateInfoView = (TextView) findViewById(R.id.template_info);
        sendCountText = (TextView) findViewById(R.id.text1);
        detailText = (TextView) findViewById(R.id.text2);
        payPriceText = (TextView) findViewById(R.id.text3);
        sendTimeText = (TextView) findViewById(R.id.text4);
        // The commit button and the terms link both route to this activity's onClick switch.
        commitButton.setOnClickListener(this);
        agreeWordsView.setOnClickListener(this);
        StringUtils.underline(agreeWordsView);

        // Provisional label with a price of 0.00 and 0 free messages. loadFreeQuota's callback
        // replaces it once real figures arrive.
        String text;
        if ("message".equals(sendType)) {
            text = "已选择<font color='#fe6a2d'>" + recipientCount
                    + "</font>人，<font color='#fe6a2d'>￥" + "0.00 </font>/条。超出7" +
                    "0字，按两条计费，剩余免费短信<font color='#fe6a2d'>" + 0
                    + "</font>" + "条，";
        } else {
            text = "已选择<font color='#fe6a2d'>" + recipientCount
                    + "</font>人，<font color='#fe6a2d'>￥" + "0.00 </font>/条。";
        }
        smsCountText.setText(Html.fromHtml(text));
        // Asynchronous. loadTemplate runs before the response, so the first preview has no
        // smsDetail and shows a plain "发送".
        loadFreeQuota();

        loadTemplate();
    }

    /**
     * 加载模板预览及编辑布局
     */
    private void loadTemplate() {
        // A fresh view is inflated on each call. onActivityResult removes the previous one first,
        // so only one template view stays attached.
        templateView = View.inflate(context, R.layout.template1, null);
        templateText = (TextView) templateView.findViewById(R.id.template);
        editLayout = (LinearLayout) templateView.findViewById(R.id.ll_edit);
        TextView swipeBackTextClose = (TextView) templateView.findViewById(R.id.tv_pre_info);
        TextView swipeBackTextOpen = (TextView) templateView.findViewById(R.id.tv_edit_info);
        if ("message".equals(sendType)) {
            swipeBackTextClose.setText("短信预览");
            swipeBackTextOpen.setText("短信编辑");
        } else {
            swipeBackTextClose.setText("推送预览");
            swipeBackTextOpen.setText("推送编辑");
        }
        TemplateDao html = TemplateDao.getTemplateDao(context);
        TemplateBean htmlValue = html.queryByTempId(templateId);
        // Recreated on every load so that rows from a previously chosen template do not carry
        // over. If the template is missing, the list stays empty.
        fields = new ArrayList<>();
        if (htmlValue != null) {
            templateContent = htmlValue.getContent();
            contentReplace = htmlValue.getContentReplace();
            // Shown only until updatePreview at the end of this method overwrites the text with
            // the substituted version.
            templateText.setText(contentReplace);
            int placeholderNum = htmlValue.getPlaceholderNum();
            if (placeholderNum > 1) {
                // Entries are separated by "&", and each has the form "<one char><number>=<key>".
                // For example, "a1=x&a2=y" gives two fields, with keys x and y, numbered 1 and 2.
                String[] str = htmlValue.getPlaceholderFiledType().split("&");
                for (int i = 0; i < placeholderNum; i++) {
                    if (null != str && str.length > 0) {
                        String key = str[i].split("=")[1];
                        TemplateFieldDao templateFieldDao = TemplateFieldDao.getTemplateFieldDao(context);
                        TemplateFieldBean fieldBean = templateFieldDao.queryValueByKey(key);
                        // A key with no stored field keeps its placeholder as written.
                        if (fieldBean == null) fieldBean = new TemplateFieldBean(0, key, "{" + (i + 1) + "}");
                        // The number parsed here is stored on the bean, but updatePreview fills
                        // slots by list position, not by this number.
                        fieldBean.setNum(Integer.parseInt(str[i].split("=")[0].substring(1)));
                        fields.add(fieldBean);
                    }
                }
            } else {
                // With 0 or 1 placeholders, the whole string is taken as one "x=key" pair and
                // given number 1. A key with no stored field keeps its placeholder as written.
                String key = htmlValue.getPlaceholderFiledType().split("=")[1];
                TemplateFieldDao templateFieldDao = TemplateFieldDao.getTemplateFieldDao(context);
                TemplateFieldBean fieldBean = templateFieldDao.queryValueByKey(key);
                if (fieldBean == null) fieldBean = new TemplateFieldBean(0, key, "{1}");
                fieldBean.setNum(1);
                fields.add(fieldBean);
            }
        }

        //动态添加控件
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                if ("【店铺】".equals(fields.get(i).getFieldvalue())) {
                    addTextField(false,"", AppConfig.currentShopName,i);
                } else if ("【地址】".equals(fields.get(i).getFieldvalue())) {
                    ShopAreaDao lastShopArea = ShopAreaDao.getInstance(context);
                    ShopAreaBean shopAreaBean = lastShopArea.queryDefault();
                    if (shopAreaBean != null) {
                        // Uses the default shop area's address. With no default, the row is blank
                        // and its content stays empty, so checkAndConfirmSend will ask the user to
                        // fill it.
                        addTextField(false,"", shopAreaBean.getAddress(),i);
                    } else {
                        addTextField(false,"", "",i);
                    }
                } else if ("【折扣】".equals(fields.get(i).getFieldvalue())) {

                    addEditField(true,false, "请输入折扣",i, InputType.TYPE_NUMBER_FLAG_DECIMAL
                            | InputType.TYPE_CLASS_NUMBER);
                } else if ("【日期】".equals(fields.get(i).getFieldvalue())) {
                    addTextField(true,"请选择时间","",i);
                }  else if ("【金额】".equals(fields.get(i).getFieldvalue())) {
                    addEditField(false,true, "请输入金额",i, InputType.TYPE_NUMBER_FLAG_DECIMAL
                            | InputType.TYPE_CLASS_NUMBER);
                }  else if ("【数值】".equals(fields.get(i).getFieldvalue())) {
                    addEditField(false,true,"请输入数值",i, InputType.TYPE_NUMBER_FLAG_DECIMAL
                            | InputType.TYPE_CLASS_NUMBER);
                }  else if ("【月份】".equals(fields.get(i).getFieldvalue())) {
                    addEditField(false,false, "请输入月份",i,InputType.TYPE_CLASS_NUMBER);
                }  else if ("【内容】".equals(fields.get(i).getFieldvalue())) {
                    addEditField(false, false,"请输入内容",i,InputType.TYPE_CLASS_TEXT);
                }
            }
        }
        // Runs once before the view is attached, so the preview and the button label reflect the
        // prefilled shop and address values.
        updatePreview();
        smsEditLayout.addView(templateView);
    }

    /**
     * Keeps fields[index].content equal to the text in the box and redraws the preview after every
     * change. index is the list position captured when the row was created.
     */
    private void bindFieldWatcher(final EditText editView, final int index) {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                fields.get(index).setContent(editView.getText().toString());
                updatePreview();
            }
        });
    }

    /**
     * A clickable row starts empty with a hint, and its content is set only when a date range is
     * picked. A fixed row copies value into content right away, so validation and preview see it
     * without any user input.
     */
    private void addTextField(boolean isCanClick,String hint, String value, final int index) {
        final TextView textView = new TextView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setBackgroundResource(R.drawable.gray_edge);
        textView.setTextSize(16);
        textView.setTextColor(Color.rgb(0x24, 0x24, 0x24));

        if(isCanClick){
            Drawable drawable= getResources().getDrawable(R.mipmap.arrow_right);
            // setCompoundDrawables needs bounds to be set, or the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null,null,drawable,null);
            textView.setHint(hint);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateRangePicker(textView,index);
                }
            });
        }else {
            textView.setText(value);
            fields.get(index).setContent(textView.getText().toString());
        }
        editLayout.addView(textView);
    }

    /**
     * isDecimal1 limits input to one decimal place and narrows the box (used for discount).
     * isDecimal2 allows two decimal places (used for amount and value).
     */
    private void addEditField(boolean isDecimal1,boolean isDecimal2, String hint, final int index,int type) {
        final EditText editText = new EditText(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(lp);
        editText.setBackgroundResource(R.drawable.gray_edge);
        editText.setTextSize(16);
        editText.setTextColor(Color.rgb(0x24, 0x24, 0x24));
        editText.setHint(hint);
        if(isDecimal1){
            editText.setMaxEms(3);
            StringUtils.addDecimalLimit(editText, 1);
        }
        if(isDecimal2){
            StringUtils.addDecimalLimit(editText, 2);
        }
        // The month clamp is attached by hint text, so only a hint containing "月份" gets it.
        if(hint.contains("月份")){
            addMonthWatcher(editText);
        }
        editText.setInputType(type);
        bindFieldWatcher(editText,index);
        editLayout.addView(editText);
        // A new EditText is empty, so content starts as "" and the preview shows the field's label
        // until the user types.
        fields.get(index).setContent(editText.getText().toString());
    }

    /**
     * Clamps typed months to 1–12; for example, typing "15" shows a toast and replaces the text
     * with "12". Writing the clamped value triggers this watcher again, and the second pass finds
     * it in range.
     */
    private void addMonthWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the last character leaves the text empty. It returns here so that the
                // number parse below is not reached.
                if(StringUtils.isEmpty(s.toString()))return;
                if (Integer.parseInt(s.toString()) > 12) {
                    showToast("月份不能超过" + 12);
                    editText.setText(String.valueOf(12));
                    editText.setSelection(editText.getText().length());
                }
                if (Integer.parseInt(s.toString()) < 1) {
                    showToast("月份不能小于" + 1);
                    editText.setText(String.valueOf(1));
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    /**
     * Builds the preview from templateContent by replacing each "{i+1}" with field i's content, or
     * with its label when the content is empty. For SMS it also sets segmentCount and bolds the
     * filled values. Push text is bolded inline and is never split. It then reprices and updates
     * the commit button.
     */
    private void updatePreview(){
        String templateStr=templateContent;
        if("message".equals(sendType)){
            List<String> testList=new ArrayList<>();
            if (fields!=null && fields.size()>0 && templateContent!=null) {
                for (int i = 0; i < fields.size(); i++) {
                    TemplateFieldBean templateFieldBean = fields.get(i);
                    if (!StringUtils.isEmpty(templateFieldBean.getContent())) {
                        String s = templateFieldBean.getContent();
                        testList.add(s);
                        templateStr = templateStr.replace("{" + (i + 1) + "}", s);
                    } else {
                        templateStr = templateStr.replace("{" + (i + 1) + "}",
                                templateFieldBean.getFieldvalue());
                    }
                }
            }
            //短信内容超过70字按两条计费，在第64字后插入第2条的橙色提示
            if (templateStr.length() > 70) {
                String first = templateStr.substring(0, 64);
                String second =templateStr.substring(64, templateStr.length());
                templateStr = first + "<br/><font color='#fe6a2d'>&nbsp; &nbsp; &nbsp; &nbsp;&nbsp; &nbsp; &nbsp; &nbsp; " +
                        "第2条(超出70字，按2条计费)</font><br/>" + second;
                segmentCount = 2;
            }
            // Bolding is applied after the split, so the tags do not count toward the 70-character
            // limit. String.replace bolds every occurrence of each value in the text.
            for (String temp : testList) {
                if (templateStr.contains(temp)) {
                    templateStr = templateStr.replace(temp,
                            "<strong>" + temp + "</strong>");
                }
            }
        }else {
            if (fields!=null && fields.size()>0 && templateContent!=null) {
                for (int i = 0; i < fields.size(); i++) {
                    TemplateFieldBean templateFieldBean = fields.get(i);
                    if (!StringUtils.isEmpty(templateFieldBean.getContent())) {
                        String s = "<strong>" + templateFieldBean.getContent() + "</strong>";
                        templateStr = templateStr.replace("{" + (i + 1) + "}", s);
                    } else {
                        templateStr = templateStr.replace("{" + (i + 1) + "}",
                                templateFieldBean.getFieldvalue());
                    }
                }
            }
        }

        try {
            // Price is unitPrice × (recipientCount × segmentCount − free quota), and zero when the
            // quota covers every segment. For example, 10 recipients × 2 segments with 5 free left
            // at 0.05 each gives 15 × 0.05 = 0.75. Until loadFreeQuota's callback has set
            // smsDetail, this throws and the catch shows a plain "发送".
            if(smsDetail.getSurplusFreeNums() < recipientCount*segmentCount){
                totalPrice = smsDetail.getUnitPrice().multiply(
                        new BigDecimal(recipientCount*segmentCount - smsDetail.getSurplusFreeNums()));
            }else{
                totalPrice = BigDecimal.ZERO;
            }
            if (totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                commitButton.setText("发送(免费)");
            } else {
                commitButton.setText("发送(￥"
                        +NumberUtils.trimDecimal(totalPrice)+")");
            }
        } catch (Exception e) {
            commitButton.setText("发送");
        }

        // Kept so that showSendResult can show exactly what was previewed at send time.
        renderedContent = templateStr;
        templateText.setText(Html.fromHtml(templateStr));
    }

    /**
     * Opens a range picker. A valid range is written as "MM/dd至MM/dd" (for example "03/01至03/15"),
     * stored as the field's content, and the preview is redrawn. A start after the end only shows
     * a toast and leaves the field unchanged.
     */
    private void showDateRangePicker(final TextView textView, final int index){
        DatePickerDialog2.DatePickerBuilder builder = new DatePickerDialog2.DatePickerBuilder(getSupportFragmentManager())
                .setListener(new DatePickerListener() {
                    @Override
                    public void onDateRangeSelected(Date startDate, Date endDate) {
                        long days = ( endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);
                        if(startDate.after(endDate)){
                            UiUtils.showToast("截止日期应在起始日期之后");
                        }else{
                            textView.setText(DateUtils.formatDate(startDate,"MM/dd")+"至"
                                    +DateUtils.formatDate(endDate,"MM/dd"));
                            fields.get(index).setContent(textView.getText().toString());
                            updatePreview();
                        }
                    }
                });
        builder.setMode(DatePickerDialog2.TYPE_RANGE).build().show();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // sendType is set here, and the "message" checks in onCreate and loadTemplate read it.
        sendType = getIntent().getStringExtra("ExtraType");
        if ("message".equals(sendType)) {
            setTitleText("发短信");
            titleRightText.setText("短信模板");
        } else {
            setTitleText("APP推送");
            titleRightText.setText("推送模板");
        }
        titleRightText.setVisibility(View.VISIBLE);
        // The left title area is routed to onClick, which hides the keyboard and closes the
        // screen.
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Opens the template list with request code 57. onActivityResult reloads the template
            // whenever an activity returns result code 58.
            case R.id.base_title_right_layout: // 模板
                intent = new Intent(activity,TemplateSMSListActivity.class);
                intent.putExtra("ExtraType",sendType);
                intent.putExtra("Extra",true);
                startActivityForResult(intent,57);
                break;
            case R.id.agree_words: // 短信发送条款
                intent = new Intent(activity, WebActivity.class);
                intent.putExtra("ExtraTitle", "短信发送条款");
                intent.putExtra("ExtraWebUrl",
                        "http://terms.shop.example/source/app/messagetips.html");
                startActivity(intent);
                break;
            case R.id.base_title_left_layout:
                UiUtils.hideSoftInput(activity,activity.getCurrentFocus());
                // Result 32 is reported only after a send has completed.
                if(sendDone){
                    setResult(32);
                }
                finish();
                break;
            case R.id.layout2:
                // Toggles the agreement checkbox that checkAndConfirmSend requires.
                if(checkAgree.isChecked()){
                    checkAgree.setChecked(false);
                }else {
                    checkAgree.setChecked(true);
                }
                break;
            case R.id.btn_commit:
                // After a send, the button text "完成" marks the finished state, and pressing it
                // only closes the screen with result 32.
                if("完成".equals(commitButton.getText().toString())){
                    UiUtils.hideSoftInput(activity,activity.getCurrentFocus());
                    setResult(32);
                    finish();
                }else{
                    // Preference value 1 means a pay password exists. Any other value, including
                    // the default 0, offers to set one instead of sending.
                    Integer payPasswordState = AppPreferences.getInstance().getInt("ISSETPAYPASS", 0);
                    if(payPasswordState == 1){
                        checkBalance();
                    }else{
                        showSetPayPasswordDialog();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Back behaves like the left title area: it hides the keyboard, reports 32 after a send,
        // and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UiUtils.hideSoftInput(activity,activity.getCurrentFocus());
            if(sendDone){
                setResult(32);
            }
            finish();
        }
        return true;
    }

    /**
     * Fetches the unit price and free quota for the current channel, then stores them in smsDetail
     * and totalPrice. It also rewrites the label and the commit button text. Data that comes back
     * null leaves everything unchanged.
     */
    private void loadFreeQuota() {
        String smsChargeType;
        if ("message".equals(sendType)) {
            smsChargeType = "SMS_CHARGE";
        } else {
            smsChargeType = "PUSH_CHARGE";
        }
        ShopApi.getInstance(context).getSurplusFreeNums(smsChargeType,
                new ResultCallback<ExecResult<SMSDetailBean>>(context) {
            @Override
            public void onResult(int code, int subCode, String msg, ExecResult<SMSDetailBean> result) {
                smsDetail = result.data;
                if (smsDetail != null) {
                    // Same formula as updatePreview, using the segmentCount that applies at the
                    // time the response arrives.
                    if(smsDetail.getSurplusFreeNums() < recipientCount*segmentCount ){
                        totalPrice = smsDetail.getUnitPrice().multiply(
                                new BigDecimal(recipientCount*segmentCount - smsDetail.getSurplusFreeNums()));
                    }else{
                        totalPrice = BigDecimal.ZERO;
                    }

                    String text;
                    if ("message".equals(sendType)) {
                        text = "已选择<font color='#fe6a2d'>" + recipientCount
                                + "</font>人，<font color='#fe6a2d'>￥"
                                + smsDetail.getUnitPrice() + "</font>/条。超出70字，按两条计费，短信数" + "剩余" +
                                "<font color='#fe6a2d'>" + smsDetail.getSurplusFreeNums()
                                + "</font>" + "条，";
                        if (totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                            commitButton.setText("发送(免费)");
                        } else {
                            commitButton.setText("发送(￥"
                                    +NumberUtils.trimDecimal(totalPrice)+")");
                        }
                    } else {
                        // 已选择<font color='#fe6a2d'>0</font>人，限时免费
                        if (smsDetail.getUnitPrice().compareTo(BigDecimal.ZERO) == 1) {
                            text = "已选择<font color='#fe6a2d'>" + recipientCount
                                    + "</font>人，<font color='#fe6a2d'>￥"
                                    + smsDetail.getUnitPrice() + "</font>/条。";
                            // When the free quota covers every message, totalPrice is zero here,
                            // so the button can read "发送(￥0)" even though a unit price is shown.
                            commitButton.setText("发送(￥"
                                    + NumberUtils.trimDecimal(totalPrice) + ")");
                        } else {
                            text = "已选择<font color='#fe6a2d'>" + recipientCount
                                    + "</font>人，限时免费";
                            commitButton.setText("发送(免费)");
                        }
                    }
                    smsCountText.setText(Html.fromHtml(text));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 58 means a new template id has been returned in "ExtraID".
        if(resultCode == 58){
            // Reset before reloading, because updatePreview can only raise segmentCount to 2 and
            // never lowers it.
            segmentCount = 1;
            templateId = data.getStringExtra("ExtraID");
            // The old preview and its input rows are removed so that loadTemplate can attach a
            // fresh set.
            smsEditLayout.removeView(templateView);
            loadTemplate();
        }
    }

    /**
     * Validation runs in order: the agreement must be checked, every field must have content, and
     * any discount must lie within AppConfig's minimum and maximum. The first failure shows a
     * toast and stops. result is true when validation failed, and only a full pass opens the
     * password popup.
     */
    private void checkAndConfirmSend() {
        boolean result = false;
        if (!checkAgree.isChecked()) {
            showToast("请选择同意短信发送条款");
        } else {
            if (fields != null && fields.size() > 0) {
                for (TemplateFieldBean templateFieldBean : fields) {
                    if (!StringUtils.isEmpty(templateFieldBean.getContent())) {
                        if ("【折扣】".equals(templateFieldBean.getFieldvalue())) {
                            // A discount value that is not numeric would throw here. The decimal
                            // input type is what keeps such text out.
                            double discount = Float.parseFloat(templateFieldBean.getContent());
                            if (discount < AppConfig.minDiscount || discount > AppConfig.maxDiscount) {
                                showToast("折扣必须在0.1到9.9之间");
                                result = true;
                                break;
                            }
                        }
                    } else {
                        showToast("请填写" + templateFieldBean.getFieldvalue());
                        result = true;
                        break;
                    }
                }
            }
            if (!result) {
                showPayPasswordDialog();
            }
        }
    }

    /**
     * Builds the send request from the encrypted password, the placeholder contents in field
     * order, the shop id and the template id. An SMS request also carries the segment count and
     * userId/phone pairs, and a push carries only userIds. Receivers are every member row in
     * MemberDao. The loading dialog opened here is closed in each callback's onComplete.
     */
    private void sendWithPassword(String payPass) {
        DialogUtils2.showLoading(context);
        payPass = CryptoUtils2.encrypt(payPass,"");
        sendRequest = new SendMessageBean();
        sendRequest.setPayPassWord(payPass);
        List<String> placeholderPhones = new ArrayList<>();
        if(fields != null && fields.size() > 0){
            for (TemplateFieldBean templateFieldBean : fields) {
                placeholderPhones.add(templateFieldBean.getContent());
            }
        }
        // Contents are added in list order, the same order that fills "{1}", "{2}" and so on in
        // the preview.
        sendRequest.setPlaceholderContexts(placeholderPhones);
        List<SimpleUserBean> phones = new ArrayList<>();
        List<String> nullPhones = new ArrayList<>();
        List<MemberBean> memberBeans = MemberDao.getMemberDao(this).query();
        sendRequest.setShopId(AppConfig.currentShopId);
        sendRequest.setSmsTempid(templateId);
        if ("message".equals(sendType)) {
            // Sent as text, "1" or "2", taken from the last preview.
            sendRequest.setSmsTempSize(""+segmentCount);
            if (memberBeans != null && memberBeans.size() > 0) {
                for (MemberBean memberBean : memberBeans) {
                    SimpleUserBean simpleUserBean = new SimpleUserBean(memberBean.getUserId(),memberBean.getBindPhone());
                    phones.add(simpleUserBean);
                }
            }
            sendRequest.setReceiverPhones(phones);
            ShopApi.getInstance(context).sendPayBatchSms(sendRequest,
                    new ResultCallback<ExecResult<SMSDetailBean>>(context) {
                        @Override
                        public void onResult(int code, int subCode, String msg, ExecResult<SMSDetailBean> result) {
                            // The result screen is shown with whatever data came back, which may
                            // be null.
                            showSendResult(result.data);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            DialogUtils2.dismissLoading();
                        }
                    });
        } else {
            if (memberBeans != null && memberBeans.size() > 0) {
                for (MemberBean memberBean : memberBeans) {
                    nullPhones.add(memberBean.getUserId());
                }
            }
            sendRequest.setReceivers(nullPhones);
            ShopApi.getInstance(context).sendShopSystemMessage(sendRequest,
                    new ResultCallback<ExecResult<SMSDetailBean>>(context) {
                        @Override
                        public void onResult(int code, int subCode, String msg, ExecResult<SMSDetailBean> result) {
                            showSendResult(result.data);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            DialogUtils2.dismissLoading();
                        }
                    });
        }
    }

    /**
     * Switches to the result view: it marks the send as done, shows the previewed HTML, and, when
     * data is present, the sent count, the price in 豆 and the local time. The button becomes "完成".
     * It then deletes every member in MemberDao, so the stored selection is cleared after sending.
     */
    private void showSendResult(SMSDetailBean result) {
        sendDone = true;
        templateInfoView.setText(Html.fromHtml(renderedContent));
        if (result != null) {
            if ("message".equals(sendType)) {
                sendCountText.setText("发短信" + result.getSendSize() + "条");
            } else {
                sendCountText.setText("发推送" + result.getSendSize() + "条");
            }
            payPriceText.setText(result.getPayPrice() + "豆");
            sendTimeText.setText(DateUtils.getCurrentDateTime());
        }
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        titleRightText.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        commitButton.setText("完成");
        MemberDao.getMemberDao(context).deleteAll();
    }
    
    private void showPayPasswordDialog() {
        final PasswordPopup popup = new PasswordPopup(this);
        popup.getPasswordView().getTitleView().setText("消费金额");
        // Shows totalPrice as it is, without trimming decimals.
        popup.getPasswordView().getAmountView().setText("￥"+totalPrice);
        popup.getPasswordView().getForgetPasswordView().setVisibility(View.VISIBLE);
        popup.getPasswordView().setOnFinishInput(new OnFinishInputListener() {
            @Override
            public void onFinish(String password) {
                // The send starts only when the popup holds a password. The popup is dismissed
                // after the request has started.
                if(!StringUtils.isEmpty(popup.getPasswordView().getPassword())){
                    sendWithPassword(password);
                    popup.dismiss();
                }else{
                    showToast("请您输入支付密码");
                }
            }
        });
        popup.getPasswordView().getForgetPasswordView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.startActivity(TemplateSMSActivity.this, PersonInfoSetPayPwActivity.class);
            }
        });
        popup.showAtLocation(titleCenterText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    // 没有设置过支付密码的dialog
    private void showSetPayPasswordDialog() {
        // Offers to open the pay-password setup screen with request code 11. This dialog is stored
        // in dialog4, replacing any earlier one.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("您还没有设置支付密码，是否现在设置支付密码？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                Intent intent = new Intent(TemplateSMSActivity.this, PersonInfoSetPayPwActivity.class);
                startActivityForResult(intent, 11);
                d.dismiss();
            }
        });
        dialog4 = builder.create();
        dialog4.setCanceledOnTouchOutside(false);
        dialog4.show();
    }
    
    /**
     * A free send skips the balance query. Otherwise the balance is saved to preferences and read
     * back, and a balance of zero or less produces no dialog or message. Before the quota has
     * come (no totalPrice yet) it is fetched again and nothing is sent.
     */
    private void checkBalance() {
        if (totalPrice == null) {
            loadFreeQuota();
            return;
        }
        if (totalPrice.compareTo(BigDecimal.ZERO) == 0) {
            checkAndConfirmSend();
        } else {
            ShopApi.getInstance(context).getMyCapital(new ResultCallback<ExecResult<MyMoney>>(activity) {
                @Override
                public void onResult(int code, int subCode, String msg, ExecResult<MyMoney> result) {
                    if (result == null) {
                        return;
                    }
                    // The balance is stored in preferences and read back as a string, defaulting
                    // to "0". That string is then parsed into a BigDecimal for the comparison.
                    AppConfig.wallet = result.data;
                    AppPreferences.getInstance().put("MYMONEY", AppConfig.wallet.getBalance());
                    AppPreferences app = AppPreferences.getInstance();
                    BigDecimal balance = new BigDecimal(app.getString("MYMONEY", "0"));
                    if (!StringUtils.isAllEmpty(balance) && balance.compareTo(BigDecimal.ZERO) == 1) {
                        // For example, a balance of 0.50 against a price of 0.75 shows "余额不足" and
                        // the recharge dialog. A balance of 0.75 or more proceeds to validation.
                        if (balance.compareTo(totalPrice) == -1) {
                            showToast("余额不足");
                            showRechargeDialog(balance);
                        } else {
                            checkAndConfirmSend();
                        }
                    }
                }
                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }
    
    /**
     * Shows the formatted available balance, with a button that opens the recharge screen and a
     * cancel button.
     */
    private void showRechargeDialog(BigDecimal accValue) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("可用余额：" + NumberUtils.formatMoney(accValue));
        builder.setPositiveButton("充值",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UiUtils.startActivity(TemplateSMSActivity.this,ReChargeActivity.class);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog4 = builder.create();
        dialog4.setCanceledOnTouchOutside(false);
        dialog4.show();
    }
    
    /**
     * Code 0 offers to re-enter the password or open password setup. Code -1 schedules a logout
     * and the login screen 500 ms later. Any other code shows only the message.
     */
    private void showResultDialog(final int code,String msg){
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        View view = View.inflate(this, R.layout.dialog_send_welfare, null);
        TextView textView = (TextView) view.findViewById(R.id.content);
        EditText editText = (EditText) view.findViewById(R.id.dialog_payfor_tv_pay_money);
        editText.setVisibility(View.GONE);
        textView.setText(msg);
        builder.setContentView(view);
        if(code == 0){
            builder.setPositiveButton("重新输入", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showPayPasswordDialog();
                }
            });
            builder.setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UiUtils.startActivity(TemplateSMSActivity.this, PersonInfoSetPayPwActivity.class);
                    dialog.dismiss();
                }
            });
        }else if(code == -1){
            // dialog4 is assigned below, before the 500 ms delay ends, so the task dismisses this
            // same dialog before logging out.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if(dialog4.isShowing()){
                        dialog4.dismiss();
                    }
                    UiUtils.logout();
                    Intent intent = new Intent(TemplateSMSActivity.this, LoginActivity.class);
                    // Opens login with request code 27. onActivityResult does not act on that
                    // result unless it returns code 58.
                    startActivityForResult(intent, 27);
                }
            };
            timer.schedule(task,500);
        }
        dialog4 = builder.create();
        dialog4.setCanceledOnTouchOutside(false);
        dialog4.show();
    }
}
