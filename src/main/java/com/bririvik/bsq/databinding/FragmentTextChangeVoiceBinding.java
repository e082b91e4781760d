/*
 * Declares the text to speech binding, which holds nine views found by id as public final fields,
 * the page and viewModel variables, and static factories for fragment_text_change_voice. Code that
 * holds the binding can read the edit box, seek bars and labels through these fields. The concrete
 * binding implements the setters and supplies the views in constructor argument order. Overloads
 * without a component forward to the ones that pass DataBindingUtil's default component.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import changevoice.TextChangeVoiceFragment;
import changevoice.TextChangeVoiceViewModel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.widget.HeaderLayout;

/**
 * Binding for text to speech: text box, word count, speaker grid, speed and volume bars.
 */
public abstract class FragmentTextChangeVoiceBinding extends ViewDataBinding {
  /**
   * All nine view fields are final and set once in the constructor, so they refer to the same view
   * objects for the binding's whole lifetime.
   */
  @NonNull
  public final EditText editCont;

  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final LinearLayout layoutCont;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the view reference is held here. No progress range or listener is set in this class.
   */
  @NonNull
  public final SeekBar speedSeek;

  @NonNull
  public final TextView textViewSpeed;

  @NonNull
  public final TextView textViewVolume;

  @NonNull
  public final TextView tvWordsSize;

  @NonNull
  public final SeekBar volumeSeek;

  /**
   * Null until setPage stores one; getPage returns it as it is.
   */
  @Bindable
  public TextChangeVoiceFragment mPage;

  @Bindable
  public TextChangeVoiceViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this order. Two TextViews or two SeekBars swapped
   * would still compile but would land in the wrong fields.
   */
  protected FragmentTextChangeVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editCont, HeaderLayout headerLayout, LinearLayout layoutCont, RecyclerView recyclerView, SeekBar speedSeek, TextView textViewSpeed, TextView textViewVolume, TextView tvWordsSize, SeekBar volumeSeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCont = editCont;
    this.headerLayout = headerLayout;
    this.layoutCont = layoutCont;
    this.recyclerView = recyclerView;
    this.speedSeek = speedSeek;
    this.textViewSpeed = textViewSpeed;
    this.textViewVolume = textViewVolume;
    this.tvWordsSize = tvWordsSize;
    this.volumeSeek = volumeSeek;
  }

  public abstract void setPage(@Nullable TextChangeVoiceFragment page);

  @Nullable
  public TextChangeVoiceFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable TextChangeVoiceViewModel viewModel);

  @Nullable
  public TextChangeVoiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTextChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when it is false, root is used only
    // for layout params.
    return ViewDataBinding.<FragmentTextChangeVoiceBinding>inflateInternal(inflater, R.layout.fragment_text_change_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextChangeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextChangeVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view starts detached with no parent layout params.
    return ViewDataBinding.<FragmentTextChangeVoiceBinding>inflateInternal(inflater, R.layout.fragment_text_change_voice, null, false, component);
  }

  public static FragmentTextChangeVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextChangeVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_text_change_voice.
    return (FragmentTextChangeVoiceBinding)bind(component, view, R.layout.fragment_text_change_voice);
  }
}
