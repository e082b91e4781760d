/*
 * Lists the saved works read from the local VoiceContDataBase in a floating panel. The list loads
 * once during construction and again when a pull-to-refresh finishes, 1500 ms after it starts. The
 * refresh spinner is stopped only after that reload.
 */
package com.bririvik.bsq.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.bririvik.bsq.R;
import com.bririvik.bsq.db.VoiceContDataBase;
import com.bririvik.bsq.db.entity.VoiceContEntity;

import java.util.List;

import app.collect.DimensionUtils;

import app.adapter.WorksAdapter;

import app.log.Logger;

public class MyFloatWorksView extends LinearLayout {

    public ImageView arrowView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView worksRecycler;
    public WorksAdapter worksAdapter = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    public Handler handler = new Handler();
    public Context context;
    public LayoutInflater inflater;
    public View rootView;

    public MyFloatWorksView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFloatWorksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        rootView = inflater.inflate(R.layout.layout_float_my_works, null);
        addView(rootView);

        findViews();
        bindRefresh();

        loadOnStart();
    }

    public final void findViews() {
        arrowView = rootView.findViewById(R.id.arrow_right);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);

        worksRecycler = rootView.findViewById(R.id.rv_my_works);
        worksRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        if (worksAdapter == null) {
            worksAdapter = new WorksAdapter();
        }
        worksRecycler.setAdapter(worksAdapter);
    }

    public final void loadWorks() {
        // getAll runs on whichever thread calls this: the constructing thread at start, and the
        // handler's thread after a refresh.
        List<VoiceContEntity> list = VoiceContDataBase.Companion.getInstance().getVoiceContDao().getAll();
        Logger.e(new Gson().toJson(list));
        // A null or empty result leaves the adapter showing its previous rows.
        if (list != null && list.size() > 0) {
            worksAdapter.K(list);
        }
    }

    public final void bindRefresh() {
        refreshLayout.setOnRefreshListener(() -> scheduleRefresh());
    }

    private void scheduleRefresh() {
        // The spinner keeps turning through this delay until finishRefresh stops it.
        handler.postDelayed(() -> finishRefresh(), 1500);
    }

    private void finishRefresh() {
        loadWorks();
        refreshLayout.setRefreshing(false);
    }

    public final void loadOnStart() {
        loadWorks();
    }

    /**
     * Only the arrow's left margin changes with dock side, converted from dp to pixels.
     */
    public void setViewRight(boolean dockedRight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (dockedRight) {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 26.0f), 0, 0, 0);
        } else {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 215.0f), 0, 0, 0);
        }
        arrowView.setLayoutParams(layoutParams);
    }
}
