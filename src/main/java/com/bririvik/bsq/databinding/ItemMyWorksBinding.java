/*
 * Base binding for the item_my_works layout. It exposes three image views (more, share and play)
 * and two bindable variables: a click listener and a VoiceContEntity. Callers set both through the
 * abstract setters, which the subclass implements by marking them dirty and scheduling a rebind.
 * The static inflate and bind methods build that subclass through ViewDataBinding for
 * R.layout.item_my_works.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.bsq.R;
import com.bririvik.bsq.db.entity.VoiceContEntity;

public abstract class ItemMyWorksBinding extends ViewDataBinding {
  /**
   * The three image views are assigned once, in the constructor, from views the subclass found in
   * the layout.
   */
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVoicePlay;

  /**
   * A single listener for the row. The subclass attaches this same object to ivMore, ivShare and
   * ivVoicePlay, so the handler must tell them apart by the View it receives.
   */
  @Bindable
  public View.OnClickListener mOnItemClickListener;

  @Bindable
  public VoiceContEntity mViewModel;

  /**
   * _localFieldCount is the number of observed objects the subclass watches; it passes 1, for the
   * select flag.
   */
  public ItemMyWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore, ImageView ivShare, ImageView ivVoicePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivVoicePlay = ivVoicePlay;
  }

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * Implemented by the subclass; setting mOnItemClickListener directly would skip the dirty flag
   * and the rebind, so no view would get the listener.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public VoiceContEntity getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass; it also moves the watch onto the new entity's select flag during
   * the next bind.
   */
  public abstract void setViewModel(@Nullable VoiceContEntity viewModel);

  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_my_works and returns the binding created for it.
    return ViewDataBinding.<ItemMyWorksBinding>inflateInternal(inflater, R.layout.item_my_works, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMyWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyWorksBinding>inflateInternal(inflater, R.layout.item_my_works, null, false, component);
  }

  public static ItemMyWorksBinding bind(@NonNull View view) {
    // For an existing view from item_my_works; the layout id picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyWorksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyWorksBinding)bind(component, view, R.layout.item_my_works);
  }
}
