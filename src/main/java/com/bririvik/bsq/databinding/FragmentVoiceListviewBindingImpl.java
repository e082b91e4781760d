/*
 * Keeps the voice-list screen in step with page and viewModel. page supplies the back and collect
 * click handlers. viewModel supplies the package name and a LiveData<Boolean> collect state that
 * picks the collect button's label. Setters and invalidateAll set bits in mDirtyFlags and schedule
 * a rebind, and executeBindings takes and clears the mask and updates only the views those bits
 * touch. The collect LiveData is observed as local field 0, so each value it posts goes through
 * onFieldChange, sets bit 0x1 and re-runs only the label binding.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.BR;

/**
 * Binds a package's voice list: page click handlers, the package name, and viewModel.collectStatus names the collect state.
 */
public class FragmentVoiceListviewBindingImpl extends FragmentVoiceListviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // layout_cont takes slot 4 after the untagged views 0–3, which is why mapBindings is given
        // 5 slots.
        sViewsWithIds.put(R.id.layout_cont, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentVoiceListviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceListviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, the one updateLiveDataRegistration(0, ...) uses for
        // collectStatus.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Bit 0x8 lies in all three masks (0xa, 0xc, 0xd), so the first pass sets the listeners,
        // the name and the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x8 instead of adding to it.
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
        if (BR.page == variableId) {
            setPage((app.tutorial.VoiceListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.tutorial.VoiceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.tutorial.VoiceListFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x2 falls only under mask 0xa, so a new page rewires the click handlers and
            // leaves the texts untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.tutorial.VoiceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls under masks 0xc and 0xd, so a new view model refreshes the name and
            // the label and moves the observer onto the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the collectStatus LiveData, is observed; a change reported with BR._all
        // sets bit 0x1, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tutorial.VoiceListFragment page = mPage;
        app.tutorial.VoiceListViewModel viewModel = mViewModel;
        // 0xa is page (0x2) or invalidateAll (0x8); a null page removes both click handlers.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::onBackClick : null);
            this.mboundView3.setOnClickListener(page != null ? page::onCollectClick : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The package and its name are read once per pass and not observed, so a changed name
            // shows only after setViewModel or invalidateAll.
            VPackageBean viewModelVoicePackage = viewModel != null ? viewModel.getVoicePackage() : null;
            TextViewBindingAdapter.setText(this.mboundView2, viewModelVoicePackage != null ? viewModelVoicePackage.getName() : null);
        }
        // 0xd adds collectStatus (0x1): with flags 0x1, 0x1 & 0xa and 0x1 & 0xc are 0 while 0x1 &
        // 0xd is 1, so a LiveData update touches only this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelCollectStatus = viewModel != null ? viewModel.getCollectStatus() : null;
            // Registering on every pass swaps the observer to the current LiveData, or drops it
            // when that is null, so a replaced model's old LiveData stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelCollectStatus);
            // safeUnbox turns null (no view model, no LiveData, or no value yet) into false, which
            // selects the second label.
            boolean collected = ViewDataBinding.safeUnbox(viewModelCollectStatus != null ? viewModelCollectStatus.getValue() : null);
            TextViewBindingAdapter.setText(this.mboundView3, collected ? "\u5df2\u6536\u85cf" : "\u6536\u85cf");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.collectStatus
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
