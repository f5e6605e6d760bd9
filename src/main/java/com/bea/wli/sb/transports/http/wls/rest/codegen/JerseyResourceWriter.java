/*
 * Generates Java source text for JAX-RS resource classes from a WADL application model, one class
 * per resource. The public generateCode walks the resources, gives each a unique random class name
 * and a fresh ResourceWriter, and calls the private overload. That overload writes the imports,
 * the path annotation and an optional policy annotation, then a class extending the configured
 * base class, then one or more methods for each WADL method. Method writers are chosen by request
 * media type, from either the native writer or the static media-type table, and are built through
 * reflection. The result maps each class name to its source, in resource order.
 */
package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.wadl.model.Application;
import com.bea.wli.sb.resources.wadl.model.Method;
import com.bea.wli.sb.resources.wadl.model.Representation;
import com.bea.wli.sb.resources.wadl.model.Request;
import com.bea.wli.sb.resources.wadl.model.RequestRepresentation;
import com.bea.wli.sb.resources.wadl.model.Resource;

import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.ws.rs.core.MediaType;

public class JerseyResourceWriter {
    /**
     * Keys are normalized "type/subtype" strings produced in the private generateCode. XML and
     * JSON share the stream-based writer, and form posts get the URL-encoded one. The table is
     * consulted only when _isNative is false.
     */
    private static final Map<String, Class<? extends MethodWriter>> WSDL_METHOD_BUILDERS = new HashMap<String, Class<? extends MethodWriter>>();
    static {
        WSDL_METHOD_BUILDERS.put("application/xml", InputStreamMethodWriter.class);
        WSDL_METHOD_BUILDERS.put("application/json", InputStreamMethodWriter.class);
        WSDL_METHOD_BUILDERS.put("application/x-www-form-urlencoded", URLEncodedMethodWriter.class);
    }

    private final boolean _isNative;
    private final Ref _ref;
    private final Application _app;
    /**
     * When non-null, adds the policy annotation import and a class-level policy annotation built
     * from these entries.
     */
    private final Map<String, String> _policySubjectData;
    private final Class _baseClass;

    public JerseyResourceWriter(boolean isNative, Application app, Ref serviceRef, Map<String, String> policySubjectData,
            Class baseClass) {
        _isNative = isNative;
        _ref = serviceRef;
        _app = app;
        _policySubjectData = policySubjectData;
        _baseClass = baseClass;
    }

    public Map<String, String> generateCode() throws Exception {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

        for (Resource resource : _app.getResources()) {
            String className = generateClassName();

            // Random names can collide, so "1" is appended until the key is new; for example, a
            // clash on _OSB_REST_Resource_42 yields _OSB_REST_Resource_421.
            while (map.containsKey(className)) {
                className = className + "1";
            }

            StringWriter stringWriter = new StringWriter();
            ResourceWriter resourceWriter = new ResourceWriter(stringWriter);

            generateCode(className, resourceWriter, resource);
            map.put(className, stringWriter.toString());
        }
        return map;
    }

    private void generateCode(String className, ResourceWriter resourceWriter, Resource resource) throws Exception {
        resourceWriter.importClass("javax.ws.rs.*").importClass("javax.ws.rs.core.*").importClass("javax.ws.rs.container.*")
                .importClass("com.bea.wli.sb.sources.*").importClass("com.bea.wli.config.Ref")
                .importClass("javax.servlet.http.HttpServletRequest").importClass("javax.servlet.http.HttpServletResponse")
                .importClass("com.bea.wli.sb.transports.http.wls.rest.PATCH");

        if (_policySubjectData != null) {
            resourceWriter.importClass("oracle.wsm.metadata.annotation.*");
        }
        resourceWriter.writeln(ResourceWriter.NEW_LINE);

        resourceWriter.addPathAnnotation(resource.getPath());

        if (_policySubjectData != null) {
            resourceWriter.addPolicyAnnotation(_policySubjectData);
        }

        resourceWriter.startClassDeclaration(className, _baseClass.getName());
        resourceWriter.addClassInstanceVariables(_ref);

        for (Method method : resource.getMethods()) {
            // An OPTIONS method anywhere aborts generation for the whole application, since the
            // exception propagates out of the public generateCode.
            if ("OPTIONS".equalsIgnoreCase(method.getName())) {
                throw new UnsupportedOperationException();
            }
            Request request = method.getRequest();

            // A method with no request element produces no Java method at all.
            if (request != null) {
                List<RequestRepresentation> representations = request.getRepresentations();

                // When a request has no representations, a single default method is written.
                if (representations.isEmpty()) {
                    MethodWriter methodBuilder = new DefaultMethodWriter(method, resourceWriter);
                    methodBuilder.writeMethod();
                } else {

                    List<MethodWriter> methodBuilders = new ArrayList<MethodWriter>(1);

                    for (Representation representation : (List<Representation>) (List) representations) {
                        MediaType mediaTypeObj = representation.getMediaType();
                        String mediaType = mediaTypeObj.toString();

                        boolean handles = false;
                        // A representation whose media type an already-created writer accepts
                        // reuses that writer, so no second method is emitted for it.
                        for (MethodWriter methodBuilder : methodBuilders) {
                            if (methodBuilder.handles(mediaType)) {
                                handles = true;
                                break;
                            }
                        }

                        if (!handles) {
                            String subType = mediaTypeObj.getSubtype();

                            // Structured-syntax subtypes collapse to their base:
                            // application/atom+xml becomes application/xml and
                            // application/vnd.x+json becomes application/json. The check below
                            // then maps text/xml to application/xml.
                            if (subType.indexOf("xml") != -1) {
                                subType = "xml";
                            } else if (subType.indexOf("json") != -1) {
                                subType = "json";
                            }

                            String type = mediaTypeObj.getType();

                            if ("text/xml".equalsIgnoreCase(type + "/" + subType)) {
                                type = "application";
                            }

                            // Native mode uses the native stream writer for every media type.
                            // Otherwise a type missing from the table, such as text/plain, yields
                            // null and ends in the exception below.
                            Class<? extends MethodWriter> methodBuilderClass = _isNative ? NativeInputStreamMethodWriter.class
                                    : WSDL_METHOD_BUILDERS.get(type + "/" + subType);

                            if (methodBuilderClass != null) {
                                // Every writer class must expose a public (Method, ResourceWriter)
                                // constructor, or getConstructor throws NoSuchMethodException.
                                Constructor ctor = methodBuilderClass.getConstructor(Method.class, ResourceWriter.class);
                                MethodWriter methodBuilder = (MethodWriter) ctor
                                        .newInstance(new Object[] { method, resourceWriter });

                                if (methodBuilder.handles(mediaType)) {
                                    handles = true;
                                    methodBuilders.add(methodBuilder);
                                }
                            }
                        }

                        // Reached when neither an existing writer nor a new one accepts the type;
                        // the exception message is the media type.
                        if (!handles) {
                            throw new UnsupportedOperationException(mediaType);
                        }
                    }

                    // Writing waits until every representation has been matched, so an unsupported
                    // type stops generation before any method for this WADL method is written.
                    for (MethodWriter methodBuilder : methodBuilders) {
                        methodBuilder.writeMethod();
                    }
                }
            }
        }
        resourceWriter.endClassDeclaration();
    }

    private static String generateClassName() {
        StringBuilder builder = new StringBuilder();
        builder.append("_OSB_REST_Resource_");
        // Minus signs are replaced so a negative random value still forms a valid identifier; for
        // example, -123 gives _OSB_REST_Resource__123.
        builder.append(Long.toString(new Random().nextLong()).replace("-", "_"));
        return builder.toString();
    }

}
