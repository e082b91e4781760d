/*
 * Gson's TypeToken under the name TypeReference, with its type parameter kept.
 */
package typetoken

typealias TypeReference<T> = com.google.gson.reflect.TypeToken<T>
