package app.game.widget;

public final class SoundAsset {
    /**
     * Holds the given array reference, so changes to that array show through here.
     */
    public byte[] data;

    public SoundAsset(String name, byte[] data, String format) {
        this.name = name;
        this.data = data;
        this.format = format;
    }
    public String format;
    public String name;

}
