package com.bea.alsb.ui.resources.alert;

import com.bea.alsb.presentation.EditField;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.custom.CustomTransportComposite;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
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
import java.util.StringTokenizer;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.swt.widgets.Composite;

/**
 * Class which implements the UI components and behaviors for editing
 * Send Email destinations. The fields are generated dynamically from the
 * email transport binding, preceded by a recipients field.
 *
 */
public abstract class AlertEmailComposite extends CustomTransportComposite
{

    private static final String TRANSPORT = "email";
    /**
     * Static and shared by all instances. The static block fills it before any constructor passes
     * it to the superclass.
     */
    private static final Map<String, Object> props = new HashMap<String,Object>();
    private static final String URI_NAME_VAR = "uri";
    private static final String MESSAGE_BODY_VAR = "email-body";
    private static final String EMAIL_URI = "mailto:";
    BaseActionType action;
    EmailActionProviderConfiguration actionObj;
    protected TransportEditField[] allFields;

    static
    {
        // Lets the recipients field hold a comma-separated list, which fixupUri normalises.
        props.put("allow-multiple-addresses", true);
    }

    /**
     * Constructor used by clients to create a new EmailComposite.
     */
    public AlertEmailComposite(Composite parent)
    {
        super(parent, TRANSPORT, false, props, null);
        IDEPlugin.setContextHelpID(this, "uiEditEmailRecipientDialog");
    }

    /**
     * Needs a non-null action. Builds an email config with an empty endpoint config and stores it
     * on the action.
     */
    private void createConfiguration()
    {
        actionObj = (EmailActionProviderConfiguration)AlertDestinationUtils.newInstance(EmailActionProviderConfiguration.type);
        actionObj.addNewTransportEndPointConfig().setConfig(EndPointConfiguration.Factory.newInstance());
        action.setConfig(actionObj);
        // XMLBeans setters store a copy, so actionObj is re-read. Later edits then land in the
        // action's own document, not the discarded local instance.
        actionObj = (EmailActionProviderConfiguration)action.getConfig();
    }

