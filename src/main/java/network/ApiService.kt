package network

/** The generic HTTP calls under the name the store-attribution plugin uses. */
typealias ApiService = HttpService
