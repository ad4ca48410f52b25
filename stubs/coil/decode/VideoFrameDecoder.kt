// Stand-in for coil-video's VideoFrameDecoder (io.coil-kt:coil-video:2.7.0, served but not in
// pom.xml): its factory declines every source, so video frames are not decoded.
package coil.decode

import coil.ImageLoader
import coil.fetch.SourceResult
import coil.request.Options

class VideoFrameDecoder {
    class Factory : Decoder.Factory {
        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? = null
    }
}
