/*
 * Declares the collections binding, which holds the recyclerView found by id, the page and
 * viewModel variables, and static factories for fragment_my_love_liseview. Concrete bindings
 * implement the setters, and the getters here return the stored fields. Each overload without a
 * component argument delegates to the one that passes DataBindingUtil's default component.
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
import app.works.MyLoveListFragment;
import app.works.MyLoveListViewModel;
import com.bririvik.bsq.R;

/**
 * Binding for the collections page: entry to collected voices, the package count and the package list.
 */
public abstract class FragmentMyLoveLiseviewBinding extends ViewDataBinding {
  /**
   * Fixed at construction, and reachable without a view lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public MyLoveListFragment mPage;

  @Bindable
  public MyLoveListViewModel mViewModel;

  /**
   * The subclass passes 1 here, the slot it uses for the count LiveData.
   */
  protected FragmentMyLoveLiseviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setPage(@Nullable MyLoveListFragment page);

  @Nullable
  public MyLoveListFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MyLoveListViewModel viewModel);

  @Nullable
  public MyLoveListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyLoveLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLoveLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentMyLoveLiseviewBinding>inflateInternal(inflater, R.layout.fragment_my_love_liseview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLoveLiseviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyLoveLiseviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view stays detached and has no parent layout params.
    return ViewDataBinding.<FragmentMyLoveLiseviewBinding>inflateInternal(inflater, R.layout.fragment_my_love_liseview, null, false, component);
  }

  public static FragmentMyLoveLiseviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLoveLiseviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_my_love_liseview.
    return (FragmentMyLoveLiseviewBinding)bind(component, view, R.layout.fragment_my_love_liseview);
  }
}
