/*
 * Lists the shop's food categories and routes each user action either to the presenter or to
 * another screen. The presenter comes from createPresenter. It reloads the whole list on every
 * onResume and answers through showTypes and showMessage. The adapter reports row taps through its
 * item-click listener. It reports delete and rename requests through a KeyValueStore whose
 * putString is reused as a two-argument callback. Adding, renaming and viewing details all happen
 * in other activities, so the reload on resume is what brings their changes back into this list.
 */
package com.fennotix.smartorder.activity.classifymanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.smartorder.R;
import com.fennotix.smartorder.adapter.FoodTypeAdapter;
import com.fennotix.smartorder.bean.FoodTypeBean;
import com.fennotix.smartorder.databinding.ClassifyManagerBinding;
import com.fennotix.smartorder.food.FoodTypeListContract;
import com.fennotix.smartorder.food.FoodTypeListPresenterImpl;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.base.BindingRecyclerAdapter;
import com.fennotix.uiwidgetutillib.e.KeyValueStore;

import java.util.List;

/**
 * 分类管理<p/>
 */
public class ClassifyManagerActivity extends BaseActivity implements
        FoodTypeListContract.FoodTypeListView {

    /**
     * Holds the categories on screen; onClick reads its size to enforce the limit, and showMessage
     * edits its list in place.
     */
    private FoodTypeAdapter classifyAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter type; the rest of the class casts the inherited presenter
     * field to this type to reach loadTypes and deleteType.
     */
    protected FoodTypeListPresenterImpl newPresenter() {
        return new FoodTypeListPresenterImpl(this);
    }

    @Override
    protected void initViews() {
        setTitleText("分类管理");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("添加分类");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_classify_manager);
        showLoading();
        initAdapter();
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the screen comes back to
     * the front, including after returning from the add, edit or detail screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((FoodTypeListPresenterImpl) presenter).loadTypes();
    }

    private void initAdapter() {
        classifyAdapter = new FoodTypeAdapter(this);

        ((ClassifyManagerBinding) binding).listView.setAdapter(classifyAdapter);
        ((ClassifyManagerBinding) binding).listView.setPullLoadEnable(false);
        ((ClassifyManagerBinding) binding).listView.setPullRefreshEnable(false);

        classifyAdapter.setItemClickListener(new BindingRecyclerAdapter.ItemClickListener<FoodTypeBean>() {
            @Override
            public void onItemClick(View view, int position, FoodTypeBean bean) {
                //分类详情
                Bundle data = new Bundle();
                data.putSerializable("data", bean);
                openActivity(ClassifyDetailActivity.class, data);
            }

            @Override
            public void onItemLongClick(View view, int position, FoodTypeBean bean) {

            }
        });

        // putString(s, s2) carries a type id in s and a new name in s2. An empty s2 with a
        // non-empty s deletes that type, a non-empty s2 opens the editor with both values, and two
        // empty values do nothing. For example, ("7", "") deletes type 7, while ("7", "Drinks")
        // opens AddOrEditClassifyActivity with typeId 7 and typeName Drinks.
        classifyAdapter.setListener(new KeyValueStore() {
            @Override
            public void putString(String s, String s2) {
                if (TextUtils.isEmpty(s2)) {
                    if (!TextUtils.isEmpty(s)) {
                        //删除分类
                        ((FoodTypeListPresenterImpl) presenter).deleteType(s);
                    }
                } else {
                    //编辑分类名称
                    Bundle bundle = new Bundle();
                    bundle.putString("typeId", s);
                    bundle.putString("typeName", s2);
                    openActivity(AddOrEditClassifyActivity.class, bundle);
                }
            }

            @Override
            public void clear() {

            }

            @Override
            public void putObject(String s, Object o) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right-hand title text works as the add button; with 30 or more categories loaded it
        // only shows a toast instead of opening AddOrEditClassifyActivity without extras.
        if (v.getId() == R.id.base_title_right_layout) {
            //添加分类
            if (classifyAdapter.getItems().size() >= 30) {
                showToast("分类已添加上限");
            } else {
                openActivity(AddOrEditClassifyActivity.class);
            }
        }
    }

    @Override
    public void showTypes(List<FoodTypeBean> foodTypeBeans) {
        classifyAdapter.refreshItems(foodTypeBeans);
    }

    /**
     * Treats the message as the id of a deleted type and removes the matching row from the
     * adapter's own list without asking the presenter to reload; an empty message is ignored, and
     * if several rows share the id only the last match is removed.
     */
    @Override
    public void showMessage(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        List<FoodTypeBean> items = classifyAdapter.getItems();
        FoodTypeBean deleteBean = null;
        for (FoodTypeBean typeBean : items) {
            if (s.equals(typeBean.getTypeId()))
                deleteBean = typeBean;
        }
        items.remove(deleteBean);
        classifyAdapter.notifyDataSetChanged();
    }
}
