/*
 * Keeps the item_voice_package views in step with a VPackageBean by using dirty bits. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock. It then reads titleCover, vip and name from the bean once and
 * applies them to the thumbnail, the name text and the visibility of the second text view. Bit 0x1
 * means a new bean and bit 0x2 means a full refresh, so the mask 0x3 covers both. The bean's own
 * fields are not observed. A change inside the same bean only shows after setViewModel or
 * invalidateAll is called again.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririvik.bsq.BR;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import binding.ImageBindingAdapter;

public class ItemVoicePackageBindingImpl extends ItemVoicePackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final QMUIRoundRelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public ItemVoicePackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with one entry per bound view: 0 is the root layout,
        // 1 the thumbnail, 2 the name text and 3 the vip text. No includes or id-only views exist,
        // so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVoicePackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (QMUIRadiusImageView) bindings[1]
            );
        // Each view is now held in a field, so the tags that mapBindings used to find it are
        // cleared.
        this.ivThumb.setTag(null);
        this.mboundView0 = (QMUIRoundRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root, so a later lookup from that view returns this same
        // binding.
        setRootTag(root);
        // Makes the first executeBindings fill every view, even if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. A pending 0x1 is dropped, but the 0x2 left in
                // its place still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. This includes the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((VPackageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VPackageBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (the local field count passed up is 0), so a
        // field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass, and those bits are not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleCover = null;
        java.lang.String viewModelName = null;
        com.bririvik.bsq.data.bean.VPackageBean viewModel = mViewModel;
        boolean viewModelIsVip = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the bean is null the defaults stay (null cover, null name, vip false), and
                // they are still applied to the views below.
                if (viewModel != null) {
                    // read viewModel.titleCover
                    viewModelTitleCover = viewModel.getTitleCover();
                    // read viewModel.vip
                    viewModelIsVip = viewModel.isVip();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        // Uses the same 0x3 mask. For example, after setViewModel alone the flags are 0x1, and 0x1
        // & 0x3 = 0x1, so all three views update together.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.ivThumb, viewModelTitleCover, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            ImageBindingAdapter.setVisible(this.mboundView3, viewModelIsVip, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
