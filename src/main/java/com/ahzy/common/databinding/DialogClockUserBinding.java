/*
 * Base type for bindings of layout R.layout.e; it exposes three text views: tvAgree, tvRefresh and
 * tvUser. The inflate overloads all reach ViewDataBinding.inflateInternal with that layout id,
 * using DataBindingUtil's default component when none is given. bind wraps a view that has already
 * been inflated from the same layout. The subclass supplies the three views in constructor order.
 */
package com.ahzy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.R;

/**
 * Binding for the user agreement dialog (layout e): agreement text, agree and decline buttons.
 */
public abstract class DialogClockUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvUser;

  /**
   * The arguments come in the order tvAgree, tvRefresh, tvUser. A subclass must pass the views in
   * exactly this order, whatever order it finds them in.
   */
  protected DialogClockUserBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvRefresh, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvRefresh = tvRefresh;
    this.tvUser = tvUser;
  }

  @NonNull
  public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.e into the given parent, or attaches it there when attachToRoot is true.
    return ViewDataBinding.<DialogClockUserBinding>inflateInternal(inflater, R.layout.e, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClockUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached.
    return ViewDataBinding.<DialogClockUserBinding>inflateInternal(inflater, R.layout.e, null, false, component);
  }

  public static DialogClockUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClockUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.e resolving to this binding type.
    return (DialogClockUserBinding)bind(component, view, R.layout.e);
  }
}
