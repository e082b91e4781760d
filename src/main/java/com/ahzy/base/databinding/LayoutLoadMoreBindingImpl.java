/*
 * Records what changed since the last bind as bits in mDirtyFlags, and executeBindings reads and
 * clears them under a lock before writing the footer text. setLoadMoreState sets a bit when a new
 * field object arrives, and onFieldChange sets one when the observed field's value changes.
 * invalidateAll sets the third bit, and each of these paths leads to a rebind that runs
 * executeBindings.
 */
package com.ahzy.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import paging.ListState;
import com.bririvik.bsq.BR;

/**
 * Binds the list footer: the observed loadMoreState says loading or, on STATE_ERROR, tap to retry.
 */
public class LayoutLoadMoreBindingImpl extends LayoutLoadMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutLoadMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views into bindings[0] and bindings[1], with no
        // includes and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLoadMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, is reserved for the loadMoreState field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind writes the text even before any state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone still passes the 0x7 mask in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.loadMoreState == variableId) {
            setLoadMoreState((androidx.databinding.ObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadMoreState(@Nullable androidx.databinding.ObservableField<paging.ListState> LoadMoreState) {
        this.mLoadMoreState = LoadMoreState;
        // Moves the change listener to the new field, so its later set() calls reach onFieldChange
        // as local field 0.
        updateRegistration(0, LoadMoreState);
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadMoreState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // ObservableField.set notifies with BR._all, which sets bit 0x1; other property
                // ids leave the flags alone.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step lets a change during the bind set bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<paging.ListState> loadMoreState = mLoadMoreState;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null field or a null value shows the non-error text; only STATE_ERROR picks the
            // first text.
            ListState state = loadMoreState != null ? loadMoreState.get() : null;
            TextViewBindingAdapter.setText(this.mboundView1, state == ListState.STATE_ERROR
                    ? "\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5" : "\u52a0\u8f7d\u4e2d\u2026");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadMoreState
        flag 1 (0x2L): loadMoreState
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
