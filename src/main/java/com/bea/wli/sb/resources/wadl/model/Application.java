package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.wadl.Constants;
import com.bea.wli.sb.resources.wadl.WadlBasicValidator;
import com.bea.wli.sb.resources.wadl.WadlTypeSystem;
import com.bea.wli.sb.resources.wadl.WadlWsdlValidator;
import com.bea.wli.sb.resources.wadl.translation.Translator;
import com.bea.wli.sb.resources.wadl.translation.TranslatorFactory;
import com.bea.wli.sb.util.XBeanUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MediaType;

import net.java.dev.wadl.x2009.x02.ApplicationDocument;
import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ParamDocument;
import net.java.dev.wadl.x2009.x02.RequestDocument;
import net.java.dev.wadl.x2009.x02.ResourceDocument;
import net.java.dev.wadl.x2009.x02.ResourcesDocument;
import net.java.dev.wadl.x2009.x02.ResponseDocument;

import oracle.xml.parser.schema.XSDElement;

import org.glassfish.jersey.message.internal.AcceptableMediaType;
import org.glassfish.jersey.message.internal.HttpHeaderReader;

import weblogic.wsee.wsdl.WsdlBinding;

/**
 * Main entry point for exposing the WADL resource structure.
 * This class wraps a WADL document and exposes it as a collection
 * of Resources.
 */
public class Application {
    private final WadlTypeSystem _typeSystem;
    private final ArrayList<Resource> _resources;
    private final Map<String,Method> _methodByOpName;
    private final ApplicationDocument _app;

    public Application(ApplicationDocument app, WadlTypeSystem typeSystem) throws Exception
    {
        _typeSystem = typeSystem;
        _app = app;
        _resources = new ArrayList<>();
        // LinkedHashMap keeps operations in document order. If two methods share an operation
        // name, the later one replaces the earlier in this map, though both stay in their
        // resources.
        _methodByOpName = new LinkedHashMap<>();

        // Build up the _resources collection and the by-operation name
        // map
        for (ResourcesDocument.Resources resources : app.getApplication().getResourcesArray()) {
            for (ResourceDocument.Resource resource : resources.getResourceArray()) {
                Resource r = new Resource(resource, this);
                _resources.add(r);
                for (Method m : r.getMethods()) {
                    _methodByOpName.put(m.getOperationName(), m);
                }
            }
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public Collection<Resource> getResources() {
       return _resources;
    }

    /**
     * Returns a live key-set view of the operation map in document order.
     */
    public Set<String> getOperations() {
       return _methodByOpName.keySet();
    }

    public Method getMethodByOperationName(String operationName) {
        return _methodByOpName.get(operationName);
    }

    /**
     * Internal typesystem routine
     * @return
     */
    WadlTypeSystem getTypeSystem() {
        return _typeSystem;
    }

    /**
     * Resource/WADL-centric validation call
     * @param diagnostics
     * @param locale
     * @return
     */
    public boolean validate(Diagnostics diagnostics, Locale locale) {
        return new WadlBasicValidator(_app, _typeSystem, diagnostics, locale).validate();
    }

    /**
     * Web Service-centric validation call
     * @param wsdlBinding
     * @param diagnostics
     * @param locale
     * @return
     */
    public boolean validate(WsdlBinding wsdlBinding, Diagnostics diagnostics, Locale locale) {
        return new WadlWsdlValidator(_app,wsdlBinding, _typeSystem, diagnostics, locale).validate();
    }

    /**
     * Generate a "complete" list of translators for all of the possible error mime
     * types supported.
     */
    private static final Map<MediaType,Translator> DEFAULT_ERROR_TRANSLATORS = new HashMap<>();
    static {
        try {
            XSDElement xsdElement = WadlTypeSystem.getRestErrorXSDElement();

            // Create/cache a fault translator for each mimetype we support
            for (MediaType m : TranslatorFactory.getSupportedMediaTypes()) {
                Translator t = TranslatorFactory.newTranslator(xsdElement, m);
                DEFAULT_ERROR_TRANSLATORS.put(m, t);
            }
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * For the <code>accept</code> header, find the best
     * output format for an error result.
     * @param accept
     * @return
     * @throws ParseException
     */
    public static Translator getDefaultErrorTranslator(String accept) throws ParseException {
        // With no Accept header, the XML error translator is used.
        if (accept == null) {
            return DEFAULT_ERROR_TRANSLATORS.get(MediaType.APPLICATION_XML_TYPE);
        }
        List<AcceptableMediaType> acceptableTypes = HttpHeaderReader.readAcceptMediaType(accept);
        if (acceptableTypes != null && !acceptableTypes.isEmpty()) {
            for (AcceptableMediaType tryThisMedia : acceptableTypes) {
                for (Translator translator : DEFAULT_ERROR_TRANSLATORS.values()) {
                    if (tryThisMedia.isCompatible(translator.getMediaType())) {
                        return translator;
                    }
                }
            }
        }
        // Null is returned when nothing in a non-null header is compatible. There is no fallback
        // to XML in that case.
        return null;
    }

    /**
     * Converts the WADL document into an "effective" WADL document.
     * That is, the Base attribute is set as supplied and, unless
     * requested otherwise, the SOA extension attributes are removed.
     *
     * @param baseUri Base attribute to use on all resources
     * @param keepSoaExtensions
     * @return
     */
    public ApplicationDocument getEffectiveWadl(String baseUri, boolean keepSoaExtensions) {
        // The wrapped document is copied, so setting the base and removing attributes never
        // changes this Application's own document.
        ApplicationDocument copy = (ApplicationDocument)_app.copy();
        ApplicationDocument.Application app = copy.getApplication();
        for (ResourcesDocument.Resources resources : app.getResourcesArray()) {
            resources.setBase(baseUri);
            if (!keepSoaExtensions) {
                // Walk through structure removing any SOA extensions
                for (ResourceDocument.Resource resource : resources.getResourceArray()) {
                    for (MethodDocument.Method method : resource.getMethodArray()) {
                        XBeanUtils.removeAttribute(method, Constants.QNAME_WSDL_OPERATION);
                        XBeanUtils.removeAttribute(method,Constants.QNAME_NAME);

                        RequestDocument.Request request = method.getRequest();
                        if (request != null) {
                            for (ParamDocument.Param param : request.getParamArray()) {
                                XBeanUtils.removeAttribute(param,Constants.QNAME_PARAM_EXPR);
                            }
                        }

                        // Remove the initial WSDL fault name
                        for (ResponseDocument.Response response : method.getResponseArray()) {
                            XBeanUtils.removeAttribute(response,Constants.QNAME_WSDL_FAULT_NAME);
                        }


                    }
                }
            }
        }

        return copy;
    }

    /**
     * Params are collected when the Disposer is created; methods and params added later are not
     * disposed by it.
     */
    public static class Disposer {
        private Collection<Param> _paramsToDispose = new ArrayList<>();
        public Disposer(Application app) {
            for (Resource r : app._resources) {
                for (Method m : r.getMethods()) {
                    _paramsToDispose.addAll(m.getParams());
                }
            }
        }

        public void dispose() {
            for (Param p : _paramsToDispose) {
                p.dispose();
            }
        }
    }
    public Disposer getDisposer() {
        return new Disposer(this);
    }
}
