/*
 * Base type for bindings of the fragment_account_setting layout; it holds two bindable variables,
 * page and viewModel. The subclass implements both setters, and each setter also schedules a
 * rebind. The getters return the stored references as they are. The inflate and bind overloads
 * resolve through fragment_account_setting and DataBindingUtil's default component when none is
 * given.
 */
package com.ahzy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.settings.AccountSettingFragment;
import app.settings.AccountViewModelFactory;
import com.ahzy.common.R;

/**
 * Binding for account settings: sign-out and delete-account buttons.
 */
public abstract class FragmentAccountSettingBinding extends ViewDataBinding {
  /**
   * Only setPage marks this field dirty. Writing the public field directly does not trigger a
   * rebind.
   */
  @Bindable
  public AccountSettingFragment mPage;

  /**
   * Likewise, only setViewModel marks this field dirty.
   */
  @Bindable
  public AccountViewModelFactory mViewModel;

  protected FragmentAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass to store the page, set its dirty bit and request a rebind.
   */
  public abstract void setPage(@Nullable AccountSettingFragment page);

  @Nullable
  public AccountSettingFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable AccountViewModelFactory viewModel);

  @Nullable
  public AccountViewModelFactory getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_account_setting into the given parent, or attaches it there when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentAccountSettingBinding>inflateInternal(inflater, R.layout.fragment_account_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached.
    return ViewDataBinding.<FragmentAccountSettingBinding>inflateInternal(inflater, R.layout.fragment_account_setting, null, false, component);
  }

  public static FragmentAccountSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_account_setting resolving to this binding type.
    return (FragmentAccountSettingBinding)bind(component, view, R.layout.fragment_account_setting);
  }
}
