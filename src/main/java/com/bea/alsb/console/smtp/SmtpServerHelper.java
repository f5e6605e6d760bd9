/*
 * Static helpers that read and change SMTP server resources for the console. Each call first gets
 * the current user's session from JMXHelper. It then uses either the SMTP-specific configuration
 * MBean, for entry reads, creates, updates and default selection, or the general config MBean, for
 * listing, metadata, existence checks and deletion. Methods that take a full name turn it into a
 * Ref of type "SMTPServer" before the MBean call. The default-server lookups handle some failures
 * locally instead of throwing, while the other methods pass exceptions to the caller.
 */
package com.bea.alsb.console.smtp;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean;
import com.bea.wli.sb.management.query.SmtpServerQuery;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SmtpServerHelper
{
  /**
   * Created on the first call to instance() and reused afterwards. Every method here is static, so
   * the instance holds no state.
   */
  private static SmtpServerHelper instance = null;
  public static SmtpServerHelper instance()
  {
    if (instance == null)
    {
      instance = new SmtpServerHelper();
    }
    return instance;
  }

  // the constructor of this class is made private to prevent object creation
  private SmtpServerHelper()
  {

  }

  /**
   * The session is looked up again on every call, so each operation runs in whatever session the
   * current user has at that moment.
   */
  private static SmtpServerConfigurationMBean getConfigMbean(HttpServletRequest request)
  {
     String session = JMXHelper.getSessionForCurrentUser();

     return JMXHelper.getSmtpServerConfigurationMBean(session, request);
  }

  // returns all the SMTP servers configured 
  public static List<Ref> getSmtpServers(HttpServletRequest request) throws Exception
  {
    String session = JMXHelper.getSessionForCurrentUser();
    // A query on the type "SMTPServer" alone returns the refs of every configured SMTP server.
    return JMXHelper.getConfigMBean(session, request).getRefs(new ResourceQuery("SMTPServer"));
  }

  /*
   *  Returns the metadata of the Smtp servers matching the filtering parameters.
   */
  public static List<ResourceMetadata> getSmtpServersMetadata(HttpServletRequest request, Filter filter, Collection<String> attrsToReturn) throws Exception
  {
      String url = null;
      // A null, empty or whitespace-only URL adds no URL condition, and a real URL is trimmed
      // first, so " mail.host " is matched as "mail.host". The name is not trimmed; only null or
      // empty skips it.
      if (filter != null && filter.getUrl() != null && filter.getUrl().trim().length() > 0) {
          url = filter.getUrl().trim();
      }  

      SmtpServerQuery query = new SmtpServerQuery();

      if (url != null) {
          query.setServerURL(url);
      }  
      if( filter!= null && filter.getName() != null && filter.getName().length() != 0){
          query.setLocalName(filter.getName());
      }
      // The list of attributes is passed through as given.
      query.setAttrsToReturn(attrsToReturn);
      
      String sessionId = JMXHelper.getSessionForCurrentUser();
      return JMXHelper.getConfigMBean(sessionId, request).getMetadata(query);
  }

  public static SmtpServerEntry getSmtpServer(HttpServletRequest request, Ref ref) throws Exception
  {
    SmtpServerConfigurationMBean configMBean = getConfigMbean(request);

    return configMBean.getEntry(ref);
  }

  public static SmtpServerObject getSmtpServer(HttpServletRequest request, String fullName) throws NotFoundException
  {
    // The object is marked as not new because it comes from an existing entry. Its name is the
    // ref's local name, while the full name is kept as passed.
    SmtpServerObject server = new SmtpServerObject();
    server.setNew(false);
    Ref ref = Ref.makeRef("SMTPServer", Ref.getNames(fullName));
    SmtpServerConfigurationMBean configMBean = getConfigMbean(request);

    SmtpServerEntry entry = configMBean.getEntry(ref);

    server.setEntry(entry);
    server.setFullName(fullName);
    server.setName(ref.getLocalName());

    return server;
  }
  
  public static void createSmtpServer(HttpServletRequest request, String name, SmtpServerEntry entry) throws Exception
  {

      SmtpServerConfigurationMBean configMBean = getConfigMbean(request);

      configMBean.createEntry(name, entry);

  }

  public static void updateSmtpServer(HttpServletRequest request, String fullName, SmtpServerEntry entry) throws Exception
  {
    // Delegates to the Ref overload once the path has been parsed into a Ref.
    Ref ref = Ref.makeRef("SMTPServer", Ref.getNames(fullName));
    updateSmtpServer(request, ref, entry);
  }

  public static void updateSmtpServer(HttpServletRequest request, Ref ref, SmtpServerEntry entry) throws Exception
  {
      SmtpServerConfigurationMBean configMBean = getConfigMbean(request);

      configMBean.updateEntry(ref, entry);
  }

  public static void deleteServer( HttpServletRequest request, String fullName ) throws Exception
  {
      Ref ref = Ref.makeRef("SMTPServer", Ref.getNames(fullName));
      
      String session = JMXHelper.getSessionForCurrentUser();
      JMXHelper.getConfigMBean(session, request).deleteResource(ref);
  }
  
  public static void selectDefaultServer(HttpServletRequest request, Ref ref) throws Exception{
      SmtpServerConfigurationMBean configMBean = getConfigMbean(request);
      // Reads the server's current entry and hands it, together with the ref, to makeDefaultEntry.
      SmtpServerEntry entry = SmtpServerHelper.getSmtpServer(request, ref);
      configMBean.makeDefaultEntry(ref, entry);
  }

  /*
   *  Returns Ref for default Smtp server. Returns null if no default server is found.
   *  Call SmtpServerHelper.getDefaultServers() to see all servers that are set default.
   */
  public static Ref getDefaultServer(HttpServletRequest request){
      // NotFoundException and UserException both yield null, as does a missing default. Other
      // runtime exceptions still propagate.
      Ref defaultServerRef = null;
      try{
          SmtpServerConfigurationMBean configMBean = getConfigMbean(request); 
          defaultServerRef = configMBean.getDefaultEntry();
      } 
      catch(NotFoundException nfe){
          return null;
      } 
      catch(UserException uex){
          return null;
      }
      return defaultServerRef;
  }

  /*
   *  Returns list of Smtp servers having default=true.
   */
  public static ArrayList<Ref> getDefaultServers(HttpServletRequest request, List<ResourceMetadata> mdList){
      ArrayList<Ref> serverRefs = new ArrayList<Ref>();
      try {
        // Each metadata item costs a separate entry lookup. If any exception occurs, including a
        // null mdList, the loop stops, the exception is logged through Utils.debug, and the refs
        // found so far are returned, possibly none.
        if (mdList.size() > 0) {
          for (ResourceMetadata md : mdList)
          {
            Ref ref = md.getThisRef();
            SmtpServerEntry entry = getSmtpServer(request, ref);
            if(entry.getIsDefault()){
              serverRefs.add(ref);
            }
          }
        }
      } catch (Exception ex) {
          Utils.debug(ex);
      }

      return serverRefs;
  }

  public static boolean smtpServerExists(HttpServletRequest request, String smtpServerName){
      String session = JMXHelper.getSessionForCurrentUser();
      // Builds the Ref from a plain server name through Refs, not by parsing a full path as the
      // other methods do.
      Ref ref = Refs.makeSMTPServerRef(smtpServerName); 
      return JMXHelper.getConfigMBean(session, request).exists(ref);
  }
}
