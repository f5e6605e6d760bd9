// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer): the report of a repository
// operation (its items) and, for a download, where the root artifact went.
package oracle.eclipse.tools.oer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusReport {

    private final List<ReportItem> items = new ArrayList<ReportItem>();
    private final DownloadMetadata downloadMetadata = new DownloadMetadata();

    public void add(ReportItem item) {
        items.add(item);
    }

    public boolean hasErrors() {
        for (ReportItem item : items) {
            if (item.isError()) {
                return true;
            }
        }
        return false;
    }

    public List<ReportItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    public List<ReportItem> getItemsOfType(ReportItem.ItemType type) {
        List<ReportItem> result = new ArrayList<ReportItem>();
        for (ReportItem item : items) {
            if (item.getType() == type) {
                result.add(item);
            }
        }
        return result;
    }

    public DownloadMetadata getDownloadMetadata() {
        return downloadMetadata;
    }

    /** Where a download put its root artifact: a file under the download folder, or a remote URL. */
    public static class DownloadMetadata {
        private boolean remote;
        private String rootArtifactFileName;
        private String rootArtifactFileURI;

        public boolean isRemote() {
            return remote;
        }

        public void setRemote(boolean remote) {
            this.remote = remote;
        }

        /** The root artifact's path relative to the download folder. */
        public String getRootArtifactFileName() {
            return rootArtifactFileName;
        }

        public void setRootArtifactFileName(String name) {
            rootArtifactFileName = name;
        }

        public String getRootArtifactFileURI() {
            return rootArtifactFileURI;
        }

        public void setRootArtifactFileURI(String uri) {
            rootArtifactFileURI = uri;
        }
    }
}
