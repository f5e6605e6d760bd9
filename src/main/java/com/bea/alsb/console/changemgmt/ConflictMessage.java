package com.bea.alsb.console.changemgmt;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.sb.util.DiagnosticLocation;

import java.io.Serializable;
import java.util.List;

/**
 * The validation messages of one resource of a change session (a conflict or a warning), as the
 * conflicts page lists them: the resource, its name and type, and each message.
 */
public class ConflictMessage implements Serializable {

  private static final long serialVersionUID = 1L;

  /** One message: its severity, text and where in the resource it is (when known). */
  public static class MessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Diagnostic.Severity severity;
    private String message;
    private DiagnosticLocation location;

    public Diagnostic.Severity getSeverity() { return severity; }
    public void setSeverity(Diagnostic.Severity severity) { this.severity = severity; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DiagnosticLocation getLocation() { return location; }
    public void setLocation(DiagnosticLocation location) { this.location = location; }
  }

  private Ref ref;
  private String resourcename;
  private String resourcetype;
  private List<MessageInfo> messages;

  public Ref getRef() { return ref; }
  public void setRef(Ref ref) { this.ref = ref; }
  public String getResourcename() { return resourcename; }
  public void setResourcename(String resourcename) { this.resourcename = resourcename; }
  public String getResourcetype() { return resourcetype; }
  public void setResourcetype(String resourcetype) { this.resourcetype = resourcetype; }
  public List<MessageInfo> getMessages() { return messages; }
  public void setMessages(List<MessageInfo> messages) { this.messages = messages; }
}
