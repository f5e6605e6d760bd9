package com.bea.wli.sb.uddi.registry.helper;

import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.registry.UDDIRegistryException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidInquiryURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidPublishURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSecurityURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSubscriptionURLException;

import org.bea.uddi.client.UDDIClient;
import org.bea.uddi.client.UDDIException;

/**
 * The check of the URLs of a UDDI registry resource (inquiry, publish, security, subscription),
 * through the bus's UDDI client. Its class loader is the one of the UDDI client, which the IDE makes
 * the thread's context class loader while it sets up the XML descriptor support.
 */
public class UDDICheckURLs
{
    private final UDDIRegistryEntry _entry;

    public UDDICheckURLs(UDDIRegistryEntry entry)
    {
        _entry = entry;
    }

    /** The registry answers inquiries at the inquiry URL. */
    public void checkInquiryURL() throws UDDIRegistryException, UDDIInvalidInquiryURLException
    {
        try
        {
            new UDDIClient(_entry.getUrl(), null, null).findBusinesses();
        }
        catch (UDDIException e)
        {
            throw new UDDIInvalidInquiryURLException(e.getMessage(), e);
        }
    }

    /** The publish URL (when given) is a registry's URL. */
    public void checkPublishURL() throws UDDIRegistryException, UDDIInvalidPublishURLException
    {
        UDDIException e = invalid(_entry.getPublishUrl(), UDDIException.Kind.PUBLISH_URL);
        if (e != null)
        {
            throw new UDDIInvalidPublishURLException(e.getMessage(), e);
        }
    }

    /** The subscription URL (when given) is a registry's URL. */
    public void checkSuscriptionURL() throws UDDIRegistryException, UDDIInvalidSubscriptionURLException
    {
        UDDIException e = invalid(_entry.getSubscriptionUrl(), UDDIException.Kind.SUBSCRIPTION_URL);
        if (e != null)
        {
            throw new UDDIInvalidSubscriptionURLException(e.getMessage(), e);
        }
    }

    /** The security URL (when given) is a registry's URL. */
    public void checkSecurityURL() throws UDDIRegistryException, UDDIInvalidSecurityURLException
    {
        UDDIException e = invalid(_entry.getSecurityUrl(), UDDIException.Kind.SECURITY_URL);
        if (e != null)
        {
            throw new UDDIInvalidSecurityURLException(e.getMessage(), e);
        }
    }

    /** Logs the entry's user in at the security URL: the token of its publications. */
    public String getAuthInfo() throws UDDIRegistryException, UDDIInvalidSecurityURLException
    {
        try
        {
            return new UDDIClient(_entry.getUrl(), _entry.getPublishUrl(), _entry.getSecurityUrl())
                .getAuthToken(_entry.getUsername(), _entry.getPassword());
        }
        catch (UDDIException e)
        {
            if (e.getKind() == UDDIException.Kind.SECURITY_URL)
            {
                throw new UDDIInvalidSecurityURLException(e.getMessage(), e);
            }
            throw new UDDIRegistryException(e.getMessage(), e);
        }
    }

    /** Why the URL (when given) is no registry's URL; null when it is one. */
    private static UDDIException invalid(String url, UDDIException.Kind kind)
    {
        if (url == null || url.trim().length() == 0)
        {
            return null;
        }
        try
        {
            UDDIClient.checkUrl(url, kind);
            return null;
        }
        catch (UDDIException e)
        {
            return e;
        }
    }
}
