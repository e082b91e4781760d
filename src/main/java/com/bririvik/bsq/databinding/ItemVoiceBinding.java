/*
 * Declares the binding for the voice list item. It exposes the collect, play and share buttons and
 * the menu row as public final views, plus two bindable variables: a VoiceBean and one click
 * listener. The constructor only stores the views handed up by the subclass. Static inflate and
 * bind overloads load R.layout.item_voice through ViewDataBinding, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VoiceBean;

public abstract class ItemVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuCollect;

  @NonNull
  public final ImageView ivMenuPlay;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final LinearLayout layoutMenu;

  @Bindable
  public VoiceBean mViewModel;

  /**
   * One listener serves all three menu buttons, so the handler has to tell them apart by the
   * clicked view.
   */
  @Bindable
  public View.OnClickListener mOnItemClickListener;

  /**
   * Views are stored in parameter order: collect, play, share, menu. The subclass passes binding
   * slots 2, 1, 3 and 5 in that order.
   */
  public ItemVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuCollect, ImageView ivMenuPlay, ImageView ivMenuShare,
      LinearLayout layoutMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuCollect = ivMenuCollect;
    this.ivMenuPlay = ivMenuPlay;
    this.ivMenuShare = ivMenuShare;
    this.layoutMenu = layoutMenu;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable VoiceBean viewModel);

  @Nullable
  public VoiceBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater, R.layout.item_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<ItemVoiceBinding>inflateInternal(inflater, R.layout.item_voice, null, false, component);
  }

  public static ItemVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_voice, since the lookup is made for that
    // layout id.
    return (ItemVoiceBinding)bind(component, view, R.layout.item_voice);
  }
}
