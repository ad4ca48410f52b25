package errors

/** A stored file whose name carries no game id. */
class InvalidFileNameException(fileName: String) : Exception("Invalid file name: $fileName")
