/*
 * Gathers security-related data from an incoming servlet request into a new map: the Authorization
 * header, the OAM_REMOTE_USER header and the client X.509 certificate chain attribute. Each is
 * added only when present, keyed by the name it was read under. The response argument is never
 * read, and every caller shares the single instance from getInstance.
 */
package com.bea.wli.sb.transports.http.generic;

import com.bea.wli.sb.transports.http.HttpUtil;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OWSMCustomAssertionsHelper
{

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static OWSMCustomAssertionsHelper _me = new OWSMCustomAssertionsHelper();
    private OWSMCustomAssertionsHelper()
    {
    }

    public Map<String, Object> getContextProperties(
            HttpServletRequest request,
            HttpServletResponse res)
    {
        String OAM_REMOTE_USER = "OAM_REMOTE_USER";
        String X509_CERTIFICATE = "javax.servlet.request.X509Certificate";

        Map<String, Object> map = new HashMap<String, Object>();

        String httpAuthHdr = request.getHeader("Authorization");
        if (httpAuthHdr != null)
        {
            map.put("Authorization", httpAuthHdr);
            if (HttpUtil.isDebugEnabled())
                HttpUtil.debug("HttpTransportServlet Request: Adding Authorization header to the OWSM Context properties");
        }
        
        String httpOamHdr = request.getHeader(OAM_REMOTE_USER);
        if (httpOamHdr != null)
        {
            map.put(OAM_REMOTE_USER, httpOamHdr);
            if (HttpUtil.isDebugEnabled())
                HttpUtil.debug("HttpTransportServlet Request: Adding OAM_REMOTE_USER header to OWSM Context properties: " + httpOamHdr);
        }
        
        X509Certificate[] certs = (X509Certificate[])request.getAttribute(X509_CERTIFICATE);
        // An empty certificate array is skipped, so it is treated the same as no attribute.
        if (certs != null && certs.length > 0)
        {
          map.put(X509_CERTIFICATE, certs);
          if (HttpUtil.isDebugEnabled())
            HttpUtil.debug("HttpTransportServlet Request: Adding "+ X509_CERTIFICATE +" to the OWSM Context properties");
        }
        // A new map on each call, empty when the request carries none of the three items.
        return map;
    }
    
    public static OWSMCustomAssertionsHelper getInstance()
    {
        return _me;
    }
}
