/*
 * Maps Android layout resource ids and root-view tags to binding classes for 26 layouts. The
 * single-view getDataBinder turns a resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout before it builds the binding. getLayoutId goes the other way, from tag to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString names bindable properties by
 * index through InnerBrLookup. collectDependencies supplies nine further mappers to be consulted
 * alongside this one, and every table is filled once in a static initializer and only read
 * afterwards.
 */
package com.bririvik.bsq;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.bsq.databinding.ActivityBaseListWithHeaderBindingImpl;
import com.bririvik.bsq.databinding.ActivityUserLoginBindingImpl;
import com.bririvik.bsq.databinding.FragmentAccoutManageBindingImpl;
import com.bririvik.bsq.databinding.FragmentAppTutorialBindingImpl;
import com.bririvik.bsq.databinding.FragmentAudioChangeVoiceBindingImpl;
import com.bririvik.bsq.databinding.FragmentHomeBindingImpl;
import com.bririvik.bsq.databinding.FragmentMainBindingImpl;
import com.bririvik.bsq.databinding.FragmentMemberBindingImpl;
import com.bririvik.bsq.databinding.FragmentMineBindingImpl;
import com.bririvik.bsq.databinding.FragmentMyLoveAudioListviewBindingImpl;
import com.bririvik.bsq.databinding.FragmentMyLoveLiseviewBindingImpl;
import com.bririvik.bsq.databinding.FragmentMyWorksLiseviewBindingImpl;
import com.bririvik.bsq.databinding.FragmentTextChangeVoiceBindingImpl;
import com.bririvik.bsq.databinding.FragmentVoiceListviewBindingImpl;
import com.bririvik.bsq.databinding.FragmentVoicePackageBindingImpl;
import com.bririvik.bsq.databinding.FragmentWorksBindingImpl;
import com.bririvik.bsq.databinding.ItemInformantBindingImpl;
import com.bririvik.bsq.databinding.ItemMemberQuanBindingImpl;
import com.bririvik.bsq.databinding.ItemMyLoveBindingImpl;
import com.bririvik.bsq.databinding.ItemMyWorksBindingImpl;
import com.bririvik.bsq.databinding.ItemPriceBindingImpl;
import com.bririvik.bsq.databinding.ItemSoundSpecialBindingImpl;
import com.bririvik.bsq.databinding.ItemVoiceBindingImpl;
import com.bririvik.bsq.databinding.ItemVoicePackageBindingImpl;
import com.bririvik.bsq.databinding.ItemVoicePackageLayoutBindingImpl;
import com.bririvik.bsq.databinding.LayoutNeedLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three tables and the switch must stay in step: each layout appears once in
 * INTERNAL_LAYOUT_ID_LOOKUP, once as a switch case with its tag string, and once in
 * InnerLayoutIdLookup. A layout added to only some of them makes lookups for it return null or 0,
 * so getLayoutId could resolve a tag that getDataBinder then refuses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 26 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value not above 0 as a layout this
   * mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYBASELISTWITHHEADER = 1;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 2;

  private static final int LAYOUT_FRAGMENTACCOUTMANAGE = 3;

  private static final int LAYOUT_FRAGMENTAPPTUTORIAL = 4;

  private static final int LAYOUT_FRAGMENTAUDIOCHANGEVOICE = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  private static final int LAYOUT_FRAGMENTMAIN = 7;

  private static final int LAYOUT_FRAGMENTMEMBER = 8;

  private static final int LAYOUT_FRAGMENTMINE = 9;

  private static final int LAYOUT_FRAGMENTMYLOVEAUDIOLISTVIEW = 10;

  private static final int LAYOUT_FRAGMENTMYLOVELISEVIEW = 11;

  private static final int LAYOUT_FRAGMENTMYWORKSLISEVIEW = 12;

  private static final int LAYOUT_FRAGMENTTEXTCHANGEVOICE = 13;

  private static final int LAYOUT_FRAGMENTVOICELISTVIEW = 14;

  private static final int LAYOUT_FRAGMENTVOICEPACKAGE = 15;

  private static final int LAYOUT_FRAGMENTWORKS = 16;

  private static final int LAYOUT_ITEMINFORMANT = 17;

  private static final int LAYOUT_ITEMMEMBERQUAN = 18;

  private static final int LAYOUT_ITEMMYLOVE = 19;

  private static final int LAYOUT_ITEMMYWORKS = 20;

  private static final int LAYOUT_ITEMPRICE = 21;

  private static final int LAYOUT_ITEMSOUNDSPECIAL = 22;

  private static final int LAYOUT_ITEMVOICE = 23;

  private static final int LAYOUT_ITEMVOICEPACKAGE = 24;

  private static final int LAYOUT_ITEMVOICEPACKAGELAYOUT = 25;

  /**
   * The highest index, 26, equals the number of layouts and the capacity passed to
   * INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_LAYOUTNEEDLOGIN = 26;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 26
   * matches the number of puts in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Insertion order has no effect, since SparseIntArray keeps its keys sorted. The ids of
    // layouts not listed here look up as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list_with_header, LAYOUT_ACTIVITYBASELISTWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accout_manage, LAYOUT_FRAGMENTACCOUTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_tutorial, LAYOUT_FRAGMENTAPPTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_change_voice, LAYOUT_FRAGMENTAUDIOCHANGEVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_love_audio_listview, LAYOUT_FRAGMENTMYLOVEAUDIOLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_love_liseview, LAYOUT_FRAGMENTMYLOVELISEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_works_liseview, LAYOUT_FRAGMENTMYWORKSLISEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_change_voice, LAYOUT_FRAGMENTTEXTCHANGEVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_listview, LAYOUT_FRAGMENTVOICELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_package, LAYOUT_FRAGMENTVOICEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_works, LAYOUT_FRAGMENTWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_informant, LAYOUT_ITEMINFORMANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_quan, LAYOUT_ITEMMEMBERQUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_love, LAYOUT_ITEMMYLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_works, LAYOUT_ITEMMYWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price, LAYOUT_ITEMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sound_special, LAYOUT_ITEMSOUNDSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice, LAYOUT_ITEMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_package, LAYOUT_ITEMVOICEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voice_package_layout, LAYOUT_ITEMVOICEPACKAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_need_login, LAYOUT_LAYOUTNEEDLOGIN);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of these 26
   * layouts. Example: for R.layout.fragment_home the lookup gives 6, the view's tag must equal
   * "layout/fragment_home_0", and a FragmentHomeBindingImpl is then built over the view. Any other
   * tag throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id comes back as 0, which skips straight to the null return without touching the
    // view. A view without a tag is therefore an error only for layouts this mapper owns.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. The view must be
      // non-null here, or getTag throws NullPointerException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so none falls through to the next, and
      // every index from 1 to 26 has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASELISTWITHHEADER: {
          // The string constant sits on the left of equals, so a tag that is not a String simply
          // fails the comparison instead of throwing a ClassCastException. The match is exact,
          // with no trimming or case folding.
          if ("layout/activity_base_list_with_header_0".equals(tag)) {
            return new ActivityBaseListWithHeaderBindingImpl(component, view);
          }
          // The exception names the layout and echoes the tag received, so a view inflated from a
          // different layout shows both in the message. Every case below follows the same pattern.
          throw new IllegalArgumentException("The tag for activity_base_list_with_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_user_login_0".equals(tag)) {
            return new ActivityUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUTMANAGE: {
          if ("layout/fragment_accout_manage_0".equals(tag)) {
            return new FragmentAccoutManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accout_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPTUTORIAL: {
          if ("layout/fragment_app_tutorial_0".equals(tag)) {
            return new FragmentAppTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOCHANGEVOICE: {
          if ("layout/fragment_audio_change_voice_0".equals(tag)) {
            return new FragmentAudioChangeVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_change_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBER: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new FragmentMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLOVEAUDIOLISTVIEW: {
          if ("layout/fragment_my_love_audio_listview_0".equals(tag)) {
            return new FragmentMyLoveAudioListviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_love_audio_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYLOVELISEVIEW: {
          if ("layout/fragment_my_love_liseview_0".equals(tag)) {
            return new FragmentMyLoveLiseviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_love_liseview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYWORKSLISEVIEW: {
          if ("layout/fragment_my_works_liseview_0".equals(tag)) {
            return new FragmentMyWorksLiseviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_works_liseview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTCHANGEVOICE: {
          if ("layout/fragment_text_change_voice_0".equals(tag)) {
            return new FragmentTextChangeVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_change_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICELISTVIEW: {
          if ("layout/fragment_voice_listview_0".equals(tag)) {
            return new FragmentVoiceListviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEPACKAGE: {
          if ("layout/fragment_voice_package_0".equals(tag)) {
            return new FragmentVoicePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_package is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKS: {
          if ("layout/fragment_works_0".equals(tag)) {
            return new FragmentWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFORMANT: {
          if ("layout/item_informant_0".equals(tag)) {
            return new ItemInformantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_informant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERQUAN: {
          if ("layout/item_member_quan_0".equals(tag)) {
            return new ItemMemberQuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_quan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYLOVE: {
          if ("layout/item_my_love_0".equals(tag)) {
            return new ItemMyLoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_love is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWORKS: {
          if ("layout/item_my_works_0".equals(tag)) {
            return new ItemMyWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRICE: {
          if ("layout/item_price_0".equals(tag)) {
            return new ItemPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOUNDSPECIAL: {
          if ("layout/item_sound_special_0".equals(tag)) {
            return new ItemSoundSpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sound_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICE: {
          if ("layout/item_voice_0".equals(tag)) {
            return new ItemVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEPACKAGE: {
          if ("layout/item_voice_package_0".equals(tag)) {
            return new ItemVoicePackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEPACKAGELAYOUT: {
          if ("layout/item_voice_package_layout_0".equals(tag)) {
            return new ItemVoicePackageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_package_layout is invalid. Received: " + tag);
        }
        // This is the last case, for index 26. A layout added later needs a matching case here, or
        // its index falls through the switch and the method returns null.
        case  LAYOUT_LAYOUTNEEDLOGIN: {
          if ("layout/layout_need_login_0".equals(tag)) {
            return new LayoutNeedLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_need_login is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no local index, because every known index returns or throws
    // inside the switch.
    return null;
  }

  /**
   * Reverse mapping from a root tag to its R.layout id, with 0 for a null or unrecognised tag.
   * Example: "layout/item_voice_0" gives R.layout.item_voice, while "layout/item_voice_1" gives 0
   * because only the tags in InnerLayoutIdLookup are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag yields further down.
    if (tag == null) {
      return 0;
    }
    // The lookup is by exact string, so only the 26 keys listed in InnerLayoutIdLookup resolve to
    // an id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing case is turned into
    // 0 before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable-field index; for example, 11 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, and that null reaches the caller
    // unchanged, so any index outside 0 to 11 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Multi-view variant of getDataBinder. A null or empty array returns null before any lookup is
   * made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id-to-index table as the single-view method, so an unknown id again gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, an unknown id skips the tag check and falls through to the
    // null return.
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the later entries in the array are not read here. A null first
      // element would throw NullPointerException at getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known id with a tagged first view control still leaves
      // the block and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call, holding nine mappers in the order they are added below.
   * Nothing here stores or caches the result.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 equals the number of add calls, so the list is created at its final size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The first entry is the data binding library's own base-adapters mapper. The other eight come
    // from packages outside this module, and each is constructed fresh here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ahzy.advertising.DataBinderMapperImpl());
    result.add(new com.ahzy.base.DataBinderMapperImpl());
    result.add(new com.ahzy.common.DataBinderMapperImpl());
    result.add(new com.ahzy.qqlogin.DataBinderMapperImpl());
    result.add(new com.ahzy.statistics.DataBinderMapperImpl());
    result.add(new com.ahzy.topon.DataBinderMapperImpl());
    result.add(new com.ahzy.wechatloginpay.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for bindable properties. The names are sorted alphabetically and numbered
   * 0 to 11 with no gaps, which is the range convertBrIdToString can resolve.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 12 matches the twelve puts in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "loadMoreState");
      sKeys.put(2, "msg");
      sKeys.put(3, "onClickBack");
      sKeys.put(4, "onClickJump");
      sKeys.put(5, "onClickListener");
      sKeys.put(6, "onItemClickListener");
      sKeys.put(7, "onLoginClickListener");
      sKeys.put(8, "page");
      sKeys.put(9, "show");
      sKeys.put(10, "url");
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its keys are exactly the tag strings that
   * getDataBinder accepts, one for each of the 26 layouts, so a tag that resolves here names a
   * layout that getDataBinder will accept under that same id.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by the full tag string and valued with the R.layout id, which is autoboxed to Integer
     * on each put.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      sKeys.put("layout/activity_base_list_with_header_0", R.layout.activity_base_list_with_header);
      sKeys.put("layout/activity_user_login_0", R.layout.activity_user_login);
      sKeys.put("layout/fragment_accout_manage_0", R.layout.fragment_accout_manage);
      sKeys.put("layout/fragment_app_tutorial_0", R.layout.fragment_app_tutorial);
      sKeys.put("layout/fragment_audio_change_voice_0", R.layout.fragment_audio_change_voice);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_member_0", R.layout.fragment_member);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_love_audio_listview_0", R.layout.fragment_my_love_audio_listview);
      sKeys.put("layout/fragment_my_love_liseview_0", R.layout.fragment_my_love_liseview);
      sKeys.put("layout/fragment_my_works_liseview_0", R.layout.fragment_my_works_liseview);
      sKeys.put("layout/fragment_text_change_voice_0", R.layout.fragment_text_change_voice);
      sKeys.put("layout/fragment_voice_listview_0", R.layout.fragment_voice_listview);
      sKeys.put("layout/fragment_voice_package_0", R.layout.fragment_voice_package);
      sKeys.put("layout/fragment_works_0", R.layout.fragment_works);
      sKeys.put("layout/item_informant_0", R.layout.item_informant);
      sKeys.put("layout/item_member_quan_0", R.layout.item_member_quan);
      sKeys.put("layout/item_my_love_0", R.layout.item_my_love);
      sKeys.put("layout/item_my_works_0", R.layout.item_my_works);
      sKeys.put("layout/item_price_0", R.layout.item_price);
      sKeys.put("layout/item_sound_special_0", R.layout.item_sound_special);
      sKeys.put("layout/item_voice_0", R.layout.item_voice);
      sKeys.put("layout/item_voice_package_0", R.layout.item_voice_package);
      sKeys.put("layout/item_voice_package_layout_0", R.layout.item_voice_package_layout);
      // This is the last of 26 entries, pairing with LAYOUT_LAYOUTNEEDLOGIN, index 26, in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/layout_need_login_0", R.layout.layout_need_login);
    }
  }
}
