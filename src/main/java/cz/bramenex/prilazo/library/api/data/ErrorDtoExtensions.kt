package cz.bramenex.prilazo.library.api.data

import retrofit2.Response

import com.google.gson.Gson

// Parses the error body of the response; returns null if there is none or it is not a valid ErrorDto.
fun Response<*>.errorDto(): ErrorDto? {
    // string() consumes the body, so a second call on this response cannot read it again.
    return errorBody()?.string()?.let { errorString ->
        runCatching {
            Gson()
                .fromJson(errorString, ErrorDto::class.java)
                .copy()
        }.getOrNull()
    }
}
