/*
 * Ant task that passes the file named by the settingsFile attribute to ConfigJar.execute, after
 * setting ConfigJarLogger's debug output from the debug attribute. Any exception is logged, can be
 * recorded by setting errorProperty to "true", and is rethrown as a BuildException unless
 * failOnError is false.
 */
package com.bea.alsb.tools.configjar.ant;

import com.bea.alsb.tools.configjar.ConfigJar;
import com.bea.alsb.tools.configjar.ConfigJarLogger;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class ConfigJarTask extends Task {
  private boolean _debug = false;
  private boolean _failonerror = true;
  private String _errorProperty = null;
  private String _settings;
  
  public void setDebug(boolean debug) {
    this._debug = debug;
  }
  
  public void setFailOnError(boolean failOnError) {
    this._failonerror = failOnError;
  }
  
  public void setErrorProperty(String errorProperty) {
    // A blank name such as "  " becomes null, so execute sets no property.
    if (errorProperty != null && errorProperty.trim().isEmpty()) {
      errorProperty = null;
    }
    this._errorProperty = errorProperty;
  }

  public void setSettingsFile(String file) {
    this._settings = file;
  }
  
  public void execute() throws BuildException {
    ConfigJarLogger.setDebugEnabled(this._debug);
    
    try {
      // If settingsFile was never set, this constructor throws NullPointerException, which the
      // catch below handles like any other failure.
      File settings = new File(this._settings);
      ConfigJar.execute(settings);
    } catch (Exception e) {
      ConfigJarLogger.error(e);
      if (this._errorProperty != null) {
        getProject().setProperty(this._errorProperty, "true");
      }
      if (this._failonerror) {
        throw new BuildException(e.getMessage(), e);
      }
    }
  }
}
