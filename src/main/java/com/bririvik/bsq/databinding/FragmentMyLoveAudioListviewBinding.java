/*
 * Declares the binding type for the fragment_my_love_audio_listview layout, holding its header,
 * container, RecyclerView and SwipeRefreshLayout views. Static factories either bind an existing
 * view or inflate the layout, all through the data-binding base class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

public abstract class FragmentMyLoveAudioListviewBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final LinearLayout layoutCont;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  public FragmentMyLoveAudioListviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayout headerLayout, LinearLayout layoutCont,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayoutView) {
    // The views are handed in by the implementing subclass, which has already found them in the
    // hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layoutCont = layoutCont;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
  }

  public static FragmentMyLoveAudioListviewBinding bind(@NonNull View view) {
    // Uses the app-wide default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyLoveAudioListviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view; the cast holds only if the view came from this layout.
    return (FragmentMyLoveAudioListviewBinding)bind(component, view, R.layout.fragment_my_love_audio_listview);
  }

  @NonNull
  public static FragmentMyLoveAudioListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyLoveAudioListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyLoveAudioListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so layout parameters from a parent are not
    // applied.
    return (FragmentMyLoveAudioListviewBinding)inflateInternal(inflater, R.layout.fragment_my_love_audio_listview, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyLoveAudioListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent is used for layout parameters; the view is added to it only when attachToParent
    // is true.
    return (FragmentMyLoveAudioListviewBinding)inflateInternal(inflater, R.layout.fragment_my_love_audio_listview, parent, attachToParent, component);
  }
}
