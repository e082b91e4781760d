/*
 * Drives the voice-change layout from its page and view model. Six views get page click handlers,
 * and one LiveData mode value picks which effect grid and tab look active. Four dirty bits track
 * what changed: the mode, the page, the view model and full invalidation. Setters and LiveData
 * callbacks set bits under the object lock and schedule a pass. executeBindings reads and clears
 * the bits, then updates only the views whose bits are set.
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
 * Binds voice change: page click handlers, and viewModel.applyModeData (1 or unset: voice effects, 0: scene effects) picks the grid shown.
 */
public class FragmentAudioChangeVoiceBindingImpl extends FragmentAudioChangeVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 14 are views with ids but no binding expression; slots 0 to 6 are the root,
        // five text views and the play image, all found by binding tags.
        sViewsWithIds.put(R.id.layout_cont, 7);
        sViewsWithIds.put(R.id.tv_record_time, 8);
        sViewsWithIds.put(R.id.sb_speed, 9);
        sViewsWithIds.put(R.id.tv_speed, 10);
        sViewsWithIds.put(R.id.sb_pitch, 11);
        sViewsWithIds.put(R.id.tv_pitch, 12);
        sViewsWithIds.put(R.id.strak_recycle_view, 13);
        sViewsWithIds.put(R.id.bgs_recycle_view, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentAudioChangeVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, matching the highest index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAudioChangeVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the LiveData registration for applyModeData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.SeekBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // The play image sits in slot 2, a bound view, so its tag is cleared here even though it
        // is a base-class field.
        this.ivMenuPlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xa and 0xd tests, so the first pass sets the
                // listeners and evaluates the mode.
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
            setPage((changevoice.AudioChangeVoiceFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((changevoice.AudioChangeVoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable changevoice.AudioChangeVoiceFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            // Page bit 0x2 feeds only the listener block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable changevoice.AudioChangeVoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View-model bit 0x4 feeds only the mode block; the listeners are not reset.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                // A whole-value change on the mode LiveData sets 0x1; returning true makes the
                // base class schedule a rebind.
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
        changevoice.AudioChangeVoiceFragment page = mPage;
        changevoice.AudioChangeVoiceViewModel viewModel = mViewModel;
        // 0xa is page | invalidateAll; after setViewModel alone the flags are 0x4, 0x4 & 0xa = 0,
        // so the listeners stay.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::onBackClick : null);
            this.ivMenuPlay.setOnClickListener(page != null ? page::onPlayClick : null);
            this.mboundView3.setOnClickListener(page != null ? page::onNavigateClick : null);
            this.mboundView4.setOnClickListener(page != null ? page::onTabFirstClick : null);
            this.mboundView5.setOnClickListener(page != null ? page::onTabSecondClick : null);
            this.mboundView6.setOnClickListener(page != null ? page::onConvertClick : null);
        }
        // 0xd is applyModeData | viewModel | invalidateAll; after setPage alone the flags are 0x2,
        // 0x2 & 0xd = 0, so the tab views stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Integer> viewModelApplyModeData = viewModel != null ? viewModel.getApplyModeData() : null;
            // Moves slot 0 to the current model's LiveData and drops the observer on any previous
            // one, so only the current mode triggers onFieldChange.
            updateLiveDataRegistration(0, viewModelApplyModeData);
            // The value is null both when there is no view model and before the LiveData has been
            // given a value.
            Integer mode = viewModelApplyModeData != null ? viewModelApplyModeData.getValue() : null;
            // read viewModel.applyModeData != 0
            boolean voiceTab = mode == null || mode != 0;
            // Any nonzero mode, such as 2, also counts as the voice tab; only exactly 0 shows the
            // scene grid.
            ImageBindingAdapter.setVisible(this.strakRecycleView, voiceTab, null, null, null);
            ImageBindingAdapter.setVisible(this.bgsRecycleView, !voiceTab, null, null, null);
            // Selection and alpha mark the active tab: for mode 0 the second tab is selected at
            // alpha 1 and the first drops to 0.5.
            this.mboundView4.setSelected(voiceTab);
            this.mboundView5.setSelected(!voiceTab);
            this.mboundView4.setAlpha(voiceTab ? 1f : 0.5f);
            this.mboundView5.setAlpha(voiceTab ? 0.5f : 1f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.applyModeData
        flag 1 (0x2L): page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
