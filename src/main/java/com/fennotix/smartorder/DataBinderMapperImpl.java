/*
 * Picks and builds the binding class for an inflated layout, serving as this module's data-binding
 * mapper. A layout value is first turned into a small local id from 1 to 39 through
 * LAYOUT_ID_BY_RES. The switch in the single-view getDataBinder then turns that id into a binding
 * instance, after checking the root view's tag against the expected string. LayoutIds goes the
 * other way, from that same tag string back to the ResourceIds.Layout value, and VariableNames
 * turns variable ids into names. Every lookup table is static, filled once in a static initialiser
 * and only read afterwards in this code.
 */
package com.fennotix.smartorder;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.smartorder.databinding.ActivityStartDcBindingImpl;
import com.fennotix.smartorder.databinding.ActivityTableDetailBindingImpl;
import com.fennotix.smartorder.databinding.AdapterAreaTableBindingImpl;
import com.fennotix.smartorder.databinding.AdapterAreaSmartListBindingImpl;
import com.fennotix.smartorder.databinding.AreaItemBinding;
import com.fennotix.smartorder.databinding.ClassifySwipeItemBinding;
import com.fennotix.smartorder.databinding.DiancanOrderItemBinding;
import com.fennotix.smartorder.databinding.GoodsManagerItemBinding;
import com.fennotix.smartorder.databinding.MenuListBindingImpl;
import com.fennotix.smartorder.databinding.OrderFoodItemBindingImpl;
import com.fennotix.smartorder.databinding.OrderFoodReturnItemBindingImpl;
import com.fennotix.smartorder.databinding.GoodsListItemBindingImpl;
import com.fennotix.smartorder.databinding.SearchFoodItemBindingImpl;
import com.fennotix.smartorder.databinding.TableItemBindingImpl;
import com.fennotix.smartorder.databinding.FragmentDiancanBindingImpl;
import com.fennotix.smartorder.databinding.FragmentDiancanSearchBindingImpl;
import com.fennotix.smartorder.databinding.FragmentMenuConsoleBindingImpl;
import com.fennotix.smartorder.databinding.FragmentMenuManagerBindingImpl;
import com.fennotix.smartorder.databinding.OrderDetailBindingImpl;
import com.fennotix.smartorder.databinding.HeadSearchBindingImpl;
import com.fennotix.smartorder.databinding.SaveCodeBindingImpl;
import com.fennotix.smartorder.databinding.PopChangeTableBindingImpl;
import com.fennotix.smartorder.databinding.ScanResultBindingImpl;
import com.fennotix.smartorder.databinding.ViewBlackBindingImpl;
import com.fennotix.smartorder.databinding.ShopCarBindingImpl;
import com.fennotix.smartorder.databinding.ShopCarPopBindingImpl;
import com.fennotix.smartorder.databinding.AddGoodsBinding;
import com.fennotix.smartorder.databinding.AddGoodsBindingImpl;
import com.fennotix.smartorder.databinding.AreaDetailBindingImpl;
import com.fennotix.smartorder.databinding.AreaManagerBindingImpl;
import com.fennotix.smartorder.databinding.OrderBindingImpl;
import com.fennotix.smartorder.databinding.ClassifyDetailBindingImpl;
import com.fennotix.smartorder.databinding.ClassifyManagerBindingImpl;
import com.fennotix.smartorder.databinding.GoodsManagerBindingImpl;
import com.fennotix.smartorder.databinding.MainBindingImpl;
import com.fennotix.smartorder.databinding.MatchTableBindingImpl;
import com.fennotix.smartorder.databinding.OrdersmartDetailBindingImpl;
import com.fennotix.smartorder.databinding.PutAwayBindingImpl;
import com.fennotix.smartorder.databinding.SearchGoodsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so its overridden methods are the hooks the data-binding runtime calls
 * on it. collectDependencies adds two further mappers beside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids are declared out of numeric order, 27 to 39 here and 1 to 26 below. Only their
   * values matter: each must be unique and above zero, because zero is what LAYOUT_ID_BY_RES
   * returns for an unknown layout.
   */
  private static final int ADAPTER_TABLE_ID = 27;

  private static final int FRAGMENT_DIANCAN_ID = 28;

  private static final int FRAGMENT_DIANCAN_SEARCH_ID = 29;

  private static final int FRAGMENT_MENU_CONSOLE_ID = 30;

  private static final int FRAGMENT_MENU_MANAGER_ID = 31;

  private static final int FRAGMENT_MENU_ORDER_ID = 32;

  private static final int HEAD_SEARCH_ID = 33;

  private static final int LAYOUT_SAVECODE_ID = 34;

  private static final int POP_CHANGE_TABLE_ID = 35;

  private static final int SCAN_RESULT_ACTIVITY_ID = 36;

  private static final int VIEW_BLACK_ID = 37;

  private static final int VIEW_CAR_ID = 38;

  private static final int VIEW_CARPOP_ID = 39;

  /**
   * Numbering restarts at 1 here. Together with the block above, the constants cover every integer
   * from 1 to 39 with no gap or repeat, matching the 39 cases in the switch.
   */
  private static final int ACTIVITY_ADD_CLASSIFY_ID = 1;

  private static final int ACTIVITY_ADD_GOODS_ID = 2;

  private static final int ACTIVITY_AREA_DETAIL_ID = 3;

  private static final int ACTIVITY_AREA_MANAGER_ID = 4;

  private static final int ACTIVITY_CHOOSE_FOOD_ID = 5;

  private static final int ACTIVITY_CLASSIFY_DETAIL_ID = 6;

  private static final int ACTIVITY_CLASSIFY_MANAGER_ID = 7;

  private static final int ACTIVITY_GOODS_MANAGER_ID = 8;

  private static final int ACTIVITY_MAIN_ID = 9;

  private static final int ACTIVITY_MATCH_TABLE_ID = 10;

  private static final int ACTIVITY_ORDERSMART_DETAIL_ID = 11;

  private static final int ACTIVITY_PUT_AWAY_ID = 12;

  private static final int ACTIVITY_SEARCH_GOODS_ID = 13;

  private static final int ACTIVITY_START_DC_ID = 14;

  private static final int ACTIVITY_TABLE_DETAIL_ID = 15;

  private static final int ADAPTER_AREA_TABLE_ID = 16;

  private static final int ADAPTER_AREASMART_LIST_ID = 17;

  private static final int ADAPTER_CHOOSE_AREA_ID = 18;

  private static final int ADAPTER_CLASSIFY_ITEM_ID = 19;

  private static final int ADAPTER_DC_ORDER_LIST_ID = 20;

  private static final int ADAPTER_GOODS_MANAGER_LIST_ID = 21;

  private static final int ADAPTER_MENU_ID = 22;

  private static final int ADAPTER_ORDER_FOOD_ID = 23;

  private static final int ADAPTER_ORDER_FOOD_RETURN_ID = 24;

  private static final int ADAPTER_PUTAWAY_GOODS_LIST_ID = 25;

  private static final int ADAPTER_SEARCH_FOOD_ID = 26;

  /**
   * Maps each ResourceIds.Layout value to its local id, and 39 is the initial capacity, equal to
   * the number of entries put below. SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not handle.
   */
  private static final SparseIntArray LAYOUT_ID_BY_RES = new SparseIntArray(39);
  static {
    // Adding a layout needs four things: a put here, a new local id constant, a case in the
    // single-view getDataBinder and a tag entry in LayoutIds. Leave one out and a lookup for that
    // layout yields null or 0.
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_add_classify, ACTIVITY_ADD_CLASSIFY_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_add_goods, ACTIVITY_ADD_GOODS_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_area_detail, ACTIVITY_AREA_DETAIL_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_area_manager, ACTIVITY_AREA_MANAGER_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_choose_food, ACTIVITY_CHOOSE_FOOD_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_classify_detail, ACTIVITY_CLASSIFY_DETAIL_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_classify_manager, ACTIVITY_CLASSIFY_MANAGER_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_goods_manager, ACTIVITY_GOODS_MANAGER_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_main, ACTIVITY_MAIN_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_match_table, ACTIVITY_MATCH_TABLE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_ordersmart_detail, ACTIVITY_ORDERSMART_DETAIL_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_put_away, ACTIVITY_PUT_AWAY_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_search_goods, ACTIVITY_SEARCH_GOODS_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_start_dc, ACTIVITY_START_DC_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.activity_table_detail, ACTIVITY_TABLE_DETAIL_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_area_table, ADAPTER_AREA_TABLE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_areasmart_list, ADAPTER_AREASMART_LIST_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_choose_area, ADAPTER_CHOOSE_AREA_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_classify_item, ADAPTER_CLASSIFY_ITEM_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_dc_order_list, ADAPTER_DC_ORDER_LIST_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_goods_manager_list, ADAPTER_GOODS_MANAGER_LIST_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_menu, ADAPTER_MENU_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_order_food, ADAPTER_ORDER_FOOD_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_order_food_return, ADAPTER_ORDER_FOOD_RETURN_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_putaway_goods_list, ADAPTER_PUTAWAY_GOODS_LIST_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_search_food, ADAPTER_SEARCH_FOOD_ID);
    // adapter_table maps to 27, the first of the constants declared above the 1 to 26 block,
    // although it is put after all of them.
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.adapter_table, ADAPTER_TABLE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.fragment_diancan, FRAGMENT_DIANCAN_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.fragment_diancan_search, FRAGMENT_DIANCAN_SEARCH_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.fragment_menu_console, FRAGMENT_MENU_CONSOLE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.fragment_menu_manager, FRAGMENT_MENU_MANAGER_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.fragment_menu_order, FRAGMENT_MENU_ORDER_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.head_search, HEAD_SEARCH_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.layout_savecode, LAYOUT_SAVECODE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.pop_change_table, POP_CHANGE_TABLE_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.scan_result_activity, SCAN_RESULT_ACTIVITY_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.view_black, VIEW_BLACK_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.view_car, VIEW_CAR_ID);
    LAYOUT_ID_BY_RES.put(ResourceIds.Layout.view_carpop, VIEW_CARPOP_ID);
  }

  /**
   * Builds the binding for a single root view. layoutId is looked up in LAYOUT_ID_BY_RES, and a
   * result of 0 skips everything and returns null. For a known layout the root view's tag must be
   * non-null and equal that layout's exact string; otherwise an exception is thrown rather than
   * null returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, ResourceIds.Layout.view_car gives 38, which is VIEW_CAR_ID, and a tag of
    // "layout/view_car_0" then yields a ShopCarBindingImpl. A value absent from the map gives 0
    // and ends in null.
    int localizedLayoutId = LAYOUT_ID_BY_RES.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of the 39, so views of other
      // layouts may have no tag.
      final Object tag = view.getTag();
      // A missing tag raises a RuntimeException, which is distinct from the
      // IllegalArgumentException thrown in each case when a tag is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed here, since each of the 39 local ids has its own case.
      switch(localizedLayoutId) {
        case  ACTIVITY_ADD_CLASSIFY_ID: {
          // Calling equals on the literal keeps the comparison from failing on the tag's type: a
          // tag that is not a String never matches and falls through to the throw.
          if("layout/activity_add_classify_0".equals(tag)) {
            return new AddGoodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_classify is invalid. Received: " + tag);
        }
        case  ACTIVITY_ADD_GOODS_ID: {
          if("layout/activity_add_goods_0".equals(tag)) {
            return new AddGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_goods is invalid. Received: " + tag);
        }
        case  ACTIVITY_AREA_DETAIL_ID: {
          if("layout/activity_area_detail_0".equals(tag)) {
            return new AreaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_detail is invalid. Received: " + tag);
        }
        case  ACTIVITY_AREA_MANAGER_ID: {
          if("layout/activity_area_manager_0".equals(tag)) {
            return new AreaManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_manager is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout names, so each pairing has to be read from
        // its case. Here activity_choose_food yields OrderBindingImpl, and fragment_menu_order
        // further down yields OrderDetailBindingImpl.
        case  ACTIVITY_CHOOSE_FOOD_ID: {
          if("layout/activity_choose_food_0".equals(tag)) {
            return new OrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_food is invalid. Received: " + tag);
        }
        case  ACTIVITY_CLASSIFY_DETAIL_ID: {
          if("layout/activity_classify_detail_0".equals(tag)) {
            return new ClassifyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_detail is invalid. Received: " + tag);
        }
        case  ACTIVITY_CLASSIFY_MANAGER_ID: {
          if("layout/activity_classify_manager_0".equals(tag)) {
            return new ClassifyManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_manager is invalid. Received: " + tag);
        }
        case  ACTIVITY_GOODS_MANAGER_ID: {
          if("layout/activity_goods_manager_0".equals(tag)) {
            return new GoodsManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_manager is invalid. Received: " + tag);
        }
        case  ACTIVITY_MAIN_ID: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  ACTIVITY_MATCH_TABLE_ID: {
          if("layout/activity_match_table_0".equals(tag)) {
            return new MatchTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_table is invalid. Received: " + tag);
        }
        case  ACTIVITY_ORDERSMART_DETAIL_ID: {
          if("layout/activity_ordersmart_detail_0".equals(tag)) {
            return new OrdersmartDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ordersmart_detail is invalid. Received: " + tag);
        }
        case  ACTIVITY_PUT_AWAY_ID: {
          if("layout/activity_put_away_0".equals(tag)) {
            return new PutAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_put_away is invalid. Received: " + tag);
        }
        case  ACTIVITY_SEARCH_GOODS_ID: {
          if("layout/activity_search_goods_0".equals(tag)) {
            return new SearchGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_goods is invalid. Received: " + tag);
        }
        case  ACTIVITY_START_DC_ID: {
          if("layout/activity_start_dc_0".equals(tag)) {
            return new ActivityStartDcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start_dc is invalid. Received: " + tag);
        }
        case  ACTIVITY_TABLE_DETAIL_ID: {
          if("layout/activity_table_detail_0".equals(tag)) {
            return new ActivityTableDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_detail is invalid. Received: " + tag);
        }
        case  ADAPTER_AREA_TABLE_ID: {
          if("layout/adapter_area_table_0".equals(tag)) {
            return new AdapterAreaTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_area_table is invalid. Received: " + tag);
        }
        case  ADAPTER_AREASMART_LIST_ID: {
          if("layout/adapter_areasmart_list_0".equals(tag)) {
            return new AdapterAreaSmartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_areasmart_list is invalid. Received: " + tag);
        }
        // This case and the next three build classes without the Impl suffix: AreaItemBinding,
        // ClassifySwipeItemBinding, DiancanOrderItemBinding and GoodsManagerItemBinding. They take
        // the same two constructor arguments as the rest.
        case  ADAPTER_CHOOSE_AREA_ID: {
          if("layout/adapter_choose_area_0".equals(tag)) {
            return new AreaItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_choose_area is invalid. Received: " + tag);
        }
        case  ADAPTER_CLASSIFY_ITEM_ID: {
          if("layout/adapter_classify_item_0".equals(tag)) {
            return new ClassifySwipeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_classify_item is invalid. Received: " + tag);
        }
        case  ADAPTER_DC_ORDER_LIST_ID: {
          if("layout/adapter_dc_order_list_0".equals(tag)) {
            return new DiancanOrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_dc_order_list is invalid. Received: " + tag);
        }
        case  ADAPTER_GOODS_MANAGER_LIST_ID: {
          if("layout/adapter_goods_manager_list_0".equals(tag)) {
            return new GoodsManagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_goods_manager_list is invalid. Received: " + tag);
        }
        case  ADAPTER_MENU_ID: {
          if("layout/adapter_menu_0".equals(tag)) {
            return new MenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_menu is invalid. Received: " + tag);
        }
        case  ADAPTER_ORDER_FOOD_ID: {
          if("layout/adapter_order_food_0".equals(tag)) {
            return new OrderFoodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_order_food is invalid. Received: " + tag);
        }
        case  ADAPTER_ORDER_FOOD_RETURN_ID: {
          if("layout/adapter_order_food_return_0".equals(tag)) {
            return new OrderFoodReturnItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_order_food_return is invalid. Received: " + tag);
        }
        case  ADAPTER_PUTAWAY_GOODS_LIST_ID: {
          if("layout/adapter_putaway_goods_list_0".equals(tag)) {
            return new GoodsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_putaway_goods_list is invalid. Received: " + tag);
        }
        case  ADAPTER_SEARCH_FOOD_ID: {
          if("layout/adapter_search_food_0".equals(tag)) {
            return new SearchFoodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_search_food is invalid. Received: " + tag);
        }
        // ADAPTER_TABLE_ID is 27, so this case follows 26 in numeric order even though its
        // constant is declared first in the class.
        case  ADAPTER_TABLE_ID: {
          if("layout/adapter_table_0".equals(tag)) {
            return new TableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_table is invalid. Received: " + tag);
        }
        // The fragment cases, ids 28 to 32, work like the activity ones: the tag must be the exact
        // literal, with no fallback to another layout's binding.
        case  FRAGMENT_DIANCAN_ID: {
          if("layout/fragment_diancan_0".equals(tag)) {
            return new FragmentDiancanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diancan is invalid. Received: " + tag);
        }
        case  FRAGMENT_DIANCAN_SEARCH_ID: {
          if("layout/fragment_diancan_search_0".equals(tag)) {
            return new FragmentDiancanSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diancan_search is invalid. Received: " + tag);
        }
        case  FRAGMENT_MENU_CONSOLE_ID: {
          if("layout/fragment_menu_console_0".equals(tag)) {
            return new FragmentMenuConsoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_console is invalid. Received: " + tag);
        }
        case  FRAGMENT_MENU_MANAGER_ID: {
          if("layout/fragment_menu_manager_0".equals(tag)) {
            return new FragmentMenuManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_manager is invalid. Received: " + tag);
        }
        case  FRAGMENT_MENU_ORDER_ID: {
          if("layout/fragment_menu_order_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_order is invalid. Received: " + tag);
        }
        case  HEAD_SEARCH_ID: {
          if("layout/head_search_0".equals(tag)) {
            return new HeadSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for head_search is invalid. Received: " + tag);
        }
        // layout_savecode and pop_change_table, ids 34 and 35, follow the same pattern, building
        // SaveCodeBindingImpl and PopChangeTableBindingImpl.
        case  LAYOUT_SAVECODE_ID: {
          if("layout/layout_savecode_0".equals(tag)) {
            return new SaveCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_savecode is invalid. Received: " + tag);
        }
        case  POP_CHANGE_TABLE_ID: {
          if("layout/pop_change_table_0".equals(tag)) {
            return new PopChangeTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_change_table is invalid. Received: " + tag);
        }
        case  SCAN_RESULT_ACTIVITY_ID: {
          if("layout/scan_result_activity_0".equals(tag)) {
            return new ScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_result_activity is invalid. Received: " + tag);
        }
        case  VIEW_BLACK_ID: {
          if("layout/view_black_0".equals(tag)) {
            return new ViewBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_black is invalid. Received: " + tag);
        }
        // The last two local ids, 38 and 39, bind the view_car and view_carpop layouts to
        // ShopCarBindingImpl and ShopCarPopBindingImpl.
        case  VIEW_CAR_ID: {
          if("layout/view_car_0".equals(tag)) {
            return new ShopCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_car is invalid. Received: " + tag);
        }
        case  VIEW_CARPOP_ID: {
          if("layout/view_carpop_0".equals(tag)) {
            return new ShopCarPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_carpop is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every case above either returns a binding
    // or throws.
    return null;
  }

  /**
   * Overload for a layout given as several root views. For a known layout a null tag on the first
   * view throws. Every other path returns null, including a known layout with a valid tag, since
   * no binding class is chosen here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking null before length avoids a NullPointerException, and an empty array has no first
    // view whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 again meaning an unknown layout.
    int localizedLayoutId = LAYOUT_ID_BY_RES.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its ResourceIds.Layout value, returning 0 for a null tag
   * or for a tag not in LayoutIds.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/view_car_0" gives ResourceIds.Layout.view_car, which the single-view
    // getDataBinder maps back to VIEW_CAR_ID.
    Integer tmpVal = LayoutIds.idByLayoutTag.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in VariableNames. SparseArray.get returns null for an absent key, so only 0, 1
   * and 2 produce a name, and any other id, negative or larger, yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return VariableNames.names.get(localId);
  }

  /**
   * Returns two further mappers: the data-binding base adapters mapper and a DataBinderMapperImpl
   * from a second library package. A new list with fresh instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fennotix.uiwidgetutillib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name, read by convertBrIdToString. Id 0 is named "_all", and ids 1
   * and 2 match VIEW_MODEL and WINDOW in BindingVariables.
   */
  private static class VariableNames {
    /**
     * The initial capacity of 4 is only a starting size; SparseArray grows if more entries are
     * put.
     */
    static final SparseArray<String> names = new SparseArray<String>(4);

    static {
      // Ids are the keys, so putting a name under an id already present replaces the old name
      // instead of adding a second entry.
      names.put(0, "_all");
      names.put(1, "viewModel");
      names.put(2, "window");
    }
  }

  /**
   * Table from tag string to ResourceIds.Layout value, used by getLayoutId. Its keys are the same
   * literals the single-view getDataBinder compares against, so a tag accepted there is also found
   * here.
   */
  private static class LayoutIds {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 39 becomes a table of 64
     * buckets with a resize threshold of 48, so the 39 entries fit without rehashing.
     */
    static final HashMap<String, Integer> idByLayoutTag = new HashMap<String, Integer>(39);

    static {
      // Each key is the layout name written as "layout/" + name + "_0". A key that differed from
      // the literal in getDataBinder would let getLayoutId succeed while getDataBinder rejects the
      // same tag.
      idByLayoutTag.put("layout/activity_add_classify_0", ResourceIds.Layout.activity_add_classify);
      idByLayoutTag.put("layout/activity_add_goods_0", ResourceIds.Layout.activity_add_goods);
      idByLayoutTag.put("layout/activity_area_detail_0", ResourceIds.Layout.activity_area_detail);
      idByLayoutTag.put("layout/activity_area_manager_0", ResourceIds.Layout.activity_area_manager);
      idByLayoutTag.put("layout/activity_choose_food_0", ResourceIds.Layout.activity_choose_food);
      idByLayoutTag.put("layout/activity_classify_detail_0", ResourceIds.Layout.activity_classify_detail);
      idByLayoutTag.put("layout/activity_classify_manager_0", ResourceIds.Layout.activity_classify_manager);
      idByLayoutTag.put("layout/activity_goods_manager_0", ResourceIds.Layout.activity_goods_manager);
      idByLayoutTag.put("layout/activity_main_0", ResourceIds.Layout.activity_main);
      idByLayoutTag.put("layout/activity_match_table_0", ResourceIds.Layout.activity_match_table);
      idByLayoutTag.put("layout/activity_ordersmart_detail_0", ResourceIds.Layout.activity_ordersmart_detail);
      idByLayoutTag.put("layout/activity_put_away_0", ResourceIds.Layout.activity_put_away);
      idByLayoutTag.put("layout/activity_search_goods_0", ResourceIds.Layout.activity_search_goods);
      idByLayoutTag.put("layout/activity_start_dc_0", ResourceIds.Layout.activity_start_dc);
      idByLayoutTag.put("layout/activity_table_detail_0", ResourceIds.Layout.activity_table_detail);
      idByLayoutTag.put("layout/adapter_area_table_0", ResourceIds.Layout.adapter_area_table);
      idByLayoutTag.put("layout/adapter_areasmart_list_0", ResourceIds.Layout.adapter_areasmart_list);
      idByLayoutTag.put("layout/adapter_choose_area_0", ResourceIds.Layout.adapter_choose_area);
      idByLayoutTag.put("layout/adapter_classify_item_0", ResourceIds.Layout.adapter_classify_item);
      idByLayoutTag.put("layout/adapter_dc_order_list_0", ResourceIds.Layout.adapter_dc_order_list);
      idByLayoutTag.put("layout/adapter_goods_manager_list_0", ResourceIds.Layout.adapter_goods_manager_list);
      idByLayoutTag.put("layout/adapter_menu_0", ResourceIds.Layout.adapter_menu);
      idByLayoutTag.put("layout/adapter_order_food_0", ResourceIds.Layout.adapter_order_food);
      idByLayoutTag.put("layout/adapter_order_food_return_0", ResourceIds.Layout.adapter_order_food_return);
      idByLayoutTag.put("layout/adapter_putaway_goods_list_0", ResourceIds.Layout.adapter_putaway_goods_list);
      idByLayoutTag.put("layout/adapter_search_food_0", ResourceIds.Layout.adapter_search_food);
      idByLayoutTag.put("layout/adapter_table_0", ResourceIds.Layout.adapter_table);
      idByLayoutTag.put("layout/fragment_diancan_0", ResourceIds.Layout.fragment_diancan);
      idByLayoutTag.put("layout/fragment_diancan_search_0", ResourceIds.Layout.fragment_diancan_search);
      idByLayoutTag.put("layout/fragment_menu_console_0", ResourceIds.Layout.fragment_menu_console);
      idByLayoutTag.put("layout/fragment_menu_manager_0", ResourceIds.Layout.fragment_menu_manager);
      idByLayoutTag.put("layout/fragment_menu_order_0", ResourceIds.Layout.fragment_menu_order);
      idByLayoutTag.put("layout/head_search_0", ResourceIds.Layout.head_search);
      idByLayoutTag.put("layout/layout_savecode_0", ResourceIds.Layout.layout_savecode);
      idByLayoutTag.put("layout/pop_change_table_0", ResourceIds.Layout.pop_change_table);
      idByLayoutTag.put("layout/scan_result_activity_0", ResourceIds.Layout.scan_result_activity);
      idByLayoutTag.put("layout/view_black_0", ResourceIds.Layout.view_black);
      idByLayoutTag.put("layout/view_car_0", ResourceIds.Layout.view_car);
      // view_carpop is the last of 39 entries, the same count as LAYOUT_ID_BY_RES, so each layout
      // in one table also has an entry in the other.
      idByLayoutTag.put("layout/view_carpop_0", ResourceIds.Layout.view_carpop);
    }
  }
}
