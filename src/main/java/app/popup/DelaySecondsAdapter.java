/*
 * Grid adapter for delay choices in seconds. A value of 0 is labelled as off, and any other value
 * shows as the number with a seconds suffix. The row at selectedPosition gets the highlighted
 * background and white text; every other row gets the normal look.
 */
package app.popup;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.bririvik.bsq.R;

import app.adapter.ItemAdapter;
import app.adapter.ItemViewHolder;

public class DelaySecondsAdapter extends ItemAdapter<Integer, ItemViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is highlighted until setSelectedPosition is
     * called. The caller must refresh the list to redraw it.
     */
    public int selectedPosition = -1;

    public DelaySecondsAdapter() {
        super(R.layout.item_delay_seconds);
    }

    @Override
    public void convert(ItemViewHolder helper, Integer item) {

        int second = item;
        if (second == 0) {
            helper.setText(R.id.tv_countdown, "不开启");
        } else {
            helper.setText(R.id.tv_countdown, second + "秒");
        }

        LinearLayout row = (LinearLayout) helper.getView(R.id.ll_delay);

        if (helper.getAdapterPosition() == selectedPosition) {
            row.setBackgroundResource(R.drawable.bg_delay_selected);
            helper.setTextColor(R.id.tv_countdown, context.getColor(R.color.white));
        } else {
            row.setBackgroundResource(R.drawable.bg_delay_normal);
            helper.setTextColor(R.id.tv_countdown, Color.parseColor("#B0B0B2"));
        }

    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
