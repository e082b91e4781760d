/*
 * Two tables, filled once in the static block, drive both lookups. INTERNAL_LAYOUT_ID_LOOKUP turns
 * an R.layout id into a local number for the switch in getDataBinder, and TAG_LOOKUP serves
 * getLayoutId. An id or tag not in these tables gives null or 0, which tells the caller that the
 * layout is not this module's.
 */
package com.ahzy.base;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ahzy.base.databinding.LayoutLoadMoreBindingImpl;
import java.util.HashMap;

/**
 * Maps com.ahzy.base's bound layout (the list footer) to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get gives 0 for a missing key, so 0 must mean
   * unknown.
   */
  private static final int LAYOUT_LAYOUTLOADMORE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  /** Root tag to layout id, the reverse of the tag check in getDataBinder. */
  private static final HashMap<String, Integer> TAG_LOOKUP = new HashMap<String, Integer>(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ahzy.base.R.layout.layout_load_more, LAYOUT_LAYOUTLOADMORE);
    TAG_LOOKUP.put("layout/layout_load_more_0", com.ahzy.base.R.layout.layout_load_more);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any other layout id reads as 0 and falls through to return null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_LAYOUTLOADMORE: {
          // Only the exact root tag is accepted; any other tag throws rather than binding a
          // different view tree.
          if ("layout/layout_load_more_0".equals(tag)) {
            return new LayoutLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_load_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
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
