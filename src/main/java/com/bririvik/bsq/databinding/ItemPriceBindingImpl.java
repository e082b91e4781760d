/*
 * Binds a price item layout to a GoodInfoWrap: it writes the product name, the original and real
 * prices and two optional captions into text views, and switches the card background and two price
 * text colours with the wrap's observable selection flag. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the view groups whose bits are set. The selection
 * ObservableBoolean is registered as local field 0, so toggling it comes back through
 * onFieldChange and redraws only the selection-dependent styling, without re-reading goodInfo.
 */
package com.bririvik.bsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bririvik.bsq.BR;
import com.bririvik.bsq.R;

import binding.ImageBindingAdapter;

public class ItemPriceBindingImpl extends ItemPriceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds views that have an id but no binding expression. tv_money_mark sits at index 7 of
        // the bindings array and reaches the superclass only as a plain view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_money_mark, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Card container whose background drawable follows the selection flag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Receives goodInfo.name.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Receives goodInfo.bottomCopy and is hidden when that text equals the empty string.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Receives goodInfo.angleCopy and memberType, and is hidden when angleCopy is null.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: indices 0 to 7 cover every bound view plus
        // tv_money_mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // used for viewModel.select. The views at indices 4, 7 and 3 are handed to the superclass
        // constructor in its parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to locate the view;
        // the root gets the binding's own tag from setRootTag instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCostPrice.setTag(null);
        this.tvShowMoney.setTag(null);
        setRootTag(root);
        // Views are not filled in the constructor itself; this marks everything dirty and
        // schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. 0x4 on its own makes
                // executeBindings recompute every group, because each group test (0x7, 0x6 and
                // 0x4) includes that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a callback while a bind was
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding ignored it.
        if (BR.viewModel == variableId) {
            // Under this id, a value of any other type throws ClassCastException at the cast.
            setViewModel((com.ahzy.common.data.bean.GoodInfoWrap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ahzy.common.data.bean.GoodInfoWrap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding's viewModel property are notified, and executeBindings is only
        // scheduled, not run, so several setter calls before it runs are handled by one pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the select ObservableBoolean registered in executeBindings; no other
        // local id is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelect(androidx.databinding.ObservableBoolean ViewModelSelect, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double viewModelGoodInfoOriginalPrice = null;
        java.lang.String viewModelGoodInfoName = null;
        java.lang.String viewModelGoodInfoMemberType = null;
        java.lang.String viewModelGoodInfoAngleCopyJavaLangString = null;
        boolean viewModelGoodInfoAngleCopyJavaLangStringNull = false;
        boolean viewModelGoodInfoAngleCopyJavaLangStringNullNot = false;
        java.lang.String viewModelCostPriceJavaLangStringcostPrice = null;
        double viewModelGoodInfoRealPrice = 0.0;
        com.ahzy.common.data.bean.GoodInfoWrap viewModel = mViewModel;
        com.ahzy.common.data.bean.GoodInfo viewModelGoodInfo = null;
        androidx.databinding.ObservableBoolean viewModelSelect = null;
        boolean viewModelSelectJavaLangObject = false;
        java.lang.String viewModelGoodInfoBottomCopyJavaLangString = null;
        boolean viewModelGoodInfoBottomCopyJavaLangStringEmpty = false;
        boolean viewModelGoodInfoBottomCopyJavaLangStringEmptyNot = false;
        java.lang.String viewModelTextColor = null;
        java.lang.String viewModelTextBottomColor = null;
        java.lang.String viewModelGoodInfoShowMoneyJavaLangStringtext = null;
        android.graphics.drawable.Drawable viewModelSelectJavaLangObjectMboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231513MboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231512 = null;

        // Selection styling is recomputed when any of the three flags is set; the goodInfo group
        // further down needs 0x2 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.select
                    viewModelSelect = viewModel.getSelect();
                }
                // Registering on every pass moves the listener to the current select object, or
                // drops it when select is null. A replaced viewModel's old flag therefore stops
                // triggering rebinds.
                updateRegistration(0, viewModelSelect);

                // With no viewModel or no select object, the flag stays false, and the unselected
                // colours and background are used.
                if (viewModelSelect != null) {
                    // read viewModel.select.get()
                    viewModelSelectJavaLangObject = viewModelSelect.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // These bits only record, in the local copy, which side of the selection ternaries
                // below applies; they are never written back to mDirtyFlags.
                if(viewModelSelectJavaLangObject) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read viewModel.select.get()?"#FFC2C2C2":"#FF5C6F7D"
                viewModelTextColor = ((viewModelSelectJavaLangObject) ? ("#FFC2C2C2") : ("#FF5C6F7D"));
                // read viewModel.select.get()?"#FFFFFFFF":"#FFDEDEDE"
                viewModelTextBottomColor = ((viewModelSelectJavaLangObject) ? ("#FFFFFFFF") : ("#FFDEDEDE"));
                // background of the price card depends on the selection state
                viewModelSelectJavaLangObjectMboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231513MboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231512 = ((viewModelSelectJavaLangObject) ? (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_price_selected)) : (AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_price_normal)));
            // Example: toggling select alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so
            // goodInfo is not re-read and all texts keep their values.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodInfo
                        viewModelGoodInfo = viewModel.getGoodInfo();
                    }

                    // If goodInfo is null, every string stays null and realPrice stays 0.0.
                    if (viewModelGoodInfo != null) {
                        // read viewModel.goodInfo.originalPrice
                        viewModelGoodInfoOriginalPrice = viewModelGoodInfo.getOriginalPrice();
                        // read viewModel.goodInfo.name
                        viewModelGoodInfoName = viewModelGoodInfo.getName();
                        // read viewModel.goodInfo.realPrice
                        viewModelGoodInfoRealPrice = viewModelGoodInfo.getRealPrice();
                        // read viewModel.goodInfo.memberType
                        viewModelGoodInfoMemberType = viewModelGoodInfo.getMemberType();
                        // read viewModel.goodInfo.angleCopy
                        viewModelGoodInfoAngleCopyJavaLangString = viewModelGoodInfo.getAngleCopy();
                        // read viewModel.goodInfo.bottomCopy
                        viewModelGoodInfoBottomCopyJavaLangString = viewModelGoodInfo.getBottomCopy();
                    }

                    // String concatenation turns a null originalPrice into "¥null"; a price of
                    // 12.5 becomes "¥12.5".
                    viewModelCostPriceJavaLangStringcostPrice = "¥" + viewModelGoodInfoOriginalPrice;
                    // The primitive realPrice is printed by Double.toString, so 30 shows as "30.0"
                    // and a missing goodInfo shows as "0.0".
                    viewModelGoodInfoShowMoneyJavaLangStringtext = "" + viewModelGoodInfoRealPrice;
                    // read viewModel.goodInfo.angleCopy == null
                    viewModelGoodInfoAngleCopyJavaLangStringNull = (viewModelGoodInfoAngleCopyJavaLangString) == (null);
                    // read viewModel.goodInfo.bottomCopy is empty
                    viewModelGoodInfoBottomCopyJavaLangStringEmpty = "".equals(viewModelGoodInfoBottomCopyJavaLangString);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGoodInfoAngleCopyJavaLangStringNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGoodInfoBottomCopyJavaLangStringEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // The angle caption is shown for any non-null angleCopy, including an empty
                    // string.
                    viewModelGoodInfoAngleCopyJavaLangStringNullNot = !viewModelGoodInfoAngleCopyJavaLangStringNull;
                    // Only an exact empty string hides the bottom caption. A null bottomCopy is
                    // not equal to "", so mboundView5 stays visible with no text.
                    viewModelGoodInfoBottomCopyJavaLangStringEmptyNot = !viewModelGoodInfoBottomCopyJavaLangStringEmpty;
            }
        }
        // The card background and the colour strings for both price views are applied together,
        // all from the same selection value.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelSelectJavaLangObjectMboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231513MboundView1AndroidContentContextGetDrawableMboundView1AndroidContentContextR2131231512);
                ImageBindingAdapter.setTextColor(this.tvCostPrice, viewModelTextColor);
                ImageBindingAdapter.setTextColor(this.tvShowMoney, viewModelTextBottomColor);
        }
        // The text writes run only when the viewModel changed or on a full invalidation, matching
        // the condition under which goodInfo was read above.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGoodInfoName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGoodInfoBottomCopyJavaLangString);
                ImageBindingAdapter.setVisible(this.mboundView5, viewModelGoodInfoBottomCopyJavaLangStringEmptyNot, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGoodInfoAngleCopyJavaLangString);
                ImageBindingAdapter.setMemberType(this.mboundView6, viewModelGoodInfoMemberType);
                ImageBindingAdapter.setVisible(this.mboundView6, viewModelGoodInfoAngleCopyJavaLangStringNullNot, null, null, null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCostPrice, viewModelCostPriceJavaLangStringcostPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowMoney, viewModelGoodInfoShowMoneyJavaLangStringtext);
        }
        // The paint flag is applied only when 0x4 is set, that is on the first bind and after
        // invalidateAll, not on a viewModel or selection change.
        if ((dirtyFlags & 0x4L) != 0) {

            ImageBindingAdapter.setPaintFlags(this.tvCostPrice, 16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.select
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
