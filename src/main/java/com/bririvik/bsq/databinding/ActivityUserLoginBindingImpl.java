/*
 * The concrete binding for the login screen keeps three dirty bits: page 0x1, viewModel 0x2 and
 * invalidateAll 0x4. The setters and invalidateAll set these bits, and executeBindings reads and
 * clears them to choose what to refresh. The two channel buttons' visibility depends on the view
 * model's channel list and is refreshed under mask 0x6. Their click listeners depend on page and
 * are refreshed under mask 0x5.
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
import com.ahzy.common.data.bean.LoginChannel;

/**
 * Binds the login screen: a button for each channel the view model offers, each calling
 * page.onChannelClick with its channel.
 */
public class ActivityUserLoginBindingImpl extends ActivityUserLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_user has no expression but is kept by id, so mapBindings puts it in slot 3, after the
        // tagged views 0 to 2.
        sViewsWithIds.put(R.id.tv_user, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityUserLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 is the root LinearLayout, 1 the WeChat button, 2 the QQ button and
        // 3 tvUser.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets 0x4, so the first pass runs both branches even before page or viewModel is set;
        // with both null, each button is GONE and has no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 matches both masks, 0x6 and 0x5.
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
        // Only BR.page (8) and BR.viewModel (11) are accepted; any other id returns false, which
        // tells the caller that this layout lacks that variable.
        if (BR.page == variableId) {
            setPage((com.bririvik.bsq.module.login.UserLoginActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((app.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.bririvik.bsq.module.login.UserLoginActivity Page) {
        this.mPage = Page;
        synchronized(this) {
            // The OR keeps any viewModel or invalidateAll bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.page);
        // requestRebind schedules a pass rather than running executeBindings now, so flags set by
        // several setters before it runs are handled together.
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (field count 0), so no field change can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; setters that run afterwards set fresh bits and
            // request another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bririvik.bsq.module.login.UserLoginActivity page = mPage;
        app.login.LoginViewModel viewModel = mViewModel;
        // Mask 0x6 means viewModel or invalidateAll. For example, calling only setViewModel gives
        // 0x2: 0x2 & 0x6 = 2 refreshes visibility, while 0x2 & 0x5 = 0 leaves the listeners alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // The channel list is read once per pass and is not observed, so changes to it show
            // only on a later pass flagged 0x2 or 0x4.
            java.util.List<LoginChannel> channels = viewModel != null ? viewModel.getLoginChannels() : null;
            // A null view model or null list hides both buttons; each button shows only when its
            // channel is in the list.
            this.mboundView1.setVisibility(channels != null && channels.contains(LoginChannel.WECHAT) ? View.VISIBLE : View.GONE);
            this.mboundView2.setVisibility(channels != null && channels.contains(LoginChannel.QQ) ? View.VISIBLE : View.GONE);
        }
        // Mask 0x5 means page or invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            // With page null the listeners are removed; the lambdas capture this pass's page, so a
            // new page needs another pass before they are replaced.
            this.mboundView1.setOnClickListener(page != null ? v -> page.onChannelClick(LoginChannel.WECHAT, v) : null);
            this.mboundView2.setOnClickListener(page != null ? v -> page.onChannelClick(LoginChannel.QQ, v) : null);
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
