/*
 * Base type for bindings of the fragment_feedback layout, with one bindable FeedbackViewModel
 * variable. The subclass implements setViewModel and wires the view model's content, contact and
 * submit action to the layout. The inflate and bind overloads resolve through fragment_feedback
 * and DataBindingUtil's default component when none is given.
 */
package com.ahzy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.R;
import feedback.FeedbackViewModel;

/**
 * Binding for the feedback form: content and contact boxes, submit button.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  /**
   * Only setViewModel marks this field dirty. A direct write to the public field does not cause a
   * rebind.
   */
  @Bindable
  public FeedbackViewModel mViewModel;

  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass to store the view model, set its dirty bit and request a rebind.
   */
  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_feedback into the given parent, or attaches it there when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_feedback resolving to this binding type.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
