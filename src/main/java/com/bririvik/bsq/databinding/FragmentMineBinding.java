/*
 * Declares the mine tab binding. It holds two views found by id as public fields, the page and
 * viewModel variables with getters, and static ways to inflate fragment_mine or to bind a view
 * that is already inflated. Variables are set through the abstract setters, which the concrete
 * binding implements to store each one and schedule a rebind. Overloads without a component
 * forward to the ones that use DataBindingUtil's default component.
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
import app.mine.MineFragment;
import app.mine.MineViewModel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

/**
 * Binding for the "mine" tab. The Impl fills the user row, VIP card, version text and the click targets.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  /**
   * Found by id and fixed at construction. Code that holds the binding can reach it without a view
   * lookup.
   */
  @NonNull
  public final TextView tvVipName;

  /**
   * Holds what setPage last stored, and is null until then.
   */
  @Bindable
  public MineFragment mPage;

  @Bindable
  public MineViewModel mViewModel;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderLayout headerLayout, TextView tvVipName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.tvVipName = tvVipName;
  }

  public abstract void setPage(@Nullable MineFragment page);

  @Nullable
  public MineFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mine. When attachToRoot is true the new view is added to root; otherwise
    // root only supplies layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view has no parent layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_mine layout for the cast to hold.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
