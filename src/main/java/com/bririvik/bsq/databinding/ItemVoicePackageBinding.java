/*
 * Connects the item_voice_package layout to a VPackageBean. It holds the thumbnail view and the
 * last bean passed in. Static factories either inflate that layout or wrap a view already inflated
 * from it. Each factory without a component argument calls its deprecated overload with
 * DataBindingUtil's default component. That overload then calls the ViewDataBinding helper with
 * this layout id. ItemVoicePackageBindingImpl implements setViewModel and copies the bean's fields
 * into the views.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VPackageBean;

public abstract class ItemVoicePackageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivThumb;

  /**
   * The subclass reads this on every rebind. Assign it only through setViewModel, because
   * assigning the field directly does not schedule a rebind.
   */
  @Bindable
  public VPackageBean mViewModel;

  public ItemVoicePackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
  }

  /**
   * Implementations store the bean and request a rebind. Null is accepted: the views are then
   * bound with a null cover, a null name and vip false.
   */
  public abstract void setViewModel(@Nullable VPackageBean viewModel);

  @Nullable
  public VPackageBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoicePackageBinding>inflateInternal(inflater, R.layout.item_voice_package, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemVoicePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoicePackageBinding>inflateInternal(inflater, R.layout.item_voice_package, null, false, component);
  }

  /**
   * Wraps an already-inflated view instead of inflating a new one. The cast in the overload below
   * expects the view to come from item_voice_package.
   */
  public static ItemVoicePackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoicePackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoicePackageBinding)bind(component, view, R.layout.item_voice_package);
  }
}
