/*
 * Declares the tutorial layout's two view fields and the static entry points that create its
 * binding. Each inflate overload ends in inflateInternal with R.layout.fragment_app_tutorial, and
 * each bind overload ends in the base bind with the same layout id. That base code builds the
 * concrete subclass, which locates the views and passes them to the constructor here.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

/**
 * Binding for the how-to page: header and the content column padded below the status bar.
 */
public abstract class FragmentAppTutorialBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final LinearLayout layoutCont;

  /**
   * Called only from the subclass, after it has found both views in the inflated tree; the fields
   * are final and set once.
   */
  protected FragmentAppTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderLayout headerLayout, LinearLayout layoutCont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layoutCont = layoutCont;
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is still used for the new view's layout params but the view
    // is not added to it.
    return ViewDataBinding.<FragmentAppTutorialBinding>inflateInternal(inflater, R.layout.fragment_app_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container until some code adds it
    // to one.
    return ViewDataBinding.<FragmentAppTutorialBinding>inflateInternal(inflater, R.layout.fragment_app_tutorial, null, false, component);
  }

  public static FragmentAppTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_app_tutorial layout; the cast relies on the base bind
    // returning this layout's binding type.
    return (FragmentAppTutorialBinding)bind(component, view, R.layout.fragment_app_tutorial);
  }
}
