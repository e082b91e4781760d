/*
 * Resolves five layouts of com.ahzy.common. INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a
 * local number from 1 to 5 for the switch in getDataBinder, and TAG_LOOKUP maps root tags back to
 * R.layout ids for getLayoutId; both are filled once in the static block. Unknown ids and tags
 * give null or 0, and the overload for several root views gives null for every id.
 */
package com.ahzy.common;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ahzy.common.databinding.AhzyDialogCommonConfirmBindingImpl;
import com.ahzy.common.databinding.AhzyDialogResponseExceptionBindingImpl;
import com.ahzy.common.databinding.DialogClockUserBindingImpl;
import com.ahzy.common.databinding.FragmentAccountSettingBindingImpl;
import com.ahzy.common.databinding.FragmentFeedbackBindingImpl;
import java.util.HashMap;

/**
 * Maps com.ahzy.common's bound layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout that is not this module's.
   */
  private static final int LAYOUT_AHZYDIALOGRESPONSEEXCEPTION = 1;

  private static final int LAYOUT_DIALOGCOMMONCONFIRM = 2;

  private static final int LAYOUT_E = 3;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTING = 4;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  /** Root tag to layout id, the reverse of the tag check in getDataBinder. */
  private static final HashMap<String, Integer> TAG_LOOKUP = new HashMap<String, Integer>(5);

  static {
    // Each layout needs an entry here, a tag in TAG_LOOKUP and a case in getDataBinder, all using
    // the same local number and tag; a gap makes that path return null or throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.common.R.layout.ahzy_dialog_response_exception, LAYOUT_AHZYDIALOGRESPONSEEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.common.R.layout.dialog_common_confirm, LAYOUT_DIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.common.R.layout.e, LAYOUT_E);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.common.R.layout.fragment_account_setting, LAYOUT_FRAGMENTACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.common.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    TAG_LOOKUP.put("layout/ahzy_dialog_response_exception_0", com.ahzy.common.R.layout.ahzy_dialog_response_exception);
    TAG_LOOKUP.put("layout/dialog_common_confirm_0", com.ahzy.common.R.layout.dialog_common_confirm);
    TAG_LOOKUP.put("layout/e_0", com.ahzy.common.R.layout.e);
    TAG_LOOKUP.put("layout/fragment_account_setting_0", com.ahzy.common.R.layout.fragment_account_setting);
    TAG_LOOKUP.put("layout/fragment_feedback_0", com.ahzy.common.R.layout.fragment_feedback);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_feedback gives 5 and reaches the last case, while an id from
    // another module gives 0 and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view with no tag cannot be checked against the expected layout tag, so it throws rather
      // than guessing.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_AHZYDIALOGRESPONSEEXCEPTION: {
          // The tag must match exactly; any other tag throws IllegalArgumentException instead of
          // binding a different view tree.
          if ("layout/ahzy_dialog_response_exception_0".equals(tag)) {
            return new AhzyDialogResponseExceptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_dialog_response_exception is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCOMMONCONFIRM: {
          // dialog_common_confirm is bound by AhzyDialogCommonConfirmBindingImpl, the class whose
          // base inflates this same layout.
          if ("layout/dialog_common_confirm_0".equals(tag)) {
            return new AhzyDialogCommonConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm is invalid. Received: " + tag);
        }
        case LAYOUT_E: {
          if ("layout/e_0".equals(tag)) {
            return new DialogClockUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for e is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTACCOUNTSETTING: {
          if ("layout/fragment_account_setting_0".equals(tag)) {
            return new FragmentAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_setting is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same answer as a tag missing from TAG_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TAG_LOOKUP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids are shared with the app (com.bririvik.bsq.BR), whose mapper names them
    return null;
  }
}
