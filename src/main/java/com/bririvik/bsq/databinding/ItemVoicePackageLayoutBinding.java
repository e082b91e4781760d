/*
 * Connects the item_voice_package_layout section to a HomeItemVPBean and a click listener. It
 * exposes the RecyclerView and the tvMore text view for callers to use directly. The two bindable
 * fields change only through the abstract setters, which ItemVoicePackageLayoutBindingImpl
 * implements to request a rebind; the getters return the last value set. Static factories inflate
 * the layout or wrap a view inflated from it. Those without a component pass DataBindingUtil's
 * default component to their deprecated overloads.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.HomeItemVPBean;

public abstract class ItemVoicePackageLayoutBinding extends ViewDataBinding {
  /**
   * No binding expression in the subclass touches this list. Callers must attach its adapter and
   * items themselves.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  /**
   * On rebind this listener is attached to tvMore only, not to the root or the list.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  @Bindable
  public HomeItemVPBean mViewModel;

  public ItemVoicePackageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
  }

  /**
   * Implementations store the listener and request a rebind. Null is allowed and is passed on to
   * tvMore as is.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Of the bean, only its name is shown, in the title text view. Null is allowed and binds a null
   * title.
   */
  public abstract void setViewModel(@Nullable HomeItemVPBean viewModel);

  @Nullable
  public HomeItemVPBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVoicePackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoicePackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoicePackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoicePackageLayoutBinding>inflateInternal(inflater, R.layout.item_voice_package_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVoicePackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoicePackageLayoutBinding>inflateInternal(inflater, R.layout.item_voice_package_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_voice_package_layout, using the default
   * component.
   */
  public static ItemVoicePackageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoicePackageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoicePackageLayoutBinding)bind(component, view, R.layout.item_voice_package_layout);
  }
}
