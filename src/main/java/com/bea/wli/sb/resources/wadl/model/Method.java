package com.bea.wli.sb.resources.wadl.model;

import com.bea.wli.sb.resources.wadl.Constants;
import com.bea.wli.sb.resources.wadl.WadlTypeSystem;
import com.bea.wli.sb.util.XBeanUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import net.java.dev.wadl.x2009.x02.MethodDocument;
import net.java.dev.wadl.x2009.x02.ResponseDocument;

import org.glassfish.jersey.message.internal.AcceptableMediaType;
import org.glassfish.jersey.message.internal.HttpHeaderReader;

/**
 * Wraps a WADL method definition together with its request,
 * responses and fault responses.
 */
public class Method {
    private final MethodDocument.Method _method;
    private final Resource _resource;
    private final Request _request;
    private final ArrayList<Response> _responses;
    private final ArrayList<Response> _faultResponses;
    private String _operationName;

    Method(MethodDocument.Method method, Resource resource) throws Exception
    {
        _method = method;
        _resource = resource;
        _responses = new ArrayList<>();
        _faultResponses = new ArrayList<>();

        // The type system is reached through the owning Application, so the resource must already
        // be attached to one.
        WadlTypeSystem typeSystem = resource.getApplication().getTypeSystem();
        if (_method.isSetRequest()) {
            _request = new Request(_method.getRequest(), typeSystem);
        }
        else {
            _request = null;
        }
        // Responses with a fault name go only to the fault list. The rest go to the normal list
        // that the status and representation lookups use.
        for (ResponseDocument.Response response : _method.getResponseArray()) {
            Response r = new Response(response, typeSystem);
            String faultName = r.getFaultName();
            if (faultName == null) {
                _responses.add(r);
            } else {
                _faultResponses.add(r);
            }
        }

        // Operation name is determined as follows.
        //  - if the wsdl-operation attribute is set, use that value
        //  - else use name attribute if it exists
        _operationName = XBeanUtils.getAttributeText(_method, Constants.QNAME_WSDL_OPERATION);
        if (_operationName == null) {
            _operationName = XBeanUtils.getAttributeText(_method, Constants.QNAME_NAME);
        }
    }

    public Resource getResource() {
        return _resource;
    }

    public String getOperationName() {
        return _operationName;
    }

    public String getName() {
        return _method.getName();
    }

    public Request getRequest() {
        return _request;
    }
    public Collection<Response> getResponses() {
        return _responses;
    }

    public Collection<Param> getParams() {
        // With no request, an empty list is returned rather than null.
        return (_request != null) ? _request.getParams() : Collections.<Param>emptyList();
    }

