/*
 * Reads songs from the device's audio media store and turns each row into a StreamData through
 * readSongFromCursor. queryAllSongs keeps every readable row, querySongsInDownloads keeps only
 * rows whose path contains the app's download folder, and findSongByPath returns the first row
 * with an exact path. The list methods sort by name. Exceptions are swallowed: the list methods
 * return whatever was read before the failure, and findSongByPath returns null.
 */
package app.media

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import app.data.StreamData

import com.lorrelix.mus.bbb.R

class MediaScanner() {
	class TitleComparator : Comparator<StreamData?> {
		override fun compare(o1: StreamData?, o2: StreamData?): Int {
			// compareValues puts a null name before any other name, while a null entry throws.
			return compareValues(o1!!.name, o2!!.name)
		}
	}

	@SuppressLint("Range")
	fun queryAllSongs(context: Context): ArrayList<StreamData> {
		val songs = ArrayList<StreamData>()
		try {
			val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
			// A null projection returns all columns. The rows arrive ordered by DISPLAY_NAME
			// before the list is sorted again below.
			val cursor = context.getContentResolver().query(
					uri, null, null, null,
					MediaStore.Audio.Media.DISPLAY_NAME + " ASC")
			// A null cursor throws here, and the catch turns that into an empty list.
			while (cursor!!.moveToNext()) {
				var song = readSongFromCursor(context, cursor)
				// Rows that readSongFromCursor cannot read come back null and are skipped.
				if (song != null)
					songs.add(song)
			}
			cursor.close()
			// Sorts only lists of two or more songs.
			if(songs.size > 0  &&  songs.size > 1) songs.sortWith(TitleComparator())
		} catch (e: Exception) {
		}
		return songs
	}

	@SuppressLint("Range")
	fun querySongsInDownloads(context: Context): ArrayList<StreamData> {
		val songs = ArrayList<StreamData>()
		// Also creates the folder if it is missing; each song path is matched against the returned
		// path.
		val downloadPath = MusicStorage.createDownloadFolder()

		try {
			val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
			val cursor = context.getContentResolver().query(
					uri, null, null, null,
					MediaStore.Audio.Media.DISPLAY_NAME + " ASC")
			while (cursor!!.moveToNext()) {
				// Rows with a null DATA path are skipped before the folder test.
				var path: String = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) ?: continue
				// This is a substring match, so files in subfolders of the download folder count
				// too.
				if(path.contains(downloadPath)) {
					var song: StreamData? = readSongFromCursor(context, cursor)
					if (song != null) songs.add(song)
				}
			}
			cursor.close()
			if (songs.size > 0 && songs.size > 1) songs.sortWith(FilteredTitleComparator())

		} catch (e: Exception) {
		}
		return songs
	}

	class FilteredTitleComparator : Comparator<StreamData?> {
		override fun compare(o1: StreamData?, o2: StreamData?): Int {
			return compareValues(o1!!.name, o2!!.name)
		}
	}

	suspend fun findSongByPath(context: Context, inPath: String): StreamData? {
		var resolver: ContentResolver?
		var cursor: Cursor?
		try {
			resolver = context.getContentResolver()
			// Selects rows whose DATA column equals inPath exactly, passed as a bound argument.
			cursor = resolver.query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					null, MediaStore.Audio.Media.DATA + " = ?",
					arrayOf<String?>(inPath), "")
			if ((cursor != null) && (cursor.getCount() > 0)) {
				// Closes the cursor and returns on the first row, so later matches are ignored.
				while (cursor.moveToNext()) {
					val song = readSongFromCursor(context, cursor)
					cursor.close()
					return song
				}
			}

			// Reached when no row matched. A null cursor throws here and is caught, so the result
			// is null.
			cursor!!.close()
		} catch (e: Exception) {
		}

		return null
	}

	@SuppressLint("Range")
	fun readSongFromCursor(context: Context, cursor: Cursor): StreamData? {
		try {
			// read the song's metadata
			val path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
			var title: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
			if (title == null) {
				title = context.getString(R.string.unknown)
			}
			// The store gives duration in milliseconds, and integer division leaves whole seconds:
			// 215900 becomes "215".
			val duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))

			var uploader: String? = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
			if (uploader == null) {
				uploader = context.getString(R.string.unknown)
			}
			// The path fills the first two fields and the artist fills the two after the duration;
			// the last two are empty.
			return StreamData(path,
					path,
					title,
					(duration / 1000).toString(),
					uploader,
					uploader, "", "")
		} catch (e: Exception) {
			// A failure on any column yields null, which every caller skips.
			return null
		}
	}

	companion object {
		private var instance: MediaScanner? = null
		/**
		 * Creates one shared instance on first use and returns that same instance afterwards.
		 */
		fun getInstance(): MediaScanner {
			if (instance == null) {
				instance = MediaScanner()
			}
			return instance!!
		}
	}
}
