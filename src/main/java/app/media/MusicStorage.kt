/*
 * Holds the paths of the app's download folder under the external storage root, creates that
 * folder, and finds a downloaded song's mp3 by name.
 */
package app.media

import android.os.Environment

import java.io.File

object MusicStorage {
      const val appFolderName: String = "MiMusic"
    val externalStoragePath: String = Environment.getExternalStorageDirectory().getAbsolutePath()
    /**
     * With storage root R, this is R/Download/MiMusic.
     */
    val downloadFolderPath: String = externalStoragePath + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + appFolderName
    val downloadRelativePath: String
        get() = "/" + Environment.DIRECTORY_DOWNLOADS + File.separator + appFolderName

    fun getSongFilePath(songName: String): String {
        try {
            // The name goes through toFileName first. A missing file or any exception gives "".
            var filePath = downloadFolderPath + "/" + toFileName(songName) + ".mp3"
            if (File(filePath).exists()) {
                return filePath
            } else return ""
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * The file name a download gets: path separators and NUL become underscores, so "AC/DC"
     * is stored and found as "AC_DC".
     */
    fun toFileName(name: String): String = name.replace('/', '_').replace('\\', '_').replace('\u0000', '_')

    fun createDownloadFolder(): String {
        try {
            val folder = File(downloadFolderPath)
            // The result of mkdirs is ignored, and the path is returned whether or not the folder
            // exists.
            folder.mkdirs()
        } catch (e: Exception) {
        }
        return downloadFolderPath
    }
}
