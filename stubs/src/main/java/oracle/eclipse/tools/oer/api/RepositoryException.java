// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api): a failed call to the repository.
package oracle.eclipse.tools.oer.api;

public class RepositoryException extends Exception {
    private static final long serialVersionUID = 1L;

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
