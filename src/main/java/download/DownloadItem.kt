package download

import format.StreamTag
import java.io.Serializable

/** One song to download: its tubeId (videoId), the stream format, and its size as shown ("3.4 MB"). */
data class DownloadItem(val id: Int, val videoId: String, val itag: StreamTag, val size: String) : Serializable
