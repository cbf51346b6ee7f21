// Stand-in for the MyID3 library's ImageData (not served here): one attached picture.
package org.cmc.music.metadata;

public class ImageData {
    public final byte[] imageData;
    public final String mimeType;
    public final String description;
    public final int type;

    public ImageData(byte[] imageData, String mimeType, String description, int type) {
        this.imageData = imageData;
        this.mimeType = mimeType;
        this.description = description;
        this.type = type;
    }
}
