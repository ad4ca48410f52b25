package app.nintendo

import nintendo.NintendoRepository

/** The console's file list as the transfer screen reads it. */
class NintendoCatalog(val repository: NintendoRepository)
