/*
 * Keeps the works tab in step with page and viewModel. page supplies the click handlers of the two
 * titles. viewModel's LiveData<Integer> selectedTab decides which title gets the highlight colour.
 * Setters and invalidateAll set bits in mDirtyFlags and schedule a rebind, and executeBindings
 * takes and clears the mask and updates only the matching views. selectedTab is observed as local
 * field 0, so each value it posts sets bit 0x1 through onFieldChange and re-runs only the colour
 * binding.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import binding.ImageBindingAdapter;
import com.bririvik.bsq.R;
import com.bririvik.bsq.BR;

/**
 * Binds the works tab: the titles call page.onFirstTabClick / onSecondTabClick and viewModel.selectedTab highlights one.
 */
public class FragmentWorksBindingImpl extends FragmentWorksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view_pager takes slot 3 after the untagged views 0–2, hence 4 slots in mapBindings.
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used by updateLiveDataRegistration(0, ...) for selectedTab.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Bit 0x8 lies in both masks (0xa and 0xd), so the first pass sets listeners and colours.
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
            setPage((app.works.WorksFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.works.WorksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.works.WorksFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.works.WorksViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls only under mask 0xd, so a new view model re-observes selectedTab and
            // recolours the titles without touching the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the selectedTab LiveData, is observed; a BR._all change sets bit 0x1, and
        // returning true makes the base class schedule a rebind.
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
        app.works.WorksFragment page = mPage;
        app.works.WorksViewModel viewModel = mViewModel;
        // 0xa is page (0x2) or invalidateAll (0x8); a null page removes both click handlers.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::onFirstTabClick : null);
            this.mboundView2.setOnClickListener(page != null ? page::onSecondTabClick : null);
        }
        // 0xd is selectedTab (0x1), viewModel (0x4) or invalidateAll (0x8); a tab change alone
        // gives 0x1, which passes only this mask.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Integer> viewModelSelectedTab = viewModel != null ? viewModel.getSelectedTab() : null;
            // Registering on every pass moves the observer to the current LiveData, or drops it
            // when that is null.
            updateLiveDataRegistration(0, viewModelSelectedTab);
            // safeUnbox turns null into 0, so with no view model or no value yet the first title
            // is highlighted.
            int tab = ViewDataBinding.safeUnbox(viewModelSelectedTab != null ? viewModelSelectedTab.getValue() : null);
            // Colours are #AARRGGBB strings. For tab 1, the first title gets "#FF8A8F99" and the
            // second "#FF1E88E5". Any value other than 0 or 1 gives both titles "#FF8A8F99".
            ImageBindingAdapter.setTextColor(this.mboundView1, tab == 0 ? "#FF1E88E5" : "#FF8A8F99");
            ImageBindingAdapter.setTextColor(this.mboundView2, tab == 1 ? "#FF1E88E5" : "#FF8A8F99");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTab
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
