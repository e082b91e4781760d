/*
 * Binds the account screen layout to a MineFragment page and a MineViewModel, pushing values
 * derived from three view-model LiveData (update flag, audit status, user) into cached views as
 * texts, a colour, visibility and an avatar image. The setters and the LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Eight small click-listener
 * classes are reused across binds and forward each click to a method on the page.
 */
package com.bririvik.bsq.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ahzy.common.data.bean.User;
import com.bririvik.bsq.BR;
import com.bririvik.bsq.R;

import binding.ImageBindingAdapter;

import app.mine.MineFragment;
import app.mine.MineViewModel;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * No included sub-layouts, so mapBindings has no include slots to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; here
     * only the header is found this way.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 15 is the last of the 16 slots passed to mapBindings, after the tagged views in
        // slots 0 to 14.
        sViewsWithIds.put(R.id.header_layout, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shown or hidden by the negated app audit status.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Click target for onVersionCheckClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView10;
    /**
     * Shows the version text, with a colour that depends on the update flag.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Click target for onAccountClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView12;
    /**
     * Its listener (OnClickListenerImpl3) calls onContactClick on the page.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView13;
    /**
     * Its listener (OnClickListenerImpl4) calls onCopyEmailClick on the page.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Shows the member tip: a fixed prompt for non-members, the expiry text for members.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Visible only while the user is not a member; its click calls onUserInfoClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its click calls onLoginClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Avatar loaded from the user's avatar URL, with a default drawable supplied to the loader.
     */
    @androidx.annotation.NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView6;
    /**
     * Shows the nickname, or a fixed login prompt when there is no user.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Click target for onUserAgreementClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView8;
    /**
     * Click target for onPrivacyClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView9;
    // listeners
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl mPageOnClickLoginAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on the first bind that has a non-null page and is then
     * reused; later binds only swap its target page through setValue.
     */
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl1 mPageOnClickMemberAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl2 mPageOnClickUserAgreementAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl3 mPageClickFeedBackAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl4 mPageOnClickContactUsAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl5 mPageOnClickPrivacyAgreementAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl6 mPageClickAccoutSetAndroidViewViewOnClickListener;
    private com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl7 mPageOnClickUpdateAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Looks up 16 views (slots 0 to 15) in the inflated hierarchy and hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData slots 0 to 2 used in
        // onFieldChange; slots 15 and 2 go to the superclass as the header and tvVipName.
        super(bindingComponent, root, 3
            , (com.bririvik.bsq.widget.HeaderLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag after lookup means the binding tags no longer sit on the views at run
        // time.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvVipName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. It is part of each top-level mask in
                // executeBindings (0x28, 0x31, 0x32, 0x34, 0x37), so assigning it alone refreshes
                // every view group and replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id returns false so the caller knows the variable is not in this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts are unchecked: passing an object of the wrong type for BR.page or BR.viewModel
        // throws ClassCastException.
        if (BR.page == variableId) {
            setPage((MineFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable MineFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Bit 0x8 feeds only the 0x28 mask, so a new page rebuilds the click listeners and
            // nothing else.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding see the property change, then schedules executeBindings.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the masks 0x31, 0x32 and 0x34, so a new view model re-reads all three
            // LiveData and re-registers their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings;
        // returning true tells the base class a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOIsNeedUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOAppAuditStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOUser((androidx.lifecycle.MutableLiveData<com.ahzy.common.data.bean.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOIsNeedUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsNeedUpdate, int fieldId) {
        // LiveData changes arrive as BR._all; any other fieldId is ignored and does not trigger a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOAppAuditStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOAppAuditStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOUser(androidx.lifecycle.MutableLiveData<com.ahzy.common.data.bean.User> ViewModelOUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so a setter running during the pass cannot mix two
        // pages or two view models in one bind.
        MineFragment page = mPage;
        MineViewModel viewModel = mViewModel;
        OnClickListenerImpl pageOnClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 pageOnClickMemberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 pageOnClickUserAgreementAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 pageClickFeedBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 pageOnClickContactUsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 pageOnClickPrivacyAgreementAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 pageClickAccoutSetAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 pageOnClickUpdateAndroidViewViewOnClickListener = null;
        boolean viewModelIsNeedUpdateGetValue = false;
        int viewModelIsNeedUpdateTextColor = 0;
        boolean viewModelOAppAuditStatusNotTrue = false;
        User viewModelUserGetValue = null;
        boolean viewModelUserNull = false;
        boolean viewModelUserMStatus = false;
        String viewModelUserAvatarUrl = null;
        String vipText = null;
        boolean viewModelUserMStatusNotTrue = false;
        String expireTimeText = null;
        String viewModelUserNickName = null;
        String versionText = null;
        String memberTipText = null;

        // With a null page the listener locals stay null, and the 0x28 block further down then
        // clears the click listeners on all eight views.
        if ((dirtyFlags & 0x28L) != 0 && page != null) {
            // setValue returns this for a non-null page, so the local gets the cached listener now
            // pointing at the current page.
            pageOnClickLoginAndroidViewViewOnClickListener = (((mPageOnClickLoginAndroidViewViewOnClickListener == null) ? (mPageOnClickLoginAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl()) : mPageOnClickLoginAndroidViewViewOnClickListener).setValue(page));
            pageOnClickMemberAndroidViewViewOnClickListener = (((mPageOnClickMemberAndroidViewViewOnClickListener == null) ? (mPageOnClickMemberAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl1()) : mPageOnClickMemberAndroidViewViewOnClickListener).setValue(page));
            pageOnClickUserAgreementAndroidViewViewOnClickListener = (((mPageOnClickUserAgreementAndroidViewViewOnClickListener == null) ? (mPageOnClickUserAgreementAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl2()) : mPageOnClickUserAgreementAndroidViewViewOnClickListener).setValue(page));
            pageClickFeedBackAndroidViewViewOnClickListener = (((mPageClickFeedBackAndroidViewViewOnClickListener == null) ? (mPageClickFeedBackAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl3()) : mPageClickFeedBackAndroidViewViewOnClickListener).setValue(page));
            pageOnClickContactUsAndroidViewViewOnClickListener = (((mPageOnClickContactUsAndroidViewViewOnClickListener == null) ? (mPageOnClickContactUsAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl4()) : mPageOnClickContactUsAndroidViewViewOnClickListener).setValue(page));
            pageOnClickPrivacyAgreementAndroidViewViewOnClickListener = (((mPageOnClickPrivacyAgreementAndroidViewViewOnClickListener == null) ? (mPageOnClickPrivacyAgreementAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl5()) : mPageOnClickPrivacyAgreementAndroidViewViewOnClickListener).setValue(page));
            pageClickAccoutSetAndroidViewViewOnClickListener = (((mPageClickAccoutSetAndroidViewViewOnClickListener == null) ? (mPageClickAccoutSetAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl6()) : mPageClickAccoutSetAndroidViewViewOnClickListener).setValue(page));
            pageOnClickUpdateAndroidViewViewOnClickListener = (((mPageOnClickUpdateAndroidViewViewOnClickListener == null) ? (mPageOnClickUpdateAndroidViewViewOnClickListener = new com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl7()) : mPageOnClickUpdateAndroidViewViewOnClickListener).setValue(page));
        }
        // 0x37 covers the three LiveData bits, the view-model bit and the full-rebind bit, that
        // is, every input of the derived values below.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelIsNeedUpdate = null;
                if (viewModel != null) {
                    viewModelIsNeedUpdate = viewModel.getIsNeedUpdate();
                }
                // Slot 0 of the observer registrations now follows this LiveData; passing null
                // drops any earlier observer, for example after the view model is cleared.
                updateLiveDataRegistration(0, viewModelIsNeedUpdate);
                // safeUnbox turns a null value, or a missing LiveData, into false.
                viewModelIsNeedUpdateGetValue = ViewDataBinding.safeUnbox(viewModelIsNeedUpdate != null ? viewModelIsNeedUpdate.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    // These derived bits split the two outcomes; only 0x1000 (no update) is read
                    // later, to build the version text.
                    if (viewModelIsNeedUpdateGetValue) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The colour is resolved from mboundView11's context, choosing one of two colour
                // resources by the update flag.
                viewModelIsNeedUpdateTextColor = getColorFromResource(mboundView11, viewModelIsNeedUpdateGetValue ? R.color.version_update : R.color.version_latest);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelOAppAuditStatus = null;
                if (viewModel != null) {
                    viewModelOAppAuditStatus = viewModel.getAppAuditStatus();
                }
                updateLiveDataRegistration(1, viewModelOAppAuditStatus);
                // True unless the audit status LiveData holds true; a null LiveData or null value
                // gives true.
                viewModelOAppAuditStatusNotTrue = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(viewModelOAppAuditStatus != null ? viewModelOAppAuditStatus.getValue() : null)));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<User> viewModelUser = null;
                if (viewModel != null) {
                    viewModelUser = viewModel.getUser();
                }
                // Slot 2 tracks the user LiveData, so a new User value triggers
                // onChangeViewModelOUser and a rebind of this group.
                updateLiveDataRegistration(2, viewModelUser);
                if (viewModelUser != null) {
                    viewModelUserGetValue = viewModelUser.getValue();
                }
                viewModelUserNull = viewModelUserGetValue == null;
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelUserNull) {
                        // Bit 0x80 marks a missing user and 0x40 a present one; the nickname is
                        // read only under 0x40.
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (viewModelUserGetValue != null) {
                    // With no user these keep false and null, so a missing user is shown as a
                    // non-member with the default avatar.
                    viewModelUserMStatus = viewModelUserGetValue.getMStatus();
                    viewModelUserAvatarUrl = viewModelUserGetValue.getAvatarUrl();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelUserMStatus) {
                        // Bit 0x200 marks a member and gates the expiry text; 0x100, 0x400 and
                        // 0x800 are set but not read.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // Picks one of two fixed labels by membership status.
                vipText = viewModelUserMStatus ? "\u5df2\u5f00\u901aVIP" : "\u4f1a\u5458vip";
                viewModelUserMStatusNotTrue = !viewModelUserMStatus;
            }
        }
        // expiry text, only needed for members
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only when the member bit 0x200 was set in this pass, and wraps the expiry value
            // between fixed leading and trailing literals.
            String viewModelUserExpireTime = null;
            if (viewModelUserGetValue != null) {
                viewModelUserExpireTime = viewModelUserGetValue.getExpireTime();
            }
            expireTimeText = "\uff08" + viewModelUserExpireTime + " \u5230\u671f\uff09";
        }
        // The nickname is read only when a user exists; otherwise the fixed login prompt replaces
        // it further down.
        if ((dirtyFlags & 0x40L) != 0 && viewModelUserGetValue != null) {
            viewModelUserNickName = viewModelUserGetValue.getNickName();
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Built only when no update is pending (bit 0x1000); for example, if getVersion
            // returns 1.2 the text becomes V1.2.
            versionText = "V" + (viewModel != null ? viewModel.getVersion() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // A missing user shows a fixed login prompt in place of the nickname.
            if (viewModelUserNull) {
                viewModelUserNickName = "\u7acb\u5373\u767b\u5f55";
            }
            // Non-members get a fixed prompt; members get the expiry text built above.
            memberTipText = !viewModelUserMStatus ? "\u5f00\u901aVIP\uff0c\u7acb\u4eab\u6240\u6709\u529f\u80fd" : expireTimeText;
        }
        else {
            // These nulls are never applied, because the views that use them update only under the
            // same 0x34 mask.
            viewModelUserNickName = null;
            memberTipText = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModelIsNeedUpdateGetValue) {
                // With an update pending, a fixed literal replaces the version text, which was not
                // built in that case.
                versionText = "\u5e94\u7528\u6709\u66f4\u65b0";
            }
        }
        else {
            versionText = null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // mboundView1 receives the negated audit flag, so it is meant to be visible unless the
            // audit status is true.
            ImageBindingAdapter.setVisible(this.mboundView1, viewModelOAppAuditStatusNotTrue, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mapping of views to listeners: mboundView10 update check, 12 account, 13 contact, 14
            // copy email, 4 user info, 5 login, 8 user agreement, 9 privacy.
            this.mboundView10.setOnClickListener(pageOnClickUpdateAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(pageClickAccoutSetAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(pageClickFeedBackAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(pageOnClickContactUsAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(pageOnClickMemberAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(pageOnClickLoginAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(pageOnClickUserAgreementAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(pageOnClickPrivacyAgreementAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Colour and text are set together because both come from the same update flag.
            this.mboundView11.setTextColor(viewModelIsNeedUpdateTextColor);
            TextViewBindingAdapter.setText(this.mboundView11, versionText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, memberTipText);
            // Shown only for non-members, from the negated status.
            ImageBindingAdapter.setVisible(this.mboundView4, viewModelUserMStatusNotTrue, null, null, null);
            // The default avatar drawable is passed along with the URL; with no user the URL is
            // null.
            ImageBindingAdapter.loadImage(this.mboundView6, viewModelUserAvatarUrl, AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.icon_avatar_default), null);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelUserNickName);
            // tvVipName is held by the superclass and takes one of the two membership labels.
            TextViewBindingAdapter.setText(this.tvVipName, vipText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The page that receives the click; replaced on each bind that has a page.
         */
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl setValue(MineFragment value) {
            this.value = value;
            // Returning null for a null page gives the caller no listener to attach.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Called only after setValue with a non-null page, because the binding attaches the
            // listener only then.
            this.value.onLoginClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl1 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView4 to onUserInfoClick.
            this.value.onUserInfoClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl2 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView8.
            this.value.onUserAgreementClick(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl3 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView13 to onContactClick.
            this.value.onContactClick(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl4 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView14 to onCopyEmailClick.
            this.value.onCopyEmailClick(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl5 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView9.
            this.value.onPrivacyClick(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl6 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView12.
            this.value.onAccountClick(arg0);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MineFragment value;
        public com.bririvik.bsq.databinding.FragmentMineBindingImpl.OnClickListenerImpl7 setValue(MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on mboundView10.
            this.value.onVersionCheckClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
