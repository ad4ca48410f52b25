/*
 * Gson transfer object for the console's JSON listing, read from the ConsoleName and FileNames
 * keys.
 */
package cz.bramenex.prilazo.feature.transfer.data

import com.google.gson.annotations.SerializedName

data class NintendoDataTo(
	@SerializedName(value = "ConsoleName") val consoleName: String,
	@SerializedName(value = "FileNames") val fileNames: List<String>,
)
