// Stand-in for the MyID3 library's MusicMetadata (not served here): the tag values that MyID3.update
// writes.
package org.cmc.music.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Only title, artist, album and pictures are kept here, while MyID3's class also holds fields such
 * as year and genre.
 */
public class MusicMetadata {
    private final List<ImageData> pictures = new ArrayList<>();
    private String songTitle;
    private String artist;
    private String album;

    public MusicMetadata(String name) {
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public List<ImageData> getPictureList() {
        return pictures;
    }

    public void addPicture(ImageData imageData) {
        pictures.add(imageData);
    }
}
