/*
 * Four fixed formats. TubeExtractor maps itag 140 to STREAM_M4A_128 and stores its name, so
 * renaming a constant changes the stored text.
 */
package format

/**
 * The stream formats a song can be fetched in. ftype and fquality are the values the convert
 * request sends; key is the text that marks the format in a format-table label. The name
 * (toString) is what the database stores in streamTagString.
 */
enum class StreamTag(val ftype: String, val fquality: String, val key: String) {
    STREAM_MP3_128("mp3", "128", ".mp3"),
    STREAM_M4A_128("m4a", "128", ".m4a"),
    STREAM_MP4_1440("mp4", "1440", "1440p"),
    STREAM_MP4_2160("mp4", "2160", "2160p")
}
