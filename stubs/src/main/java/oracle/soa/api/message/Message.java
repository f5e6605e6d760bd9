// Stand-in for the SOA infrastructure's message API (oracle.soa.api.message): a message of the
// SOA direct binding: payload parts by name, headers, attachments and properties, all held in
// memory. T is the type of parts and headers.
package oracle.soa.api.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Message<T> {
    private final Payload<T> payload = new Payload<T>();
    private List<T> headers = new ArrayList<T>();
    private final List<Attachment> attachments = new ArrayList<Attachment>();
    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public Payload<T> getPayload() {
        return payload;
    }

    public List<T> getHeaders() {
        return headers;
    }

    public void setHeaders(List<T> headers) {
        this.headers = headers;
    }

    /** The message's own list: changes to it change the message. */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void addAttachment(Attachment attachment) {
        attachments.add(attachment);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
