/*
 * An abstract data binding for fragment_accout_manage that exposes headerLayout and two bindable
 * variables, page (AccountManageFragment) and viewModel (AccountManageViewModel). Reads go through
 * plain getters on mPage and mViewModel. Writes are meant to go through the abstract setters,
 * which a subclass implements. The inflate and bind overloads use the default component unless one
 * is given and resolve the binding through the fragment_accout_manage layout id.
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
import app.mine.AccountManageFragment;
import app.mine.AccountManageViewModel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

/**
 * Binding for account management: header, delete-account and sign-out buttons.
 */
public abstract class FragmentAccoutManageBinding extends ViewDataBinding {
  /**
   * The only view exposed as a field; it comes in through the constructor, so it is final and set
   * before any binding pass.
   */
  @NonNull
  public final HeaderLayout headerLayout;

  @Bindable
  public AccountManageFragment mPage;

  @Bindable
  public AccountManageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected FragmentAccoutManageBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
  }

  public abstract void setPage(@Nullable AccountManageFragment page);

  @Nullable
  public AccountManageFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AccountManageViewModel viewModel);

  @Nullable
  public AccountManageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccoutManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, which is
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccoutManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentAccoutManageBinding>inflateInternal(inflater, R.layout.fragment_accout_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccoutManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccoutManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller adds the root view itself, for
    // instance by returning it from onCreateView.
    return ViewDataBinding.<FragmentAccoutManageBinding>inflateInternal(inflater, R.layout.fragment_accout_manage, null, false, component);
  }

  public static FragmentAccoutManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccoutManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding made for this layout id; the view is expected to be the root of
    // fragment_accout_manage.
    return (FragmentAccoutManageBinding)bind(component, view, R.layout.fragment_accout_manage);
  }
}
