/*
 * Creates a dining table or edits one. With "ExtraType" true the form starts empty and submitting
 * calls addTable. Otherwise the table whose id arrives in "DATA" is loaded and filled in by
 * showTable, and save, delete, QR-image save and scan-to-match are offered. TableManagePresenter
 * sends results back through showTable and showAreas, and messages through showMessage, which
 * posts "tableUpdate" on EventBus and finishes. The cached tableId, areaId, tableNo, areaName,
 * personCount and codeId feed updates, the QR image and the scan screen. confirmClose compares the
 * form with them to decide whether to ask about unsaved changes.
 */
package com.fennotix.smartorder.activity.table;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.zxing.WriterException;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.AreaSmartBean;
import com.fennotix.smartorder.bean.TableBean;
import com.fennotix.smartorder.databinding.ActivityTableDetailBinding;
import com.fennotix.smartorder.databinding.SaveCodeBinding;
import com.fennotix.smartorder.table.TableManageContract;
import com.fennotix.smartorder.table.TableManagePresenter;
import com.fennotix.smartorder.zxing.ScanMatchTableActivity;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.ImageUtils2;
import com.fennotix.uiwidgetutillib.utils.PackageUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.PopupWindowHelper;
import com.fennotix.uiwidgetutillib.widget.SingleSelectDialog;
import com.fennotix.uiwidgetutillib.widget.pay6password.DebouncedClickListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TableDetailActivity extends BaseActivity implements TableManageContract.TableView {

    /**
     * Read from the launch intent in initViews and checked again in onCreate.
     */
    private boolean isAddMode;
    private List<AreaSmartBean> areas;
    private List<ItemBean> areaItems;
    private SingleSelectDialog areaPicker;
    /**
     * Stays null in add mode and until showTable delivers the loaded table.
     */
    private Long tableId;
    /**
     * Set by showTable and changed by the area picker; sent with every add and update.
     */
    private String areaId;
    private String tableNo;
    private String areaName;
    private String personCount;
    private String codeId;
    private Bitmap qrBitmap;
    private View saveView;
    /**
     * Used only on pre-KitKat devices, where the image is saved from a popup.
     */
    private PopupWindowHelper saveDialog;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void initViews() {
        super.initViews();
        // getExtras() must be non-null, so every launch has to carry at least one extra.
        isAddMode = getIntent().getExtras().getBoolean("ExtraType",false);
        if (isAddMode) {
            setTitleText("添加桌位");
        } else {
            setTitleText("桌位详情");
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText("保存");
            titleRightText.setOnClickListener(this);
        }
        titleLeftLayout.setOnClickListener(this);
    }

    protected TableManagePresenter newPresenter() {
        return new TableManagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_table_detail);
        if (!isAddMode) {
            // A missing "DATA" extra falls back to id 0.
            Long extra = getIntent().getLongExtra("DATA",0l);
             ((TableManagePresenter) presenter).loadTable(extra);
            ((ActivityTableDetailBinding) binding).layoutQrcode.setVisibility(View.VISIBLE);
            ((ActivityTableDetailBinding) binding).layoutScan.setVisibility(View.VISIBLE);
            ((ActivityTableDetailBinding) binding).deleteTable.setVisibility(View.VISIBLE);
            ((ActivityTableDetailBinding) binding).tableCode.setSelection(((ActivityTableDetailBinding) binding).tableCode.getText().toString().length());
            ((ActivityTableDetailBinding) binding).button.setBackgroundResource(ResourceIds.Drawable.diancan_button_select);
        }else {
            ((ActivityTableDetailBinding) binding).button.setVisibility(View.VISIBLE);
            ((ActivityTableDetailBinding) binding).button.setBackgroundResource(ResourceIds.Mipmap.ic_diancan_button_unselected);
        }
        // Created once; its items are rebuilt each time the picker opens.
        areaPicker = new SingleSelectDialog(this,ResourceIds.Mipmap.select_purple, "#8c83ff");
        ((TableManagePresenter) presenter).loadAreas(AppConfig.currentShopId);
        // All three fields share one watcher rule, so any edit updates the submit button's state.
        watchInputs(((ActivityTableDetailBinding) binding).editText);
        watchInputs(((ActivityTableDetailBinding) binding).tableCode);
        watchInputs(((ActivityTableDetailBinding) binding).peopleNum);
    }



    @Override
    public void onClick(View v) {
        // Hides the keyboard before handling any click.
        UiUtils.hideSoftInput(context,getCurrentFocus());//收起键盘
        int id = v.getId();
        if (id == ResourceIds.Id.base_title_left_layout) {
            confirmClose();

        } else if (id == ResourceIds.Id.base_title_tv_right) {
            // Saving an edit requires a table number and a people count; the area is not checked.
            if (StringUtils.isEmpty(((ActivityTableDetailBinding) binding).tableCode.getText().toString()))
                showToast("请输入桌位号");
            else if (StringUtils.isEmpty(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()))
                showToast("请输入建议人数");
            else
                ((TableManagePresenter) presenter).updateTable(tableId, areaId, ((ActivityTableDetailBinding) binding).tableCode.getText().toString(), Integer.parseInt(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()));
        } else if (id == ResourceIds.Id.btn_ok) {
            // The add path checks only the people count; the table number is sent as typed, even
            // if empty.
            if (StringUtils.isEmpty(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()))
                showToast("请输入建议人数");
            else
                ((TableManagePresenter) presenter).addTable(AppConfig.currentShopId,areaId,
                        ((ActivityTableDetailBinding) binding).tableCode.getText().toString(), Integer.parseInt(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()));

        }else if (id == ResourceIds.Id.area){
            if (areas != null && areas.size() > 0)
                showAreaPicker();
        }else if (id == ResourceIds.Id.delete_table) {//删除桌位
            // The listener is registered before the dialog is shown; a successful delete comes
            // back through showMessage, which closes the screen.
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                   ((TableManagePresenter) presenter).deleteTable(tableId);
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, "", "确定删除该桌位吗", "确定", "取消");
        }else if (id == ResourceIds.Id.save_qrcode){
           saveTableCode();

        }else if (id == ResourceIds.Id.layout_scan) {
               // Passes the cached area name and table number, which are null until showTable has
               // run.
               Intent intent = new Intent(this, ScanMatchTableActivity.class);
               intent.putExtra("DATA", areaName);
               intent.putExtra("ExtraID", tableNo);
               startActivity(intent);
       }
    }


    /**
     * Builds an off-screen card with a table label and QR code, then saves it to the gallery. The
     * label is area name + table number + suffix; over 10 characters, the number moves to a second
     * line. Area "Hall" with table "12" gives 7 characters on one line. An 8-character area with
     * table "101" gives 12, so it splits.
     */
    private void saveTableCode() {
        saveView = View.inflate(this, ResourceIds.Layout.layout_savecode, null);
        SaveCodeBinding saveBinding = DataBindingUtil.bind(saveView);
        String tableInfo = areaName + tableNo + "桌";
        if (tableInfo.length() > 10) {
            saveBinding.tableInfo.setText(areaName);
            saveBinding.tableInfo2.setVisibility(View.VISIBLE);
            saveBinding.tableInfo2.setText(tableNo + "桌");
        } else {
            saveBinding.tableInfo.setText(tableInfo);
            saveBinding.tableInfo2.setVisibility(View.GONE);
        }
        // An encoding failure is only logged; the card is then saved without a QR image.
        try {
            String qrUrl = "http://wap.ordering.example/index?codeId=" + codeId;
            saveBinding.qrCode.setImageBitmap(UiUtils.createQrCodeWithCharset(this, qrUrl));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // On KitKat or later the view is measured and saved at once. Older versions show it in a
        // full-screen popup with a save button.
        if (PackageUtils.isKitKatOrLater()){
            ImageUtils2.saveImageToGallery(activity.getApplication(), ImageUtils2.measureViewToBitmap(saveView));
            showToast("图片保存成功！");
        }else {
            saveBinding.saveButton.setVisibility(View.VISIBLE);
            saveDialog = new PopupWindowHelper(this,titleCenterText,saveView, AppConfig.realScreenWidth, AppConfig.realScreenHeight);
            saveDialog.showAtAnchor();

            saveBinding.saveButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The button is hidden before capture so it is not part of the saved picture.
                    saveBinding.saveButton.setVisibility(View.GONE);
                    ImageUtils2.saveImageToGallery(getApplication(), ImageUtils2.measureViewToBitmap(saveView));
                    showToast("图片保存成功！");
                    saveDialog.dismiss();
                }
            });
        }

    }



    /**
     * Rebuilds the items on each open and checks the row whose id equals areaId, so the current
     * area appears selected.
     */
    private void showAreaPicker() {
        UiUtils.hideSoftInput(this,getCurrentFocus());
        areaItems = new ArrayList<>();
        for (AreaSmartBean areaBean : areas) {
            boolean isCheck = false;
            if(!StringUtils.isEmpty(areaId) && areaId.equals(areaBean.getAreaId()))
                isCheck = true;
            // The area id goes in as the first ItemBean argument, which the click handler reads
            // back with getType.
            areaItems.add(new ItemBean(areaBean.getAreaId(), areaBean.getAreaName(),isCheck));
        }
        areaPicker.setItems(areaItems)
                .setTitle("请选择区域")
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ItemBean bean = areaItems.get(position);
                        ((ActivityTableDetailBinding) binding).editText.setText(bean.getName());
                        // Picking an area changes areaId right away; it is sent only on the next
                        // add or update.
                        areaId = bean.getType();
                    }
                })
                .show();
    }

    /** 监听文本变化 */
    private void watchInputs(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The non-short-circuit & reads all three fields every time; the button is enabled
                // only when none of them is empty.
                UiUtils.setDiancanButtonState(TableDetailActivity.this,
                        !TextUtils.isEmpty(((ActivityTableDetailBinding) binding).editText.getText().toString()) &
                                !TextUtils.isEmpty(((ActivityTableDetailBinding) binding).tableCode.getText().toString())
                                & !TextUtils.isEmpty(((ActivityTableDetailBinding) binding).peopleNum.getText().toString())
                        ,((ActivityTableDetailBinding) binding).button);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showTable(TableBean tableBean) {
        // These cached values are what confirmClose compares the form against, so they must match
        // what was written into the fields.
        tableId = tableBean.getId();
        tableNo = tableBean.getTableNo();
        areaName = tableBean.getAreaName();
        // The person count is kept as text so it compares directly with the field's contents.
        personCount = tableBean.getPersonNumber()+"";
        codeId = tableBean.getCodeId();
        ((ActivityTableDetailBinding) binding).editText.setText(areaName);
        ((ActivityTableDetailBinding) binding).tableCode.setText(tableNo);
        ((ActivityTableDetailBinding) binding).peopleNum.setText(personCount);
        ((ActivityTableDetailBinding) binding).tableCode.setSelection(((ActivityTableDetailBinding) binding).tableCode.getText().toString().length());
        // The QR side is half of realScreenWidth minus 50, for example 1080 gives 490.
        String qrUrl = "http://wap.ordering.example/index?codeId=" + codeId;
        ((ActivityTableDetailBinding) binding).tableQrcode.setImageBitmap(UiUtils.createQrCodeSized(qrUrl, AppConfig.realScreenWidth * 1 / 2 -50, AppConfig.realScreenWidth * 1 / 2 -50 ));
        areaId = tableBean.getAreaId();
    }

    @Override
    public void showMessage(String message) {
        // Every presenter message closes the screen; the "tableUpdate" post makes subscribers such
        // as the table list reload.
        showToast(message);
        EventBus.getDefault().post("tableUpdate");
        finish();
    }

    @Override
    public void showAreas(List<AreaSmartBean> areas) {
        // Keeps the list reference; showAreaPicker iterates it on each open.
        this.areas = areas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null){
            qrBitmap.recycle();
            qrBitmap = null;
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through confirmClose. Returning true for every key means the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmClose();
        }
        return true;
    }

    /**
     * 桌位信息有改动时询问是否保存，否则直接关闭
     */
    private void confirmClose() {
        if (!isAddMode){
            String newArea = ((ActivityTableDetailBinding) binding).editText.getText().toString();
            String newTable = ((ActivityTableDetailBinding) binding).tableCode.getText().toString();
            String newPcount = ((ActivityTableDetailBinding) binding).peopleNum.getText().toString();
            // An unchanged form closes at once. If personCount is "4" and the field holds "6", the
            // dialog appears instead. Before showTable arrives, the cached values are null, so the
            // comparison fails and the dialog also appears.
            if (newArea.equals(areaName) && newTable.equals(tableNo) && newPcount.equals(personCount)) {
                finish();
            } else {
                setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving from the dialog closes the screen only through showMessage; an
                        // empty people count shows a toast and the screen stays open.
                        if (StringUtils.isEmpty(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()))
                            showToast("请输入建议人数");
                        else
                            ((TableManagePresenter) presenter).updateTable(tableId, areaId,
                                    ((ActivityTableDetailBinding) binding).tableCode.getText().toString(), Integer.parseInt(((ActivityTableDetailBinding) binding).peopleNum.getText().toString()));
                        dialog.dismiss();
                    }
                });
                setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Discarding closes without sending anything.
                        finish();
                    }
                });
                showColoredDialog(activity, "", "桌位信息已修改，是否保存", "保存", "不保存");
            }
        }else
            finish();
    }

}
