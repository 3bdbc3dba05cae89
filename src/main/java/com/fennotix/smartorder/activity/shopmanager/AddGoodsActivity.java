/*
 * Lets a shop manager create a food item or edit an existing one, collecting up to three pictures,
 * a name, a price, a description and one or more type ids, and sending them through
 * FoodManagePresenter. A FoodBean passed as the "bean" extra switches to edit mode: the presenter
 * loads the item, showFood fills the form and records its original values, and leaving afterwards
 * asks whether to save if anything differs. Submitting first uploads any local pictures, then
 * onPicsUploaded merges the returned paths with the kept remote ones before calling addFood or
 * updateFood. The OK button state is recomputed after every text, picture or type change.
 */
package com.fennotix.smartorder.activity.shopmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.ImagePickAdapter;
import com.fennotix.smartorder.bean.FoodBean;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.AddGoodsBinding2;
import com.fennotix.smartorder.food2.FoodManageContract;
import com.fennotix.smartorder.food2.FoodManagePresenter;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;
import com.fennotix.uiwidgetutillib.common.bean.ItemBean;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.photopick.ImageInfo;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.NumberUtils;
import com.fennotix.uiwidgetutillib.utils.StringUtils;
import com.fennotix.uiwidgetutillib.utils.UiUtils;
import com.fennotix.uiwidgetutillib.widget.MultiSelectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 添加商品
 */
