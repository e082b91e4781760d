/*
 * Binds an item_member_quan layout to one EquityBean, which is held in mViewModel. The static
 * inflate and bind methods pass the default binding component down to ViewDataBinding, which
 * builds the concrete binding for this layout. Callers then hand that binding a bean through
 * setViewModel.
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
import com.bririvik.bsq.data.bean.EquityBean;

public abstract class ItemMemberQuanBinding extends ViewDataBinding {
  @Bindable
  public EquityBean mViewModel;

  /**
   * _localFieldCount is the number of observed-object slots the subclass needs; the subclass shown
   * passes 0.
   */
  public ItemMemberQuanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public EquityBean getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass stores the bean, marks it dirty and requests a rebind. Writing mViewModel
   * directly skips that, so the views would not refresh.
   */
  public abstract void setViewModel(@Nullable EquityBean viewModel);

  @NonNull
  public static ItemMemberQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberQuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_member_quan and returns the binding made for it. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemMemberQuanBinding>inflateInternal(inflater, R.layout.item_member_quan, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMemberQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberQuanBinding>inflateInternal(inflater, R.layout.item_member_quan, null, false, component);
  }

  /**
   * For a view already inflated from item_member_quan; the layout id picks which binding class is
   * built for it.
   */
  public static ItemMemberQuanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemberQuanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberQuanBinding)bind(component, view, R.layout.item_member_quan);
  }
}
