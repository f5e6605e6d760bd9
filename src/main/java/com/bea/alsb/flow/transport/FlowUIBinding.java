/*
 * Drives the console pages for a split-join endpoint. It builds the edit and view pages for the
 * timeout field, validates the URI and timeout forms, and turns the edited timeout into a
 * FlowEndpointConfiguration. The URI is shared state held in _uri: getEditPage sets it from the
 * configuration's first URI, and validateMainForm clears it and sets it again only when
 * FlowTransportValidator accepts the URI. getBindingInfo needs that value, so it works only after
 * one of those two calls has left a URI in place.
 */
package com.bea.alsb.flow.transport;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.SelfDescribedTransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;
import com.bea.wli.sb.transports.util.UIBindingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;

/**
 * Implements Transport UI model for Split-Join.
 */
public class FlowUIBinding implements SelfDescribedTransportUIBinding {

    private TransportUIContext _uiCtx;
    // Locale of the Administration Console user.
    private Locale _locale;
    /**
     * Stays null until getEditPage or a successful validateMainForm stores a URI; getBindingInfo
     * reads it.
     */
    private String _uri;
    private FlowTransportValidator _validator;

    private static final String FIELD_TIMEOUT = "timeout";
    /**
     * Shown when there is no flow configuration or it has no timeout set.
     */
    private static final String TIMEOUT_DEFAULT = "0";

    FlowUIBinding(TransportUIContext uiContext) {
        _uiCtx = uiContext;
        _locale = _uiCtx.getLocale();
        _validator = new FlowTransportValidator(_locale);
    }

    /**
     * {@inheritDoc}
     */
    public SelfDescribedBindingTypeInfo getBindingInfo() throws TransportException {
        // Fails when no URI has been captured, for example after validateMainForm found errors.
        if (_uri == null) {
            throw new TransportException("Unexpected error generating the WSDL: Split-Join Transport Model is not available.");
        }
        Ref flowRef = FlowUtil.makeFlowRef(_uri);
        return FlowBindingTypeInfo.create(flowRef, _locale);
    }

    /**
     * {@inheritDoc}
     */
    public TransportUIGenericInfo getGenericInfo() {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        info.setSupportWSIcompliance(false);
        // Tells the console the expected URI shape and prefills new URIs with the flow: prefix.
        info.setUriFormat("flow:<reference path to split-join resource>");
        info.setUriAutofill("flow:");
        return info;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isServiceTypeSupported(BindingTypeInfo binding) {
        // No binding type is accepted, whatever is passed.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public TransportEditField[] getEditPage(EndPointConfiguration config,
            BindingTypeInfo binding) throws TransportException {

        FlowEndpointConfiguration flowConfig =
                FlowConstants.getConfig(config);
        List<TransportEditField> fields = new ArrayList<TransportEditField>();
        String timeout = TIMEOUT_DEFAULT;
        // The stored short is turned back into text, so a timeout of 30 shows as 30; otherwise the
        // default 0 is shown.
        if (flowConfig != null && flowConfig.isSetTimeout()) {
            timeout = Short.toString(flowConfig.getTimeout());
        }
        TransportUIFactory.TransportUIObject uiObject = TransportUIFactory.createTextBox(timeout,
                3);
        TransportEditField field = TransportUIFactory.createEditField(
                FIELD_TIMEOUT,
                FlowText.LABEL_TIMEOUT.get(_locale),
                FlowText.TIP_TIMEOUT.get(_locale),
                uiObject);
        fields.add(field);
       
        URIType[] uris = config.getURIArray();
        // Only the first URI is kept; when there are no URIs, the captured value is reset to null.
        _uri = 
        		(uris == null || uris.length == 0) ?
    				null :
                    uris[0].getValue();
 
        return fields.toArray(new TransportEditField[fields.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public TransportEditField[] updateEditPage(TransportEditField[] fields,
	    String name) throws TransportException {
    	// Returns an empty array whichever field changed.
    	List<TransportEditField> fieldList = new ArrayList<TransportEditField>();
    	return fieldList.toArray(new TransportEditField[fieldList.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public TransportViewField[] getViewPage(EndPointConfiguration config)
            throws TransportException {
        FlowEndpointConfiguration flowConfig =
                FlowConstants.getConfig(config);
        List<TransportViewField> fields = new ArrayList<TransportViewField>();

        // Without a flow configuration the timeout shows as null, not the edit page's default of
        // 0.
        String timeout = null;
        if (flowConfig != null) {
            timeout = Short.toString(flowConfig.getTimeout());
        }
        TransportViewField field = new TransportViewField(FIELD_TIMEOUT,
                FlowText.LABEL_TIMEOUT.get(_locale), timeout);
        fields.add(field);

        return fields.toArray(new TransportViewField[fields.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public TransportUIError[] validateMainForm(TransportEditField[] fields) {
        // Cleared first so that a URI from an earlier, now rejected entry cannot reach
        // getBindingInfo.
        _uri = null;
        List<TransportUIError> errors = _validator.validateMainForm(fields);
        // A null error list means the validator saw exactly one URI and accepted it, so the first
        // value is present.
        if (errors == null) {
            Map<String, TransportUIFactory.TransportUIObject> objectMap = TransportEditField.getObjectMap(
            fields);
            List<String[]> uriList = TransportUIFactory.getStringValues(objectMap,
                   "uri");
            String[] uris = uriList.get(0);
            _uri = uris[0];
        }
        // When there are no errors this returns an empty array, whereas
        // validateProviderSpecificForm returns null in that case.
        return errors == null ?
                new TransportUIError[0] :
                errors.toArray(new TransportUIError[errors.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public TransportUIError[] validateProviderSpecificForm(
            TransportEditField[] fields) {
        List<TransportUIError> errors = null;
        Map<String, TransportUIFactory.TransportUIObject> objectMap =
                TransportEditField.getObjectMap(fields);

        String timeout = TransportUIFactory.getStringValue(objectMap,
                FIELD_TIMEOUT);
        // UIBindingUtils decides what counts as a valid timeout; a failure is reported against the
        // timeout field.
        if (!UIBindingUtils.isValidTimeout(timeout)) {
            String msg = FlowText.ERROR_INVALID_TIMEOUT.get(_locale);
            errors = UIBindingUtils.addError(FIELD_TIMEOUT, msg, errors);
        }

        return (errors == null || errors.isEmpty()) ?
                null :
                errors.toArray(new TransportUIError[errors.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public XmlObject getProviderSpecificConfiguration(TransportEditField[] fields)
            throws TransportException {
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(
                fields);
        FlowEndpointConfiguration flowConfig = FlowEndpointConfiguration.Factory.newInstance();

        // The timeout is set only when the context is not a proxy; a proxy gets an empty
        // configuration. The int read from the field is narrowed to a short, so 45 is stored as
        // 45.
        if (!_uiCtx.isProxy()) {
            flowConfig.setTimeout((short) TransportUIFactory.getIntValue(map,
                    FIELD_TIMEOUT));
        }

        return flowConfig;
    }

}
