/*
 * Wires the account screen's layout to a page object and a view model. The constructor collects
 * the root, the two bound text views and the header into a four-slot array. After that, setPage
 * and setViewModel each set a dirty bit under the object lock and schedule a rebind.
 * executeBindings later takes and clears those bits and sets click listeners only when the page
 * bit or the full-invalidation bit is present.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bririvik.bsq.R;
import com.bririvik.bsq.BR;

/**
 * Binds account management: the two buttons call page.onCancelAccountClick and page.onLogoutClick.
 */
public class FragmentAccoutManageBindingImpl extends FragmentAccoutManageBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 is found by view id; slots 0 to 2 are the root and the two text views located by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentAccoutManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: root, two text views and the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAccoutManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to react to and always
        // returns false.
        super(bindingComponent, root, 0
            , (com.bririvik.bsq.widget.HeaderLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the listeners are set (or cleared) even if no variable
        // is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing loses nothing: 0x4 alone already passes the only
                // test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll leaves 0x4 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than the two checked fall through to false, telling the caller the variable is
        // not part of this layout.
        if (BR.page == variableId) {
            setPage((app.mine.AccountManageFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.mine.AccountManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.mine.AccountManageFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a set made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        // Only schedules executeBindings, so several setter calls in a row share one pass.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.mine.AccountManageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Snapshot, then clear, so anything that marks bits while the views are updated
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.mine.AccountManageFragment page = mPage;
        app.mine.AccountManageViewModel viewModel = mViewModel;
        // 0x5 is page | invalidateAll; after setViewModel alone the flags are 0x2, 0x2 & 0x5 = 0,
        // and the listeners are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null page both listeners are removed rather than kept.
            this.mboundView1.setOnClickListener(page != null ? page::onCancelAccountClick : null);
            this.mboundView2.setOnClickListener(page != null ? page::onLogoutClick : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
