// Stand-in for the SOA infrastructure's message API (oracle.soa.api.message): an attachment of a
// message, its content held in memory.
package oracle.soa.api.message;

public class Attachment {
    private final String contentID;
    private final String contentType;
    private final byte[] content;
    private final String transferEncoding;
    private final String partName;

    public Attachment(String contentID, String contentType, byte[] content, String transferEncoding, String partName) {
        this.contentID = contentID;
        this.contentType = contentType;
        this.content = content;
        this.transferEncoding = transferEncoding;
        this.partName = partName;
    }

    public String getContentID() {
        return contentID;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTransferEncoding() {
        return transferEncoding;
    }

    /** The WSDL part the attachment binds, or null. */
    public String getPartName() {
        return partName;
    }

    public byte[] getAsByteArray() {
        return content.clone();
    }
}
