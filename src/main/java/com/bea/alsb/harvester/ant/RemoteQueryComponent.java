/*
 * Nested Ant element describing a remote OSB query. It adds a remote query to the given query,
 * with its own credentials, the server URI, an optional project list and an optional artifact
 * store.
 */
package com.bea.alsb.harvester.ant;

import com.flashline.util.StringUtils;
import com.oracle.oer.integration.harvester.Credentials;
import com.oracle.oer.integration.harvester.Query;
import com.oracle.oer.integration.harvester.RemoteQuery;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectComponent;

public class RemoteQueryComponent extends ProjectComponent {
  private String _uri;
  private String _username;
  private String _password;
  private String _artifactStore;
  private String _projects;
  private String _projectsDelimiter;

  public void setUri(String uri) {
    _uri = uri;
  }

  public void setUsername(String username) {
    _username = username;
  }

  public void setPassword(String pwd) {
    _password = pwd;
  }

  public void setArtifactStore(String store) {
    _artifactStore = store;
  }

  public void setProjects(String projects) {
    _projects = projects;
  }

  public void setProjectsDelimiter(String delimiter) {
    _projectsDelimiter = delimiter;
  }


  public void configure(Query query) throws BuildException {
    RemoteQuery remoteQuery = query.addNewRemoteQuery();
    // A fresh credentials element means there are no file values to fall back on, so the username
    // and an encrypted password must come from the attributes.
    Credentials credentials = remoteQuery.addNewCredentials();

    remoteQuery.setServerType("OSB");
    remoteQuery.setUri(_uri);

    AntUtils.configureCredentials(credentials, _username, _password);

    if (!StringUtils.isEmpty(_projects)) {
      String delimiter = ",";

      if (!StringUtils.isEmpty(_projectsDelimiter)) {
        delimiter = _projectsDelimiter;
      }

      // String.split treats the delimiter as a regular expression, so characters such as | or .
      // need escaping. Empty names are skipped, e.g. a,,b adds a and b.
      for (String project: _projects.split(delimiter)) {
        if (!StringUtils.isEmpty(project)) {
          remoteQuery.addProjectName(project);
        }
      }
    }

    if (!StringUtils.isEmpty(_artifactStore)) {
      remoteQuery.setArtifactStore(_artifactStore);
    }
  }
}
