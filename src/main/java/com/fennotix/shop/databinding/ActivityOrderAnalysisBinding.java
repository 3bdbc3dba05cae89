/*
 * Exposes the views of the activity_order_analysis layout as final fields: two radio buttons,
 * their line texts, several text views, two LineChart instances and the title layouts. It also
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each factory resolves the binding for R.layout.activity_order_analysis through the data
 * binding library and casts the result to this type. No bound variable is declared, so callers
 * read and change the views directly after obtaining an instance.
 */
package com.fennotix.shop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.fennotix.shop.R;

/**
 * Every field is assigned once in the constructor, so a binding keeps pointing at the same view
 * instances; working with a new view tree needs a new inflate or bind call.
 */
public abstract class ActivityOrderAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView baseTitleLeftImage;

  @NonNull
  public final LinearLayout baseTitleLeftLayout;

  @NonNull
  public final RelativeLayout homeTitle;

  @NonNull
  public final RadioButton menuGroup1;

  @NonNull
  public final RadioButton menuGroup2;

  @NonNull
  public final TextView menuGroupLine1;

  @NonNull
  public final TextView menuGroupLine2;

  @NonNull
  public final TextView orderAnalysisCount;

  @NonNull
  public final TextView orderAnalysisMoney;

  @NonNull
  public final TextView orderAnalysisSingle;

  @NonNull
  public final TextView orderCount;

  @NonNull
  public final LineChart orderLineChart;

  @NonNull
  public final LineChart orderLineChart2;

  @NonNull
  public final TextView orderMoney;

  @NonNull
  public final LinearLayout orderTitleLayout;

  @NonNull
  public final TextView orderHeaderText;

  @NonNull
  public final TextView orderHeaderSubText;

  /**
   * Subclasses pass the views already found in the inflated tree, in this parameter order;
   * localFieldCount tells ViewDataBinding how many observable fields the subclass listens to.
   */
  protected ActivityOrderAnalysisBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView baseTitleLeftImage, LinearLayout baseTitleLeftLayout,
      RelativeLayout homeTitle, RadioButton menuGroup1, RadioButton menuGroup2,
      TextView menuGroupLine1, TextView menuGroupLine2, TextView orderAnalysisCount,
      TextView orderAnalysisMoney, TextView orderAnalysisSingle, TextView orderCount,
      LineChart orderLineChart, LineChart orderLineChart2, TextView orderMoney,
      LinearLayout orderTitleLayout, TextView orderHeaderText, TextView orderHeaderSubText) {
    super(bindingComponent, root, localFieldCount);
    this.baseTitleLeftImage = baseTitleLeftImage;
    this.baseTitleLeftLayout = baseTitleLeftLayout;
    this.homeTitle = homeTitle;
    this.menuGroup1 = menuGroup1;
    this.menuGroup2 = menuGroup2;
    this.menuGroupLine1 = menuGroupLine1;
    this.menuGroupLine2 = menuGroupLine2;
    this.orderAnalysisCount = orderAnalysisCount;
    this.orderAnalysisMoney = orderAnalysisMoney;
    this.orderAnalysisSingle = orderAnalysisSingle;
    this.orderCount = orderCount;
    this.orderLineChart = orderLineChart;
    this.orderLineChart2 = orderLineChart2;
    this.orderMoney = orderMoney;
    this.orderTitleLayout = orderTitleLayout;
    this.orderHeaderText = orderHeaderText;
    this.orderHeaderSubText = orderHeaderSubText;
  }

  @NonNull
  public static ActivityOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so binding adapters installed through
    // setDefaultComponent apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the caller adds the
    // returned root itself. The cast holds because the layout id is fixed to
    // activity_order_analysis.
    return (ActivityOrderAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_analysis, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // parameters; the caller decides where to place getRoot().
    return (ActivityOrderAnalysisBinding)DataBindingUtil.inflate(inflater, R.layout.activity_order_analysis, null, false, bindingComponent);
  }

  public static ActivityOrderAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOrderAnalysisBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The protected ViewDataBinding.bind helper resolves the binding for the given layout id, so
    // the view passed in must come from activity_order_analysis for the cast to hold.
    return (ActivityOrderAnalysisBinding)bind(bindingComponent, view, R.layout.activity_order_analysis);
  }
}
