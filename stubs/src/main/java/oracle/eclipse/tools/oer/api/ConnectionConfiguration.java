// Stand-in for the IDE host's repository plug-in (oracle.eclipse.tools.oer.api): the repository the IDE
// is connected to: its URL, user, password and the project the IDE's work is recorded under (-1: none).
package oracle.eclipse.tools.oer.api;

public class ConnectionConfiguration {
    private final String url;
    private final String user;
    private final String password;
    private final long projectId;

    public ConnectionConfiguration(String url, String user, String password, long projectId) {
        this.url = url == null ? "" : url;
        this.user = user == null ? "" : user;
        this.password = password == null ? "" : password;
        this.projectId = projectId;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public long getProjectId() {
        return projectId;
    }

    /** @throws IllegalStateException when no repository URL is configured */
    public RepositoryConnection getConnection() {
        if (url.length() == 0) {
            throw new IllegalStateException("No repository is configured");
        }
        return new RepositoryConnection(url);
    }
}
