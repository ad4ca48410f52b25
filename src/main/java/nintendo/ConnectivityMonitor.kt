package nintendo

/** What the Games tab reads of the console transfer: whether a transfer has run (transferState). */
class ConnectivityMonitor(val transferState: NintendoRepository)
