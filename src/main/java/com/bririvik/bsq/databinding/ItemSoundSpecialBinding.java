/*
 * Declares the binding for the sound special item layout: it exposes a bindable SpecialBean, plus
 * static helpers that inflate R.layout.item_sound_special or bind an already inflated view. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which do the actual inflate or bind. The concrete subclass supplies setViewModel.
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

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.SpecialBean;

public abstract class ItemSoundSpecialBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and written by the subclass's setViewModel, which also schedules a
   * rebind.
   */
  @Bindable
  public SpecialBean mViewModel;

  public ItemSoundSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SpecialBean viewModel);

  @Nullable
  public SpecialBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSoundSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoundSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSoundSpecialBinding>inflateInternal(inflater, R.layout.item_sound_special, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSoundSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoundSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemSoundSpecialBinding>inflateInternal(inflater, R.layout.item_sound_special, null, false, component);
  }

  public static ItemSoundSpecialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSoundSpecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_sound_special, since the lookup is made for
    // that layout id.
    return (ItemSoundSpecialBinding)bind(component, view, R.layout.item_sound_special);
  }
}
