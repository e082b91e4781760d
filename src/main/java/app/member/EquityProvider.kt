/*
 * Supplies the fixed list of six member benefits, each a label and a drawable, which
 * MemberViewModel exposes as equities for the fragment's three-column grid.
 */
package app.member

import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.EquityBean

class EquityProvider {
    fun getEquities(): List<EquityBean> {
        return listOf(
            EquityBean("所有语音包", R.drawable.member_quan1),
            EquityBean("语音变声", R.drawable.member_quan2),
            EquityBean("文本变声", R.drawable.member_quan3),
            EquityBean("悬浮窗", R.drawable.member_quan4),
            EquityBean("去除所有广告", R.drawable.member_quan5),
            EquityBean("尊贵会员标识", R.drawable.member_quan6)
        )
    }

}
