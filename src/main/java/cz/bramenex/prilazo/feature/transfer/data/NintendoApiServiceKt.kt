/*
 * Builds a Retrofit client with a Gson converter; the base URL is read once here, so a later
 * change to the system property does not affect this instance.
 */
@file:JvmName("NintendoApiServiceKt")

package cz.bramenex.prilazo.feature.transfer.data

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun provideRetrofitService(): NintendoApiService {
	val builder = Retrofit.Builder()
	val contentType = GsonConverterFactory.create(Gson())
	return builder.addConverterFactory(contentType)
		.baseUrl(NintendoApiService.baseUrl)
		.build()
		.create(NintendoApiService::class.java)
}
