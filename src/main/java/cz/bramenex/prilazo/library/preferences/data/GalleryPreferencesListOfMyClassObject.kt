/*
 * Gson TypeToken that keeps the full HashMap<String, GallerySectionName.Game> type at runtime for
 * deserialization.
 */
package cz.bramenex.prilazo.library.preferences.data

import com.google.gson.reflect.TypeToken

import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName

import java.util.HashMap

class GalleryPreferencesListOfMyClassObject : TypeToken<HashMap<String, GallerySectionName.Game>>()
