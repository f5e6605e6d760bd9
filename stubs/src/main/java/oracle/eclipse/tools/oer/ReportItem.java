// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer): one line of a status
// report: its kind, whether it is an error, and its text.
package oracle.eclipse.tools.oer;

public class ReportItem {

    public enum ItemType {
        DOWNLOAD, USAGE, INFO
    }

    private final ItemType type;
    private final boolean error;
    private final String message;

    public ReportItem(ItemType type, boolean error, String message) {
        this.type = type;
        this.error = error;
        this.message = message;
    }

    public ItemType getType() {
        return type;
    }

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
