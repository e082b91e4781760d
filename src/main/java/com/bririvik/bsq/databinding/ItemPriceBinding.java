/*
 * Base binding for the item_price layout. It holds three TextViews (cost price, money mark and
 * shown money) and one GoodInfoWrap variable. The static inflate and bind methods get the concrete
 * binding for R.layout.item_price through ViewDataBinding. setViewModel is left to a concrete
 * subclass.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ahzy.common.data.bean.GoodInfoWrap;
import com.bririvik.bsq.R;

public abstract class ItemPriceBinding extends ViewDataBinding {
  /**
   * The three text views are set once in the constructor and stay the same views for the binding's
   * whole life.
   */
  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvMoneyMark;

  @NonNull
  public final TextView tvShowMoney;

  /**
   * Read through getViewModel; change it only through setViewModel so the subclass can refresh the
   * views.
   */
  @Bindable
  public GoodInfoWrap mViewModel;

  /**
   * _localFieldCount is the number of observed-object slots the concrete class needs; the views
   * come from the inflated layout.
   */
  public ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCostPrice, TextView tvMoneyMark, TextView tvShowMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCostPrice = tvCostPrice;
    this.tvMoneyMark = tvMoneyMark;
    this.tvShowMoney = tvShowMoney;
  }

  @Nullable
  public GoodInfoWrap getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_price and returns the binding created for it; with
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemPriceBinding>inflateInternal(inflater, R.layout.item_price, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPriceBinding>inflateInternal(inflater, R.layout.item_price, null, false, component);
  }

  public static ItemPriceBinding bind(@NonNull View view) {
    // For a view already inflated from item_price; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built for the given view.
    return (ItemPriceBinding)bind(component, view, R.layout.item_price);
  }
}
