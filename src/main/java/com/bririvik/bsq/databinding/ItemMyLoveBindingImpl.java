/*
 * Fills an item_my_love row from a VPackageBean: the cover image goes into ivThumb, the name into
 * one TextView and a count text into another. The setters and invalidateAll record dirty bits in
 * mDirtyFlags under the lock and request a rebind. executeBindings reads and clears those bits,
 * works out the values and writes all three views whenever bit 0x1 or 0x2 is set. Nothing inside
 * the bean is observed, so a changed count or name shows only after setViewModel or invalidateAll.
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

public class ItemMyLoveBindingImpl extends ItemMyLoveBinding {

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

  public ItemMyLoveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects four tagged views: the root at index 0, the thumbnail at 1 and the two text views
    // at 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemMyLoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 1 becomes the base class's ivThumb, so it is passed in the super call rather than
    // assigned here.
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
        );
    this.mDirtyFlags = -1;
    // Clears the tag that mapBindings used to locate the view, as for the other views.
    this.ivThumb.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Queues the first bind, so the text and image are set even while no bean is attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, covered by the 0x3 mask in executeBindings.
        mDirtyFlags = 0x2L;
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
    // Other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.bsq.data.bean.VPackageBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bririvik.bsq.data.bean.VPackageBean ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks a new bean. Because executeBindings clears the flags under the same lock,
      // this update is not dropped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so nothing reported here needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared atomically, so a setter called during the view writes lands in the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.bririvik.bsq.data.bean.VPackageBean viewModel = mViewModel;
    java.lang.Integer viewModelContentCount = null;
    java.lang.String viewModelTitleCover = null;
    java.lang.String viewModelName = null;
    java.lang.String viewModelContentCountText = null;

    // Runs when the bean bit or the full-rebind bit is set, so all three values are recomputed
    // together.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean, the cover, name and count all stay null and are still written out.
        if (viewModel != null) {
          // read viewModel.contentCount
          viewModelContentCount = viewModel.getContentCount();
          // read viewModel.titleCover
          viewModelTitleCover = viewModel.getTitleCover();
          // read viewModel.name
          viewModelName = viewModel.getName();
        }


        // read ("共") + (viewModel.contentCount)
        viewModelContentCountText = ("共") + (viewModelContentCount);


        // read (("共") + (viewModel.contentCount)) + ("条语音")
        viewModelContentCountText = (viewModelContentCountText) + ("条语音");
    }
    // Example: a contentCount of 12 gives the text 共12条语音 for the third view. The cover string
    // goes to ImageBindingAdapter.loadImage with both trailing arguments null.
    if ((dirtyFlags & 0x3L) != 0) {

      binding.ImageBindingAdapter.loadImage(this.ivThumb, viewModelTitleCover, null, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContentCountText);
    }
  }
  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
