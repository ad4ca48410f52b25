package app.ui

/** The games part of a company detail. */
abstract class GamesSection
