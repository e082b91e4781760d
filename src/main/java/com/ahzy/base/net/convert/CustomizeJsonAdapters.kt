package com.ahzy.base.net.convert

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.json.JSONObject

/**
 * Moshi adapter methods (added with Moshi.Builder.add(Object)).
 * A JSON null read into a non-null Int, Long, Double or Boolean gives 0 or false instead of an
 * error; org.json's JSONObject is written and read as a JSON object.
 */
class CustomizeJsonAdapters {

    @FromJson
    fun intFromJson(reader: JsonReader): Int =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Int>() ?: 0 else reader.nextInt()

    @FromJson
    fun longFromJson(reader: JsonReader): Long =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Long>() ?: 0L else reader.nextLong()

    @FromJson
    fun doubleFromJson(reader: JsonReader): Double =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Double>() ?: 0.0 else reader.nextDouble()

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Boolean>() ?: false else reader.nextBoolean()

    @ToJson
    fun jsonObjectToJson(writer: JsonWriter, value: JSONObject) {
        writer.valueSink().use { it.writeUtf8(value.toString()) }
    }

    @FromJson
    fun jsonObjectFromJson(reader: JsonReader): JSONObject =
        JSONObject(reader.nextSource().use { it.readUtf8() })
}
