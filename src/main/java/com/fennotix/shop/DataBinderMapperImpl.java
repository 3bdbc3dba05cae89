/*
 * Maps this module's data-binding layout resources to their generated binding classes, and maps a
 * root view's tag back to a layout id. A layout resource id is first turned into a small local
 * code by a sparse lookup. That code picks a switch case, and the root view's tag is checked
 * against the expected "layout/<name>_0" string before a binding is built around the view. Two
 * holder classes, each loaded on first use, keep the reverse tag-to-layout map and the
 * binding-variable-id-to-name table. Layouts this class does not list are left to the three
 * mappers returned as dependencies.
 */
package com.fennotix.shop;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fennotix.shop.databinding.ActivityOrderAnalysisBindingImpl;
import com.fennotix.shop.databinding.ActivitySendSmsResultBindingImpl;
import com.fennotix.shop.databinding.ActivitySendTicketBindingImpl;
import com.fennotix.shop.databinding.AdapterBaseTextBindingImpl;
import com.fennotix.shop.databinding.AdapterMarketCenterBindingImpl;
import com.fennotix.shop.databinding.AdapterNoopsycheAnalysisBindingImpl;
import com.fennotix.shop.databinding.AdapterTicketDayBindingImpl;
import com.fennotix.shop.databinding.AdapterWayBindingImpl;
import com.fennotix.shop.databinding.CouponDetailBindingImpl;
import com.fennotix.shop.databinding.MarketBuyActivityBindingImpl;
import com.fennotix.shop.databinding.MarketBuyResultActivityBindingImpl;
import com.fennotix.shop.databinding.MarketCenterBindingImpl;
import com.fennotix.shop.databinding.MemberManagerBindingImpl;
import com.fennotix.shop.databinding.MyMsgBindingImpl;
import com.fennotix.shop.databinding.MyWelfareMoneyBindingImpl;
import com.fennotix.shop.databinding.NoopsycheAnalysisBindingImpl;
import com.fennotix.shop.databinding.OrangeLightBindingImpl;
import com.fennotix.shop.databinding.OrangeLightDetailBindingImpl;
import com.fennotix.shop.databinding.PopBuySmsBindingImpl;
import com.fennotix.shop.databinding.SendTicketBindingImpl;
import com.fennotix.shop.databinding.SmsBuyActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only static tables that are filled when the classes
 * load, so a single instance can serve all lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout codes run from 1 to 21 with no gaps or repeats. They must stay positive, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as a layout that
   * doesn't belong to this module.
   */
  private static final int LAYOUT_ACTIVITYADDCONSUMETICKET = 1;

  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 2;

  private static final int LAYOUT_ACTIVITYMARKETCENTER = 3;

  private static final int LAYOUT_ACTIVITYMEMBERMANAGER = 4;

  private static final int LAYOUT_ACTIVITYMYMSG = 5;

  private static final int LAYOUT_ACTIVITYMYWELFAREMONEY = 6;

  private static final int LAYOUT_ACTIVITYNOOPSYCHEANALYSIS = 7;

  private static final int LAYOUT_ACTIVITYORANGELIGHT = 8;

  private static final int LAYOUT_ACTIVITYORANGELIGHTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYORDERANALYSIS = 10;

  private static final int LAYOUT_ACTIVITYSENDSMSRESULT = 11;

  private static final int LAYOUT_ACTIVITYSENDTICKET = 12;

  private static final int LAYOUT_ADAPTERBASETEXT = 13;

  private static final int LAYOUT_ADAPTERMARKETCENTER = 14;

  private static final int LAYOUT_ADAPTERNOOPSYCHEANALYSIS = 15;

  private static final int LAYOUT_ADAPTERTICKETDAY = 16;

  private static final int LAYOUT_ADAPTERWAY = 17;

  private static final int LAYOUT_MARKETBUYACTIVITY = 18;

  private static final int LAYOUT_MARKETBUYRESULTACTIVITY = 19;

  private static final int LAYOUT_POPBUYSMS = 20;

  private static final int LAYOUT_SMSBUYACTIVITY = 21;

  /**
   * Keyed by the R.layout resource id and valued by the local code; the initial capacity of 21
   * fits one entry per code without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs a resource with its code. A layout added here also needs a matching case in
    // getDataBinder and a tag entry in LayoutIdHolder; without the case, binding falls through to
    // null, and without the tag entry, getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_consume_ticket, LAYOUT_ACTIVITYADDCONSUMETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupondetail, LAYOUT_ACTIVITYCOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_center, LAYOUT_ACTIVITYMARKETCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_manager, LAYOUT_ACTIVITYMEMBERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mymsg, LAYOUT_ACTIVITYMYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mywelfare_money, LAYOUT_ACTIVITYMYWELFAREMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_noopsyche_analysis, LAYOUT_ACTIVITYNOOPSYCHEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orange_light, LAYOUT_ACTIVITYORANGELIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orange_light_detail, LAYOUT_ACTIVITYORANGELIGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_analysis, LAYOUT_ACTIVITYORDERANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_sms_result, LAYOUT_ACTIVITYSENDSMSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_ticket, LAYOUT_ACTIVITYSENDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_base_text, LAYOUT_ADAPTERBASETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_market_center, LAYOUT_ADAPTERMARKETCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_noopsyche_analysis, LAYOUT_ADAPTERNOOPSYCHEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ticket_day, LAYOUT_ADAPTERTICKETDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_way, LAYOUT_ADAPTERWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_buy_activity, LAYOUT_MARKETBUYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.market_buy_result_activity, LAYOUT_MARKETBUYRESULTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_buy_sms, LAYOUT_POPBUYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sms_buy_activity, LAYOUT_SMSBUYACTIVITY);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id must be one of the 21 listed
   * above, and the view's tag must equal that layout's tag string ending in _0, or the method
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.adapter_way maps to 17, while a resource id this table doesn't hold,
    // such as one from another module, yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is recognised, so an unknown layout whose view has
      // no tag still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root view can't be matched to any layout, so a known layout with a missing
        // tag fails here with a plain RuntimeException before any per-layout check runs.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact equals on the tag string, then either a new
      // binding built around the view or an IllegalArgumentException that names the layout and
      // appends the tag received.
      switch(localizedLayoutId) {
        // The activity_add_consume_ticket layout is bound with SendTicketBindingImpl, while
        // activity_send_ticket further down gets ActivitySendTicketBindingImpl; the two cases use
        // different classes.
        case  LAYOUT_ACTIVITYADDCONSUMETICKET: {
          // equals is called on the string literal, so a tag of any other type or text fails the
          // match and reaches the exception below rather than causing a cast error.
          if("layout/activity_add_consume_ticket_0".equals(tag)) {
            return new SendTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_consume_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONDETAIL: {
          if("layout/activity_coupondetail_0".equals(tag)) {
            return new CouponDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupondetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKETCENTER: {
          if("layout/activity_market_center_0".equals(tag)) {
            return new MarketCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERMANAGER: {
          if("layout/activity_member_manager_0".equals(tag)) {
            return new MemberManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMSG: {
          if("layout/activity_mymsg_0".equals(tag)) {
            return new MyMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mymsg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWELFAREMONEY: {
          if("layout/activity_mywelfare_money_0".equals(tag)) {
            return new MyWelfareMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mywelfare_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOOPSYCHEANALYSIS: {
          if("layout/activity_noopsyche_analysis_0".equals(tag)) {
            return new NoopsycheAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noopsyche_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORANGELIGHT: {
          if("layout/activity_orange_light_0".equals(tag)) {
            return new OrangeLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orange_light is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORANGELIGHTDETAIL: {
          if("layout/activity_orange_light_detail_0".equals(tag)) {
            return new OrangeLightDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orange_light_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERANALYSIS: {
          if("layout/activity_order_analysis_0".equals(tag)) {
            return new ActivityOrderAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDSMSRESULT: {
          if("layout/activity_send_sms_result_0".equals(tag)) {
            return new ActivitySendSmsResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_sms_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDTICKET: {
          if("layout/activity_send_ticket_0".equals(tag)) {
            return new ActivitySendTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBASETEXT: {
          if("layout/adapter_base_text_0".equals(tag)) {
            return new AdapterBaseTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_base_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMARKETCENTER: {
          if("layout/adapter_market_center_0".equals(tag)) {
            return new AdapterMarketCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_market_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERNOOPSYCHEANALYSIS: {
          if("layout/adapter_noopsyche_analysis_0".equals(tag)) {
            return new AdapterNoopsycheAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_noopsyche_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTICKETDAY: {
          if("layout/adapter_ticket_day_0".equals(tag)) {
            return new AdapterTicketDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_ticket_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERWAY: {
          if("layout/adapter_way_0".equals(tag)) {
            return new AdapterWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_way is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETBUYACTIVITY: {
          if("layout/market_buy_activity_0".equals(tag)) {
            return new MarketBuyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_buy_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MARKETBUYRESULTACTIVITY: {
          if("layout/market_buy_result_activity_0".equals(tag)) {
            return new MarketBuyResultActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for market_buy_result_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBUYSMS: {
          if("layout/pop_buy_sms_0".equals(tag)) {
            return new PopBuySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_buy_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_SMSBUYACTIVITY: {
          if("layout/sms_buy_activity_0".equals(tag)) {
            return new SmsBuyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sms_buy_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null, and a known layout whose first view has
   * no tag throws. In every other case the result is null, because none of this module's layouts
   * has a branch here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before the lookup, so reading views[0] below can't fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method; only views[0] is examined, and the rest of
    // the array is never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the layout lookup: turns a root view's tag back into its R.layout id and returns 0
   * for any tag not listed. A null tag also gives 0, since HashMap accepts null as a key.
   */
  @Override
  public int getLayoutId(String tag) {
    // The first access to LayoutIdHolder here loads that class and fills its map; getDataBinder
    // never touches it.
    Integer tmpVal = LayoutIdHolder.LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Despite the parameter name, the argument is a binding variable id looked up in KeyNameHolder;
   * any id other than 0 to 3 gives null.
   */
  @Override
  public String convertBrIdToString(int layoutId) {
    return KeyNameHolder.KEY_BY_ID.get(layoutId);
  }

  /**
   * Returns a new list on each call. It holds the library's base-adapters mapper and the mappers
   * of two other modules, so their layouts can be resolved alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
    mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.fennotix.smartorder.DataBinderMapperImpl());
    mappers.add(new com.fennotix.uiwidgetutillib.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Holder class, so the 21-entry tag map is built only on the first getLayoutId call. Java's
   * class-initialisation rules also make that build run once, even with concurrent callers.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(21);

    static {
      // Each tag string here must stay identical to the one tested in getDataBinder's matching
      // case, so that a tag resolved to a layout id is also accepted when the binding is created.
      LAYOUT_ID_BY_TAG.put("layout/activity_add_consume_ticket_0", R.layout.activity_add_consume_ticket);
      LAYOUT_ID_BY_TAG.put("layout/activity_coupondetail_0", R.layout.activity_coupondetail);
      LAYOUT_ID_BY_TAG.put("layout/activity_market_center_0", R.layout.activity_market_center);
      LAYOUT_ID_BY_TAG.put("layout/activity_member_manager_0", R.layout.activity_member_manager);
      LAYOUT_ID_BY_TAG.put("layout/activity_mymsg_0", R.layout.activity_mymsg);
      LAYOUT_ID_BY_TAG.put("layout/activity_mywelfare_money_0", R.layout.activity_mywelfare_money);
      LAYOUT_ID_BY_TAG.put("layout/activity_noopsyche_analysis_0", R.layout.activity_noopsyche_analysis);
      LAYOUT_ID_BY_TAG.put("layout/activity_orange_light_0", R.layout.activity_orange_light);
      LAYOUT_ID_BY_TAG.put("layout/activity_orange_light_detail_0", R.layout.activity_orange_light_detail);
      LAYOUT_ID_BY_TAG.put("layout/activity_order_analysis_0", R.layout.activity_order_analysis);
      LAYOUT_ID_BY_TAG.put("layout/activity_send_sms_result_0", R.layout.activity_send_sms_result);
      LAYOUT_ID_BY_TAG.put("layout/activity_send_ticket_0", R.layout.activity_send_ticket);
      LAYOUT_ID_BY_TAG.put("layout/adapter_base_text_0", R.layout.adapter_base_text);
      LAYOUT_ID_BY_TAG.put("layout/adapter_market_center_0", R.layout.adapter_market_center);
      LAYOUT_ID_BY_TAG.put("layout/adapter_noopsyche_analysis_0", R.layout.adapter_noopsyche_analysis);
      LAYOUT_ID_BY_TAG.put("layout/adapter_ticket_day_0", R.layout.adapter_ticket_day);
      LAYOUT_ID_BY_TAG.put("layout/adapter_way_0", R.layout.adapter_way);
      LAYOUT_ID_BY_TAG.put("layout/market_buy_activity_0", R.layout.market_buy_activity);
      LAYOUT_ID_BY_TAG.put("layout/market_buy_result_activity_0", R.layout.market_buy_result_activity);
      LAYOUT_ID_BY_TAG.put("layout/pop_buy_sms_0", R.layout.pop_buy_sms);
      LAYOUT_ID_BY_TAG.put("layout/sms_buy_activity_0", R.layout.sms_buy_activity);
    }
  }

  /**
   * A second holder class: the id-to-name table loads only when convertBrIdToString is first
   * called.
   */
  private static class KeyNameHolder {
    static final SparseArray<String> KEY_BY_ID = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", and ids 1 to 3 map to the variable names "viewModel", "window" and
      // "imgUrl".
      KEY_BY_ID.put(0, "_all");
      KEY_BY_ID.put(1, "viewModel");
      KEY_BY_ID.put(2, "window");
      KEY_BY_ID.put(3, "imgUrl");
    }
  }
}
