/*
 * Shows the signed-in user's collected audio and collected voice packages in a floating panel,
 * plus a detail pane that lists the voices of one package. Each tab click recolours the tabs, sets
 * the indicators, then asks CollectUtils for that tab's data. The callback binds only if that
 * tab's indicator is still visible, so the indicators double as the current-tab state. Both tabs
 * bind into audioRecycler by swapping its adapter. Clicking a package hides the list pane, shows
 * the detail pane and loads that package's voices into voiceRecycler; the back button switches the
 * panes back.
 */
package com.bririvik.bsq.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.MyCollectAudioListBean;
import com.bririvik.bsq.data.bean.MyCollectVoicesBean;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.data.bean.VoiceListBean;

import common.CommonLib;

import app.adapter.PackageAdapter;
import app.adapter.VoiceAdapter;
import app.adapter.VoiceListAdapter;

import app.collect.CollectUtils;
import app.collect.DimensionUtils;

public class MyFloatCollectView extends LinearLayout {

    public ImageView arrowView;
    public LinearLayout audioTab, voiceTab;
    public TextView audioTabText, voiceTabText;
    public ImageView audioTabIndicator, voiceTabIndicator;
    public LinearLayout listContainer, detailContainer;
    public TextView countText;
    public ImageView backButton;
    public RecyclerView audioRecycler, voiceRecycler;
    public VoiceAdapter audioAdapter;
    public PackageAdapter voiceAdapter;
    public VoiceListAdapter voiceListAdapter;
    public Context context;
    public LayoutInflater inflater;
    public View rootView;
    /**
     * Holds the item of the last package click. It stays null until the first click and becomes
     * null again if a click's item is null.
     */
    public VPackageBean selectedPackage = null;

