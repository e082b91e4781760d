package common

import org.json.JSONObject

/**
 * One event for MainApi.addStatistics. [extra] is written as a JSON object (see
 * CustomizeJsonAdapters).
 */
data class AddStatisticsRequest(
    val name: String,
    val action: String?,
    val label: String?,
    val extra: JSONObject?
)
