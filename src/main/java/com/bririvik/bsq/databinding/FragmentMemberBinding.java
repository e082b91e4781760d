/*
 * Declares the member screen binding, which holds three views found by id as public final fields,
 * the page and viewModel variables, and static factories that inflate or bind the fragment_member
 * layout. The setters are abstract, and the concrete binding stores each variable and schedules a
 * rebind. The getters here only return the stored field. Every inflate and bind overload without a
 * component argument forwards to the one that takes DataBindingUtil's default component.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.member.MemberFragment;
import app.member.MemberViewModel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

/**
 * Binding for the membership page: header, perk grid, price list, pay channel and buy buttons.
 */
public abstract class FragmentMemberBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final RecyclerView recycleEquity;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stays null until setPage runs. getPage returns whatever was last stored, including null.
   */
  @Bindable
  public MemberFragment mPage;

  @Bindable
  public MemberViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches. The member
   * binding passes 1, for the pay channel LiveData.
   */
  protected FragmentMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderLayout headerLayout, RecyclerView recycleEquity, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.recycleEquity = recycleEquity;
    this.recyclerView = recyclerView;
  }

  public abstract void setPage(@Nullable MemberFragment page);

  @Nullable
  public MemberFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, R.layout.fragment_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is not attached anywhere and carries no parent layout
    // params.
    return ViewDataBinding.<FragmentMemberBinding>inflateInternal(inflater, R.layout.fragment_member, null, false, component);
  }

  public static FragmentMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_member layout for this cast to hold.
    return (FragmentMemberBinding)bind(component, view, R.layout.fragment_member);
  }
}
