/*
 * Fills one special-sound item from a SpecialBean: it loads the icon into the first image, shows
 * the second image only when the bean is selected, and writes the name into the text view, in
 * white when selected and grey otherwise. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits and, because every view
 * depends only on the bean, redoes all four updates whenever any bit is set. This binding
 * registers nothing inside the bean, so bean changes appear only after setViewModel or
 * invalidateAll is called again.
 */
package com.bririvik.bsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bririvik.bsq.BR;

import binding.ImageBindingAdapter;

public class ItemSoundSpecialBindingImpl extends ItemSoundSpecialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so mapBindings fills exactly the four tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSoundSpecialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: one slot per bound view, from the root (0) to the name text (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSoundSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 test in executeBindings, so a full invalidation redoes
                // every view.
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
            // A value of any other type passed under this id throws ClassCastException at the
            // cast.
            setViewModel((com.bririvik.bsq.data.bean.SpecialBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bririvik.bsq.data.bean.SpecialBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after this call the flags hold at least 0x1, and 0x1 & 0x3 is non-zero, so
            // the next pass rebinds all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        boolean viewModelSelectedJavaLangObject = false;
        java.lang.Boolean viewModelSelected = null;
        java.lang.String viewModelIcon = null;
        java.lang.String viewModelSelectedJavaLangObjectWhiteGreyText = null;
        com.bririvik.bsq.data.bean.SpecialBean viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, the name, icon and selected values all stay null; safeUnbox
                // below turns the null selected into false.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                }

                // read viewModel.selected, null treated as false
                viewModelSelectedJavaLangObject = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected);
            // These bits only mark, in the local copy, which colour branch applies; they are not
            // stored back.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelectedJavaLangObject) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read viewModel.selected?"#FFFFFFFF":"#FF808A94"
                viewModelSelectedJavaLangObjectWhiteGreyText = ((viewModelSelectedJavaLangObject) ? ("#FFFFFFFF") : ("#FF808A94"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ImageBindingAdapter.loadImage(this.mboundView1, viewModelIcon, null, null);
                // The check image's visibility follows the same unboxed flag as the text colour,
                // so a null or false selected hides it and greys the name.
                ImageBindingAdapter.setVisible(this.mboundView2, viewModelSelectedJavaLangObject, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
                ImageBindingAdapter.setTextColor(this.mboundView3, viewModelSelectedJavaLangObjectWhiteGreyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
