/*
 * Declares the typed binding for fragment_works: the id-tagged ViewPager, the page and viewModel
 * variables, and static entry points to inflate the layout or bind an existing view. The setters
 * are abstract so the implementation can raise its dirty bits, and the getters only return the
 * fields. Every inflate overload ends in inflateInternal with the same layout resource.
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
import androidx.viewpager.widget.ViewPager;
import app.works.WorksFragment;
import app.works.WorksViewModel;
import com.bririvik.bsq.R;

/**
 * Binding for the works tab: two tab titles over the pager of works and collections.
 */
public abstract class FragmentWorksBinding extends ViewDataBinding {
  /**
   * The only id-tagged view; the implementation passes it in from slot 3.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Assign it through setPage, since writing this public field directly raises no dirty bit and
   * the tab click handlers would not be rewired.
   */
  @Bindable
  public WorksFragment mPage;

  /**
   * Same rule as mPage: setViewModel is what re-observes selectedTab on the new model.
   */
  @Bindable
  public WorksViewModel mViewModel;

  protected FragmentWorksBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  public abstract void setPage(@Nullable WorksFragment page);

  @Nullable
  public WorksFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable WorksViewModel viewModel);

  @Nullable
  public WorksViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, which is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentWorksBinding>inflateInternal(inflater, R.layout.fragment_works, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is not attached.
    return ViewDataBinding.<FragmentWorksBinding>inflateInternal(inflater, R.layout.fragment_works, null, false, component);
  }

  public static FragmentWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_works layout.
    return (FragmentWorksBinding)bind(component, view, R.layout.fragment_works);
  }
}
