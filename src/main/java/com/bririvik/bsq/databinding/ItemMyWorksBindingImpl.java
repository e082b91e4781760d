/*
 * Drives an item_my_works row from a VoiceContEntity and a shared click listener. The name and
 * path go into two TextViews, the listener onto the three image buttons, and the play icon
 * switches between two vector drawables according to the entity's ObservableBoolean select. That
 * flag is watched: executeBindings registers it as local field 0, and when it reports a change,
 * onFieldChange sets dirty bit 0x1 so the icon is redrawn. Each dirty bit stands for one input,
 * and executeBindings updates only the views whose inputs are dirty.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.bsq.BR;
import com.bririvik.bsq.R;

public class ItemMyWorksBindingImpl extends ItemMyWorksBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ItemMyWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six tagged views: the root at 0, the play icon at 1, the text views at 2 and 3, share at 4
    // and more at 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemMyWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 reserves one observed-object slot, used for the select flag; the three ImageViews are
    // stored by the base class.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        );
    this.mDirtyFlags = -1;
    this.ivMore.setTag(null);
    this.ivShare.setTag(null);
    this.ivVoicePlay.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Queues the first bind. Until a listener and an entity are set, the buttons get a null
    // listener and the texts null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit. It is part of every mask in executeBindings (0xd, 0xc and
        // 0xa), so all the views refresh.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Matches the BR id to the variable; any other id returns false, so the caller knows the value
    // was not taken.
    if (BR.onItemClickListener == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.bsq.db.entity.VoiceContEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
    this.mOnItemClickListener = OnItemClickListener;
    synchronized(this) {
      // Bit 0x2 marks the listener; only the 0xa branch rewires the click handlers, so the texts
      // and icon are left as they are.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.onItemClickListener);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.bririvik.bsq.db.entity.VoiceContEntity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 marks a new entity, which reaches both the icon branch (0xd) and the text branch
      // (0xc).
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the select flag registered in executeBindings; no other slot is used.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelect((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelect(androidx.databinding.ObservableBoolean ViewModelSelect, int fieldId) {
    // Only a whole-object notification counts. Returning true tells the caller this binding is now
    // dirty.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and zeroed under the lock, so a bit set during this pass triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean viewModelSelect = null;
    android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
    android.graphics.drawable.Drawable ivVoicePlayAndroidDrawableIviconVoiceVector = null;
    com.bririvik.bsq.db.entity.VoiceContEntity viewModel = mViewModel;
    java.lang.String viewModelName = null;
    boolean viewModelSelectGet = false;
    java.lang.String viewModelPath = null;

    // 0xd is the select bit 0x1, the entity bit 0x4 or the rebind bit 0x8.
    if ((dirtyFlags & 0xdL) != 0) {


        if (viewModel != null) {
          // read viewModel.Select
          viewModelSelect = viewModel.getSelect();
        }
        // Points slot 0 at the current select flag, so a new entity's flag is watched in place of
        // the old one's. With null, nothing is watched in that slot.
        updateRegistration(0, viewModelSelect);


        // A null entity or a null flag leaves viewModelSelectGet false, so the v2 drawable is
        // chosen.
        if (viewModelSelect != null) {
          // read viewModel.Select.get()
          viewModelSelectGet = viewModelSelect.get();
        }
      if((dirtyFlags & 0xdL) != 0) {
        if(viewModelSelectGet) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }


        // read viewModel.Select.get() ? @drawable/iicon_voice_vector_v1 : @drawable/iicon_voice_vector_v2
        ivVoicePlayAndroidDrawableIviconVoiceVector = viewModelSelectGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoicePlay.getContext(), R.drawable.iicon_voice_vector_v1) : androidx.appcompat.content.res.AppCompatResources.getDrawable(ivVoicePlay.getContext(), R.drawable.iicon_voice_vector_v2);
    }
    // The name and path depend only on the entity, so a change to select alone skips this branch.
    if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
          // read viewModel.path
          viewModelPath = viewModel.getPath();
        }
    }
    // 0xa is the listener bit or the rebind bit. The same listener object, null included, is set
    // on all three buttons.
    if ((dirtyFlags & 0xaL) != 0) {

      this.ivMore.setOnClickListener(onItemClickListener);
      this.ivShare.setOnClickListener(onItemClickListener);
      this.ivVoicePlay.setOnClickListener(onItemClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // Example: select true shows iicon_voice_vector_v1, and false shows v2. Both are loaded
      // through AppCompatResources with the play view's context.
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivVoicePlay, ivVoicePlayAndroidDrawableIviconVoiceVector);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The name and path are written even when null, which clears any text left from an earlier
      // item.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPath);
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.select
      flag 1 (0x2L): onItemClickListener
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.select.get() ? @drawable/iicon_voice_vector_v1 : @drawable/iicon_voice_vector_v2
      flag 5 (0x20L): viewModel.select.get() ? @drawable/iicon_voice_vector_v1 : @drawable/iicon_voice_vector_v2
    flag mapping end*/
}
