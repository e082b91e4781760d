/*
 * Declares the home layout's list view, the page and view-model fields, and the static factories.
 * Every inflate and bind overload resolves to inflateInternal or the base bind with
 * R.layout.fragment_home. The concrete subclass supplies the list, implements the two setters, and
 * uses the stored page and view model in its binding pass.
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
import app.tutorial.HomeFragment;
import app.tutorial.HomeViewModel;
import com.bririvik.bsq.R;

/**
 * Binding for the home tab: how-to and floating-window buttons over the voice package groups.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * No binding expression touches the list; its adapter and content must be set by code that holds
   * this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set through setPage; writing the field directly schedules no rebind, so the two click
   * listeners would not follow.
   */
  @Bindable
  public HomeFragment mPage;

  /**
   * Set through setViewModel so the subclass re-registers its observer on the new model's
   * LiveData.
   */
  @Bindable
  public HomeViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, one slot for the observed LiveData.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation marks the page dirty and schedules a rebind that resets both click
   * listeners.
   */
  public abstract void setPage(@Nullable HomeFragment page);

  @Nullable
  public HomeFragment getPage() {
    return mPage;
  }

  /**
   * The implementation marks the view model dirty, so the next pass re-reads the switch state.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so no layout params come from a container.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_home layout for the cast to hold.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
