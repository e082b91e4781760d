/*
 * Declares the dialog's one bound variable, a DialogConfig named viewModel, and the static ways to
 * get a binding for dialog_common_confirm. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind hands the view and layout id to the data binding
 * mappers. Overloads without a component use DataBindingUtil's default one, and the
 * com.ahzy.common mapper builds AhzyDialogCommonConfirmBindingImpl for this layout.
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
import app.dialog.DialogConfig;
import com.ahzy.common.R;

/**
 * Binding for the common confirm dialog, bound to a DialogConfig.
 */
public abstract class AhzyDialogCommonConfirmBinding extends ViewDataBinding {
  /**
   * Null until assigned, so getViewModel may return null.
   */
  @Bindable
  public DialogConfig mViewModel;

  protected AhzyDialogCommonConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DialogConfig viewModel);

  @Nullable
  public DialogConfig getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and root also supplies its layout
    // params.
    return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.dialog_common_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AhzyDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AhzyDialogCommonConfirmBinding>inflateInternal(inflater, R.layout.dialog_common_confirm, null, false, component);
  }

  public static AhzyDialogCommonConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AhzyDialogCommonConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // A root tag other than layout/dialog_common_confirm_0 makes the com.ahzy.common mapper throw
    // before this cast.
    return (AhzyDialogCommonConfirmBinding)bind(component, view, R.layout.dialog_common_confirm);
  }
}
