package com.bea.alsb.core.containers;

import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectRemovalException;
import com.bea.alsb.server.core.IAlsbServer;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Container for ALSB projects which represents a single server instance.
 */
public interface IContainer {

  /**
   * {@link java.beans.PropertyChangeEvent} when projects are modified
   */
  String PROJECTS_MODIFIED_PROPERTY = "PROJECTS_MODIFIED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when a project is added
   */
  String PROJECT_ADDED_PROPERTY = "PROJECT_ADDED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when a project is removed
   */
  String PROJECT_REMOVED_PROPERTY = "PROJECT_REMOVED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when an existing is updated
   */
  String PROJECT_UPDATED_PROPERTY = "PROJECT_UPDATED_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the name is changed
   */
  String NAME_PROPERTY = "NAME_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the user credentials flag is switched
   */
  String PRESERVE_CREDENTIALS_PROPERTY = "PRESERVE_CREDENTIALS_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the user environment flag is switched
   */
  String PRESERVE_ENV_VALUES_PROPERTY = "PRESERVE_ENV_VALUES_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the user security flag is switched
   */
  String PRESERVE_SECURITY_SETTINGS_PROPERTY = "PRESERVE_SECURITY_SETTINGS_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the activation description is changed
   */
  String ACTIVATION_DESCRIPTION_PROPERTY = "ACTIVATION_DESCRIPTION_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the publish session name is changed
   */
  String PUBLISH_SESSION_NAME_PROPERTY = "PUBLISH_SESSION_NAME_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the discard session flag is switched
   */
  String DISCARD_SESSION_PROPERTY = "DISCARD_SESSION_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the customizatio file property is changed
   */
  String CUSTOMIZATION_FILE_PROPERTY = "CUSTOMIZATION_FILE_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the keystore property is changed
   */
  String KEYSTORE_PROPERTY = "KEYSTORE_PROPERTY";

  /**
   * {@link java.beans.PropertyChangeEvent} when the server property is changed
   */
  String SERVER_PROPERTY = "SERVER_PROPERTY";

  /**
   * Unlike the event names above, this is a dotted key that repeats the AlsbCore.PLUGIN_ID prefix
   * as a literal. Changing PLUGIN_ID does not change it.
   */
  String ALSB_PUBLISH_CHECK_FILE = "com.bea.alsb.core.publish.check";

  /**
   * Get all the projects associated with this container
   * 
   * @param includeContainerProjects if true container projects associated to the container will be
   *        returned
   * @return the projects associated to this container
   */
  Collection<IProject> getProjects(boolean includeContainerProjects);

  /**
   * Check if container has a project
   * 
   * @param project a project
   * @return true if container has a project
   */
  boolean hasProject(IProject project);

  /**
   * Add a project to this container
   * 
   * @param project a project to be added
   * @throws InvalidProjectAdditionException thrown if project cannot be added
   */
  void addProject(IProject project) throws InvalidProjectAdditionException;

  /**
   * Remove a project from this container
   * 
   * @param project a project
   * @throws InvalidProjectRemovalException thrown if project can not be removed
   */
  void removeProject(IProject project) throws InvalidProjectRemovalException;

  /**
   * Get container name
   * 
   * @return name of the container
   */
  String getName();

  /**
   * Set container name
   * 
   * @param aName name of the container
   * @throws InvalidNameException thrown if name cannot be used
   */
  void setName(String aName) throws InvalidNameException;

  /**
   * Check if user credentials are to be preserved during import
   * 
   * @return true if credentials are be preserved
   */
  boolean isCredentialsPreserved();

  /**
   * Set if user credentials should be preserved
   * 
   * @param preserveCredentials true if credentials should be preserved
   */
  void setCredentialsPreserved(boolean preserveCredentials);

  /**
   * Check if environment names and values are to be preserved during import
   * 
   * @return true if environments are to be preserved
   */
  boolean isEnvironmentPreserved();

  /**
   * Set if environment names and values should be preserved during import
   * 
   * @param preserveEnvironmentValues true if environments should be preserved
   */
  void setEnvironmentPreserved(boolean preserveEnvironmentValues);

  /**
   * Check if security is to be preserved during import
   * 
   * @return true if security is to be preserved
   */
  boolean isSecurityPreserved();

  /**
   * Set if security should be preserved during import
   * 
   * @param preserveSecurityValues true if security should be preserved
   */
  void setSecurityPreserved(boolean preserveSecurityValues);

  /**
   * Get the activation description
   * 
   * @return descrition for a publish action
   */
  String getActivationDescription();

  /**
   * Set the activation description
   * 
   * @param activationDescription description for a publish action
   */
  void setActivationDescription(String activationDescription);

  /**
   * Get the publish session name
   * 
   * @return session name
   */
  String getPublishSessionName();

  /**
   * Set the publish session name
   * 
   * @param publishSessionName session name
   */
  void setPublishSessionName(String publishSessionName);

  /**
   * Check is the session should be closed
   * 
   * @return true if the session should be closed
   */
  boolean isDiscardSession();

  /**
   * Set whether the session should be closed
   * 
   * @param isDiscardSession true if the session should be closed
   */
  void setDiscardSession(boolean isDiscardSession);

  /**
   * Get the customization file
   * 
   * @return customization file path
   */
  String getCustomizationFile();

  /**
   * Set the customization file
   * 
   * @param customizationFile the path to a customization file
   */
  void setCustomizationFile(final String customizationFile);

  /**
   * Get the keystore
   * 
   * @return a keystore
   */
  String getKeystoreFile();

  /**
   * Get the keystore password
   * 
   * @return the password
   */
  String getKeystorePassword();

  /**
   * Set the keystore path
   * 
   * @param keystoreFile a keystore file
   * @param keystorePassword the password
   */
  void setKeystore(final String keystoreFile, final String keystorePassword);

  /**
   * Get the server used
   * 
   * @return server.
   */
  IAlsbServer getServer();

  /**
   * Set the server
   * 
   * @param aServer an ALSB server
   */
  void setServer(final IAlsbServer aServer);

  /**
   * Get associated servers
   * 
   * @param includeContainerProjectServer if true the container project's server is included
   * @return servers associated to this container
   */
  List<IAlsbServer> getServers(boolean includeContainerProjectServer);

  /**
   * Check if container has a specific server used
   * 
   * @param aServer an ALSB server
   * @return if container has this server
   */
  boolean hasContainer(IAlsbServer aServer);

  /**
   * Get the physical container project
   * 
   * @return the physical container project
   */
  IProject getContainerProject();

  /**
   * Add a property listener
   * 
   * @param listener property listener
   */
  void addPropertyListener(PropertyChangeListener listener);

  /**
   * Remove a property listener
   * 
   * @param listener property listener
   */
  void removePropertyListener(PropertyChangeListener listener);

  /**
   * Add a property listener for a specific property
   * 
   * @param propertyName property to listen to
   * @param listener property listener
   */
  void addPropertyListener(String propertyName, PropertyChangeListener listener);

  /**
   * Remove a property listener for a specific property
   * 
   * @param propertyName property to listen to
   * @param listener property listener
   */
  void removePropertyListener(String propertyName, PropertyChangeListener listener);
}
