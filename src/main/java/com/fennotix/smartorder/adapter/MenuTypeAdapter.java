package com.fennotix.smartorder.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.ah;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e_2;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.bean.MenuBean;

import java.util.HashMap;
import java.util.List;

/**
 * 类型列表适配器
 */

public class MenuTypeAdapter extends c_2<MenuBean, e_2> {

    private HashMap<String, Integer> typeCounts = new HashMap<String, Integer>();
    private List<MenuBean> menus;
    private String selectedType;
    private int selectedIndex;
    public boolean suppressSelect;

    public MenuTypeAdapter(@ah List<MenuBean> data) {
        super(ResourceIds.Layout.item_type, data);
        this.menus = data;
        if (data != null && data.size() > 0) {
            selectedType = data.get(0).getTypeName();
        }
    }

    public void setTypeCounts(HashMap<String, Integer> typeCounts) {
        this.typeCounts = typeCounts;
        f();
    }

    @Override
    protected void a(e_2 e_2, MenuBean item) {
        e_2.a(ResourceIds.Id.tv_name, item.getTypeName())
                .a(ResourceIds.Id.item_main, (Object)item.getTypeName());

        if (e_2.f() == selectedIndex) {
            e_2.d(ResourceIds.Id.item_main, Color.WHITE)
                    .f(ResourceIds.Id.tv_name, Color.BLACK)
                    .a(ResourceIds.Id.tv_name, Typeface.DEFAULT_BOLD);

        } else {
            e_2.d(ResourceIds.Id.item_main, ContextCompat.getColor(p, ResourceIds.Color.gray_line))
                    .f(ResourceIds.Id.tv_name, ContextCompat.getColor(p, ResourceIds.Color.gray_66))
                    .a(ResourceIds.Id.tv_name, Typeface.DEFAULT);
        }

        if (item.getTypeSelect() > 0) {
            if (item.getTypeSelect() > 99) {
                e_2.b(ResourceIds.Id.item_badge, true).a(ResourceIds.Id.item_badge, "99+");
            } else {
                e_2.b(ResourceIds.Id.item_badge, true).a(ResourceIds.Id.item_badge, "" + item.getTypeSelect());
            }
        } else {
            e_2.b(ResourceIds.Id.item_badge, false);
        }
    }

    public void selectIndex(int index) {
        this.selectedIndex = index;
        selectedType = menus.get(index).getTypeName();
        f();
    }

    public void selectType(final String type) {
        if (suppressSelect) {
            suppressSelect = !type.equals(selectedType);
            return;
        }
        if (type.equals(selectedType)) {
            return;
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < menus.size(); i++) {
                    if (menus.get(i).getTypeName().equals(type) && i != selectedIndex) {
                        selectIndex(i);
                        ensureVisible(i);
                        break;
                    }
                }
            }
        });

    }

    private void ensureVisible(int position) {
        LinearLayoutManager manager = ((LinearLayoutManager) j().j());
        int start = manager.t();
        int end = manager.v();
        if (a() > 5) {
            end -= 3;
        }
        if (position <= start) {
            j().d(position);
        } else if (position > end) {
            j().d(position);
            int index = position - manager.t();
            if (index >= 0 && index < j().getChildCount()) {
                int top = j().getChildAt(index).getTop();
                j().a(0, top);
            }
        }
    }
}
