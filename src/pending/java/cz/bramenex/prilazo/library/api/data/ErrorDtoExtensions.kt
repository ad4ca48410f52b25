package cz.bramenex.prilazo.library.api.data

import retrofit2.Response

import w9.l

// Parses the error body of the response; returns null if there is none or it is not a valid ErrorDto.
fun Response<*>.errorDto(): ErrorDto? {
    // string() consumes the body, so a second call on this response cannot read it again.
    return errorBody()?.string()?.let { errorString ->
        runCatching {
            l()
                .b(ErrorDto::class.java, errorString)
                .copy()
        }.getOrNull()
    }
}
