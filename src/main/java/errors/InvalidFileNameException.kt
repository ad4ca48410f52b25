package errors

/** A gallery file whose name carries no game id. */
class InvalidFileNameException(fileName: String) : Exception("Invalid file name: $fileName")
