/*
 * Bean for the fields of a UDDI registry's settings: its name, description, four endpoint URLs,
 * credentials and several flags. The four URL setters trim surrounding whitespace before storing.
 * The other setters store values as given. toString builds a one-line summary of some of these
 * fields for messages.
 */
package com.bea.alsb.console.uddi.forms;

public class UDDIRegistryForm
{
  private String registryName;
  private String registryDescription;
  private String registryURL;
  private String publishURL;
  private String securityURL;
  private String subscriptionURL;
  private String username;
  /**
   * The password and its confirmation are stored side by side with no comparison in this class, so
   * any check that they match must happen in the caller.
   */
  private String password;
  private String confirmPassword;
  private String refGlobalName;
  private boolean defaultRegistry;
  private String defaultBusinessEntityKey;
  private String defaultBusinessEntityName;
  /**
   * Starts false and changes only through setPublishtModels; its getter uses the get prefix rather
   * than is, so bean tools see the property under that name.
   */
  private boolean publishtModels = false;
  /**
   * Plain flag with no link to setPassword; calling setPassword does not set it, so callers set it
   * themselves.
   */
  private boolean passwordChanged;
  /**
   * Starts false, so a new form has auto import turned off unless setAutoImportEnabled is called.
   */
  private boolean  autoImportEnabled = false;

  
  public String getRegistryName()
  {
    return registryName;
  }
  public void setRegistryName(String registryName)
  {
    this.registryName = registryName;
  }
  public String getRegistryDescription()
  {
    return registryDescription;
  }
  public void setRegistryDescription(String registryDescription)
  {
    this.registryDescription = registryDescription;
  }

  public String getRegistryURL()
  {
	return registryURL;
  }
  /**
   * Trims surrounding whitespace and keeps null as null; for example " abc " is stored as "abc",
   * while a value of only spaces becomes an empty string rather than null.
   */
  public void setRegistryURL(String registryURL)
  {  
	if (registryURL != null) {
	    registryURL = registryURL.trim();
	}
	this.registryURL = registryURL;
  }
  public String getPublishURL()
  {
	return publishURL;
  }
  /**
   * Trims the same way as setRegistryURL; null is stored unchanged.
   */
  public void setPublishURL(String publishURL)
  {
	if (publishURL != null) {
	    publishURL = publishURL.trim();
	}
	this.publishURL = publishURL;
  }
  public String getSecurityURL()
  {
	return securityURL;
  }
  /**
   * Trims the same way as setRegistryURL; null is stored unchanged.
   */
  public void setSecurityURL(String securityURL)
  {
	if (securityURL != null) {
	    securityURL = securityURL.trim();
	}  
	this.securityURL = securityURL;
  }
  public String getSubscriptionURL()
  {
	return subscriptionURL;
  }
  /**
   * Trims the same way as setRegistryURL; null is stored unchanged.
   */
  public void setSubscriptionURL(String subscriptionURL)
  {
	if (subscriptionURL != null) {
	    subscriptionURL = subscriptionURL.trim();
	}  
	this.subscriptionURL = subscriptionURL;
  }
  public String getUsername()
  {
    return username;
  }
  public void setUsername(String username)
  {
    this.username = username;
  }
  public String getPassword()
  {
    return password;
  }
  public void setPassword(String password)
  {
    this.password = password;
  }
  public String getConfirmPassword()
  {
    return confirmPassword;
  }
  public void setConfirmPassword(String confirmPassword)
  {
    this.confirmPassword = confirmPassword;
  }
  public String getRefGlobalName()
  {
    return refGlobalName;
  }
  public void setRefGlobalName(String refGlobalName)
  {
    this.refGlobalName = refGlobalName;
  }
  public boolean isDefaultRegistry()
  {
    return defaultRegistry;
  }
  public void setDefaultRegistry(boolean defaultRegistry)
  {
    this.defaultRegistry = defaultRegistry;
  }
  public String getDefaultBusinessEntityKey()
  {
    return defaultBusinessEntityKey;
  }
  public void setDefaultBusinessEntityKey(String defaultBusinessEntityKey)
  {
    this.defaultBusinessEntityKey = defaultBusinessEntityKey;
  }
  public String getDefaultBusinessEntityName()
  {
    return defaultBusinessEntityName;
  }
  public void setDefaultBusinessEntityName(String defaultBusinessEntityName)
  {
    this.defaultBusinessEntityName = defaultBusinessEntityName;
  }
  
  public boolean getPublishtModels()
  {
    return publishtModels;
  }
  public void setPublishtModels(boolean publish)
  {
    this.publishtModels = publish;
  }
  
  public boolean isPasswordChanged()
  {
    return passwordChanged;
  }
  public void setPasswordChanged(boolean passwordChanged)
  {
    this.passwordChanged = passwordChanged;
  }
 
  public boolean isAutoImportEnabled() {
      return autoImportEnabled;
  }
  public void setAutoImportEnabled(boolean enable) {
      this.autoImportEnabled = enable;
  }  

  /**
   * Builds the summary from the registry name, registry URL, security URL, user name, reference
   * name and auto import flag. The password, confirmation, publish URL and subscription URL are
   * not included, and the URL Type label is followed by no value.
   */
  @Override
  public String toString()
  {
	StringBuilder sbMsg = new StringBuilder();
	sbMsg.append("Registry Name = ");
	sbMsg.append(this.registryName);
	sbMsg.append(",    Registry URL="); 
	sbMsg.append(this.registryURL);
	sbMsg.append(",   Security URL = ");
	sbMsg.append(this.securityURL); 
	sbMsg.append(",    URL Type="); 
	sbMsg.append(","); 
	sbMsg.append("   User Name ="); 
	sbMsg.append(this.username);
	sbMsg.append(",    Ref Name ="); 
	sbMsg.append(this.refGlobalName); 
	sbMsg.append(",    AutoImport =");
	sbMsg.append(this.autoImportEnabled); 
	return sbMsg.toString();
  }
  
}
