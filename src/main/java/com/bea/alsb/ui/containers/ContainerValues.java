package com.bea.alsb.ui.containers;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.exceptions.ContainerException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.ui.internal.ContainerMessages;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

/**
 * Used to display, edit and store container settings.
 */
public class ContainerValues 
{
  /**
   * The fields are read and written directly. name stays null unless a factory method sets it.
   */
  public String name;
  /**
   * Defaults are: nothing preserved, session discarded, and empty customization and keystore
   * settings.
   */
  public boolean credentialsPreserved = false;
  public boolean environmentPreserved = false;
  public boolean securityPreserved = false;
  public boolean discardSession = true;
  public String activationDescrption = ContainerMessages.ContainerCreateDefaultDescription;
  public String sessionName = ContainerMessages.ContainerCreateDefaultSessionName;
  public String customizationFile = "";
  public String keystoreFile = "";
  public String keystorePassword = "";
  public IAlsbServer server;
  
  /**
   * Null for default values, so getApplicableServers returns an empty list for them.
   */
  private IContainer container;
  
  /**
   * Creates an instance of this class.
   */
  private ContainerValues() 
  {
    this(null);
  }

  /**
   * Creates an instance of this class.
   * 
   * @param container A reference to the corresponding container object which this
   *        {@link ContainerValues} object wraps.
   */
  private ContainerValues(IContainer container) 
  {
    this.container = container;
  }

  /**
   * Creates an instance of this class with default values.
   * <p>
   * <font color="red"><b>Attention!</b></font> This method must be called rather than relying on the
   * constructor because the container name must be valid.
   * 
   * @return A new instance of this class with default values.
   */
  static public ContainerValues createDefaultContainerValues() 
  {
    return createDefaultContainerValues(false);
  }
  
  /**
   * Creates an instance of this class with default values.
   * <p>
   * <font color="red"><b>Attention!</b></font> This method must be called rather than relying on the
   * constructor because the container name must be valid.
   * 
   * @param preferDefaultName If passed as <tt>true</tt>, a default name is used
   *        as long as the name is not already in use by another domain.
   * 
   * @return A new instance of this class with default values.
   */
  static public ContainerValues createDefaultContainerValues(boolean preferDefaultName) 
  {
    // The container is null here, so getFirstServer sees an empty list and server stays null.
    ContainerValues defaultValues = new ContainerValues();

    //
    // name (must be always initialized with a valid value)
    // 
    if (preferDefaultName && isValidName(ContainerMessages.ContainerCreateDialogDefaultName)) 
    {
      // use the default name
      defaultValues.name = ContainerMessages.ContainerCreateDialogDefaultName;
    } 
    else 
    {
      // otherwise generate a unique numbered name
      defaultValues.name = getUniqueName();
    }

    //
    // server
    //
    defaultValues.server = defaultValues.getFirstServer(false);

    //
    // done
    //
    return defaultValues;
  }

  /**
   * Creates an instance of this class and initializes the attributes with the values of an already
   * existing object.
   * 
   * @param values The {@link ContainerValues} object for initializing the attribute values of the new
   *        instance.
   * @return The new and fully initialized {@link ContainerValues} object.
   */
  static public ContainerValues createContainerValues(ContainerValues values) 
  {
    ContainerValues dstValues = new ContainerValues();

    dstValues.name = values.name;

    dstValues.credentialsPreserved = values.credentialsPreserved;
    dstValues.environmentPreserved = values.environmentPreserved;
    dstValues.securityPreserved = values.securityPreserved;

    dstValues.discardSession = values.discardSession;

    dstValues.activationDescrption = values.activationDescrption;
    dstValues.sessionName = values.sessionName;

    dstValues.customizationFile = values.customizationFile;

    dstValues.keystoreFile = values.keystoreFile;
    dstValues.keystorePassword = values.keystorePassword;

    dstValues.server = values.server;
    
    // Copies the reference, so the copy lists servers of the same container.
    dstValues.container = values.container;
    
    return dstValues;
  }

