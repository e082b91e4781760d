/*
 * Declares the main screen's two layout fields, the page and view-model fields, and the static
 * factories. Unlike the other layouts here, the page is an activity rather than a fragment. Every
 * inflate and bind overload resolves to inflateInternal or the base bind with
 * R.layout.fragment_main. A concrete subclass has to supply both layouts and implement the two
 * setters.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.bsq.R;
import com.bririvik.bsq.module.main.HomeTabActivity;
import viewmodel.HomeTabViewModel;

/**
 * Binding for the main screen: member and mine buttons, the tab content area and the tab bar.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Exposed for code outside the binding; no expression in this class reads or changes it.
   */
  @NonNull
  public final LinearLayout layoutCont;

  /**
   * Also exposed as is; whatever tabs it holds must be added by code that holds this binding.
   */
  @NonNull
  public final LinearLayout tabGroupLayout;

  /**
   * Stored by the subclass's setPage; writing the field directly bypasses any rebind the subclass
   * schedules.
   */
  @Bindable
  public HomeTabActivity mPage;

  /**
   * Same rule as mPage: change it through setViewModel.
   */
  @Bindable
  public HomeTabViewModel mViewModel;

  /**
   * Fields are final and set once, from views the subclass located in the inflated tree.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCont, LinearLayout tabGroupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCont = layoutCont;
    this.tabGroupLayout = tabGroupLayout;
  }

  /**
   * Abstract so the generated subclass can pair the assignment with its own dirty-bit and rebind
   * handling.
   */
  public abstract void setPage(@Nullable HomeTabActivity page);

  @Nullable
  public HomeTabActivity getPage() {
    return mPage;
  }

  /**
   * Abstract for the same reason as setPage; getViewModel only returns the stored field.
   */
  public abstract void setViewModel(@Nullable HomeTabViewModel viewModel);

  @Nullable
  public HomeTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no container layout params until it is added
    // somewhere.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_main layout for the cast to hold.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
