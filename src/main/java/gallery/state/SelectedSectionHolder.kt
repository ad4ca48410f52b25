package gallery.state

import gallery.GallerySection

/** The section the gallery opened the rename screen for. */
class SelectedSectionHolder {
    @Volatile
    var section: GallerySection? = null
}
