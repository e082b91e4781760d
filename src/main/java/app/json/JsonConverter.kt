package app.json

typealias JsonConverter = com.squareup.moshi.Moshi
