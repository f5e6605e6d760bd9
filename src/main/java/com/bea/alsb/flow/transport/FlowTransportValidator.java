package com.bea.alsb.flow.transport;

import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.services.SelfDescribedBindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.util.UIBindingUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Performs validation tasks for the Split-Join Transport.
 */
public class FlowTransportValidator {

    private Locale _locale;

    FlowTransportValidator(Locale locale) {
        _locale = locale;
    }

    /**
     * Makes check for the URI field of the main form.
     * @param fields User Interface fields.
     * @return List of errors if any.
     */
    public List<TransportUIError> validateMainForm(TransportEditField[] fields) {
        Map<String, TransportUIFactory.TransportUIObject> objectMap = TransportEditField.getObjectMap(
                fields);
        // Stays null when every check passes; callers read null as "no errors".
        List<TransportUIError> errors = null;

        List<String[]> uriList = TransportUIFactory.getStringValues(objectMap,
                "uri");
        // Exactly one URI entry is required, and zero entries and several entries get different
        // messages.
        if (uriList == null || uriList.isEmpty()) {
            String msg = FlowText.ERROR_URI_NONE.get(_locale);
            errors = UIBindingUtils.addError("uri", msg,
                    errors);
        } else if (uriList.size() > 1) {
            String msg = FlowText.ERROR_URI_MORE.get(_locale);
            errors = UIBindingUtils.addError("uri", msg,
                    errors);
        } else {
            String[] uris = uriList.get(0);
            // Only the first value of that single entry is validated.
            String uri = uris[0];
            try {
                validateURI(uri);
            } catch (TransportException e) {
                errors = UIBindingUtils.addError("uri",
                        e.getMessage(), errors);
            }
        }

        return errors;
    }

    /**
     * Makes check for the URIs of the endpoint configuration.
     * 
     * @param config
     *            End-point configuration.
     * @param diags
     *            Diagnostics receiving the validation messages.
     * @return Binding type info of the referenced split-join, or null if
     *         it could not be determined.
     */
    public SelfDescribedBindingTypeInfo validateEndPointConfiguration(
            EndPointConfiguration config, Diagnostics diags) {

        URIType[] uriArray = config.getURIArray();
        // Stays null unless exactly one URI passed validateURI. In every other case no binding
        // info is built and null is returned.
        Ref flowRef = null;
        if (uriArray == null || uriArray.length == 0) {
            String msg = FlowText.ERROR_URI_NONE.get(_locale);
            addDiagnostic(diags, msg);
        } else if (uriArray.length > 1) {
            String msg = FlowText.ERROR_URI_MORE.get(_locale);
            addDiagnostic(diags, msg);
        } else {
            URIType uriType = uriArray[0];
            String uri = uriType.getValue();
            try {
                flowRef = validateURI(uri);
            } catch (TransportException e) {
                addDiagnostic(diags, e);
            }
        }

        SelfDescribedBindingTypeInfo bindingInfo = null;
        // Failures here are added as diagnostics instead of being thrown, so URI problems and
        // binding problems are reported through the same Diagnostics.
        try {
        	if (flowRef != null) {
	            bindingInfo = FlowBindingTypeInfo.create(flowRef, _locale);
	        }
        } catch (TransportException e) {
        	addDiagnostic(diags, e);
        }
        
        return bindingInfo;
    }

    /**
     * Makes check for the specified split-join URI.
     * @param uri Uri String specified in the endpoint configuration.
     * @return Service Bus Ref of the parsed URI.
     * @throws com.bea.wli.sb.transports.TransportException Exception in case
     * of invalid URI.
     */
    public Ref validateURI(String uri) throws TransportException {

        // Surrounding whitespace is ignored, and a blank value counts as missing: "  " gives
        // ERROR_URI_EMPTY, not ERROR_URI_INVALID_FORMAT.
        if (uri != null) {
            uri = uri.trim();
            if (uri.length() == 0) {
                uri = null;
            }
        }
        if (uri == null) {
            String msg = FlowText.ERROR_URI_EMPTY.get(_locale);
            throw new TransportException(msg);
        }

 		// Checks run in order (empty, then format, then existence), and the first one that fails
 		// throws. The trimmed value is the one parsed.
 		Ref flowRef = FlowUtil.makeFlowRef(uri);
        if (flowRef == null) {
            String msg = FlowText.ERROR_URI_INVALID_FORMAT.get(_locale);
            throw new TransportException(msg);
        }
 
        // The Ref must name a split-join present in FlowRepository; its full name goes into the
        // error message.
        if (!FlowRepository.get().exists(flowRef)) {
            String msg = FlowText.ERROR_URI_FLOW_NOT_EXIST.get(_locale,
                    new Object[] {flowRef.getFullName()});
            throw new TransportException(msg);
        }
        return flowRef;
    }


    private void addDiagnostic(Diagnostics diagnostics, Exception e) {
	    // Every problem is recorded as a cannot-commit diagnostic, with 0 and null passed for the
	    // first two arguments.
	    Diagnostic diagnostic = Diagnostic.mkCannotCommit(0, null, e.getMessage(),
			    e);
	    diagnostics.add(diagnostic);
    }

    private void addDiagnostic(Diagnostics diagnostics, String msg) {
	    Diagnostic diagnostic = Diagnostic.mkCannotCommit(0, null, msg,
			    null);
	    diagnostics.add(diagnostic);
    }

}
