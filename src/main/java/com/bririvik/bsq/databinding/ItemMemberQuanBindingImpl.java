/*
 * Puts an EquityBean's icon into the ImageView and its name into the TextView of an
 * item_member_quan row. setViewModel and invalidateAll set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes and clears those bits in one locked step,
 * then writes the values to the views. Nothing inside the bean is observed, so its changes show
 * only after setViewModel or invalidateAll runs again.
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

public class ItemMemberQuanBindingImpl extends ItemMemberQuanBinding {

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
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemMemberQuanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and collects the three tagged views (root, image, text)
    // into an array indexed by tag number. There are no includes or id-only views here, so both
    // lookup tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemMemberQuanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Marks everything dirty until invalidateAll narrows the flags to the full-rebind bit.
    this.mDirtyFlags = -1;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Queues the first bind, so a new binding fills its views even before a bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. executeBindings tests the mask 0x3, so this bit alone
        // refreshes both views.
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
    // Any other id returns false to tell the caller the variable was not taken.
    if (BR.viewModel == variableId) {
      setViewModel((com.bririvik.bsq.data.bean.EquityBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.bririvik.bsq.data.bean.EquityBean ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 records a new bean; the OR keeps any other pending bit.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners on this binding that viewModel changed; the views are rewritten
    // later, in the rebind.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so nothing here ever asks for a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter called during the view writes leaves
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIcon = 0;
    com.bririvik.bsq.data.bean.EquityBean viewModel = mViewModel;
    java.lang.String viewModelName = null;

    // 0x3 is the bean bit or the rebind bit. Example: after setViewModel the flags are 0x1, and
    // 0x1 & 0x3 = 0x1, so the views update.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean the icon stays 0 and the name stays null, and those defaults are still
        // written to the views.
        if (viewModel != null) {
          // read viewModel.icon
          viewModelIcon = viewModel.getIcon();
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      binding.ImageBindingAdapter.setIcon(this.mboundView1, viewModelIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
    }
  }
  /**
   * Starts with all bits set. The constructor sets the same value, then invalidateAll replaces it
   * with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
