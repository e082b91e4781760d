/*
 * Keeps two EditTexts in step with the view model's content and contact LiveData in both
 * directions, and sends the third view's click to viewModel.onClickSubmit. When a LiveData value
 * changes, onFieldChange sets that value's bit and the next pass writes the value into its
 * EditText. Typing goes the other way: TextChangedWriter pushes the text into the matching
 * MutableLiveData. mDirtyFlags, read and cleared under the object lock, holds which parts of the
 * layout are due for a rebind. Each part has its own mask, so a change to content does not rewrite
 * contact.
 */
package com.ahzy.common.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.bririvik.bsq.BR;

/**
 * Binds the feedback form both ways to viewModel.content / contact; submit calls viewModel.onClickSubmit.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, at local ids 0 and 1. These are the same ids that
        // updateLiveDataRegistration and onFieldChange use for content and contact.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The watchers go on before the first rebind. Writer 0 feeds content and writer 1 feeds
        // contact.
        this.mboundView1.addTextChangedListener(new TextChangedWriter(0));
        this.mboundView2.addTextChangedListener(new TextChangedWriter(1));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit, and each of the three masks in executeBindings
                // includes it.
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
        // viewModel is the only id accepted; anything else returns false.
        if (BR.viewModel == variableId) {
            setViewModel((feedback.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable feedback.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The viewModel bit is 0x4. It is included in all three masks, because a new view
            // model brings new LiveData and a new submit target.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all counts as a change; a LiveData registration reports its changes with that
        // id. Returning true asks the binding to rebind.
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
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
        feedback.FeedbackViewModel viewModel = mViewModel;
        // The 0xd mask combines content (0x1), viewModel (0x4) and invalidateAll (0x8). A change
        // to contact alone gives 0x2 & 0xd = 0, so the content box is not rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> viewModelContent = viewModel != null ? viewModel.getContent() : null;
            // Observation moves to the current content LiveData, or is dropped when it is null.
            // LiveData is only observed once the binding has a lifecycle owner.
            updateLiveDataRegistration(0, viewModelContent);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps the cursor in place while the user types.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelContent != null ? viewModelContent.getValue() : null);
        }
        // The 0xe mask combines contact (0x2), viewModel (0x4) and invalidateAll (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> viewModelContact = viewModel != null ? viewModel.getContact() : null;
            updateLiveDataRegistration(1, viewModelContact);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelContact != null ? viewModelContact.getValue() : null);
        }
        // The 0xc mask covers only viewModel and invalidateAll, so text changes never reset the
        // submit listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setOnClickListener(viewModel != null ? viewModel::onClickSubmit : null);
        }
    }

    /** Writes what is typed back into viewModel.content (0) or viewModel.contact (1). */
    private class TextChangedWriter implements TextWatcher {
        /**
         * 0 selects content. Any other value falls through to contact in afterTextChanged.
         */
        private final int field;

        TextChangedWriter(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            feedback.FeedbackViewModel viewModel = mViewModel;
            // Text typed while no view model is set is not stored anywhere.
            if (viewModel == null) return;
            MutableLiveData<String> target = field == 0 ? viewModel.getContent() : viewModel.getContact();
            String text = s.toString();
            // The equality check breaks the loop between the two directions. The rebind writes the
            // same text back into the box, the watcher sees it matches the stored value, and
            // setValue is not called a second time.
            if (!text.equals(target.getValue())) target.setValue(text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.contact
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
