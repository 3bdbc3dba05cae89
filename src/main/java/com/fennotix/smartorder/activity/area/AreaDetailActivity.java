/*
 * Edits one area's name: it either creates a new area or renames an existing one, and it can also
 * delete the area. initViews reads the mode, the delete permission, the current name and the id
 * from the launching Bundle. onCreate then fills the field and button for that mode and attaches
 * the text watcher. Save, delete and the save prompt all go through ShopItemPresenterImpl. Its
 * showMessage callback shows a toast, posts an "areaUpdate" event so the area list reloads, and
 * then closes the screen.
 */
package com.fennotix.smartorder.activity.area;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.databinding.AreaDetailBinding;
import com.fennotix.smartorder.area.shop.ShopContract;
import com.fennotix.smartorder.area.shop.ShopItemPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class AreaDetailActivity extends BaseActivity implements ShopContract.ShopItemView {

    /**
     * Holds the name the area had when the screen opened; confirmClose compares the field against
     * it to decide whether to ask before closing. It is null in add mode, because the add launcher
     * puts no "DATA" extra and Bundle.getString returns null for a missing key.
     */
    private String   areaName;
    private boolean  isAddMode;
    private Long     areaId;     //区域id

    protected ShopItemPresenterImpl newPresenter() {
        return new ShopItemPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        isAddMode = getIntent().getExtras().getBoolean("ExtraType", false);
        // The title bar shows a delete action only when the launcher passes true. The area list
        // passes true only for rows from index 2 on.
        boolean canDelete = getIntent().getExtras().getBoolean("ExtraCount", false);
        areaName = getIntent().getExtras().getString("DATA");
        // Bundle.getLong returns 0 for a missing key, so in add mode, where only "ExtraType" is
        // sent, areaId is 0. Save then calls addItem instead of using the id.
        areaId = getIntent().getExtras().getLong("Extra");
        if (isAddMode) {
            setTitleText("添加区域");
        } else {
            setTitleText("区域详情");
        }
        if (canDelete) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setText("删除");
            titleRightText.setOnClickListener(this);
        }
        titleLeftLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_area_detail);
        // Edit mode prefills the old name with the cursor at its end and the text centred, and
        // starts the button in its selected state with the save label. Add mode starts with the
        // unselected button background.
        if (!isAddMode) {
            ((AreaDetailBinding) binding).areaEdit.setText(areaName);
            ((AreaDetailBinding) binding).areaEdit.setSelection(((AreaDetailBinding) binding).areaEdit.getText().toString().length());
            ((AreaDetailBinding) binding).areaEdit.setGravity(Gravity.CENTER);
            ((AreaDetailBinding) binding).okButton.setBackgroundResource(ResourceIds.Drawable.diancan_button_select);
            ((AreaDetailBinding) binding).okButton.setText("保存");
        } else {
            ((AreaDetailBinding) binding).okButton.setBackgroundResource(ResourceIds.Mipmap.ic_diancan_button_unselected);
            // The soft keyboard is raised 300 ms later on the Timer's own thread, and
            // getCurrentFocus is read at that moment, not when the task is scheduled.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    UiUtils.showSoftInput2(AreaDetailActivity.this, getCurrentFocus());
                }
            }, 300);
        }
        // The watcher is attached after the edit-mode setText, so the prefill does not pass
        // through it; the button state set above stays until the user types.
        addTextWatcher(((AreaDetailBinding) binding).areaEdit);
    }

    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the button state from the whole field on every change, so clearing
                // the text switches the button off again. The hint is cleared while text exists
                // and restored once the field is empty.
                UiUtils.setDiancanButtonState(AreaDetailActivity.this, !TextUtils.isEmpty(((AreaDetailBinding) binding).areaEdit.getText().toString())
                        , ((AreaDetailBinding) binding).okButton);
                if (s != null && s.toString().length() > 0) {
                    ((AreaDetailBinding) binding).areaEdit.setHint("");
                } else {
                    ((AreaDetailBinding) binding).areaEdit.setHint("请输入区域名称");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Back is always consumed, so the system never finishes this screen by itself;
     * confirmClose decides whether to prompt or close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmClose();
        }
        return true;
    }

    /**
     * In edit mode an unchanged name closes at once, while a changed name, e.g. "Hall" edited to
     * "Hall 2", asks whether to save. Saving calls renameItem and leaves the closing to
     * showMessage; declining finishes straight away. Add mode always closes without asking, even
     * when text has been typed.
     */
    private void confirmClose() {
        if (!isAddMode) {
            String name = ((AreaDetailBinding) binding).areaEdit.getText().toString();
            if (!name.equals(areaName)) {
                setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ShopItemPresenterImpl) presenter).renameItem(areaId, name);
                        dialog.dismiss();
                    }
                });
                setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AreaDetailActivity.this.finish();
                    }
                });
                showColoredDialog(activity, "", "区域信息已修改，是否保存"
                        , "保存", "不保存");
            } else {
                this.finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This is a separate if, not part of the chain below. The delete dialog sets only a
        // positive listener, and removeItem's result comes back through showMessage, which closes
        // the screen.
        if (id == ResourceIds.Id.base_title_tv_right) {
            setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ShopItemPresenterImpl) presenter).removeItem(areaId);
                    dialog.dismiss();
                }
            });
            showColoredDialog(activity, "", "删除后该区域下的桌号也会自动移除"
                    , "确定", "取消");
        }
        if (id == ResourceIds.Id.base_title_left_layout) {
            confirmClose();
        } else if (id == ResourceIds.Id.btn_ok) {
            // Only an empty string is rejected, with a toast; the text is sent untrimmed, exactly
            // as typed.
            final String name = ((AreaDetailBinding) binding).areaEdit.getText().toString();
            if (StringUtils.isEmpty(name)) {
                showToast("请填写区域");
                return;
            }
            // In add mode the new area is created under AppConfig.currentShopId; otherwise the
            // current areaId is renamed.
            if (isAddMode) {
                ((ShopItemPresenterImpl) presenter).addItem(AppConfig.currentShopId, name);
            } else {
                ((ShopItemPresenterImpl) presenter).renameItem(areaId, name);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Whatever message the presenter sends, the screen closes after the toast. The
        // "areaUpdate" string is what AreaManagerActivity.onEventMainThread checks for before
        // reloading its list.
        showToast(message);
        //更新列表
        EventBus.getDefault().post("areaUpdate");
        this.finish();
    }
}
