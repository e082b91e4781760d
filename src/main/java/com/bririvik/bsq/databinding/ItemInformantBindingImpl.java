/*
 * Fills one speaker cell from a CustomSpeakerBean: its description goes into the single TextView,
 * and its selected flag picks that TextView's background and text colours. setViewModel or
 * invalidateAll sets a bit and schedules a rebind, and executeBindings then reads the bean once
 * and updates the text and both colours together. The bean's fields are not observed, so a bean
 * changed in place shows its new state only after setViewModel or invalidateAll runs again.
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

/**
 * Binds a speaker cell: the speaker's description, white on blue when selected, dark on grey otherwise.
 */
public class ItemInformantBindingImpl extends ItemInformantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-tagged views; the root and its TextView fill the two slots mapBindings is given.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemInformantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInformantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, which the 0x3 mask in executeBindings accepts.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.bririvik.bsq.data.bean.CustomSpeakerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bririvik.bsq.data.bean.CustomSpeakerBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new bean; both bits in this binding lead to the same single update
            // block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvik.bsq.data.bean.CustomSpeakerBean viewModel = mViewModel;
        // 0x3 covers both viewModel (0x1) and invalidateAll (0x2), so any pending bit rebinds the
        // whole cell.
        if ((dirtyFlags & 0x3L) != 0) {
            String viewModelSpeakerDesc = viewModel != null ? viewModel.getSpeakerDesc() : null;
            // Boolean.TRUE.equals treats a null getSelected() as not selected without unboxing a
            // null, and a null bean is also not selected.
            boolean selected = viewModel != null && Boolean.TRUE.equals(viewModel.getSelected());
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSpeakerDesc);
            // Colours are ARGB ints; selected takes the first of each pair for background and
            // text, and unselected the second.
            this.mboundView1.setBackgroundColor(selected ? 0xFF1E88E5 : 0xFFF1F1F3);
            this.mboundView1.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
