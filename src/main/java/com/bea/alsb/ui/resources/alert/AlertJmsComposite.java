/*
 * Adapts the generic JMS transport edit page into the editor for a JMS alert action. getFields
 * puts a hint text box for the destination URI in front of the transport's own edit fields.
 * filterFields then keeps only the URI, destination type, message type and request encoding.
 * getActionProviderConfiguration writes the edited values into the endpoint configuration nested
 * in the action's JmsActionProviderConfiguration. setAction must come first: with no action,
 * getFields and getActionProviderConfiguration return null. When the action has no JMS
 * configuration, createConfiguration builds one.
 */
package com.bea.alsb.ui.resources.alert;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.custom.CustomTransportComposite;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.jms.JmsActionProviderConfiguration;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationText;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationUtils;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.swt.widgets.Composite;

public abstract class AlertJmsComposite extends CustomTransportComposite {
   private static final String TRANSPORT = "jms";
   private static final String URI_NAME_VAR = "uri";
   protected TransportEditField[] allFields;
   BaseActionType action;
   JmsActionProviderConfiguration actionObj;

   /**
    * A static, empty map shared by every instance and handed to the superclass constructor as its
    * properties.
    */
   private static final Map<String, Object> props = new HashMap<String, Object>();

   public AlertJmsComposite(final Composite parent) {
      super(parent, TRANSPORT, false, props, null);
   }

   /**
    * Requires a non-null action. It builds a JMS configuration holding an empty endpoint
    * configuration and attaches it to the action. It then re-reads actionObj from the action, so
    * that later edits go to whatever instance the action now holds.
    */
   private void createConfiguration() {
      actionObj = (JmsActionProviderConfiguration)AlertDestinationUtils.newInstance(JmsActionProviderConfiguration.type);
      actionObj.addNewTransportEndPointConfig().setConfig(EndPointConfiguration.Factory.newInstance());
      action.setConfig(actionObj);
      actionObj = (JmsActionProviderConfiguration)action.getConfig();
   }


