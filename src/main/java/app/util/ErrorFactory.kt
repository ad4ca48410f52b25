package app.util

typealias ErrorFactory = app.error.ErrorFactory
