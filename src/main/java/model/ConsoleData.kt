package model

/** What the console's data.json lists: its name and the files it offers for transfer. */
data class ConsoleData(
    val consoleName: String,
    val files: List<DownloadSource>,
)
