/*
 * Captures the generic type Map<String, Any> so Moshi can build a JSON adapter for it at runtime.
 */
package advertising

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
