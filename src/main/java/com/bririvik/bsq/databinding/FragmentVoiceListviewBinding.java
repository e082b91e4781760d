/*
 * Declares the typed binding for fragment_voice_listview: the one id-tagged view, layoutCont, the
 * page and viewModel variables, and static entry points to inflate the layout or bind an existing
 * view. The setters are abstract so the implementation can raise its own dirty bits, and the
 * getters only return the fields. Every inflate overload ends in inflateInternal with the same
 * layout resource.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.tutorial.VoiceListFragment;
import app.tutorial.VoiceListViewModel;
import com.bririvik.bsq.R;

/**
 * Binding for the voices of one package: back, title, collect button and the list.
 */
public abstract class FragmentVoiceListviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCont;

  @Bindable
  public VoiceListFragment mPage;

  /**
   * Same rule as mPage: assign it through setViewModel so the view model's views are refreshed.
   */
  @Bindable
  public VoiceListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the implementation may register.
   */
  protected FragmentVoiceListviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCont = layoutCont;
  }

  public abstract void setPage(@Nullable VoiceListFragment page);

  @Nullable
  public VoiceListFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable VoiceListViewModel viewModel);

  @Nullable
  public VoiceListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVoiceListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, and the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentVoiceListviewBinding>inflateInternal(inflater, R.layout.fragment_voice_listview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoiceListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentVoiceListviewBinding>inflateInternal(inflater, R.layout.fragment_voice_listview, null, false, component);
  }

  public static FragmentVoiceListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceListviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_voice_listview layout.
    return (FragmentVoiceListviewBinding)bind(component, view, R.layout.fragment_voice_listview);
  }
}
