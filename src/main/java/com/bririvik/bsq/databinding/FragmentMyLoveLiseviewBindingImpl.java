/*
 * Binds the collections page's entry text view to the page's onClick, and the second text view to
 * a label built from the view model's count LiveData. setPage and setViewModel set bits in
 * mDirtyFlags and request a rebind. onFieldChange sets the count bit when the observed LiveData
 * changes. executeBindings reads and clears the bits and runs only the groups whose mask matches.
 * The count LiveData is registered again in slot 0 on each count pass, so replacing the viewModel
 * moves observation to its LiveData.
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
 * Binds the collections page: the entry calls page.onClick, and viewModel.countLiveData gives the package count.
 */
public class FragmentMyLoveLiseviewBindingImpl extends FragmentMyLoveLiseviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only recyclerView is found by id, at slot 3. Slot 0 is the root and slots 1 and 2 are
        // tagged text views, which gives four slots.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentMyLoveLiseviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyLoveLiseviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, taken by the count LiveData.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xa and 0xd, so a full rebind runs both groups.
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
            setPage((app.works.MyLoveListFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.works.MyLoveListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.works.MyLoveListFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x2 marks page, which only the click group reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.works.MyLoveListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks viewModel, which only the count group reads.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-value change of slot 0 raises bit 0x1 and returns true to request a
                // rebind. Any other field id is ignored.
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
        app.works.MyLoveListFragment page = mPage;
        app.works.MyLoveListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xaL) != 0) {
            // A null page removes the listener.
            this.mboundView1.setOnClickListener(page != null ? page::onClick : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Integer> viewModelCountLiveData = viewModel != null ? viewModel.getCountLiveData() : null;
            // When viewModel is null, registering null drops the earlier observer.
            updateLiveDataRegistration(0, viewModelCountLiveData);
            // safeUnbox turns a null Integer into 0, so with no viewModel or no value the label
            // shows 0. Example: a value of 3 puts 3 between the fixed prefix and suffix.
            int count = ViewDataBinding.safeUnbox(viewModelCountLiveData != null ? viewModelCountLiveData.getValue() : null);
            TextViewBindingAdapter.setText(this.mboundView2, "\u6536\u85cf\u7684\u8bed\u97f3\u5305\uff08" + count + "\uff09");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countLiveData
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
