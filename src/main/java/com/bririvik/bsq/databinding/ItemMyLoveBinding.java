/*
 * Base binding for the item_my_love layout. It exposes the rounded thumbnail view ivThumb and
 * holds one VPackageBean in mViewModel. The static factories go through ViewDataBinding with
 * R.layout.item_my_love to get the concrete binding. setViewModel is left to that subclass, which
 * writes the bean's cover, name and count to the views.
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
import com.bririvik.bsq.data.bean.VPackageBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ItemMyLoveBinding extends ViewDataBinding {
  /**
   * Supplied by the subclass constructor from the views found in the layout; it is set before any
   * binding runs.
   */
  @NonNull
  public final QMUIRadiusImageView ivThumb;

  @Bindable
  public VPackageBean mViewModel;

  /**
   * _localFieldCount is the number of observed-object slots; the subclass passes 0 along with the
   * thumbnail view.
   */
  public ItemMyLoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView ivThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
  }

  @Nullable
  public VPackageBean getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implements this to store the bean and schedule a rebind; assigning mViewModel
   * directly would not refresh the row.
   */
  public abstract void setViewModel(@Nullable VPackageBean viewModel);

  @NonNull
  public static ItemMyLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_my_love and returns the binding created for it. With
    // attachToRoot false, the view is sized for root but not added to it.
    return ViewDataBinding.<ItemMyLoveBinding>inflateInternal(inflater, R.layout.item_my_love, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent.
    return ViewDataBinding.<ItemMyLoveBinding>inflateInternal(inflater, R.layout.item_my_love, null, false, component);
  }

  public static ItemMyLoveBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from item_my_love; the layout id picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyLoveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyLoveBinding)bind(component, view, R.layout.item_my_love);
  }
}