  /**
   * Creates an instance of this class and initializes the attributes with the values of an already
   * existing container.
   * 
   * @param container The container object for initializing the attribute values of the new
   *        instance.
   * @return The new and fully initialized {@link ContainerValues} object.
   */
  static public ContainerValues createContainerValues(IContainer container) 
  {
    ContainerValues dstValues = new ContainerValues(container);

    dstValues.name = container.getName();

    dstValues.credentialsPreserved = container.isCredentialsPreserved();
    dstValues.environmentPreserved = container.isEnvironmentPreserved();
    dstValues.securityPreserved = container.isSecurityPreserved();

    dstValues.activationDescrption = container.getActivationDescription();

    dstValues.discardSession = container.isDiscardSession();
    dstValues.sessionName = container.getPublishSessionName();

    dstValues.customizationFile = container.getCustomizationFile();

    dstValues.keystoreFile = container.getKeystoreFile();
    dstValues.keystorePassword = container.getKeystorePassword();

    dstValues.server = container.getServer();

    return dstValues;
  }

  /**
   * Creates a new container and applies all configuration values to it.
   * 
   * @return A reference to the new container, <tt>never</tt> <b>null</b>.
   * @throws ContainerException If the container could not be applied.
   */
  public IContainer createContainer() throws ContainerException 
  {
    // The service creates the container under name, and applyValues then sets the name again along
    // with every other field. A ContainerException from either step propagates.
    IContainer container = AlsbCore.getContainerService().createContainer(name);

    applyValues(container);

    return container;
  }

  /**
   * Applies all configuration values to a container. 
   * 
   * @param container The container to which all configuration values should be applied.
   * @throws ContainerException If any container operation fails.
   */
  public void applyValues(IContainer container) throws ContainerException 
  {
    container.setName(name);

    container.setCredentialsPreserved(credentialsPreserved);
    container.setEnvironmentPreserved(environmentPreserved);
    container.setSecurityPreserved(securityPreserved);

    container.setActivationDescription(activationDescrption);
    container.setDiscardSession(discardSession);
    container.setPublishSessionName(sessionName);

    container.setCustomizationFile(customizationFile);

    container.setKeystore(keystoreFile, keystorePassword);

    // server may be null, e.g. for default values created without a container.
    container.setServer(server);
  }
  
  /**
   * Returns the list of servers that are applicable for a domain.
   * 
   * @param all If set <tt>true</tt> all servers known to the workspace are returned, otherwise
   *            only servers against which the the domain can be upgraded are returned.
   * @return The list of servers that are applicable for a domain, <tt>never</tt> <b>null</b>.
   */
  public List<IAlsbServer> getApplicableServers(boolean all) 
  {
    // Returns an empty list rather than null when no container is wrapped.
    if (container != null)
      return container.getServers(all);
    else
      return Collections.emptyList();
  }

  /**
   * Returns a new container name that passes the container name validation.
   * 
   * @return A new container name that passes the container name validation.
   */
  private static String getUniqueName() 
  {
    String projectName;

    boolean valid;
    // Numbering starts at 1 and counts up until the service accepts a name; if 1 and 2 are
    // rejected, 3 is used. MessageFormat groups large numbers, so 1000 is formatted as "1,000" in
    // an English locale.
    int i = 1;

    do 
    {
      // generate a name from a parameterized template
      projectName = MessageFormat.format(ContainerMessages.ContainerCreateDialogInitialName,
          new Object[] { Integer.valueOf(i++) });

      // possible validations errors
      valid = true;

      // check for name collisions
      if (!isValidName(projectName)) 
      {
        valid = false;
        // continue jumps to the while test, which repeats the loop because valid is false.
        continue;
      }

    } while (!valid);

    return projectName;
  }

  /**
   * Return <tt>true</tt> if this name can be assigned to a container, i.e. the container service
   * accepts it.
   * 
   * @param name The name to be validated.
   * @return <tt>true</tt> if this name can be assigned to a container.
   */
  private static boolean isValidName(String name) 
  {
    try 
    {
      // Only InvalidNameException counts as invalid. Any other exception from the service
      // propagates to the caller.
      AlsbCore.getContainerService().validateName(name);
      return true;
    } 
    catch (InvalidNameException e) 
    {
      // ignore
    }

    return false;
  }
  
  /**
   * Returns the first server of the whole server list (all servers or only servers against which upgrades the domain can be done)
   * @param all to specify the list of servers
   * @return The first server of the list or null if no such
   */
  private IAlsbServer getFirstServer(boolean all) 
  {
      return getFirstServer( getApplicableServers(all) );
  }
  private static IAlsbServer getFirstServer(List<IAlsbServer> servers)
  {
    IAlsbServer result = null;
    // An empty list yields null.
    if ( servers.size()>0 ) {
        result = servers.get(0);
    }
    return result;
  }
}
