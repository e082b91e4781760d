/*
 * Declares the footer's one bound variable, an ObservableField of ListState, and the static ways
 * to get a binding for layout_load_more. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind passes the view and layout id to the data binding
 * mappers. Overloads without a component use DataBindingUtil's default one.
 */
package com.ahzy.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.ahzy.base.R;
import paging.ListState;

/**
 * Binding for the list footer that shows the load-more state.
 */
public abstract class LayoutLoadMoreBinding extends ViewDataBinding {
  /**
   * Written by setLoadMoreState in LayoutLoadMoreBindingImpl, which also registers the field for
   * change callbacks and requests a rebind.
   */
  @Bindable
  public ObservableField<ListState> mLoadMoreState;

  protected LayoutLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLoadMoreState(@Nullable ObservableField<ListState> loadMoreState);

  @Nullable
  public ObservableField<ListState> getLoadMoreState() {
    return mLoadMoreState;
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadMoreBinding>inflateInternal(inflater, R.layout.layout_load_more, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutLoadMoreBinding>inflateInternal(inflater, R.layout.layout_load_more, null, false, component);
  }

  public static LayoutLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The com.ahzy.base mapper builds LayoutLoadMoreBindingImpl for this layout, so the cast
    // holds; a root tag other than layout/layout_load_more_0 throws there first.
    return (LayoutLoadMoreBinding)bind(component, view, R.layout.layout_load_more);
  }
}
