// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api): an open connection to
// the repository of a connection configuration.
package oracle.eclipse.tools.oer.api;

public class RepositoryConnection {
    private final OER oer;

    public RepositoryConnection(String repositoryUri) {
        oer = new OER(repositoryUri);
    }

    public OER getOERInterface() {
        return oer;
    }
}
