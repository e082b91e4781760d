/*
 * Keeps the need-login panel's views in step with msg, onLoginClickListener and show, using four
 * dirty bits. Each setter ORs in its own bit and requests a rebind. invalidateAll resets the flags
 * to 0x8, the full-refresh bit. executeBindings copies and clears the flags, then applies only the
 * updates whose mask overlaps them: the root's visibility from show, the text from msg, and the
 * button's listener. Every mask includes 0x8, so the first pass after construction updates all
 * three views.
 */
package com.bririvik.bsq.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bririvik.bsq.BR;

import binding.ImageBindingAdapter;

public class LayoutNeedLoginBindingImpl extends LayoutNeedLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView2;

    public LayoutNeedLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the message text and 2 the login button. No
        // ids or includes are needed, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutNeedLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass set visibility, text and listener before any variable has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment. Pending single bits are replaced, but 0x8 passes every
                // mask below, so nothing is skipped.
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
        if (BR.onLoginClickListener == variableId) {
            setOnLoginClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.msg == variableId) {
            setMsg((java.lang.String) variable);
        }
        else if (BR.show == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable String Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            // The msg bit, 0x2, passes only the 0xa mask, so setting the message alone leaves
            // visibility and the listener as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }
    @Override
    public void setOnLoginClickListener(@Nullable android.view.View.OnClickListener OnLoginClickListener) {
        this.mOnLoginClickListener = OnLoginClickListener;
        synchronized(this) {
            // The listener bit, 0x1, passes only the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onLoginClickListener);
        super.requestRebind();
    }
    @Override
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // The show bit, 0x4, passes only the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.show);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the pass queues
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onLoginClickListener = mOnLoginClickListener;
        java.lang.String msg = mMsg;
        java.lang.Boolean show = mShow;
        boolean showBoolean = false;

        // 0xc is the show bit (0x4) or the full-refresh bit (0x8). For example, setShow(null) sets
        // 0x4, safeUnbox turns null into false, and false is passed to setVisible.
        if ((dirtyFlags & 0xcL) != 0) {



                // read show
                showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The show flag is applied to the root LinearLayout, so it controls the visibility of
            // the whole panel.
            ImageBindingAdapter.setVisible(this.mboundView0, showBoolean, null, null, null);
        }
        // 0xa is the msg bit (0x2) or the full-refresh bit (0x8). For example, a change to show
        // alone gives 0x4 & 0xa = 0, so the text is not reset.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, msg);
        }
        // 0x9 is the listener bit (0x1) or the full-refresh bit (0x8). For example, setMsg alone
        // gives 0x2 & 0x9 = 0, so the button keeps its listener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView2.setOnClickListener(onLoginClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onLoginClickListener
        flag 1 (0x2L): msg
        flag 2 (0x4L): show
        flag 3 (0x8L): null
    flag mapping end*/
}
