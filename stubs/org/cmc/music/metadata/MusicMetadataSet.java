// Stand-in for the MyID3 library's MusicMetadataSet (not served here): the MP3 file as mp3agic read
// it, with its existing tags.
package org.cmc.music.metadata;

import com.mpatric.mp3agic.Mp3File;

public class MusicMetadataSet {
    public final Mp3File mp3File;

    public MusicMetadataSet(Mp3File mp3File) {
        this.mp3File = mp3File;
    }
}
