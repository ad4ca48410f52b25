/*
 * Gallery-package name for the gallery section name model.
 */
package gallery

typealias SectionName = cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
