/*
 * Builds a statistics record from an action, content, remark and optional JSON extra, then hands
 * it to StatisticsLib.
 */
package ahzy

import app.log.Logger
import org.json.JSONObject
import app.stats.StatisticsLib
import app.entity.StatisticsEntity

suspend fun addStatisticsJob(action: String?, content: String, remark: String?, extra: JSONObject?) {
	Logger.debug("addStatistics, action: $action")
	val statisticsData = StatisticsEntity().apply {
		// Each text field keeps at most its first 50 characters, so a 70-character content keeps
		// characters 0 to 49; a null action or remark stays null.
		setContent(if (content.length > 50) content.substring(0, 50) else content)
		setAction(if (action != null && action.length > 50) action.substring(0, 50) else action)
		setRemark(if (remark != null && remark.length > 50) remark.substring(0, 50) else remark)
		setExtra(extra?.toString())
	}
	StatisticsLib.addStatistics(statisticsData)
}