    /**
     * Find the first status to report as okay.
     *
     * @return null if not found
     */
    public Integer getOkStatus() {
        for (Response r : _responses) {
            Integer s = r.getFirstOkStatus();
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * Find the first status to report as a failure.
     *
     * @return null if not found
     */
    public Integer getFailureStatus() {
        for (Response response : _responses) {
            Integer s = response.getFirstFailureStatus();
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public Representation getInboundRequestRepresentation(String contentType) throws ParseException {
        if (_request != null && contentType != null) {
            // MediaType.valueOf throws IllegalArgumentException for malformed text. The first
            // compatible representation in declaration order wins.
            MediaType mediaType = MediaType.valueOf(contentType);
            for (Representation representation : _request.getRepresentations()) {
                if (mediaType.isCompatible(representation.getMediaType())) {
                    return representation;
                }
            }
        }
        return null;
    }

    /**
     * elementName must not be null, since equals is called on it. Every entry in matches1 is also
     * in matches2, so the second lookup widens the search to element-only matches.
     */
    public ResponseRepresentation getInboundFaultRepresentation(String accept, String faultName, QName elementName) throws ParseException {

        // Representations whose fault name also matches are preferred
        // over those that only match the element.
        ArrayList<ResponseRepresentation> matches1 = new ArrayList<>();
        ArrayList<ResponseRepresentation> matches2 = new ArrayList<>();
        for (Response r : _faultResponses) {
            String rFaultName = r.getFaultName();
            for (ResponseRepresentation rep : r.getRepresentations()) {
                if (elementName.equals(rep.getElement())) {
                    if (faultName != null && faultName.equals(rFaultName)) {
                        matches1.add(rep);
                    }
                    matches2.add(rep);
                }
            }
        }
        ResponseRepresentation repMatch = getAcceptable(accept,matches1);
        return repMatch != null ? repMatch : getAcceptable(accept,matches2);
    }


    public ResponseRepresentation getInboundResponseRepresentation(String accept) throws ParseException {
        for (Response r : _responses) {
            // Responses are searched in declaration order. The first response holding any
            // acceptable representation wins, even if a later response matches a preferred media
            // type better.
            ResponseRepresentation rr = getAcceptable(accept,r.getRepresentations());
            if (rr != null) {
                return rr;
            }
        }
        return null;
    }

    public RequestRepresentation getOneOutboundRequestRepresentation() {
        if (_request != null) {
            List<RequestRepresentation> representations = _request.getRepresentations();

            // find the first xml.. else just the first one
            for (RequestRepresentation representation : representations) {
                // MediaType.equals also compares parameters, so "application/xml;charset=UTF-8" is
                // not preferred here and may only be picked as the first entry.
                if (representation.getMediaType().equals(MediaType.APPLICATION_XML_TYPE)) {
                    return representation;
                }
            }

            // otherwise just return the first one if it exists
            if (!representations.isEmpty()) {
                return representations.get(0);
            }
        }

        return null;
    }

    /**
     * For the <code>contentType</code> header, find the desired
     * output
     * @param contentType
     * @return representation, null if not found
     */
    public ResponseRepresentation getOutboundResponseRepresentation(String contentType) throws ParseException {

        if (contentType != null) {
            MediaType mediaType = MediaType.valueOf(contentType);
            for (Response r : _responses) {
                for (ResponseRepresentation representation : r.getRepresentations()) {
                    if (mediaType.isCompatible(representation.getMediaType())) {
                        return representation;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find a representation of the first fault response defined with the
     * status <code>code</code> that is compatible with <code>contentType</code>.
     *
     * @param contentType
     * @param code
     * @return representation, null if not found
     */
    public ResponseRepresentation getOutboundFaultRepresentation(String contentType, int code) {

        if (contentType != null) {
            MediaType mediaType = MediaType.valueOf(contentType);
            boolean foundResponse = false;
            // Only the first fault response listing the code is examined. If none of its
            // representations is compatible, null is returned and later responses with the same
            // code are ignored.
            for (Response response : _faultResponses) {
                Integer[] s = response.getStatuses();
                if (s != null) {
                    for (int c : s) {
                        if (c == code) {
                            foundResponse = true;
                            break;
                        }
                    }
                }

                if (foundResponse) {
                    for (ResponseRepresentation representation : response.getRepresentations()) {
                        if (mediaType.isCompatible(representation.getMediaType())) {
                            return representation;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Collect the media types of the non-error response representations.
     * @return
     */
    public MediaType[] getResponseMediaTypes() {
        LinkedHashSet<MediaType> types = new LinkedHashSet<>();

        // Skip only the non-ok (such as 4xx,5xx) responses instead of
        // skipping all response definitions defined with any status.
        for (Response r : _responses) {
            // Responses with no statuses count as ok. Responses whose statuses are all non-ok,
            // such as only 404 and 500, are skipped.
            if (r.getStatuses() == null || r.getFirstOkStatus() != null) {
                for (Representation representation : r.getRepresentations()) {
                    types.add(representation.getMediaType());
                }
            }
        }
        // The LinkedHashSet removes duplicates but keeps first-seen order. For example, xml, json,
        // xml yields [xml, json].
        return types.toArray(new MediaType[types.size()]);
    }

    /**
     * Compare accept header to list of representations to find the
     * best match.
     *
     * @param accept header (null if omitted)
     * @param list collection of representations that can be matched to
     * @return
     * @throws ParseException
     */
    private static ResponseRepresentation getAcceptable(String accept, List<ResponseRepresentation> list) throws ParseException {
        if (list != null) {
            // A null Accept header takes the first representation; an empty list yields null.
            if (accept == null) {
                if (!list.isEmpty()) {
                    return list.get(0);
                }
            } else {
                List<AcceptableMediaType> acceptableTypes = HttpHeaderReader.readAcceptMediaType(accept);
                if (acceptableTypes != null && !acceptableTypes.isEmpty()) {
                    // The outer loop follows the header's entry order and the inner loop follows
                    // declaration order, so the header's ordering decides between matches.
                    for (AcceptableMediaType tryThisMedia : acceptableTypes) {
                        for (ResponseRepresentation representation : list) {
                            if (tryThisMedia.isCompatible(representation.getMediaType())) {
                                return representation;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
