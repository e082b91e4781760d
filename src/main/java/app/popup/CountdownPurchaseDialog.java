/*
 * Limited-time offer dialog showing a product's real price, its struck-through original price and
 * a countdown. When a GoodInfo is set before the views are built, the count starts from the
 * seconds saved in PrefsStore, or from the product's limit time when none are left. It ticks every
 * 30 ms into remainingMillis and the label. saveAndDismiss writes the remaining whole seconds back
 * so a later dialog continues the count, and the timer dismisses the dialog when it reaches zero.
 */
package app.popup;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahzy.common.data.bean.GoodInfo;

import app.collect.TimeFormatter;
import app.log.Logger;
import app.util.PrefsStore;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

public class CountdownPurchaseDialog extends BaseDialogFragment {
    public ImageView closeButton;
    public ImageView dismissButton;
    public TextView countdownView;
    public CountDownTimer timer;
    public GoodInfo good;
    public TextView realPriceView;
    public TextView originalPriceView;
    /**
     * Milliseconds left. It is overwritten in convertView only when good is set, and on every
     * tick.
     */
    public long remainingMillis = 60 * 60 * 1000; // 1 hour by default

    public static CountdownPurchaseDialog newInstance() {
        CountdownPurchaseDialog dialog = new CountdownPurchaseDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_countdown_purchase;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        countdownView = (TextView) holder.findView(R.id.tv_countdown);
        closeButton = (ImageView) holder.findView(R.id.ok);
        dismissButton = (ImageView) holder.findView(R.id.tv_exit);
        realPriceView = (TextView) holder.findView(R.id.tv_real_price);
        originalPriceView = (TextView) holder.findView(R.id.tv_original_price);
        closeButton.setOnClickListener(clickListener);
        dismissButton.setOnClickListener(clickListener);


        // Without a good nothing is priced and no countdown starts, so setGood must come before
        // the views are built.
        if (good != null) {
            realPriceView.setText(String.valueOf(good.getRealPrice()));
            originalPriceView.setText("原价1：" + good.getOriginalPrice());
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            long remainTime = PrefsStore.INSTANCE.getMemberCountdownTime(context);
            // Stored values are in seconds and are turned into ms. A saved 1800 resumes at
            // 1,800,000 ms; 0 or less restarts from the limit time, so 3600 gives 3,600,000.
            if (remainTime <= 0) {
                remainingMillis = good.getLimitTime() * 1000;
            } else {
                remainingMillis = remainTime * 1000;
            }
            Log.e("TAG", remainTime + "=>剩余时间：" + good.getLimitTime());
            // The null check keeps a rebuilt view from starting a second timer over one that is
            // already running.
            if (timer == null) startTimer(remainingMillis);
        }
    }


    public void saveAndDismiss() {
        // Integer division drops the leftover ms: 90500 ms saves 90 s.
        if (remainingMillis > 0) {
            PrefsStore.INSTANCE.setMemberCountdownTime(context, remainingMillis / 1000);
        } else {
            PrefsStore.INSTANCE.setMemberCountdownTime(context, 0L);
        }
        dismiss();
    }

    public final void startTimer(long millis) {
        timer = new CountDownTimer(millis, 30L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                countdownView.setText(TimeFormatter.formatCountdown(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                Logger.e("==onFinish==");
                dismiss();
            }
        };
        timer.start();
    }


    public void setGood(GoodInfo good) {
        this.good = good;
    }
}
