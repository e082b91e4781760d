package ahzy

import com.ahzy.common.data.bean.GoodInfo
import app.comparison.ComparisonUtils

class GoodSortComparatorAlt : Comparator<GoodInfo> {
	override fun compare(o1: GoodInfo, o2: GoodInfo): Int {
		// Same ordering as GoodSortComparator, by the sort value of each good.
		return ComparisonUtils.compareNullable(o1.sort, o2.sort)
	}
}
