/*
 * Clears email alert destinations whose mail server selection cannot be used. For each email
 * action that has an endpoint configuration, it builds the email transport's edit page and checks
 * the selected mail-server-address against the select's options. If the server is not among them,
 * or if neither a server nor a mail session name is set, it empties the selection and regenerates
 * the provider-specific configuration. refactor reports whether any action was changed.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.presentation.Option;
import com.bea.alsb.ui.common.Utils;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;

import java.util.Locale;
import java.util.Map;

import org.eclipse.core.resources.IResource;

/**
 * Class that checks the referential validity of references contained within <code>Alert</code>s.
 * It will strip out any references to mail servers which do not exist.
 */
public class AlertAutoRefactorEngine {

   static AlertAutoRefactorEngine instance = new AlertAutoRefactorEngine();

   private final static String EMAIL = "email";
   /**
    * Transport id used to look up the email UI binding; it has the same value as the action type
    * tested above.
    */
   private final static String TRANSPORT = "email";


   private AlertAutoRefactorEngine() {
      //intentionally left empty.
   }

   public static AlertAutoRefactorEngine getInstance() {
      return instance;
   }


   public static boolean refactor(final IResource receivingResource,
         final AlertDestination alert) {
      return removeInvalidReferences(receivingResource, alert);
   }

   /**
    * Returns true if at least one action was rewritten. Actions with a null configuration or a
    * null endpoint configuration are skipped.
    */
   protected static boolean removeInvalidReferences(final IResource receivingResource,
         final AlertDestination alert) {
      boolean dirty = false;
      for (final BaseActionType action : alert.getDestinationsArray()) {
         //We only care about email
         if (action.getType().equals(EMAIL)) {
            final EmailActionProviderConfiguration config =
                  (EmailActionProviderConfiguration)action.getConfig();
            if (config != null
                  && config.getTransportEndPointConfig() != null) {
               final EndPointConfiguration endpoint =
                     (EndPointConfiguration)config.getTransportEndPointConfig().getConfig();
               // An exception anywhere in this block leaves that action as it was. If the
               // exception comes from removeServerFromConfiguration, dirty is not set for that
               // action.
               try {
                  //create an email transport UI binding
                  final TransportUIBinding emailBinding = AlsbCore.getTransportService().getTransportUIBinding(
                        TRANSPORT,
                        createContext(),
                        AlsbCore.getResourceMetadataService().getContainer(receivingResource));

                  //get the edit page
                  final TransportEditField[] fields =
                        emailBinding.getEditPage(endpoint, null);
                  final Map objects = TransportEditField.getObjectMap(fields);

                  //get the mailServerAddress
                  final ISelectObject select = (ISelectObject)objects.get("mail-server-address");
                  // A null selection means no server was chosen, so the session name decides
                  // instead.
                  final String value = select.getSelectedValue();
                  if (value != null) {
                     boolean found = false;
                     for (final Option option : select.getOptions()) {
                        // Matching is exact. For example, if "mailA" is selected but the options
                        // hold only "mailB", found stays false and the selection is cleared.
                        if (option.getValue().equals(value)) {
                           found = true;
                           break;
                        }
                     }
                     if(!found){
                        //the selected server doesn't exist, remove it
                        removeServerFromConfiguration(select, emailBinding, fields,
                              endpoint);
                        dirty = true;
                     }
                  } else {
                     //ok, no mailServerAddress, but do we have a mailSessionName?
                     final ITextBoxObject session = (ITextBoxObject)objects.get("mail-session-name");
                     // A server field that is unset, combined with an empty session name, leaves
                     // nothing to send mail through, so the selection is cleared.
                     if (Utils.convertToString(session.getValue()).length() == 0) {
                        //neither is set, clear the server
                        removeServerFromConfiguration(select, emailBinding, fields,
                              endpoint);
                        dirty = true;
                     }
                  }
               }
               catch (final Exception e) {
                  //assume no transport
               }
            }
         }
      }
      return dirty;
   }

   /**
    * The select comes from the object map of these same fields, so blanking it changes what
    * getProviderSpecificConfiguration produces. Writing that result to the endpoint is what
    * removes the old server from the saved configuration.
    */
   protected static void removeServerFromConfiguration(
         final ISelectObject select, final TransportUIBinding emailBinding,
         final TransportEditField[] fields,
         final EndPointConfiguration endpoint) throws TransportException {
      select.setSelectedValue("");
      endpoint.setProviderSpecific(emailBinding.getProviderSpecificConfiguration(fields));
   }


   /**
    * Context for an outbound (non-proxy) binding in the default locale, allowing multiple
    * addresses.
    */
   protected static TransportUIContext createContext() {
      final TransportUIContext context = new TransportUIContext();
      context.setIsProxy(false);
      context.setLocale(Locale.getDefault());
      context.put("allow-multiple-addresses",
            true);
      return context;
   }
}
