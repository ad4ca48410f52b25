package images

/** Image loader handed to the game detail view model. */
class ImageLoader
