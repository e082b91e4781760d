/*
 * Declares the views of the voice-change layout, the page and view-model fields, and the static
 * factories. The factories all resolve to inflateInternal or the base bind with
 * R.layout.fragment_audio_change_voice. The concrete subclass passes the nine views to the
 * constructor, implements the two abstract setters, and reads mPage and mViewModel back in its
 * binding pass. The getters return whatever the setters last stored.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import changevoice.AudioChangeVoiceFragment;
import changevoice.AudioChangeVoiceViewModel;
import com.bririvik.bsq.R;

/**
 * Binding for voice change of a recording: play button, time, speed and pitch bars, voice and scene effect grids.
 */
public abstract class FragmentAudioChangeVoiceBinding extends ViewDataBinding {
  /**
   * Shown only when the view model's mode is 0; the subclass hides it otherwise.
   */
  @NonNull
  public final RecyclerView bgsRecycleView;

  /**
   * Also a bound view: the subclass attaches the page's play handler to it.
   */
  @NonNull
  public final ImageView ivMenuPlay;

  @NonNull
  public final LinearLayout layoutCont;

  /**
   * No binding expression sets the two seek bars or the three text views below, so their values
   * and listeners must come from code that holds this binding.
   */
  @NonNull
  public final SeekBar sbPitch;

  @NonNull
  public final SeekBar sbSpeed;

  /**
   * Shown when the mode is null or nonzero, in the opposite state to bgsRecycleView.
   */
  @NonNull
  public final RecyclerView strakRecycleView;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Written by the subclass's setPage; assigning the field directly sets no dirty bit and
   * schedules no rebind, so the listeners would not change.
   */
  @Bindable
  public AudioChangeVoiceFragment mPage;

  /**
   * Same rule as mPage: change it through setViewModel so the mode observer moves to the new
   * model.
   */
  @Bindable
  public AudioChangeVoiceViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, one slot for the observed mode LiveData.
   */
  protected FragmentAudioChangeVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bgsRecycleView, ImageView ivMenuPlay, LinearLayout layoutCont, SeekBar sbPitch, SeekBar sbSpeed, RecyclerView strakRecycleView, TextView tvPitch, TextView tvRecordTime, TextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgsRecycleView = bgsRecycleView;
    this.ivMenuPlay = ivMenuPlay;
    this.layoutCont = layoutCont;
    this.sbPitch = sbPitch;
    this.sbSpeed = sbSpeed;
    this.strakRecycleView = strakRecycleView;
    this.tvPitch = tvPitch;
    this.tvRecordTime = tvRecordTime;
    this.tvSpeed = tvSpeed;
  }

  /**
   * The implementation marks the page dirty and schedules a rebind, which resets all six click
   * listeners.
   */
  public abstract void setPage(@Nullable AudioChangeVoiceFragment page);

  @Nullable
  public AudioChangeVoiceFragment getPage() {
    return mPage;
  }

  /**
   * The implementation marks the view model dirty, so the next pass re-registers the mode observer
   * and re-evaluates the tabs.
   */
  public abstract void setViewModel(@Nullable AudioChangeVoiceViewModel viewModel);

  @Nullable
  public AudioChangeVoiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Chooses the layout by id; the binding type created for it must match the cast type
    // parameter.
    return ViewDataBinding.<FragmentAudioChangeVoiceBinding>inflateInternal(inflater, R.layout.fragment_audio_change_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioChangeVoiceBinding>inflateInternal(inflater, R.layout.fragment_audio_change_voice, null, false, component);
  }

  public static FragmentAudioChangeVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioChangeVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_audio_change_voice layout for the cast to hold.
    return (FragmentAudioChangeVoiceBinding)bind(component, view, R.layout.fragment_audio_change_voice);
  }
}
