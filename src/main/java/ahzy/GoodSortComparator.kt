/*
 * Orders goods by their sort field and leaves null handling to ComparisonUtils.compareNullable.
 */
package ahzy

import com.ahzy.common.data.bean.GoodInfo
import app.comparison.ComparisonUtils

class GoodSortComparator : Comparator<GoodInfo> {
	override fun compare(a: GoodInfo, b: GoodInfo): Int {
		return ComparisonUtils.compareNullable(a.sort, b.sort)
	}
}
