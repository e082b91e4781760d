/*
 * Keeps the item_voice_package_layout title and "more" click handler in step with a HomeItemVPBean
 * and a listener, using three dirty bits. setOnClickListener sets 0x1, setViewModel sets 0x2 and
 * invalidateAll resets the flags to 0x4; each then requests a rebind. executeBindings copies and
 * clears the flags under the lock. The title is updated only when the bean or full-refresh bit is
 * set, and the listener only when its own or the full-refresh bit is set. The RecyclerView is
 * looked up by id and never bound here.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bririvik.bsq.BR;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.HomeItemVPBean;

public class ItemVoicePackageLayoutBindingImpl extends ItemVoicePackageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has an id but no binding expression, so mapBindings finds it through
        // this table and stores it in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemVoicePackageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the title text, 2 tvMore, and 3 the
        // RecyclerView found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVoicePackageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        // Makes the first pass set both the title and the listener, whether or not either variable
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 full-refresh bit is part of both masks in executeBindings (0x6 and 0x5),
                // so every view is updated on the next pass.
                mDirtyFlags = 0x4L;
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

    /**
     * Dispatches by the id of the bindable field. An id other than onClickListener or viewModel
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((HomeItemVPBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Marks only the listener as changed, so the next pass leaves the title alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeItemVPBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the bean as changed. The listener is not reapplied on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the bean do not mark this binding
        // dirty on their own.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // queues its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String viewModelName = null;
        com.bririvik.bsq.data.bean.HomeItemVPBean viewModel = mViewModel;

        // 0x6 is the bean bit (0x2) or the full-refresh bit (0x4). A change to the listener alone
        // (0x1) skips reading the name.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves viewModelName null, and that null is still set as the title
                // text.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        // 0x5 is the listener bit (0x1) or the full-refresh bit (0x4). For example, after
        // setViewModel alone the flags are 0x2, and 0x2 & 0x5 = 0, so tvMore keeps its current
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvMore.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