   @SuppressWarnings("unchecked")
   public XmlObject getActionProviderConfiguration() {
      try {
         // The provider-specific XML is built from the current edit fields before the action is
         // checked. A TransportException from here, or from later steps, is logged and yields
         // null.
         final XmlObject configuration = binding.getProviderSpecificConfiguration(
               (TransportEditField[])editFields);
         if (action == null) {
            return null;
         }

         if (actionObj == null) {
            createConfiguration();
         }

         // The endpoint is taken from actionObj, which the check above has made non-null.
         final EndPointConfiguration config = ((EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig());
         final Map<String, TransportUIFactory.TransportUIObject> objects =
               TransportEditField.getObjectMap((TransportEditField[])editFields);
         fixupUri(config, objects);

         // The message type select in the UI object map is forced to "Text", whatever the user
         // picked.
         final TransportUIFactory.SelectObject destinationType = (TransportUIFactory.SelectObject)objects.get("jms-message-type");
         destinationType.setSelectedValue("Text");
         objects.put("jms-message-type", destinationType);

         //store the provider specific configuration on the endpoint.
         config.setProviderSpecific(configuration);
         // Marks the endpoint as belonging to the jms provider and as outbound.
         config.setProviderId(TRANSPORT);
         config.setInbound(false);
         return actionObj;
      }
      catch (final TransportException e) {
         CommonPlugin.logError("com.bea.alsb.ui","Unable to load jms transport", e);
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Replaces the endpoint's whole URI array with a single entry holding the string value of the
    * "uri" field.
    */
   protected void fixupUri(final EndPointConfiguration config, final Map<String, TransportUIFactory.TransportUIObject> objects) {
      final URIType uri = URIType.Factory.newInstance();
      uri.setValue(TransportUIFactory.getStringValue(objects, URI_NAME_VAR));
      config.setURIArray(new URIType[] {uri});
   }

   /**
    * Builds the fields only while editFields is null, so repeated calls reuse them until setAction
    * clears editFields. allFields keeps the full list, while editFields holds the filtered subset
    * shown to the user.
    */
   protected void initCustomFields() {
      try {
         if (editFields == null) {
            allFields = getFields();
            editFields = (EditField[])filterFields(allFields);
         }
      }
      catch (final Exception e) {
         CommonPlugin.logError("com.bea.alsb.ui","Unable to load jms transport", e);
         e.printStackTrace();
      }
   }

   public void updateDynamicControls(final String fieldName) {
      try {
         // Clears the cached map first. The binding then recomputes the full field list for the
         // changed field, and that list is filtered again before the controls are rebuilt.
         map.clear();
         allFields = binding.updateEditPage(allFields, fieldName);
         editFields = (EditField[])filterFields(allFields);
         performDynamicUpdate();
      }
      catch (final Exception e) {
         CommonPlugin.logError("com.bea.alsb.ui","Unable to update " + providerId
               + " transport", e);
         e.printStackTrace();
      }
   }

   /**
    * Keeps fields whose names match the four supported names, ignoring case, in their original
    * order, so the URI field stays first. It returns null rather than an empty array when nothing
    * matches. For example, an input holding only "jms-priority" gives null.
    */
   public TransportEditField[] filterFields(final TransportEditField[] fields)
   throws Exception {
      final List<TransportEditField> filteredFields = new ArrayList<TransportEditField>();
      for (final TransportEditField field : fields) {
         if (field.getName().equalsIgnoreCase("jms-destination-type")) {
            filteredFields.add(field);
         }
         else if (field.getName().equalsIgnoreCase("jms-message-type")) {
            filteredFields.add(field);
         }
         else if (field.getName().equalsIgnoreCase("request-encoding")) {
            filteredFields.add(field);
         }else if (field.getName().equalsIgnoreCase(URI_NAME_VAR)) {
            filteredFields.add(field);
         }
      }
      if (filteredFields.size() == 0) {
         return null;
      }
      return filteredFields.toArray(
            new TransportEditField[filteredFields.size()]);
   }

   /**
    * Returns null without an action. If the action has no endpoint configuration yet, one is
    * created and read back before the binding builds its edit page.
    */
   public TransportEditField[] getFields() throws Exception {
      if (action == null) {
         return null;
      }
      EndPointConfiguration current = getConfiguration();
      if (current == null) {
         createConfiguration();
         current = getConfiguration();
      }
      final TransportEditField[] fields = binding.getEditPage(current, bindingInfo);
      // The uri field comes first, followed by the transport's own fields
      final List<TransportEditField> filteredFields = new ArrayList<TransportEditField>();
      // With no URI stored on the endpoint, the text box starts empty.
      String uri_value = "";
      URIType[] uriArrays = current.getURIArray();
      if(uriArrays != null
            && uriArrays.length > 0){
         uri_value = uriArrays[0].getValue();
      }
      final TransportUIFactory.HintTextBoxObject textBoxObject = TransportUIFactory.createHintTextBox(uri_value,
            AlertDestinationText.DESTINATION_INFO.toString(),70);

      // The URI field must stay at index 0, because canFlipToNextPage reads editFields[0] as the
      // URI text box.
      filteredFields.add(TransportUIFactory.createEditField(URI_NAME_VAR,
            AlertDestinationText.DESTINATION.toString(),
            AlertDestinationText.DESTINATION_INFO.toString(), true, textBoxObject));

      for (final TransportEditField field : fields) {
         filteredFields.add(field);
      }

      return filteredFields.toArray(
            new TransportEditField[filteredFields.size()]);
   }

   /**
    * Stores the given XML as the endpoint's provider-specific configuration, creating the JMS
    * configuration first if needed.
    */
   protected void setConfiguration(final Object configuration) {
      if (actionObj == null) {
         createConfiguration();
      }
      ((EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig()).setProviderSpecific(
            (XmlObject)configuration);
   }


   public void setAction(final BaseActionType action) {
      // The comparison is by identity, so passing the same action again does nothing. Otherwise
      // editFields is cleared so the fields are rebuilt. The rebuilt values are then written back
      // into the configuration before the controls are refreshed.
      if (action != this.action) {
         this.action = action;
         this.actionObj = (JmsActionProviderConfiguration)action.getConfig();
         editFields = null;
         performDynamicUpdate();
         getActionProviderConfiguration();
         updateControlValues(true, false);
      }
   }



   /**
    * Shows any validation error first. Even with no error, the page cannot advance while the URI
    * text box at index 0 is empty.
    */
   public boolean canFlipToNextPage() {
      final String error = getValidationError();
      setErrorMessage(error);
      if (error != null) {
         return false;
      }
      final TransportUIFactory.HintTextBoxObject uri = (TransportUIFactory.HintTextBoxObject)((TransportEditField)editFields[0]).getObject();
      if(uri.getValue().length() == 0){
         return false;
      }
      return true;
   }


   @SuppressWarnings("unchecked")
   @Override
   public void updateControlValues(final boolean updateFields, final boolean updateTable) {
      //without edit fields there is no uri to update.
      if (editFields == null) {
         return;
      }

      final Map<String, TransportUIFactory.TransportUIObject> objects =
            TransportEditField.getObjectMap((TransportEditField[])editFields);
      fixupUri((EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig(),
            objects);

      super.updateControlValues(updateFields, updateTable);
   }


}
