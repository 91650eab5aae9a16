/*
 * Mutable holder for PDF417 segment and file details, filled through setters; of its fields, only
 * lastSegment can be read back. Segment count, timestamp, file size and checksum start at -1
 * rather than zero until set, while segment index starts at 0 and lastSegment at false.
 */
package app.barcode;

/**
 * Holds PDF417-specific data to attach to a {@code Result}
 * with {@code ResultMetadataType#PDF417_EXTRA_METADATA}.
 */
public final class Pdf417ResultMetadata {
    private String sender;
    private String addressee;
    private String fileId;
    private int segmentIndex;
    private int segmentCount = -1;
    private long timestamp = -1L;
    private String fileName;
    private long fileSize = -1L;
    private int[] optionalData;
    private int checksum = -1;
    private boolean lastSegment;

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    /**
     * Keeps the caller's array reference without copying it. Later changes the caller makes to
     * that array show through here, and passing null clears the field.
     */
    @Deprecated
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
