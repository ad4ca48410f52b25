/*
 * Declares the Retrofit endpoints for the console's JSON listing and for streamed file downloads,
 * plus helpers that build the server and file URLs.
 */
package cz.bramenex.prilazo.feature.transfer.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NintendoApiService {
	// 192.168.0.1/data.json
	@GET("data.json")
	suspend fun getNintendoData(): Response<NintendoDataTo>

	@Streaming
	@GET
	suspend fun getFile(
		@Url fileUrl: String,
	): Response<ResponseBody>


	companion object {

		const val API_URL = "http://192.168.0.1/"

		/** API_URL unless the system property prilazo.console.url names another server (tests, local runs). */
		val baseUrl: String get() = System.getProperty("prilazo.console.url") ?: API_URL

		fun getFileUrl(
			fileName: String
		) : String {
			// For a file named clip.mp4 this gives baseUrl followed by img/clip.mp4; the system
			// property is read again on every call.
			return baseUrl + "img/" + fileName
		}
	}
}
