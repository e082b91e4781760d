/*
 * Binds a voice list item to a VoiceBean and a shared click listener. The bean's content goes into
 * the text view, and its play and collect flags pick on or off icons for the play and collect
 * buttons; the collect, play and share buttons all receive the same listener. Each setter sets its
 * own bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, redraws
 * bean-driven views when 0x2 or 0x4 is set and reattaches listeners when 0x1 or 0x4 is set, so
 * changing one variable leaves the other's views untouched.
 */
package com.bririvik.bsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bririvik.bsq.BR;
import com.bririvik.bsq.R;

public class ItemVoiceBindingImpl extends ItemVoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_menu has an id but no binding expression, so it is mapped into slot 5 and passed
        // up as layoutMenu without its tag being cleared.
        sViewsWithIds.put(R.id.layout_menu, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the five tagged views at 0 to 4, plus layout_menu at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1, 3 and 5 become ivMenuCollect, ivMenuPlay, ivMenuShare and layoutMenu, in
        // that order; the 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            );
        // These tags can be cleared here because the superclass constructor has already stored the
        // views in these fields.
        this.ivMenuCollect.setTag(null);
        this.ivMenuPlay.setTag(null);
        this.ivMenuShare.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x6 and 0x5 tests, so a full invalidation sets both
                // icons, the text and all three listeners.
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
        // Other ids return false.
        if (BR.onItemClickListener == variableId) {
            // A value of the wrong type under either id throws ClassCastException at the cast.
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.bririvik.bsq.data.bean.VoiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Example: setting only the listener leaves 0x1. Since 0x1 & 0x6 is 0, the icons and
            // text are skipped, and since 0x1 & 0x5 is non-zero, the listeners are reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onItemClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.bririvik.bsq.data.bean.VoiceBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes only the bean group's 0x6 test, so the listeners are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so this never asks for a rebind.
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
        // Both variables are copied into locals once, so a setter running during this pass affects
        // only the next pass.
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        com.bririvik.bsq.data.bean.VoiceBean viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.Boolean viewModelPlayFlagJavaLangBoolean = null;
        boolean viewModelPlayFlagJavaLangBooleanBoolean = false;
        android.graphics.drawable.Drawable viewModelCollectFlagJavaLangObjectIvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231104IvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231103 = null;
        boolean viewModelCollectFlag = false;
        java.lang.Boolean viewModelCollectFlagJavaLangBoolean = null;
        android.graphics.drawable.Drawable viewModelPlayFlagJavaLangObjectIvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231106IvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231105 = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null bean leaves the content and both flags null; safeUnbox below turns the
                // flags into false, which gives both off icons.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.playFlag
                    viewModelPlayFlagJavaLangBoolean = viewModel.isPlayFlag();
                    // read viewModel.collectFlag
                    viewModelCollectFlagJavaLangBoolean = viewModel.getCollectFlag();
                }

                // read viewModel.playFlag, null treated as false
                viewModelPlayFlagJavaLangBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayFlagJavaLangBoolean);
                // read viewModel.collectFlag, null treated as false
                viewModelCollectFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCollectFlagJavaLangBoolean);
            // These bits only mark, in the local copy, which icon branch applies; they are not
            // stored back.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelPlayFlagJavaLangBooleanBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelCollectFlag) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // play button icon depends on viewModel.playFlag
                viewModelPlayFlagJavaLangObjectIvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231106IvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231105 = ((viewModelPlayFlagJavaLangBooleanBoolean) ? (AppCompatResources.getDrawable(ivMenuPlay.getContext(), R.drawable.icon_voice_play_on)) : (AppCompatResources.getDrawable(ivMenuPlay.getContext(), R.drawable.icon_voice_play_off)));
                // collect button icon depends on viewModel.collectFlag
                viewModelCollectFlagJavaLangObjectIvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231104IvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231103 = ((viewModelCollectFlag) ? (AppCompatResources.getDrawable(ivMenuCollect.getContext(), R.drawable.icon_voice_collect_on)) : (AppCompatResources.getDrawable(ivMenuCollect.getContext(), R.drawable.icon_voice_collect_off)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenuCollect, viewModelCollectFlagJavaLangObjectIvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231104IvMenuCollectAndroidContentContextGetDrawableIvMenuCollectAndroidContentContextR2131231103);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMenuPlay, viewModelPlayFlagJavaLangObjectIvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231106IvMenuPlayAndroidContentContextGetDrawableIvMenuPlayAndroidContentContextR2131231105);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContent);
        }
        // A null listener clears the click handler on all three buttons at once.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivMenuCollect.setOnClickListener(onItemClickListener);
            this.ivMenuPlay.setOnClickListener(onItemClickListener);
            this.ivMenuShare.setOnClickListener(onItemClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
