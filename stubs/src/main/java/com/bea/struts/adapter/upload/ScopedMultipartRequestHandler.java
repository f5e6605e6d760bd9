// Stand-in for the portal framework's Struts adapter (com.bea.struts.adapter): the multipart request
// handler of Struts modules run inside portlets. A portlet's form fields carry its scope (the window
// label) before their names; the parts of an upload are also known by their names without it, as the
// portal gives the parameters of a plain request to the portlet.
package com.bea.struts.adapter.upload;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.scoping.ScopedRequest;
import org.apache.commons.fileupload.FileItem;
import org.apache.struts.upload.CommonsMultipartRequestHandler;
import org.apache.struts.upload.MultipartRequestWrapper;

public class ScopedMultipartRequestHandler extends CommonsMultipartRequestHandler {
    private String scope;

    @Override
    public void handleRequest(HttpServletRequest request) throws ServletException {
        scope = null;
        for (ServletRequest r = request; r != null; r = r instanceof ServletRequestWrapper
                ? ((ServletRequestWrapper) r).getRequest()
                : r instanceof MultipartRequestWrapper ? ((MultipartRequestWrapper) r).getRequest() : null) {
            if (r instanceof ScopedRequest) {
                scope = ((ScopedRequest) r).getScopeKey();
                break;
            }
        }
        super.handleRequest(request);
    }

    @Override
    protected void addTextParameter(HttpServletRequest request, FileItem item) {
        super.addTextParameter(request, item);
        String name = unscoped(item.getFieldName());
        if (name != null && request instanceof MultipartRequestWrapper) {
            String value;
            try {
                value = request.getCharacterEncoding() == null ? item.getString()
                        : item.getString(request.getCharacterEncoding());
            } catch (UnsupportedEncodingException e) {
                value = item.getString();
            }
            ((MultipartRequestWrapper) request).setParameter(name, value);
        }
    }

    @Override
    public Hashtable getTextElements() {
        return unscoped(super.getTextElements());
    }

    @Override
    public Hashtable getFileElements() {
        return unscoped(super.getFileElements());
    }

    @Override
    public Hashtable getAllElements() {
        return unscoped(super.getAllElements());
    }

    /** The elements, each also under its name without the scope. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Hashtable unscoped(Hashtable elements) {
        if (elements == null || scope == null || scope.isEmpty()) {
            return elements;
        }
        Hashtable result = new Hashtable(elements);
        for (Object o : elements.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String name = unscoped((String) e.getKey());
            if (name != null && !result.containsKey(name)) {
                result.put(name, e.getValue());
            }
        }
        return result;
    }

    private String unscoped(String name) {
        return scope != null && !scope.isEmpty() && name != null && name.startsWith(scope) && name.length() > scope.length()
                ? name.substring(scope.length()) : null;
    }
}
