/*
 * Declares the binding type for fragment_voice_package: no exposed views or variables, only static
 * entry points to inflate the layout or bind an existing view. Each inflate overload ends in
 * inflateInternal with the same layout resource. The overloads that take no component pass
 * DataBindingUtil's default one.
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
 * Binding for fragment_voice_package; it has no views or variables of its own yet.
 */
public abstract class FragmentVoicePackageBinding extends ViewDataBinding {
  /**
   * The implementation passes 0 here because it observes no fields.
   */
  protected FragmentVoicePackageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, which is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentVoicePackageBinding>inflateInternal(inflater, R.layout.fragment_voice_package, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoicePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is not attached.
    return ViewDataBinding.<FragmentVoicePackageBinding>inflateInternal(inflater, R.layout.fragment_voice_package, null, false, component);
  }

  public static FragmentVoicePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoicePackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_voice_package layout.
    return (FragmentVoicePackageBinding)bind(component, view, R.layout.fragment_voice_package);
  }
}
