package app.popup;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.bririvik.bsq.R;

import app.adapter.ItemAdapter;
import app.adapter.ItemViewHolder;

/**
 * Binds delay choices given in whole seconds. Zero gets its own label instead of a number with a
 * seconds suffix.
 */
public class DelaySecondsAdapter extends ItemAdapter<Integer, ItemViewHolder> {

    public int selectedPosition = -1;

    public DelaySecondsAdapter() {
        super(2131558641);
    }

    @Override
    public void convert(ItemViewHolder helper, Integer item) {

        int second = item;
        if (second == 0) {
            helper.setText(2131363694, "不开启");
        } else {
            helper.setText(2131363694, second + "秒");
        }

        LinearLayout row = (LinearLayout) helper.getView(2131363112);

        // Only the row whose adapter position equals selectedPosition is highlighted. The default
        // of -1 matches no row, so nothing starts out selected.
        if (helper.getAdapterPosition() == selectedPosition) {
            row.setBackgroundResource(2131231509);
            helper.setTextColor(2131363694, context.getColor(R.color.white));
        } else {
            row.setBackgroundResource(2131231508);
            helper.setTextColor(2131363694, Color.parseColor("#B0B0B2"));
        }

    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

}
