/*
 * Connects the layout_need_login panel to three variables: a message string, a login click
 * listener and a Boolean show flag. It declares no view fields; the subclass holds the views and
 * maps each variable to one of them. The setters are abstract and implemented in
 * LayoutNeedLoginBindingImpl, where each one requests a rebind. The getters only return the last
 * value assigned. Factories inflate the layout or wrap a view inflated from it. Those without a
 * component use DataBindingUtil's default component.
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

import com.bririvik.bsq.R;

public abstract class LayoutNeedLoginBinding extends ViewDataBinding {
  @Bindable
  public String mMsg;

  @Bindable
  public View.OnClickListener mOnLoginClickListener;

  /**
   * This is a boxed Boolean, so it can be null. The subclass unboxes null to false before using it
   * for visibility.
   */
  @Bindable
  public Boolean mShow;

  public LayoutNeedLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the text and request a rebind. A null message is passed to the text view
   * as is.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  /**
   * Implementations store the listener, which is attached to the panel's button on the next
   * rebind. Null is passed on as is.
   */
  public abstract void setOnLoginClickListener(@Nullable View.OnClickListener onLoginClickListener);

  @Nullable
  public View.OnClickListener getOnLoginClickListener() {
    return mOnLoginClickListener;
  }

  /**
   * Implementations mark only the show bit. Null is accepted and later treated as false.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNeedLoginBinding>inflateInternal(inflater, R.layout.layout_need_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNeedLoginBinding>inflateInternal(inflater, R.layout.layout_need_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from layout_need_login, using the default component.
   */
  public static LayoutNeedLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNeedLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNeedLoginBinding)bind(component, view, R.layout.layout_need_login);
  }
}