    /**
     * Returns the XmlObject for control information.
     *
     * @return XmlObject The XmlObject representing the configuration data. Null if not created.
     */
    public XmlObject getActionProviderConfiguration()
    {
        try
        {
            // Evaluated before the action null check, so a binding failure is logged even when no
            // action is set.
            XmlObject providerSpecific =
                    binding.getProviderSpecificConfiguration((TransportEditField[])editFields);

            // Null when no action has been set yet.
            if (action == null)
                return null;

            if (actionObj == null)
                createConfiguration();

            EndPointConfiguration endPointConfiguration =
                    (EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig();

            Map<String, TransportUIFactory.TransportUIObject> fieldMap = TransportEditField.getObjectMap((TransportEditField[])editFields);

            // Rebuilds the whole outbound endpoint from the current fields each call: recipients
            // URI, email body, provider-specific data, provider id "email", inbound false.
            fixupUri(endPointConfiguration, fieldMap);
            actionObj.setEmailBody(TransportUIFactory.getStringValue(fieldMap, MESSAGE_BODY_VAR));
            endPointConfiguration.setProviderSpecific(providerSpecific);
            endPointConfiguration.setProviderId(TRANSPORT);
            endPointConfiguration.setInbound(false);
            return actionObj;
        }
        catch (TransportException e)
        {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load email transport", e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Retrieves the data from editFields to construct a list of email addresses
     * in URI format in the endPointConfiguration.
     *
     * @param endPointConfiguration
     * @param fieldMap
     */
    protected void fixupUri(EndPointConfiguration endPointConfiguration,
        Map<String, TransportUIFactory.TransportUIObject> fieldMap)
    {
        URIType uriType = URIType.Factory.newInstance();

        String uriStr = TransportUIFactory.getStringValue(fieldMap, URI_NAME_VAR);

        // Trim each comma separated address
        StringTokenizer stringTokenizer = new StringTokenizer(uriStr, ",");
        StringBuilder uriBuilder = new StringBuilder();
        while (stringTokenizer.hasMoreTokens())
        {
            String str = stringTokenizer.nextToken();
            uriBuilder.append(str.trim()).append(",");
        }

        // Remove the last comma
        if (uriBuilder.length() > 0)
            uriStr = uriBuilder.substring(0, uriBuilder.length() - 1);

        // Add the mailto: prefix
        if (uriStr.length() > 0 && !uriStr.startsWith(EMAIL_URI))
            uriStr = EMAIL_URI + uriStr;

        // A lone prefix means no recipients, so it is stored as an empty string.
        if (uriStr.equals(EMAIL_URI))
            uriStr = "";

        uriType.setValue(uriStr);
        endPointConfiguration.setURIArray(new URIType[]{uriType});
    }

    /**
     * Parses the provider specific data and
     * initializes the editFields.
     */
    protected void initCustomFields()
    {
        try
        {
            // Fields are built once. setAction resets editFields to null to force a rebuild.
            if (editFields == null)
            {
                allFields = getFields();
                if (allFields != null)
                    editFields = (EditField[])filterFields(allFields);
            }
        }
        catch (Exception e)
        {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load email transport", e);
            e.printStackTrace();
        }
    }

    /**
     * Updates the data that is specific to this
     * controlId, and updateEditPage will be called
     * to change editFields.
     *
     * @param controlId the controlId that changed.
     */
    public void updateDynamicControls(String controlId)
    {
        try
        {
            map.clear();
            // Works on allFields, which includes the recipients and content-type fields, then
            // filters again. The content-type removal is reapplied after every dynamic change.
            allFields = binding.updateEditPage(allFields, controlId);
            editFields = (EditField[])filterFields(allFields);
            performDynamicUpdate();
        }
        catch (Exception e)
        {
            CommonPlugin.logError("com.bea.alsb.ui",
                "Unable to update " + providerId + " transport", e);
            e.printStackTrace();
        }
    }

    /**
     * Filters the generated fields
     *
     * @param editFields The unfiltered fields
     * @return editFields The filtered fields
     * @throws Exception
     */
    public TransportEditField[] filterFields(TransportEditField editFields[]) throws Exception
    {

        // Filter out "Content Type"
        List<TransportEditField> fieldList = new ArrayList<TransportEditField>();
        for (TransportEditField field : editFields)
        {
            String name = field.getName();
            // Name match ignores case.
            if (!name.equalsIgnoreCase("content-type"))
            {
                fieldList.add(field);
            }
        }

        // Returns null, not an empty array, when every field was filtered out.
        if (fieldList.size() == 0)
            return null;
        else
        {
            return fieldList.toArray(new TransportEditField[fieldList.size()]);
        }
    }

    /**
     * Get the initial set of fields
     *
     * @return editFields
     */
    public TransportEditField[] getFields() throws Exception
    {

        // Null while no action is set, which leaves editFields null.
        if (action == null)
            return null;

        EndPointConfiguration endPointCfg = getConfiguration();

        if (endPointCfg == null)
        {
            createConfiguration();

            endPointCfg = getConfiguration();
        }

        TransportEditField[] editFields = binding.getEditPage(endPointCfg, bindingInfo);

        // Create the "To" field
        List<TransportEditField> fieldList = new ArrayList<TransportEditField>();

        // By default, uri value loaded will start with mailto:
        String uriValue = "";
        URIType[] uriType = endPointCfg.getURIArray();
        if (uriType != null && uriType.length > 0)
        {
            uriValue = uriType[0].getValue();
            if (uriValue.startsWith(EMAIL_URI))
                uriValue = uriValue.substring(EMAIL_URI.length());
        }

        TransportUIFactory.HintTextAreaObject uriTextArea =
                TransportUIFactory.createHintTextArea(uriValue, AlertDestinationText.EMAIL_RECIPIENTS_INFO.toString(),
                100, 3, false);
        TransportEditField uriField = TransportUIFactory.createEditField(
                URI_NAME_VAR, AlertDestinationText.EMAIL_RECIPIENTS.toString(), AlertDestinationText.EMAIL_RECIPIENTS_INFO.toString(),
                true, uriTextArea);

        // The recipients field is always first, and filterFields keeps order. canFlipToNextPage
        // and updateControlValues read editFields[0] as this field.
        fieldList.add(uriField);

        // Add the rest of the fields

        for (TransportEditField field : editFields)
            fieldList.add(field);

        return fieldList.toArray(new TransportEditField[fieldList.size()]);
    }

    /**
     * Sets the provider-specific configuration information.
     *
     * @param providerSpecificProperties Object containing provider-specific data
     */
    protected void setConfiguration(Object providerSpecificProperties)
    {
        if (actionObj == null)
            createConfiguration();
        EndPointConfiguration endPointCfg =
                (EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig();
        endPointCfg.setProviderSpecific((XmlObject)providerSpecificProperties);
    }

    /**
     * Uses the BaseActionType object to populate the various
     * controls on the composite
     *
     * @param action BaseActionType object.
     */
    public void setAction(BaseActionType action)
    {
        // Reference comparison: passing the same action again changes nothing.
        if (action != this.action)
        {
            this.action = action;
            actionObj = (EmailActionProviderConfiguration)action.getConfig();
            editFields = null;
            // Controls are refreshed only when the action's DOM node has a parent. Otherwise only
            // the references are replaced.
            if (action.getDomNode().getParentNode() != null)
            {
                performDynamicUpdate();
                // Result discarded. Called to write the current field values into actionObj.
                getActionProviderConfiguration();
                updateControlValues(true, false);
            }
        }
    }


    /**
     * Checks that there is no validation error and that at least one
     * recipient is entered.
     *
     * @return true if valid, false if not
     */
    public boolean canFlipToNextPage()
    {
        String errMessage = getValidationError();
        setErrorMessage(errMessage);

        if (errMessage != null)
            return false;

        // Verify that uri has at least one address
        TransportUIFactory.HintTextAreaObject uriText = (TransportUIFactory.HintTextAreaObject)editFields[0].getObject();
        // An empty recipients field blocks paging without setting an error message.
        String uriValue = uriText.getValue().trim();
        if (uriValue.startsWith(EMAIL_URI))
            uriValue = uriValue.substring(EMAIL_URI.length());
        if (uriValue.replace(",", "").trim().length() == 0)
            return false;

        return true;
    }

    /**
     * Updates the state of the editFields and EndPointConfiguration to match
     * the current settings of the dynamic controls.
     */
    @Override
    public void updateControlValues(boolean generalTabChanged, boolean updateUIControls)
    {
        if (editFields == null)
            return;

        // Add mail to prefix to each email address
        TransportUIFactory.HintTextAreaObject uriText = (TransportUIFactory.HintTextAreaObject)editFields[0].getObject();
        // The prefix is written back into the visible field, so the user sees "mailto:" after an
        // update.
        String uriStr = uriText.getValue().trim();
        if (uriStr.length() > 0 && !uriStr.startsWith(EMAIL_URI))
        {
            uriStr = EMAIL_URI + uriStr.trim();
            uriText.setValue(uriStr);
        }

        // Update EndPointConfiguration from editFields
        Map<String, TransportUIFactory.TransportUIObject> fieldMap = TransportEditField.getObjectMap((TransportEditField[])editFields);

        fixupUri((EndPointConfiguration)actionObj.getTransportEndPointConfig().getConfig(), fieldMap);
        actionObj.setEmailBody(TransportUIFactory.getStringValue(fieldMap, MESSAGE_BODY_VAR));
        // Runs after the endpoint URI is rebuilt from the fields.
        super.updateControlValues(generalTabChanged, updateUIControls);
    }

}
