/*
 * Creates a new food category or renames an existing one. A grid of existing category names lets a
 * tap copy a name into the text field. onCreate builds the views, switches to edit mode when the
 * launching intent carries both a type id and a name, and then asks FoodTypePresenterImpl for the
 * types shown in the grid. Commit sends the trimmed text to updateType or addType, depending on
 * whether typeId is set. After an edit, showMessage closes the screen; after an add, it offers to
 * go straight to stocking the new category.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.adapter.FoodTypeAdapter2;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.ActivityAddClassifyBinding;
import com.fennotix.smartorder.food.FoodTypeContract;
import com.fennotix.smartorder.food.FoodTypePresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.utils.CustomDialog;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

import java.util.List;

public class AddOrEditClassifyActivity extends BaseActivity implements FoodTypeContract.FoodTypeView {

    private FoodTypeAdapter2 typeAdapter;
    /**
     * Non-empty only in edit mode. It selects updateType over addType on commit and decides how
     * showMessage reacts.
     */
    private String typeId;


    protected FoodTypePresenterImpl newPresenter() {
        return new FoodTypePresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // This title applies to add mode; initEditMode replaces it when both typeId and
        // typeName are present.
        setTitleText("添加分类");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(ResourceIds.Layout.activity_add_classify);
        // setupViews runs first so the text watcher is already attached when initEditMode sets the
        // existing name. That setText then centres the text and enables the button through the
        // watcher.
        setupViews();
        initEditMode();
        ((FoodTypePresenterImpl) presenter).loadTypes();
    }

    private void initEditMode() {
        typeId = getIntent().getStringExtra("typeId");
        String typeName = getIntent().getStringExtra("typeName");
        // Both extras must be non-empty for edit mode. With only one, the title and field stay as
        // in add mode, but a non-empty typeId on its own still sends commit to updateType.
        if (!TextUtils.isEmpty(typeId) && !TextUtils.isEmpty(typeName)) {
            ((ActivityAddClassifyBinding) binding).editText.setText(typeName);
            ((ActivityAddClassifyBinding) binding).editText.setSelection(typeName.length());
            setTitleText("修改分类");
            ((ActivityAddClassifyBinding) binding).button.setText("保存");
        }
    }

    private void setupViews() {
        addTextWatcher(((ActivityAddClassifyBinding) binding).editText);
        ((ActivityAddClassifyBinding) binding).editText.requestFocus();
        ((ActivityAddClassifyBinding) binding).button.setOnClickListener(this);
        typeAdapter = new FoodTypeAdapter2(context);
        ((ActivityAddClassifyBinding) binding).gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ((ActivityAddClassifyBinding) binding).gridView.setAdapter(typeAdapter);
        ((ActivityAddClassifyBinding) binding).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the adapter list are ignored. Blank type names are skipped too,
                // so a tap never clears the field.
                List<FoodTypeBean> list = typeAdapter.getItems();
                if (position < list.size()) {
                    String typeName = list.get(position).getTypeName();
                    if (!TextUtils.isEmpty(typeName)) {
                        ((ActivityAddClassifyBinding) binding).editText.setText(typeName);
                        ((ActivityAddClassifyBinding) binding).editText.setSelection(((ActivityAddClassifyBinding) binding).editText.getText().length());
                    }
                }
            }
        });
        // Sets the starting button state. In add mode the field is still empty here, so the button
        // starts off.
        UiUtils.setDiancanButtonState(this, !TextUtils.isEmpty(((ActivityAddClassifyBinding) binding).editText.getText().toString()), ((ActivityAddClassifyBinding) binding).button);
    }

    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s. Empty text is aligned to the start, any text is
                // centred, and the button is enabled only while text exists.
                String text = ((ActivityAddClassifyBinding) binding).editText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ((ActivityAddClassifyBinding) binding).editText.setGravity(Gravity.START);
                } else {
                    ((ActivityAddClassifyBinding) binding).editText.setGravity(Gravity.CENTER);
                }
                UiUtils.setDiancanButtonState(AddOrEditClassifyActivity.this, !TextUtils.isEmpty(text)
                        , ((ActivityAddClassifyBinding) binding).button);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The text is trimmed before sending, so "  Drinks " reaches the presenter as "Drinks".
        if (v.getId() == ResourceIds.Id.btn_commit) {
            if (!TextUtils.isEmpty(typeId)) {
                ((FoodTypePresenterImpl) presenter).updateType(((ActivityAddClassifyBinding) binding).editText.getText().toString().trim(), typeId);
            } else {
                ((FoodTypePresenterImpl) presenter).addType(((ActivityAddClassifyBinding) binding).editText.getText().toString().trim());
            }
        }
    }

    @Override
    public void showTypes(List<FoodTypeBean> types) {
        typeAdapter.refreshItems(types);
    }

    @Override
    public void showMessage(final String message) {
        // In edit mode any reply just closes the screen. In add mode the message is taken as the
        // new category's id, and a dialog offers to stock it; tapping outside does not dismiss
        // that dialog.
        if (!TextUtils.isEmpty(typeId)) {
            finish();
        } else {
            CustomDialog.CustomDialogBuilder cBuilder = new CustomDialog.CustomDialogBuilder(this);
            cBuilder.setMessage("快去为该分类上架商品吧");
            cBuilder.setPositiveColor("#8077ff");
            cBuilder.setNegativeButton("稍后选择", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            cBuilder.setPositiveButton("选择商品", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundleTemp = new Bundle();
                    // The bean carries the trimmed field text as its name and the message as its
                    // id. "auto" set to true makes ClassifyDetailActivity open
                    // PutAwayGoodsActivity for that id as soon as it starts.
                    FoodTypeBean foodTypeBean = new FoodTypeBean();
                    foodTypeBean.setTypeName(((ActivityAddClassifyBinding) binding).editText.getText().toString().trim());
                    foodTypeBean.setTypeId(message);
                    bundleTemp.putSerializable("data", foodTypeBean);
                    bundleTemp.putBoolean("auto", true);
                    // finish is called before openActivity, so this screen is already closing when
                    // the detail screen starts, and pressing back there does not return here.
                    finish();
                    openActivity(ClassifyDetailActivity.class, bundleTemp);
                }
            });
            CustomDialog mDialog = cBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setBlockBack(true);
            mDialog.show();
        }
    }
}
