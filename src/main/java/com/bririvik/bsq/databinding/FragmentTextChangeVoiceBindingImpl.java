/*
 * Connects the text-to-speech layout to two bound variables, page and viewModel, and refreshes
 * views lazily through the bitmask in mDirtyFlags. Setting a variable or calling invalidateAll
 * sets a bit and schedules a rebind. executeBindings later takes and clears the mask under the
 * object's lock, then updates only the views those bits touch. The constructor fills its view
 * slots by index, hands the id-tagged views to the superclass and keeps the three untagged
 * TextViews itself. Only the page bit or the full-invalidation bit changes any view.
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
 * Binds text to speech: the clear, paste and save buttons call the page handlers.
 */
public class FragmentTextChangeVoiceBindingImpl extends FragmentTextChangeVoiceBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id-tagged view gets a slot after the untagged views 0–3, so slots run 0–12 and
        // mapBindings is told 13; a slot number here must match the cast for that index in the
        // private constructor.
        sViewsWithIds.put(R.id.layout_cont, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.edit_cont, 6);
        sViewsWithIds.put(R.id.tv_words_size, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.speed_seek, 9);
        sViewsWithIds.put(R.id.text_view_speed, 10);
        sViewsWithIds.put(R.id.volume_seek, 11);
        sViewsWithIds.put(R.id.text_view_volume, 12);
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

    public FragmentTextChangeVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and returns the views in an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentTextChangeVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (com.bririvik.bsq.widget.HeaderLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.SeekBar) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for this view finds it.
        setRootTag(root);
        // Runs after the field initializer has set every bit, narrowing the mask to the
        // invalidateAll bit so the first pass still sets all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the mask becomes exactly 0x4, which lies inside the 0x5
                // mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one that no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a value of the wrong type for page or
        // viewModel throws ClassCastException at the cast.
        if (BR.page == variableId) {
            setPage((changevoice.TextChangeVoiceFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((changevoice.TextChangeVoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable changevoice.TextChangeVoiceFragment Page) {
        // The field is written before its dirty bit, so a pass that sees the bit also reads the
        // new value.
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then only schedules executeBindings instead of running it
        // now.
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable changevoice.TextChangeVoiceViewModel ViewModel) {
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        changevoice.TextChangeVoiceFragment page = mPage;
        changevoice.TextChangeVoiceViewModel viewModel = mViewModel;
        // 0x5 is page (0x1) or invalidateAll (0x4). For example, setViewModel alone leaves 0x2,
        // and 0x2 & 0x5 = 0, so the listeners stay as they are. A null page sets all three
        // listeners to null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(page != null ? page::showClearDialog : null);
            this.mboundView2.setOnClickListener(page != null ? page::pasteFromClipboard : null);
            this.mboundView3.setOnClickListener(page != null ? page::onSpeakClick : null);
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