public class AddGoodsActivity extends BaseActivity implements FoodManageContract.View2 {
    /**
     * Holds the picked pictures; their order is the order sent in foodPics and the order compared
     * in confirmExit.
     */
    private ImagePickAdapter photoAdapter;
    /**
     * Types offered in the selection dialog, filled by showFoodTypes; null or empty until they are
     * loaded.
     */
    private List<FoodTypeBean> foodTypes;
    /**
     * Selected types keyed by type id, used to pre-check entries when the dialog is reopened.
     */
    private Map<String, ItemBean> selectedTypes;
    /**
     * typeIds is sent to the server as it is: either a single id or ids each followed by a comma,
     * e.g. "3,7,"; an empty or null value disables the OK button. typeNames is built the same way
     * from ids and is only compared against the loaded snapshot.
     */
    private String typeNames, typeIds;
    /**
     * Snapshot of the loaded item's fields as strings, written by showFood and read by
     * confirmExit.
     */
    private Map<String, String> originalValues = new HashMap<>();
    /**
     * Set only in edit mode; a non-empty value makes onPicsUploaded call updateFood instead of
     * addFood.
     */
    private String foodId;
    /**
     * Taken from the edited item; 1 locks the type picker. Stays 0 when adding.
     */
    private int appendFlag;
    /**
     * Becomes true once showFood receives data; until then back and title-left exit without the
     * unsaved-changes check.
     */
    private boolean loaded;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter; later calls cast presenter to FoodManagePresenter, so an
        // override must keep returning one.
        return newPresenter();
    }

    protected FoodManagePresenter newPresenter() {
        return new FoodManagePresenter(this);
    }

    @Override
    protected void initViews() {
        setTitleText("添加商品");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initPage, which reads its views through binding.
        setContentLayout(ResourceIds.Layout.activity_add_goods);
        initPage();
    }

    private void initPage() {
        selectedTypes = new HashMap<>();
        // Null when the screen is opened for a new item, which selects add mode below.
        FoodBean food = (FoodBean) getIntent().getSerializableExtra("bean");
        ((AddGoodsBinding2) binding).typeText.setOnClickListener(this);
        ((AddGoodsBinding2) binding).okButton.setOnClickListener(this);
        photoAdapter = new ImagePickAdapter(this);
        ((AddGoodsBinding2) binding).picGrid.setAdapter(photoAdapter);
        // clear() is the adapter's request to add or replace a picture and opens the picker;
        // putString follows a picture change, so the button is re-evaluated.
        photoAdapter.setListener(new KeyValueStore() {
            @Override
            public void clear() {
                openPhotoPicker();
            }

            @Override
            public void putString(String key, String value) {
                updateOkButton();
            }

            @Override
            public void putObject(String key, Object value) {

            }
        });
        if (food != null) { //修改商品
            ((AddGoodsBinding2) binding).okButton.setText("保存");
            setTitleText("修改商品");
            foodId = food.getFoodId();
            ((FoodManagePresenter) presenter).loadFood(foodId);
            appendFlag = food.getIsAppendFood();
            // An item with appendFlag 1 keeps its types: the type field stops responding to clicks
            // and loses its indicator drawable.
            if (appendFlag == 1) {
                ((AddGoodsBinding2) binding).typeText.setClickable(false);
                ((AddGoodsBinding2) binding).typeText.setEnabled(false);
                ((AddGoodsBinding2) binding).typeText.setCompoundDrawables(null, null, null, null);
            }
        } else {//添加商品
            ((FoodManagePresenter) presenter).loadFoodTypes();
        }
        // Runs after appendFlag is known, so a new item gets mode 0.
        photoAdapter.setMode(appendFlag);
        StringUtils.addTwoDecimalLimit(((AddGoodsBinding2) binding).moneyEdit);
        // Both fields get the watcher so typing in either one refreshes the button; the cap check
        // always reads the price field.
        addPriceWatcher(((AddGoodsBinding2) binding).nameEdit);
        addPriceWatcher(((AddGoodsBinding2) binding).moneyEdit);
        // Sets the starting state; with no pictures, name or type the button starts disabled.
        updateOkButton();
    }

    private void addPriceWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateOkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the price at 9999.99: typing 12000 replaces the text with 9999.99, moves
                // the cursor to its end and shows a toast. The setText fires this watcher again,
                // but 9999.99 is not above the limit, so it stops there. Text that fails to parse
                // leaves v at 0 and is not changed.
                String money = ((AddGoodsBinding2) binding).moneyEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(money)) {
                    double v = 0;
                    try {
                        v = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                    }
                    if (v > 9999.99) {
                        ((AddGoodsBinding2) binding).moneyEdit.setText("9999.99");
                        ((AddGoodsBinding2) binding).moneyEdit.setSelection(((AddGoodsBinding2) binding).moneyEdit.getText().toString().length());
                        showToast("请输入0.01-9999.99");
                    }
                }
            }
        });
    }

    private void updateOkButton() {
        List<ImageInfo> images = photoAdapter.getImages();
        String name = ((AddGoodsBinding2) binding).nameEdit.getText().toString();
        String money = ((AddGoodsBinding2) binding).moneyEdit.getText().toString();
        // Enabled only with at least one picture, a non-empty name, a non-empty price and a
        // non-empty typeIds; submit repeats these checks with its own messages.
        boolean b = images.size() > 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(money) && !TextUtils.isEmpty(typeIds);
        UiUtils.setDiancanButtonState(this, b, ((AddGoodsBinding2) binding).okButton);
    }

    /**
     * 打开选图页面
     */
    private void openPhotoPicker() {
        int max;
        // In editable mode one picked image replaces the selected one; otherwise the remaining
        // room out of three is offered, e.g. one picture already added gives a max of 2.
        if (photoAdapter.isEditable()) {//编辑模式
            max = 1;
        } else {
            max = 3 - photoAdapter.getImages().size();
        }
        // Request code 665 must match the check in onActivityResult.
        ARouter.getInstance()
                .build("/stickercamera/PhotoPickActivity")
                .withInt("EXTRA_MAX", max)
                .withInt("EXTRA_MODE", 12)
                .navigation((Activity) context, 665);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Another request code or a cancelled pick skips parsing, but the button is still
        // refreshed below.
        if (requestCode == 665 && resultCode == Activity.RESULT_OK) {
            String photos = data.getStringExtra("photoListJson");
            // The picker's JSON is read with upper-camel-case field names and only fields marked
            // with Gson's Expose annotation, so ImageInfo fields need matching names and that
            // annotation to be filled.
            ArrayList<ImageInfo> list = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS").setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).setPrettyPrinting().setVersion(1.0).create()
                    .fromJson(photos, new TypeToken<ArrayList<ImageInfo>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                List<ImageInfo> images = photoAdapter.getImages();
                if (photoAdapter.isEditable()) {
                    // Replaces the path of the selected picture with the first picked one; if the
                    // selected index is past the end, the pick is appended instead.
                    if (photoAdapter.getSelectedIndex() < images.size()) {
                        images.get(photoAdapter.getSelectedIndex()).setPath(list.get(0).getPath());
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        photoAdapter.addImages(list);
                    }
                } else {
                    photoAdapter.addImages(list);
                }
            }
        }
        updateOkButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == ResourceIds.Id.btn_ok) {
            submit();
        } else if (id == ResourceIds.Id.add_goods_type_et) {
            // When types are not loaded yet, the tap only starts loading; the dialog opens on a
            // later tap, after showFoodTypes has run.
            if (foodTypes == null || foodTypes.size() <= 0) {
                ((FoodManagePresenter) presenter).loadFoodTypes();
            } else {
                List<ItemBean> items = new ArrayList<>();
                for (FoodTypeBean foodType : foodTypes) {
                    // Entries already selected are rebuilt from selectedTypes and shown checked;
                    // all others start unchecked, in the order of foodTypes.
                    ItemBean itemBean = selectedTypes.get(foodType.getTypeId());
                    if (itemBean != null) {
                        ItemBean item = new ItemBean(itemBean.getType(), itemBean.getName(), true);
                        items.add(item);
                    } else {
                        ItemBean item = new ItemBean(foodType.getTypeId(), foodType.getTypeName(), false);
                        items.add(item);
                    }
                }
                MultiSelectDialog.getInstance().setItems(items).setOnConfirmListener(new MultiSelectDialog.OnConfirmListener() {
                    @Override
                    public void onClick(List<ItemBean> items) {
                        // The confirmed list replaces the whole selection, so types left unchecked
                        // are dropped.
                        selectedTypes.clear();
                        StringBuilder sb;
                        // One type shows its name and stores the bare id. Several types show a
                        // count and store ids each followed by a comma, e.g. ids 3 and 7 give
                        // "3,7,". None resets to the placeholder and empty strings, which disables
                        // the button.
                        if (items.size() == 1) {
                            ItemBean item = items.get(0);
                            ((AddGoodsBinding2) binding).typeText.setText(item.getName());
                            ((AddGoodsBinding2) binding).typeText.setTextColor(0xff333333);
                            typeIds = item.getType();
                            typeNames = item.getType();
                            selectedTypes.put(item.getType(), item);
                        } else if (items.size() > 1) {
                            sb = new StringBuilder();
                            ((AddGoodsBinding2) binding).typeText.setText("已选择" + items.size() + "个分类");
                            ((AddGoodsBinding2) binding).typeText.setTextColor(0xff333333);
                            for (ItemBean item : items) {
                                sb.append(item.getType()).append(",");//typeIds
                                selectedTypes.put(item.getType(), item);
                            }
                            typeIds = sb.toString();

                            sb = new StringBuilder();
                            // typeNames is built in selection order, as the loaded value that
                            // confirmExit compares it with.
                            for (int i = 0; i < items.size(); i++) {
                                ItemBean item = items.get(i);
                                sb.append(item.getType()).append(",");//typeNames
                            }
                            typeNames = sb.toString();
                        } else {
                            typeIds = "";//typeIds
                            typeNames = "";//typeNames
                            ((AddGoodsBinding2) binding).typeText.setText("请选择商品分类");
                            ((AddGoodsBinding2) binding).typeText.setTextColor(0xffcbcbcb);
                        }
                        updateOkButton();
                    }
                }).show(this);
            }
        }
    }

    /**
     * Validates in the order type, name, price, pictures and stops at the first failure with a
     * toast; a price that parses to 0, with 0 as the fallback, is rejected.
     */
    private void submit() {
        List<ImageInfo> images = photoAdapter.getImages();
        String name = ((AddGoodsBinding2) binding).nameEdit.getText().toString();
        String price = ((AddGoodsBinding2) binding).moneyEdit.getText().toString();
        if (TextUtils.isEmpty(typeIds)) {
            showToast("请选择分类");
            return;
        } else if (TextUtils.isEmpty(name)) {
            showToast("请输入商品名称");
            return;
        } else if (StringUtils.parseFloat(price, 0) == 0) {
            showToast("请输入0.01-9999.99元");
            return;
        } else {
            if (images.size() == 0) {
                showToast("图片不能为空");
                return;
            }
        }
        // Pictures whose path does not start with http count as local and are uploaded; when there
        // are none, loading is shown and onPicsUploaded runs at once with an empty string.
        List<ImageInfo> local = new ArrayList<>();
        for (ImageInfo image : images) {
            String path = image.getPath();
            if (!path.startsWith("http")) {
                local.add(image);
            }
        }
        if (local.size() > 0) {
            ((FoodManagePresenter) presenter).uploadPics(local);
        } else {
            showLoading();
            onPicsUploaded("");
        }
    }

    @Override
    public void onPicsUploaded(String paths) {
        // A TreeMap keeps the request keys sorted by name.
        Map<String, String> map = new TreeMap<>();
        map.put("shopId", AppConfig.currentShopId);
        map.put("foodName", ((AddGoodsBinding2) binding).nameEdit.getText().toString());
        List<ImageInfo> images = photoAdapter.getImages();
        List<String> paths2 = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Splits paths on commas into the uploaded paths, in upload order.
        if (paths.contains(",")) {
            paths2.addAll(Arrays.asList(paths.split(",")));
        } else if (!TextUtils.isEmpty(paths)) {
            paths2.add(paths);
        }
        for (ImageInfo image : images) {
            if (image.getPath().startsWith("http")) {
                sb.append(image.getPath()).append(",");
            } else {
                if (paths2.size() > 0) {
                    sb.append(paths2.remove(0)).append(",");
                }
            }
        }
        map.put("foodPics", sb.toString());
        map.put("foodPrice", ((AddGoodsBinding2) binding).moneyEdit.getText().toString());
        map.put("remark", ((AddGoodsBinding2) binding).describeEdit.getText().toString());
        map.put("typeIds", typeIds);
        if (!TextUtils.isEmpty(foodId)) {//修改
            map.put("foodId", foodId);
            ((FoodManagePresenter) presenter).updateFood(map);
        } else {
            ((FoodManagePresenter) presenter).addFood(map);
        }
    }

    /**
     * 显示修改商品数据
     */
    @Override
    public void showFood(FoodBean bean) {
        // A null bean leaves the form empty and loaded false, so exiting needs no confirmation.
        if (bean!=null) {
            loaded = true;
            ((AddGoodsBinding2) binding).moneyEdit.setText(NumberUtils.formatOptionalDecimals(String.valueOf(bean.getFoodPrice())));
            ((AddGoodsBinding2) binding).nameEdit.setText(bean.getFoodName());
            ((AddGoodsBinding2) binding).describeEdit.setText(bean.getRemark());
            // Pictures are joined with a trailing comma, the same format confirmExit builds, so an
            // unchanged list compares equal.
            StringBuilder foodPics = new StringBuilder();
            List<ImageInfo> collect = new ArrayList<>();
            for (String path : bean.getFoodPics()) {
                collect.add(new ImageInfo(path));
                foodPics.append(path).append(",");
            }
            photoAdapter.replaceImages(collect);

            // This local list holds the item's own types and shadows the field used by the dialog.
            List<FoodTypeBean> foodTypes = bean.getFoodTypes();
            if (foodTypes != null && foodTypes.size() > 0) {
                selectedTypes.clear();
                // Uses the same formats as the dialog: one type stores its bare id, several store
                // ids each followed by a comma.
                if (foodTypes.size() == 1) {
                    FoodTypeBean foodType = foodTypes.get(0);
                    ((AddGoodsBinding2) binding).typeText.setText(foodType.getTypeName());
                    typeIds = foodType.getTypeId();
                    typeNames = foodType.getTypeId();
                    selectedTypes.put(foodType.getTypeId(), new ItemBean(foodType.getTypeId(), foodType.getTypeName(), true));
                } else {
                    StringBuilder sb = new StringBuilder();
                    ((AddGoodsBinding2) binding).typeText.setText("已选择" + foodTypes.size() + "个分类");
                    for (FoodTypeBean foodType : foodTypes) {
                        sb.append(foodType.getTypeId()).append(",");
                        selectedTypes.put(foodType.getTypeId(), new ItemBean(foodType.getTypeId(), foodType.getTypeName(), true));
                    }
                    typeIds = sb.toString();
                    typeNames = sb.toString();
                }
                ((AddGoodsBinding2) binding).typeText.setTextColor(0xff333333);
            }

            originalValues.put("typeIds", typeIds);
            originalValues.put("foodName", bean.getFoodName());
            // The price is stored with the same formatting written into the edit box, so an
            // untouched price matches in confirmExit.
            originalValues.put("foodPrice", NumberUtils.formatOptionalDecimals(String.valueOf(bean.getFoodPrice())));
            originalValues.put("remark", bean.getRemark());
            originalValues.put("foodPics", foodPics.toString());

            ((FoodManagePresenter) presenter).loadFoodTypes();
            updateOkButton();
        }
    }

    /**
     * 显示商品分类
     */
    @Override
    public void showFoodTypes(List<FoodTypeBean> beens) {
        // Keeps the list by reference for the type dialog.
        foodTypes = beens;
    }

    /**
     * Closes directly when name, price, type ids, description and picture paths all equal the
     * snapshot from showFood; otherwise asks whether to save.
     */
    private void confirmExit() {
        String typeIds2 = originalValues.get("typeIds");
        String foodName = originalValues.get("foodName");
        String foodPrice = originalValues.get("foodPrice");
        String remark = originalValues.get("remark");
        String pics = originalValues.get("foodPics");

        // Built in the same trailing-comma format as the snapshot's foodPics.
        StringBuilder curPics = new StringBuilder();
        List<ImageInfo> images = photoAdapter.getImages();
        for (ImageInfo image : images) {
            curPics.append(image.getPath()).append(",");
        }
        if (((AddGoodsBinding2) binding).nameEdit.getText().toString().equals(foodName)
                && ((AddGoodsBinding2) binding).moneyEdit.getText().toString().equals(foodPrice)
                && TextUtils.equals(typeNames, typeIds2)
                && ((AddGoodsBinding2) binding).describeEdit.getText().toString().equals(remark)
                && curPics.toString().equals(pics)) {
            finish();
            return;
        }
        // Choosing save runs submit, which may stop on a validation toast and leave the screen
        // open; touching outside does not dismiss the dialog.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage("商品信息已修改是否保存");
        builder.setPositiveColor("#8077ff");
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setPositiveButton("确认保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submit();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setBlockBack(true);
        dialog.show();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Posts an empty FoodBean, which makes a registered GoodsManagerActivity reload its first
        // page, then closes.
        EventBus.getDefault().post(new FoodBean());
        finish();
    }

    @Override
    protected void onTitleLeftClick() {
        // Before an item is loaded there is nothing to compare, so the screen closes at once; this
        // includes add mode, which never requests an item.
        if (!loaded){
            finish();
            return;
        }

        confirmExit();
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title-left button.
        if (!loaded){
            finish();
            return;
        }
        confirmExit();
    }
}
