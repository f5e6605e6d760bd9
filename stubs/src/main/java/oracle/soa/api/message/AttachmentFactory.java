// Stand-in for the SOA infrastructure's message API (oracle.soa.api.message): creates attachments
// from a content stream, which it reads whole.
package oracle.soa.api.message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class AttachmentFactory {
    private static final AttachmentFactory INSTANCE = new AttachmentFactory();

    protected AttachmentFactory() {
    }

    public static AttachmentFactory getInstance() {
        return INSTANCE;
    }

    public Attachment createAttachment(String contentID, String contentType, InputStream content) {
        return createAttachment(contentID, contentType, content, null);
    }

    public Attachment createAttachment(String contentID, String contentType, InputStream content,
            String transferEncoding) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = content.read(buffer)) != -1;) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the attachment " + contentID, e);
        }
        return new Attachment(contentID, contentType, bytes.toByteArray(), transferEncoding, null);
    }
}
