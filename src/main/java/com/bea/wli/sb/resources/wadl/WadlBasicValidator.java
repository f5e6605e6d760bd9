package com.bea.wli.sb.resources.wadl;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.wadl.model.Param;
import com.bea.wli.sb.util.ResourceDiagnosticLocation;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import net.java.dev.wadl.x2009.x02.ApplicationDocument;
import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ParamDocument;
import net.java.dev.wadl.x2009.x02.ParamStyle;
import net.java.dev.wadl.x2009.x02.RepresentationDocument;
import net.java.dev.wadl.x2009.x02.RequestDocument;
import net.java.dev.wadl.x2009.x02.ResourceDocument;
import net.java.dev.wadl.x2009.x02.ResourcesDocument;
import net.java.dev.wadl.x2009.x02.ResponseDocument;

/**
 * Performs basic validations on the WADL document loaded/created.
 */
public class WadlBasicValidator {

    private static final String RES_SVC_BINDING_TYPE = "diagnostic.svc.binding.type";
    protected final Locale _locale;
    protected final Diagnostics _diags;
    protected final ApplicationDocument _appdoc;
    protected final WadlTypeSystem _typeSystem;

    /**
     * Diagnostics is the only argument checked here, because every failure path adds to it; the
     * other arguments are stored as given.
     */
    public WadlBasicValidator(ApplicationDocument appdoc, WadlTypeSystem typeSystem, Diagnostics diags, Locale locale) {
        if(diags == null)
            throw new IllegalArgumentException("Diagnostics may not be null");
        _appdoc = appdoc;
        _typeSystem = typeSystem;
        _locale = locale;
        _diags = diags;
    }

