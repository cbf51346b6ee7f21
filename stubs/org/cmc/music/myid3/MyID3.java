// Stand-in for the MyID3 library's MyID3 (not served here): mp3agic reads the MP3 and rewrites its
// ID3v2 tag (title, artist, album, pictures) in place.
package org.cmc.music.myid3;

import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.ID3v24Tag;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.Mp3File;
import com.mpatric.mp3agic.NotSupportedException;
import com.mpatric.mp3agic.UnsupportedTagException;

import org.cmc.music.metadata.ImageData;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MyID3 {
    public MusicMetadataSet read(File file) throws IOException {
        try {
            return new MusicMetadataSet(new Mp3File(file));
        } catch (UnsupportedTagException | InvalidDataException e) {
            throw new IOException(e);
        }
    }

    public void update(File file, MusicMetadataSet set, MusicMetadata values) throws IOException {
        Mp3File mp3File = set.mp3File;
        ID3v2 tag = mp3File.hasId3v2Tag() ? mp3File.getId3v2Tag() : new ID3v24Tag();
        tag.setTitle(values.getSongTitle());
        tag.setArtist(values.getArtist());
        tag.setAlbum(values.getAlbum());
        for (ImageData picture : values.getPictureList()) {
            tag.setAlbumImage(picture.imageData, picture.mimeType, (byte) picture.type, picture.description);
        }
        mp3File.setId3v2Tag(tag);
        // mp3agic cannot save over the file it reads, so it writes a copy that then replaces it.
        File temp = new File(file.getPath() + ".tmp");
        try {
            mp3File.save(temp.getPath());
        } catch (NotSupportedException e) {
            throw new IOException(e);
        }
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
