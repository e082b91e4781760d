package update

/** The server's switches (ad options) */
typealias UpdateManager = app.update2.RemoteConfig