    public MyFloatCollectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFloatCollectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor calls init, and the two-argument constructor delegates here, so
        // the layout is inflated and the first load runs once per construction.
        init(context);
    }

    public final void init(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        // No parent is given, so the layout's root layout_ attributes are not applied; addView
        // then gives the root this LinearLayout's default layout params.
        rootView = inflater.inflate(R.layout.layout_float_my_collect, null);
        addView(rootView);
        findViews();
        bindClickListeners();

        // reload comes last because selectTab and the load callbacks use the views and adapters
        // that findViews sets up.
        reload();
    }

    /**
     * Always goes back to the audio tab. The audio adapter's playback is stopped before the list
     * is requested again.
     */
    public void reload(){
        selectTab(0);
        if (audioAdapter != null) {
            audioAdapter.stopPlayback();
        }
        loadAudioCollect();
    }

    /**
     * One listener serves all three views, and onTabClick tells them apart by view id.
     */
    public final void bindClickListeners() {
        audioTab.setOnClickListener(tabClickListener);
        voiceTab.setOnClickListener(tabClickListener);
        backButton.setOnClickListener(tabClickListener);
    }

    public final void findViews() {
        arrowView = rootView.findViewById(R.id.arrow_right);
        audioTab = rootView.findViewById(R.id.ll_audio);
        voiceTab = rootView.findViewById(R.id.ll_voices);
        audioTabText = rootView.findViewById(R.id.tv_tab_left);
        voiceTabText = rootView.findViewById(R.id.tv_tab_right);
        audioTabIndicator = rootView.findViewById(R.id.iv_tab_left);
        voiceTabIndicator = rootView.findViewById(R.id.iv_tab_right);
        listContainer = rootView.findViewById(R.id.ll_list);
        detailContainer = rootView.findViewById(R.id.ll_detail);
        countText = rootView.findViewById(R.id.tv_count);
        backButton = rootView.findViewById(R.id.iv_back);

        audioRecycler = rootView.findViewById(R.id.rv_list);
        audioRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapters are created only when absent, so calling findViews again reuses the
        // existing adapters and their data.
        if (audioAdapter == null) {
            audioAdapter = new VoiceAdapter();
        }
        audioRecycler.setAdapter(audioAdapter);

        if (voiceAdapter == null) {
            voiceAdapter = new PackageAdapter(context);
        }
        // voiceAdapter receives onPackageClicked through M here, but it is not attached to any
        // list yet; bindCollectVoices attaches it to audioRecycler.
        voiceAdapter.M((adapter, view, position) -> onPackageClicked(adapter, view, position));

        voiceRecycler = rootView.findViewById(R.id.rv_voice_list);
        voiceRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (voiceListAdapter == null) {
            voiceListAdapter = new VoiceListAdapter();
        }
        voiceRecycler.setAdapter(voiceListAdapter);
    }

    public final void loadAudioCollect() {
        // With no user, no request is made and the list keeps what it already shows.
        if (CommonLib.INSTANCE.getUser(context) != null) {
            CollectUtils.INSTANCE.getMyCollectAudio(1, 1000000, result -> bindCollectAudios(result));
        }
    }

    public final void loadVoiceCollect() {
        if (CommonLib.INSTANCE.getUser(context) != null) {
            CollectUtils.INSTANCE.getMyCollectVoices(result -> bindCollectVoices(result));
        }
    }

    /**
     * A null result or null content leaves the list unchanged, and so does an answer that arrives
     * after the other tab was chosen. The return value is always null.
     */
    private kotlin.Unit bindCollectAudios(MyCollectAudioListBean collectAudioListBean) {
        if (collectAudioListBean != null && collectAudioListBean.getContent() != null
                && audioTabIndicator.getVisibility() == VISIBLE) {
            if (audioAdapter == null) {
                audioAdapter = new VoiceAdapter();
            }
            // The audio adapter is attached again because the voice tab may have left voiceAdapter
            // on audioRecycler.
            audioRecycler.setAdapter(audioAdapter);
            audioAdapter.K(collectAudioListBean.getContent());
        }
        return null;
    }

    /**
     * Follows the same null and stale-tab rules as bindCollectAudios, judged by the voice
     * indicator, and also returns null.
     */
    private kotlin.Unit bindCollectVoices(MyCollectVoicesBean voicesBean) {
        if (voicesBean != null && voicesBean.getContent() != null
                && voiceTabIndicator.getVisibility() == VISIBLE) {
            if (voiceAdapter == null) {
                voiceAdapter = new PackageAdapter(context);
            }
            // The packages go into audioRecycler, the same list the audio tab uses, so switching
            // tabs swaps that list's adapter.
            audioRecycler.setAdapter(voiceAdapter);
            voiceAdapter.K(voicesBean.getContent());
        }
        return null;
    }

    /**
     * The panes are switched before the null check, so a null item shows an empty detail pane,
     * clears selectedPackage and makes no request.
     */
    private void onPackageClicked(k4.a adapter, View view, int position) {
        listContainer.setVisibility(GONE);
        detailContainer.setVisibility(VISIBLE);
        selectedPackage = (VPackageBean) adapter.getItem(position);
        if (selectedPackage != null) {
            loadPackageVoices(selectedPackage);
        }
    }

    public final void loadPackageVoices(VPackageBean pkg) {
        // pkg must be non-null. Unlike the two tab loads, this request is not gated on a signed-in
        // user.
        CollectUtils.INSTANCE.getVoiceList(pkg.getId(), result -> bindPackageVoices(result));
    }

    private kotlin.Unit bindPackageVoices(VoiceListBean voiceListBean) {
        // An empty result is bound too, so no previous package's rows or count stay on screen.
        if (voiceListBean != null && voiceListBean.getContent() != null) {
            if (voiceListAdapter == null) {
                voiceListAdapter = new VoiceListAdapter();
            }
            voiceRecycler.setAdapter(voiceListAdapter);
            voiceListAdapter.K(voiceListBean.getContent());
            // The count comes from the page info's total, for example 12, placed inside the fixed
            // surrounding text.
            countText.setText("（" + voiceListBean.getPageInfo().getTotalNum() + "个内容）");
        }
        return null;
    }

    /**
     * Field initializers run right after the super constructor and before init, so this listener
     * already exists when bindClickListeners attaches it.
     */
    public View.OnClickListener tabClickListener = view -> onTabClick(view);

    private void onTabClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.ll_audio) {
            selectTab(0);
            loadAudioCollect();

        } else if (viewId == R.id.ll_voices) {
            selectTab(1);
            loadVoiceCollect();

        } else if (viewId == R.id.iv_back) {
            // The detail list's playback is stopped before the list pane returns.
            if (voiceListAdapter != null) {
                voiceListAdapter.stopPlayback();
            }
            listContainer.setVisibility(VISIBLE);
            detailContainer.setVisibility(GONE);

        }
    }

    /**
     * 0 picks the audio tab and any other value picks the voice tab. The indicator visibility set
     * here is what the bind callbacks check before binding.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            audioTabText.setTextColor(Color.parseColor("#ffffff"));
            voiceTabText.setTextColor(Color.parseColor("#FF808A94"));
            audioTabIndicator.setVisibility(VISIBLE);
            voiceTabIndicator.setVisibility(INVISIBLE);
        } else {
            voiceTabText.setTextColor(Color.parseColor("#ffffff"));
            audioTabText.setTextColor(Color.parseColor("#FF808A94"));
            voiceTabIndicator.setVisibility(VISIBLE);
            audioTabIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * Each call builds new params that set only a left margin on the arrow. The margin is chosen
     * by dock side and converted from dp to pixels.
     */
    public void setViewRight(boolean dockedRight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (dockedRight) {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 91.0f), 0, 0, 0);
        } else {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 151.0f), 0, 0, 0);
        }
        arrowView.setLayoutParams(layoutParams);
    }
}