    /**
     * Performs basic validation checks that are not dependent upon the attached WSDL/XSD
     * definitions
     *
     * @return <code>true</code> if there were no problems and servicing of client
     * requests may commence
     */
    public boolean validate() {

        // Exactly one resources element is accepted. Zero or several both fail before any resource
        // is examined.
        ApplicationDocument.Application app = _appdoc.getApplication();
        if (app.sizeOfResourcesArray() != 1)
            return mkCannotCommit(Constants.VALIDATION_ONLY_ONE_RESOURCES);

        // Walk the structure of the Resources definition validating
        // each resource.
        ResourcesDocument.Resources resources = app.getResourcesArray(0);
        // An exception thrown anywhere below becomes a cannot-commit diagnostic, not a propagated
        // error. One example is a non-numeric status value reaching Integer.parseInt.
        try {
            // Process all resource constructs found....
            for (ResourceDocument.Resource resource : resources.getResourceArray()) {
                // Validation stops at the first failing resource, so each call adds at most one
                // cannot-commit diagnostic. Warnings raised earlier are still kept.
                if (!validateResource(resource))
                    return false;
            }
        } catch (Exception e) {
            return mkCannotCommit(e);
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the
     * <code>resource</code> definition
     *
     * @param resource content to validate
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     */
    protected boolean validateResource(ResourceDocument.Resource resource) throws Exception {
        if (!resource.isSetPath())
            return mkCannotCommit(Constants.VALIDATION_MISSING_RESOURCE_PATH);

        // Operation names are checked for uniqueness within this resource only. The set is rebuilt
        // for every resource.
        HashSet<String> opNames = new HashSet<>();
        for (MethodDocument.Method method : resource.getMethodArray()) {
            // Get the operation name and determine whether it is unique
            String id = XBeanUtils.getAttributeText(method, Constants.QNAME_NAME);
            // The name attribute is mandatory here, and its absence is reported as missing
            // extensions. The model's operation name prefers the wsdl-operation attribute, but
            // this check reads only name.
            if (id == null) {
                return mkCannotCommit(Constants.VALIDATION_MISSING_SOA_EXTENSIONS);
            }

            if (opNames.contains(id))
                return mkCannotCommit(Constants.VALIDATION_DUPLICATE_OPERATION, id);
            opNames.add(id);

            // A request element is required on every method. Responses are optional and are
            // skipped when absent.
            if (!method.isSetRequest())
                return mkCannotCommit(Constants.VALIDATION_REQUEST_REQUIRED);

            if (!validateRequest(method.getRequest()))
                return false;

            if (method.sizeOfResponseArray() > 0) {
                if (!validateResponses(method.getResponseArray()))
                    return false;
            }
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the <code>request</code> definition
     *
     * @param request content to validate
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    protected boolean validateRequest(RequestDocument.Request request) throws Exception {
        for (ParamDocument.Param param : request.getParamArray()) {
            if (!validateParam(param))
                return false;
        }

        if (request.sizeOfRepresentationArray() > 0) {
            for (RepresentationDocument.Representation representation : request.getRepresentationArray()) {
                if (!validateRequestRepresentation(representation))
                    return false;
            }
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the <code>param</code> definition
     *
     * @param param
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    protected boolean validateParam(ParamDocument.Param param) throws Exception {
        if (!param.isSetStyle())
            return mkCannotCommit(Constants.VALIDATION_UNKNOWN_PARAM_STYLE);

        // Only query and template styles pass. Any other declared style is rejected and named in
        // the message.
        if (!(ParamStyle.QUERY.equals(param.getStyle()) ||
                ParamStyle.TEMPLATE.equals(param.getStyle()))) {
            return mkCannotCommit(Constants.VALIDATION_UNSUPPORTED_PARAM_STYLE, param.getStyle().toString());
        }

        if (!param.isSetType()) {
            return mkCannotCommit(Constants.VALIDATION_MISSING_PARAM_TYPE);
        }

        // A model Param is built only to resolve the Java type. A null type means the declared
        // type has no supported mapping.
        Param p = new Param(param);
        String javaType = p.getJavaType();
        if (javaType == null) {
            boolean result = mkCannotCommit(Constants.VALIDATION_UNSUPPORTED_PARAM_TYPE, p.getType());
            p.dispose();
            return result;
        }
        p.dispose();

        String defaultVal = param.getDefault();
        // A default on a template parameter is only a warning; validation still passes. An empty
        // default string is treated as no default.
        if (defaultVal != null && defaultVal.length() > 0) {
            if (ParamStyle.TEMPLATE.equals(param.getStyle())) {
                mkWarning(Constants.VALIDATION_DEFAULTS_ONLY_FOR_QUERY_PARAMS);
            }
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the
     * <code>rep</code> definition
     *
     * @param representation
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    protected boolean validateRequestRepresentation(RepresentationDocument.Representation representation) throws Exception {
        return validateRepresentation(representation);
    }

    /**
     * Cycles through all of the response definitions looking for duplicates
     *
     * @param responses responses to inspect for duplicates
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    protected boolean validateResponses(ResponseDocument.Response[] responses) throws Exception {
        // Response mapping from status to media types.  It is
        // an error to have two responses with the same status that
        // also have the same media type.
        HashMap<Integer, Collection<String>> codeToMedia = new HashMap<>();

        for (ResponseDocument.Response response : responses) {
            for (RepresentationDocument.Representation representation : response.getRepresentationArray()) {
                if (!validateResponseRepresentation(response, representation, codeToMedia))
                    return false;
            }
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the <code>rep</code>
     * definition
     *
     * @param representation
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    protected boolean validateRepresentation(RepresentationDocument.Representation representation) throws Exception {

        if (!representation.isSetMediaType()) {
            return mkCannotCommit(Constants.VALIDATION_MISSING_MEDIA_TYPE);
        }
        String mediaType = representation.getMediaType();
        // A media type must contain a slash: "xml" is rejected, while "application/json" passes.
        if (mediaType.indexOf("/") == -1) {
            return mkCannotCommit(Constants.VALIDATION_UNSUPPORTED_MEDIA_TYPE, mediaType);
        }

        // An element is allowed only when the media type is exactly "application/xml". This is a
        // plain string comparison, so "text/xml" or "application/xml;charset=UTF-8" with an
        // element fails.
        if (!("application/xml".equals(mediaType)) && representation.isSetElement()) {
            return mkCannotCommit(Constants.VALIDATION_MAYNOT_HAVE_ELEMENT);
        }

        return true;
    }

    /**
     * Emit diagnostics appropriate to the
     * <code>rep</code> definition
     *
     * @param response
     * @param representation
     * @param codeToMedia
     * @return <code>true</code> if validation passed;
     * <code>false</code> otherwise
     * @throws Exception if processing fails
     */
    private boolean validateResponseRepresentation(ResponseDocument.Response response,
                                                   RepresentationDocument.Representation representation,
                                                   Map<Integer,Collection<String>> codeToMedia) throws Exception {

        if (!validateRepresentation(representation))
            return false;

        // Catch duplicates of (status,mediaType...)
        if (response.isSetStatus()) {
            String mediaType = representation.getMediaType();
            for (Object o : response.getStatus()) {
                // Each status is parsed from its text form. A non-integer value throws
                // NumberFormatException, which validate() reports.
                Integer s = Integer.parseInt(o.toString());
                Collection<String> medias = codeToMedia.get(s);
                if (medias != null && medias.contains(mediaType)) {
                    return mkCannotCommit(Constants.VALIDATION_MULTIPLE_RESPONSE_WITH_STATUS_CODE, s, mediaType);
                }
                if (medias == null) {
                    medias = new HashSet<>();
                    codeToMedia.put(s, medias);
                }
                medias.add(mediaType);
            }
        }

        return true;
    }

    /**
     * Create a stopping point diagnostic
     *
     * @param message diagnostic message to use
     * @param args    diagnostic arguments
     * @return always return <code>false</code>
     */
    protected boolean mkCannotCommit(WadlText message, Object... args) {

        ResourceDiagnosticLocation location = new ResourceDiagnosticLocation(null, RES_SVC_BINDING_TYPE);
        String msg = message.get(_locale, args);
        msg = Constants.VALIDATION_REST_PREFIX.get(_locale, msg);
        Diagnostic diag = Diagnostic.mkCannotCommit(0, location, msg, null);
        _diags.add(diag);

        return false;
    }

    /**
     * Create a warning diagnostic
     *
     * @param message diagnostic message to use
     * @param args    diagnostic arguments
     */
    protected void mkWarning(WadlText message, Object... args) {

        ResourceDiagnosticLocation location = new ResourceDiagnosticLocation(null, RES_SVC_BINDING_TYPE);
        Diagnostic diag = Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, location, message.get(_locale, args));
        _diags.add(diag);
    }

    /**
     * Create a stopping point diagnostic from the <code>e</code> exception
     *
     * @param e exception to use for the diagnostic
     * @return always return <code>false</code>
     */
    protected boolean mkCannotCommit(Exception e) {
        ResourceDiagnosticLocation location = new ResourceDiagnosticLocation(null, RES_SVC_BINDING_TYPE);
        String msg = Constants.VALIDATION_EXCEPTION.get(_locale, e.getMessage());
        msg = Constants.VALIDATION_REST_PREFIX.get(_locale, msg);
        Diagnostic diag = Diagnostic.mkCannotCommit(0, location, msg, e);
        _diags.add(diag);
        return false;
    }
}
