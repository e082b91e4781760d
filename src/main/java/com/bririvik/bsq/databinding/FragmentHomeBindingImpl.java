/*
 * Drives the home layout from its page and view model: two text views get page click handlers, and
 * one LiveData Boolean sets the second view's label and selected state. Setters and the LiveData
 * callback set dirty bits under the object lock and schedule a pass. executeBindings then reads
 * and clears those bits and updates only the parts whose bits are set.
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
import com.bririvik.bsq.BR;

/**
 * Binds the home tab: page click handlers, and viewModel.vipStatus (the stored floating-window switch) names the switch state.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is found by view id; slots 0 to 2 are the root and the two text views found by
        // binding tags.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, two text views and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the LiveData registration for vipStatus.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass sets the listeners and the label even if no variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xa and 0xd tests.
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
            setPage((app.tutorial.HomeFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.tutorial.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.tutorial.HomeFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.tutorial.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A whole-value change on slot 0 sets 0x1, and returning true makes the base class
                // schedule a rebind; any other slot or field id reports no change.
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
        app.tutorial.HomeFragment page = mPage;
        app.tutorial.HomeViewModel viewModel = mViewModel;
        // 0xa is page | invalidateAll; after setViewModel alone the flags are 0x4, and the
        // listeners are left as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::onVipClick : null);
            // The second view starts a storage permission check on the page; the text and
            // selection below are set on the same view.
            this.mboundView2.setOnClickListener(page != null ? page::checkStoragePermission : null);
        }
        // 0xd is vipStatus | viewModel | invalidateAll; after setPage alone the flags are 0x2, so
        // the label is not recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelVipStatus = viewModel != null ? viewModel.getVipStatus() : null;
            // Moves slot 0 to the current model's LiveData and drops any previous registration.
            updateLiveDataRegistration(0, viewModelVipStatus);
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset value
            // shows the off state.
            boolean floatOn = ViewDataBinding.safeUnbox(viewModelVipStatus != null ? viewModelVipStatus.getValue() : null);
            // floatOn picks one of two fixed label strings: the first when true, the second when
            // false.
            TextViewBindingAdapter.setText(this.mboundView2, floatOn ? "\u60ac\u6d6e\u7a97\uff1a\u5f00" : "\u60ac\u6d6e\u7a97\uff1a\u5173");
            // The selected state tracks the same value as the label, so a drawable state list can
            // style the on state.
            this.mboundView2.setSelected(floatOn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.vipStatus
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
