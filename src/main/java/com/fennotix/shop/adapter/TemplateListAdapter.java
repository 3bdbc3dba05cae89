/*
 * Lists message templates, fills their numbered placeholders from locally stored field values and
 * lets the user pick one. For each row, getView replaces {1}, {2}, … in the template content with
 * values looked up through TemplateFieldDao, saves the result as the bean's contentReplace through
 * TemplateDao, and shows it next to a check box. Choosing a row, by the box or the row itself,
 * stores its index in AppConfig.checkedTemplateIndex. It then either opens TemplateSMSActivity or
 * finishes the host Activity with the selection, as the constructor's finish flag decides.
 */
package com.fennotix.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.R;
import com.fennotix.shop.bean.TemplateBean;
import com.fennotix.shop.db.TemplateDao;
import com.fennotix.shop.db.TemplateFieldDao;
import com.fennotix.shop.memberManager.TemplateSMSActivity;
import com.fennotix.uiwidgetutillib.base.BaseListAdapter;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;

public class TemplateListAdapter extends BaseListAdapter<TemplateBean> {
    private Context mContext;
    private String extraType;
    /**
     * When true, selecting a template returns it to the caller and finishes; when false, selecting
     * opens TemplateSMSActivity.
     */
    private boolean finishOnSelect;
    /**
     * Passed on as the DATA extra only in the non-finishing path.
     */
    private int dataValue;


    /**
     * context must be an Activity, because selectTemplate casts it to set a result and to start or
     * finish.
     */
    public TemplateListAdapter(Context context, String type, boolean finish, int dataValue) {
        super(context);
        this.mContext = context;
        this.extraType = type;
        this.finishOnSelect = finish;
        this.dataValue = dataValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TemplateViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TemplateViewHolder();
            convertView = View.inflate(mContext, R.layout.adapter_template_list, null);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.item);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TemplateViewHolder) convertView.getTag();
        }

        // The checked row is tracked in the shared AppConfig.checkedTemplateIndex, not per adapter, so any
        // other screen that sets it also moves this selection.
        if (position == AppConfig.checkedTemplateIndex) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        final TemplateBean bean = dataList.get(position);
        int placeholderNum = bean.getPlaceholderNum();
        String content = bean.getContent();
        // Replacement starts again from the raw content on each bind, so redrawing a row gives the
        // same text.
        if (placeholderNum > 1) {
            // 多个占位符

            String[] fields = bean.getPlaceholderFiledType().split("&");
            // The placeholder type string holds one key=value pair per placeholder, separated by
            // &, and pair i-1 gives the field key for {i}. With "1=shop&2=phone" and
            // placeholderNum 2, {1} takes the stored value of shop and {2} that of phone.
            for (int i = 1; i <= placeholderNum; i ++) {
                if (fields != null && fields.length > 0) {
                    String field = fields[i - 1].split("=")[1];
                    LogUtils.debug("HttpTask", "Field=======" + field + ",value=========" + (TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field) == null ? null : TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field).getFieldvalue()));
                    // A placeholder is replaced only when its key is non-empty and the looked-up
                    // field is not empty by StringUtils.isAllEmpty; otherwise the {i} text stays
                    // in the content.
                    if (!StringUtils.isEmpty(field) && !StringUtils.isAllEmpty(TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field))) {
                        content = content.replace("{" + i + "}", TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field).getFieldvalue());
                    }
                }
                // The bean is saved after each placeholder, so the stored contentReplace ends up
                // holding the fully replaced text.
                bean.setContentReplace(content);
                TemplateDao.getTemplateDao(context).update(bean);
            }
        } else {
            // 只有一个占位符


            String holder = bean.getPlaceholderFiledType();
            // With one placeholder or none, only {1} is tried, and the text after = in the single
            // pair is the field key.
            if (content.contains("{1}")) {
                String field = holder.split("=")[1];
                LogUtils.debug("HttpTask", "Field2=======" + field + ",value2=========" + (TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field) == null ? null : TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field).getFieldvalue()));
                if (!StringUtils.isEmpty(field) && !StringUtils.isAllEmpty(TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field))) {
                    content = content.replace("{1}", TemplateFieldDao.getTemplateFieldDao(context).queryValueByKey(field).getFieldvalue());
                }
            }
            // Saved even when nothing was replaced, so contentReplace then equals the raw content.
            bean.setContentReplace(content);
            TemplateDao.getTemplateDao(context).update(bean);
        }


        viewHolder.contentView.setText(content);
        // The check box and the whole row both lead to the same selection.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTemplate(position, bean);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTemplate(position, bean);
            }
        });
        return convertView;
    }

    /**
     * 选择模板
     */
    private void selectTemplate(int position, TemplateBean item) {
        // Set before notifyDataSetChanged so the rebind moves the check mark to this row.
        AppConfig.checkedTemplateIndex = position;
        notifyDataSetChanged();
        Intent intent = new Intent(context, TemplateSMSActivity.class);
        // The template id and the constructor's type travel as ExtraID and ExtraType in both
        // paths.
        intent.putExtra("ExtraID", item.getTempId());
        intent.putExtra("ExtraType", extraType);
        // In the non-finishing path the intent also gets DATA, is set as result 32 and starts
        // TemplateSMSActivity with request code 31. Otherwise it is set as result 58 and the
        // Activity closes.
        if (!finishOnSelect) {
            intent.putExtra("DATA", dataValue);
            ((Activity) context).setResult(32, intent);
            ((Activity) context).startActivityForResult(intent, 31);
        } else {
            ((Activity) context).setResult(58, intent);
            ((Activity) context).finish();
        }
    }

    public static class TemplateViewHolder {
        TextView contentView;
        CheckBox checkBox;
    }
}
