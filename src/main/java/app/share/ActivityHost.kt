package app.share

typealias ActivityHost = app.uri.AppContextHolder
