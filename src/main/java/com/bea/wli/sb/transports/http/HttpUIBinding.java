/*
 * Builds the HTTP part of an endpoint's form from its configuration and turns the filled-in form
 * back into a configuration. The context's isProxy() picks the fields: a proxy gets the HTTPS box,
 * a business service gets the read timeout and redirect box, and both get the request encoding.
 * The view page is made from the edit page. A form's values are checked with
 * validateProviderSpecificForm before getProviderSpecificConfiguration parses them.
 */
package com.bea.wli.sb.transports.http;

import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIContext;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The HTTP form of a service's endpoint: the request encoding; for a proxy whether it takes HTTPS,
 * for a business service the read time-out and whether redirects are followed.
 */
public class HttpUIBinding implements TransportUIBinding
{
    /**
     * These names key the form's values. getEditPage creates fields under them, and the validation
     * and configuration methods look values up by the same names, so all three must agree.
     */
    static final String REQUEST_ENCODING = "request-encoding";
    static final String USE_HTTPS = "use-https";
    static final String TIMEOUT = "timeout";
    static final String FOLLOW_REDIRECTS = "follow-redirects";

    /**
     * Its isProxy() decides between the inbound and outbound fields in every method that branches.
     */
    private final TransportUIContext _context;

    public HttpUIBinding(TransportUIContext context)
    {
        _context = context;
    }

    public boolean isServiceTypeSupported(BindingTypeInfo binding)
    {
        return true;
    }

    public TransportEditField[] getEditPage(EndPointConfiguration config, BindingTypeInfo binding) throws TransportException
    {
        // With no configuration, or no provider-specific part, a new empty HTTP configuration
        // supplies the defaults: empty encoding, unchecked boxes and timeout 0.
        HttpEndPointConfiguration http = config == null || config.getProviderSpecific() == null
            ? HttpEndPointConfiguration.Factory.newInstance() : HttpUtil.getHttpConfig(config);
        List<TransportEditField> fields = new ArrayList<TransportEditField>();
        fields.add(TransportUIFactory.createEditField(REQUEST_ENCODING, "Request Encoding", "The character set of requests",
            TransportUIFactory.createTextBox(http.isSetRequestEncoding() ? http.getRequestEncoding() : "")));
        if (_context.isProxy())
        {
            // The inbound element may be absent, which shows as an unchecked HTTPS box.
            HttpInboundPropertiesType in = http.getInboundProperties();
            fields.add(TransportUIFactory.createEditField(USE_HTTPS, "HTTPS required", "Whether the proxy takes HTTPS only",
                TransportUIFactory.createCheckbox(in != null && in.getUseHttps())));
        }
        else
        {
            HttpOutboundPropertiesType out = http.getOutboundProperties();
            // An unset timeout shows as 0, which the description reads as no limit.
            fields.add(TransportUIFactory.createEditField(TIMEOUT, "Read Timeout", "Seconds to wait for the answer (0: no limit)",
                TransportUIFactory.createTextBox(String.valueOf(http.isSetTimeout() ? http.getTimeout() : 0))));
            fields.add(TransportUIFactory.createEditField(FOLLOW_REDIRECTS, "Follow HTTP redirects", "Whether redirects are followed",
                TransportUIFactory.createCheckbox(out != null && out.getFollowRedirects())));
        }
        return fields.toArray(new TransportEditField[fields.size()]);
    }

    /**
     * Fields are returned as given, since no field's value changes another.
     */
    public TransportEditField[] updateEditPage(TransportEditField[] fields, String name)
    {
        return fields;
    }

    public TransportViewField[] getViewPage(EndPointConfiguration config) throws TransportException
    {
        List<TransportViewField> view = new ArrayList<TransportViewField>();
        // The view reuses the edit fields with a null binding and shows each value as a string, so
        // both pages list the same fields.
        for (TransportEditField f : getEditPage(config, null))
        {
            view.add(new TransportViewField(f.getName(), f.getLabel(), TransportUIFactory.getStringValue(f.getObject())));
        }
        return view.toArray(new TransportViewField[view.size()]);
    }

    public TransportUIError[] validateMainForm(TransportEditField[] fields)
    {
        return new TransportUIError[0];
    }

    public TransportUIError[] validateProviderSpecificForm(TransportEditField[] fields)
    {
        // A proxy's form has no timeout, so null passes. Otherwise the trimmed text must be 1 to 9
        // digits: " 30 " passes, while "-1" and "1.5" fail. Nine digits at most (999999999) keeps
        // the later Integer.parseInt within int range.
        String timeout = TransportUIFactory.getStringValue(TransportEditField.getObjectMap(fields), TIMEOUT);
        if (timeout != null && !timeout.trim().matches("\\d{1,9}"))
        {
            return new TransportUIError[] { new TransportUIError(TIMEOUT, "The read timeout is a number of seconds") };
        }
        return new TransportUIError[0];
    }

    public HttpEndPointConfiguration getProviderSpecificConfiguration(TransportEditField[] fields)
    {
        // The configuration is built fresh from the form alone, so nothing the form doesn't carry
        // survives from the earlier configuration.
        Map<String, TransportUIFactory.TransportUIObject> map = TransportEditField.getObjectMap(fields);
        HttpEndPointConfiguration http = HttpEndPointConfiguration.Factory.newInstance();
        String encoding = TransportUIFactory.getStringValue(map, REQUEST_ENCODING);
        // An empty encoding leaves the element unset rather than storing an empty string.
        if (encoding != null && encoding.length() > 0)
        {
            http.setRequestEncoding(encoding);
        }
        if (_context.isProxy())
        {
            http.addNewInboundProperties().setUseHttps(TransportUIFactory.getBooleanValue(map, USE_HTTPS));
        }
        else
        {
            String timeout = TransportUIFactory.getStringValue(map, TIMEOUT);
            // A blank timeout becomes 0. Non-numeric text would make parseInt throw, which is why
            // validation comes first.
            http.setTimeout(timeout == null || timeout.trim().length() == 0 ? 0 : Integer.parseInt(timeout.trim()));
            HttpOutboundPropertiesType out = http.addNewOutboundProperties();
            // The request method is set to POST, since the form offers no choice of method.
            out.setRequestMethod(HttpRequestMethodEnum.POST);
            out.setFollowRedirects(TransportUIFactory.getBooleanValue(map, FOLLOW_REDIRECTS));
        }
        return http;
    }

    public TransportUIGenericInfo getGenericInfo()
    {
        TransportUIGenericInfo info = new TransportUIGenericInfo();
        // A proxy takes a path on this server; a business service takes a full URL.
        info.setUriFormat(_context.isProxy() ? "/someService" : "http://host:port/someService");
        info.setUriAutofill(_context.isProxy() ? "/" : "http://localhost:7001/");
        return info;
    }
}
