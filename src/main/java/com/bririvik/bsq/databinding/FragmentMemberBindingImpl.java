/*
 * Connects the member screen's three text views to the page's click handlers and to the pay
 * channel held in the view model's LiveData. Setters mark bits in mDirtyFlags and request a
 * rebind. onFieldChange marks the channel bit when the observed LiveData changes. executeBindings
 * reads and clears the bits and redoes only the groups whose mask matches. The LiveData is
 * registered in local slot 0 each time its group runs, so swapping the viewModel moves observation
 * to the new LiveData.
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
import com.ahzy.common.data.bean.PayChannel;
import com.bririvik.bsq.R;
import com.bririvik.bsq.BR;

/**
 * Binds the membership page: page click handlers, and viewModel.payChannel ticks the chosen channel.
 */
public class FragmentMemberBindingImpl extends FragmentMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.recycle_equity, 5);
        // Slots 4 to 6 come after the root at 0 and the tagged text views at 1 to 3, which gives
        // the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.recyclerView, 6);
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

    public FragmentMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateLiveDataRegistration(0, ...) uses in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.bririvik.bsq.widget.HeaderLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It falls inside both masks, 0xa and 0xd, so every
                // group runs.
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
            setPage((app.member.MemberFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.member.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable app.member.MemberFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // 0x2 marks page, which only the click-listener group (mask 0xa) reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.member.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks viewModel, which the channel group (mask 0xd) reads to fetch getPayChannel
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-value change of slot 0 sets bit 0x1. Returning true tells the base
                // class a rebind is needed, while false ignores the event.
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
        app.member.MemberFragment page = mPage;
        app.member.MemberViewModel viewModel = mViewModel;
        // 0xa is page (0x2) plus full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::onWechatPaySelected : null);
            this.mboundView2.setOnClickListener(page != null ? page::onAlipaySelected : null);
            this.mboundView3.setOnClickListener(page != null ? page::onBuyClick : null);
        }
        // 0xd is channel value (0x1), viewModel (0x4) and full rebind (0x8). A page change alone
        // (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<PayChannel> viewModelPayChannel = viewModel != null ? viewModel.getPayChannel() : null;
            // Passing null unregisters any earlier LiveData in slot 0, so a null viewModel stops
            // the observing.
            updateLiveDataRegistration(0, viewModelPayChannel);
            // A null LiveData, or one holding no value, gives a null channel, and then neither
            // label gets the prefix.
            PayChannel channel = viewModelPayChannel != null ? viewModelPayChannel.getValue() : null;
            // The prefix is added only when the channel equals WEPAY. Example: with ALIPAY this
            // label stays plain and only the next label gets the prefix.
            TextViewBindingAdapter.setText(this.mboundView1, (channel == PayChannel.WEPAY ? "\u2714 " : "") + "\u5fae\u4fe1\u652f\u4ed8");
            TextViewBindingAdapter.setText(this.mboundView2, (channel == PayChannel.ALIPAY ? "\u2714 " : "") + "\u652f\u4ed8\u5b9d\u652f\u4ed8");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payChannel
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
