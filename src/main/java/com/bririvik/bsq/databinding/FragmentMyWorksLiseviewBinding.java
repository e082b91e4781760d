/*
 * Declares a binding for fragment_my_works_liseview with no exposed views and no variables, plus
 * static ways to inflate the layout or bind an existing view. Overloads without a component
 * forward to the ones that pass DataBindingUtil's default component.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.bsq.R;

/**
 * Binding for the saved works list; the list base finds its RecyclerView by id.
 */
public abstract class FragmentMyWorksLiseviewBinding extends ViewDataBinding {
  /**
   * There are no view fields, so code that needs a child view must find it from getRoot().
   */
  protected FragmentMyWorksLiseviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMyWorksLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWorksLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, root is used
    // only for layout params.
    return ViewDataBinding.<FragmentMyWorksLiseviewBinding>inflateInternal(inflater, R.layout.fragment_my_works_liseview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyWorksLiseviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyWorksLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root view starts detached.
    return ViewDataBinding.<FragmentMyWorksLiseviewBinding>inflateInternal(inflater, R.layout.fragment_my_works_liseview, null, false, component);
  }

  public static FragmentMyWorksLiseviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyWorksLiseviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_my_works_liseview for the cast to hold.
    return (FragmentMyWorksLiseviewBinding)bind(component, view, R.layout.fragment_my_works_liseview);
  }
}
