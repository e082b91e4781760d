package json

typealias JsonParser = com.squareup.moshi.Moshi
