/*
 * Holds one file part for BaseRequest's multipart body: name becomes the filename header, mimeType
 * the Content-Type and data the raw bytes.
 */
package app.game.widget;

public final class UploadFile {
    /**
     * Holds the given array reference, so changes to that array show through here.
     */
    public byte[] data;

    public UploadFile(String name, byte[] data, String mimeType) {
        this.name = name;
        this.data = data;
        this.mimeType = mimeType;
    }
    public String mimeType;
    public String name;

}
