/*
 * Fills the confirm dialog's five mapped views from one DialogConfig, which is held as the
 * binding's viewModel variable. setViewModel or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock. If
 * any bit is set, it rewrites all four texts, the two optional colours and both click listeners in
 * one pass. The constructor ends with invalidateAll, so the first pass runs even if no
 * DialogConfig is ever set; every text is then null and no listener is attached.
 */
package com.ahzy.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bririvik.bsq.BR;

/**
 * Binds the confirm dialog: title, message, both labels (and colours when given); the buttons call clickNegative / clickPositive.
 */
public class AhzyDialogCommonConfirmBindingImpl extends AhzyDialogCommonConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id: all five views come from their binding indexes 0 to
     * 4, which match the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AhzyDialogCommonConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the returned array: slot 0 is the root LinearLayout and slots 1 to
        // 4 are the title, message, negative and positive text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AhzyDialogCommonConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Nothing is observed, which is why onFieldChange
        // can simply return false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on that view gets this
        // instance back rather than a new mapping.
        setRootTag(root);
        // This must stay last, after every view field is assigned, because the rebind it requests
        // reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed in, so any pending viewModel bit is
                // dropped. Nothing is lost, because the 0x3 mask in executeBindings covers both
                // bits.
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
            setViewModel((app.dialog.DialogConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.dialog.DialogConfig ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // config.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        app.dialog.DialogConfig viewModel = mViewModel;
        // The 0x3 mask is the viewModel bit 0x1 together with the invalidateAll bit 0x2. After a
        // setViewModel call the flags hold 0x1, 0x1 & 0x3 = 1, and everything below is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getMessage() : null);
            TextViewBindingAdapter.setText(this.mboundView3, viewModel != null ? viewModel.getNegativeLabel() : null);
            TextViewBindingAdapter.setText(this.mboundView4, viewModel != null ? viewModel.getPositiveLabel() : null);
            // A colour is applied only when the config has one. A null colour leaves whatever
            // colour the view already had; it does not reset it.
            if (viewModel != null && viewModel.getNegativeColor() != null) this.mboundView3.setTextColor(viewModel.getNegativeColor());
            if (viewModel != null && viewModel.getPositiveColor() != null) this.mboundView4.setTextColor(viewModel.getPositiveColor());
            // Each method reference is bound to this particular config. Setting a new config
            // replaces both listeners on the next pass, and a null config removes them.
            this.mboundView3.setOnClickListener(viewModel != null ? viewModel::clickNegative : null);
            this.mboundView4.setOnClickListener(viewModel != null ? viewModel::clickPositive : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
