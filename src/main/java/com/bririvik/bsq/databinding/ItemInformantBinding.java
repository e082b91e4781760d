/*
 * Declares the typed binding for item_informant: one CustomSpeakerBean variable named viewModel,
 * with no exposed views, plus static entry points to inflate the layout or bind an existing view.
 * The setter is abstract so the implementation can raise its dirty bit. Every inflate overload
 * ends in inflateInternal with the same layout resource.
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
import com.bririvik.bsq.data.bean.CustomSpeakerBean;

/**
 * Binding for one speaker cell of text to speech, bound to a CustomSpeakerBean.
 */
public abstract class ItemInformantBinding extends ViewDataBinding {
  /**
   * Assign it through setViewModel, since writing this public field directly raises no dirty bit
   * and the cell would keep its old text and colours.
   */
  @Bindable
  public CustomSpeakerBean mViewModel;

  /**
   * The implementation passes 0 here because it observes no fields.
   */
  protected ItemInformantBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CustomSpeakerBean viewModel);

  @Nullable
  public CustomSpeakerBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInformantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInformantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, which is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemInformantBinding>inflateInternal(inflater, R.layout.item_informant, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInformantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInformantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is not attached.
    return ViewDataBinding.<ItemInformantBinding>inflateInternal(inflater, R.layout.item_informant, null, false, component);
  }

  public static ItemInformantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInformantBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_informant layout.
    return (ItemInformantBinding)bind(component, view, R.layout.item_informant);
  }
}
