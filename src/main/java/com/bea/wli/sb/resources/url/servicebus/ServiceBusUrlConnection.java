/*
 * Serves the text of a configuration resource named by a servicebus: URL. connect parses the URL
 * back into a Ref with ServiceBusUriRewriter, then getText reads that resource's data from the
 * config context of the current session, picks a rendering by document kind and writes referenced
 * locations through a fresh rewriter. The result is cached as UTF-8 bytes in _content.
 * getInputStream and getContentLength both call connect first, while getContentType reads only the
 * URL path and never connects.
 */
package com.bea.wli.sb.resources.url.servicebus;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.XmlEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.apache.xmlbeans.XmlObject;

/**
 * The text of the resource a servicebus: URL names (see {@link ServiceBusUriRewriter}), as the
 * configuration seen by the connecting thread holds it (its session, else the core), with the
 * locations of the resources it references written as servicebus: URIs. Sent as UTF-8.
 */
public class ServiceBusUrlConnection extends URLConnection
{
    /**
     * Null until a connect succeeds, then the UTF-8 bytes that every later read returns.
     */
    private byte[] _content;

    public ServiceBusUrlConnection(URL url)
    {
        super(url);
    }

    public void connect() throws IOException
    {
        // Makes repeated calls cheap: getInputStream followed by getContentLength reads the
        // resource only once.
        if (connected)
        {
            return;
        }
        Ref ref;
        try
        {
            // Going through toURI lets the rewriter parse the quoted path; a malformed URL becomes
            // the IOException below.
            ref = new ServiceBusUriRewriter().getReference(url.toURI().toString());
        }
        catch (Exception e)
        {
            throw new IOException("Invalid servicebus URL " + url + ": " + e.getMessage(), e);
        }
        if (ref == null)
        {
            // A null Ref means another scheme or a path without both a type and a name. For
            // example, /XQuery gives indexOf('/', 1) = -1.
            throw new FileNotFoundException("The URL " + url + " names no resource");
        }
        try
        {
            _content = getText(ref, new ServiceBusUriRewriter()).getBytes(StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw (IOException) new FileNotFoundException("Cannot read " + ref.getFullName() + " (" + ref.getTypeId() + "): "
                + e.getMessage()).initCause(e);
        }
        // Set only after _content is filled, so a failed connect is tried again on the next call.
        connected = true;
    }

    public InputStream getInputStream() throws IOException
    {
        connect();
        return new ByteArrayInputStream(_content);
    }

    public String getContentType()
    {
        // Decided from the URL alone: a path such as /XQuery/proj/q gives "XQuery" (matched
        // ignoring case) and text/plain, and every other type gives text/xml.
        return "XQuery".equalsIgnoreCase(getTypeId()) ? "text/plain" : "text/xml";
    }

    public int getContentLength()
    {
        try
        {
            connect();
            return _content.length;
        }
        catch (IOException e)
        {
            // -1 tells the caller the length is unknown when the resource cannot be read.
            return -1;
        }
    }

    private String getTypeId()
    {
        String path = url.getPath();
        int slash = path.indexOf('/', 1);
        // Takes the text between the first and second slash; the result is "" when there is no
        // second slash.
        return slash < 0 ? "" : path.substring(1, slash);
    }

    /** The text of the resource, with the locations it holds written by the rewriter. */
    static String getText(Ref ref, UriRewriter rewriter) throws Exception
    {
        // The context depends on the calling thread's session, so the same URL can yield different
        // text on different threads.
        Object data = ALSBConfigService.get().getConfigService().getConfigContext(CallContext.getCurrentSession())
            .getResourceData(ref, false);
        // WSDL, schema, XSLT and JCA entries go through helpers that rewrite their locations with
        // the rewriter; the XQuery, MFL, XML and WS-Policy branches return the stored text as it
        // is.
        if (data instanceof WsdlEntryDocument)
        {
            return WsdlEntryHelper.getWsdl((WsdlEntryDocument) data, rewriter, null);
        }
        if (data instanceof SchemaEntryDocument)
        {
            return SchemaEntryHelper.getSchema((SchemaEntryDocument) data, rewriter, null);
        }
        if (data instanceof XsltEntryDocument)
        {
            return XsltEntryHelper.getXslt((XsltEntryDocument) data, rewriter, null);
        }
        if (data instanceof JcaEntryDocument)
        {
            return JcaEntryHelper.getJca((JcaEntryDocument) data, rewriter, null);
        }
        if (data instanceof XqueryEntryDocument)
        {
            return ((XqueryEntryDocument) data).getXqueryEntry().getXquery();
        }
        if (data instanceof MflEntryDocument)
        {
            return ((MflEntryDocument) data).getMflEntry().getMfl();
        }
        if (data instanceof XmlEntryDocument)
        {
            return ((XmlEntryDocument) data).getXmlEntry().getXmlContent();
        }
        if (data instanceof WsPolicyEntryDocument)
        {
            return ((WsPolicyEntryDocument) data).getWsPolicyEntry().getPolicy();
        }
        // Keep this generic branch last so that the typed branches above are tried first.
        if (data instanceof XmlObject)
        {
            return ((XmlObject) data).xmlText();
        }
        // Reached for any other data, including null, since instanceof fails on null.
        throw new IOException("The resource " + ref.getFullName() + " of type " + ref.getTypeId() + " has no text");
    }
}
