// Stand-in for the repository client's ant task base: the attributes of the repository connection
// (repositoryURL, repositoryUsername, repositoryPassword, timeout in seconds, debug), and execute()
// running the subclass's repository work.
package com.oracle.oer.sync.framework.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public abstract class RepositoryTaskBase extends Task {

    /** The repository timeout when the build file gives none. */
    public static final int DEFAULT_TIMEOUT_SECONDS = 300;

    private String repositoryURL;
    private String repositoryUsername;
    private String repositoryPassword;
    private int timeoutSeconds = DEFAULT_TIMEOUT_SECONDS;
    private boolean debug;

    public void setRepositoryURL(String url) {
        repositoryURL = url;
    }

    public String getRepositoryURL() {
        return repositoryURL;
    }

    public void setRepositoryUsername(String username) {
        repositoryUsername = username;
    }

    public String getRepositoryUsername() {
        return repositoryUsername;
    }

    /** The password, encrypted (see com.flashline.crypto.StringEncrypter). */
    public void setRepositoryPassword(String password) {
        repositoryPassword = password;
    }

    public String getRepositoryPassword() {
        return repositoryPassword;
    }

    public void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void execute() throws BuildException {
        performRepositoryWork();
    }

    protected abstract void performRepositoryWork() throws BuildException;
}
