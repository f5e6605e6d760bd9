// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer): the texts of a report's
// items, one a line; the full form marks errors.
package oracle.eclipse.tools.oer;

import java.util.List;

public final class ReportUtil {

    private ReportUtil() {
    }

    public static String getDetailsReport(List<ReportItem> items) {
        StringBuilder sb = new StringBuilder();
        for (ReportItem item : items) {
            sb.append(item.getMessage()).append('\n');
        }
        return sb.toString();
    }

    public static String getFullDetailsReport(List<ReportItem> items) {
        StringBuilder sb = new StringBuilder();
        for (ReportItem item : items) {
            sb.append(item.isError() ? "ERROR " : "").append(item.getType()).append(": ").append(item.getMessage()).append('\n');
        }
        return sb.toString();
    }
}
