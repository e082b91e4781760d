/*
 * An abstract data binding for activity_user_login that exposes tvUser and two bindable variables,
 * page (UserLoginActivity) and viewModel (LoginViewModel). The getters read the m-fields directly,
 * while the setters are abstract so the Impl can set a dirty flag and request a rebind; assigning
 * mPage or mViewModel directly skips both. The inflate and bind overloads pass the default
 * component and the activity_user_login id to ViewDataBinding.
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
import app.login.LoginViewModel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.module.login.UserLoginActivity;

/**
 * Binding for the login screen. tvUser shows the agreement line that the activity fills in.
 */
public abstract class ActivityUserLoginBinding extends ViewDataBinding {
  /**
   * Taken from the view with id tv_user, the only view the Impl maps by id (slot 3); no binding
   * expression touches it.
   */
  @NonNull
  public final TextView tvUser;

  @Bindable
  public UserLoginActivity mPage;

  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The Impl passes 0 fields because it watches no observable, and it hands in tvUser from its
   * bindings array.
   */
  protected ActivityUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUser = tvUser;
  }

  public abstract void setPage(@Nullable UserLoginActivity page);

  @Nullable
  public UserLoginActivity getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, null, false, component);
  }

  public static ActivityUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding made for this layout id; the view is expected to be the root of
    // activity_user_login.
    return (ActivityUserLoginBinding)bind(component, view, R.layout.activity_user_login);
  }
}
