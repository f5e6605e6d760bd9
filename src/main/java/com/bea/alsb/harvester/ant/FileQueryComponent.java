/*
 * Nested Ant element that turns a single file path into a file query, after checking that the file
 * exists and is a regular file.
 */
package com.bea.alsb.harvester.ant;

import com.flashline.util.StringUtils;
import com.oracle.oer.integration.harvester.FileQuery;
import com.oracle.oer.integration.harvester.Query;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.ProjectComponent;

public class FileQueryComponent extends ProjectComponent {
  private String _file;
  private String _artifactStore;

  public void setFile(String file) {
    _file = file;
  }

  public void setArtifactStore(String store) {
    _artifactStore = store;
  }

  public void configure(Query query) throws BuildException {
    File file = new File(_file);

    if (!file.exists()) {
      throw new BuildException("The configured file does not exist.");
    }

    if (!file.isFile()) {
      throw new BuildException("The configured file is not a normal file.");
    }

    FileQuery fileQuery = query.addNewFileQuery();
    // The root dir is the absolute parent and the query lists only the file name; e.g.
    // exports/sb.jar run from /work gives root /work/exports and file sb.jar.
    fileQuery.setRootDir(file.getAbsoluteFile().getParentFile().getAbsolutePath());
    fileQuery.addFiles(file.getName());

    if (!StringUtils.isEmpty(_artifactStore)) {
      fileQuery.setArtifactStore(_artifactStore);
    }
  }
}
