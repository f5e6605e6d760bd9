package com.bea.wli.sb.resources.jca.upgrade.url.jcaupgrade;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;
import com.bea.wli.sb.resources.url.servicebus.ServiceBusUriRewriter;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The JCA binding a jcaupgrade: URL names, read while a JCA transport configuration is upgraded:
 * jcaupgrade:/&lt;project&gt;/&lt;folders&gt;/&lt;name&gt; is the JCA resource of that full name, in the
 * configuration seen by the connecting thread, with the WSDL and other resources it references
 * written as servicebus: URIs. Sent as UTF-8.
 */
public class JcaUpgradeUrlConnection extends URLConnection
{
    public static final String SCHEME = "jcaupgrade";

    private byte[] _content;

    public JcaUpgradeUrlConnection(URL url)
    {
        super(url);
    }

    public void connect() throws IOException
    {
        if (connected)
        {
            return;
        }
        String path;
        try
        {
            path = url.toURI().getPath();
        }
        catch (URISyntaxException e)
        {
            throw new IOException("Invalid jcaupgrade URL " + url + ": " + e.getMessage(), e);
        }
        if (path == null || path.length() < 2)
        {
            throw new FileNotFoundException("The URL " + url + " names no JCA resource");
        }
        Ref ref = Ref.makeRef("JCA", Ref.getNames(path.substring(1)));
        try
        {
            JcaEntryDocument doc = (JcaEntryDocument) ALSBConfigService.get().getConfigService()
                .getConfigContext(CallContext.getCurrentSession()).getResourceData(ref, false);
            _content = JcaEntryHelper.getJca(doc, new ServiceBusUriRewriter(), null).getBytes(StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            throw (IOException) new FileNotFoundException("Cannot read the JCA resource " + ref.getFullName() + ": "
                + e.getMessage()).initCause(e);
        }
        connected = true;
    }

    public InputStream getInputStream() throws IOException
    {
        connect();
        return new ByteArrayInputStream(_content);
    }

    public String getContentType()
    {
        return "text/xml";
    }
}
