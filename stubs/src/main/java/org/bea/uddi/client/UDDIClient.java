// Stand-in for the UDDI client (org.bea.uddi.client): inquiries and publications to the UDDI registry at
// an inquiry URL. No registry is served here: the registry of an inquiry URL is kept in memory for the
// process, made on first use with one business entity (named after the registry's host) that the
// registry's publishers publish their services under. An URL is a registry's when it is an http or
// https URL with a host; publishing needs the publish and security URLs, and a user with a password
// (the stand-in registry takes any such user as its publisher).
package org.bea.uddi.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import uddi_org_api_v3.BindingTemplate;
import uddi_org_api_v3.BusinessInfo;
import uddi_org_api_v3.BusinessService;
import uddi_org_api_v3.Name;
import uddi_org_api_v3.TModel;

public class UDDIClient {
    private static final Map<String, Registry> REGISTRIES = new ConcurrentHashMap<String, Registry>();

    private final Registry registry;
    private final String publishUrl;
    private final String securityUrl;

    /** The registry's entries, in memory. */
    private static final class Registry {
        final String host;
        final Map<URI, BusinessInfo> businesses = new LinkedHashMap<URI, BusinessInfo>();
        final Map<URI, BusinessService> services = new LinkedHashMap<URI, BusinessService>();
        final Map<URI, TModel> tModels = new LinkedHashMap<URI, TModel>();
        final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

        Registry(String host) {
            this.host = host;
            BusinessInfo b = new BusinessInfo();
            b.setBusinessKey(key("business"));
            Name n = new Name();
            n.set_value(host);
            b.setName(new Name[] { n });
            businesses.put(b.getBusinessKey(), b);
        }

        URI key(String kind) {
            try {
                return new URI("uddi:" + host + ":" + kind + ":" + UUID.randomUUID());
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * @param inquiryUrl the registry's inquiry URL
     * @param publishUrl its publish URL, or null when only inquiries are made
     * @param securityUrl its security URL (where publishers log in), or null
     */
    public UDDIClient(String inquiryUrl, String publishUrl, String securityUrl) throws UDDIException {
        String host = host(inquiryUrl, UDDIException.Kind.INQUIRY_URL);
        if (publishUrl != null && !publishUrl.isEmpty()) {
            host(publishUrl, UDDIException.Kind.PUBLISH_URL);
        }
        if (securityUrl != null && !securityUrl.isEmpty()) {
            host(securityUrl, UDDIException.Kind.SECURITY_URL);
        }
        String id = inquiryUrl.trim();
        Registry r = REGISTRIES.get(id);
        if (r == null) {
            REGISTRIES.putIfAbsent(id, new Registry(host));
            r = REGISTRIES.get(id);
        }
        this.registry = r;
        this.publishUrl = publishUrl;
        this.securityUrl = securityUrl;
    }

    /** Checks that the URL is a registry's URL (a subscription URL, say). */
    public static void checkUrl(String url, UDDIException.Kind kind) throws UDDIException {
        host(url, kind);
    }

    private static String host(String url, UDDIException.Kind kind) throws UDDIException {
        try {
            URI u = new URI(url == null ? "" : url.trim());
            if (!("http".equalsIgnoreCase(u.getScheme()) || "https".equalsIgnoreCase(u.getScheme())) || u.getHost() == null) {
                throw new UDDIException(kind, "Not a registry URL: " + url);
            }
            return u.getHost();
        } catch (URISyntaxException e) {
            throw new UDDIException(kind, "Not a registry URL: " + url);
        }
    }

    /** Logs the publisher in at the security URL; the token its publications need. */
    public String getAuthToken(String user, String password) throws UDDIException {
        if (securityUrl == null || securityUrl.isEmpty()) {
            throw new UDDIException(UDDIException.Kind.SECURITY_URL, "The registry has no security URL to log in at");
        }
        if (user == null || user.trim().isEmpty() || password == null) {
            throw new UDDIException(UDDIException.Kind.AUTHENTICATION, "A user and a password are needed to log in");
        }
        String token = UUID.randomUUID().toString();
        registry.tokens.put(token, user);
        return token;
    }

    public BusinessInfo[] findBusinesses() {
        synchronized (registry) {
            return registry.businesses.values().toArray(new BusinessInfo[0]);
        }
    }

    /**
     * The services of the business (all businesses for null or an empty key) whose name matches the
     * pattern ("%" or "*" any characters; null or empty: all).
     */
    public BusinessService[] findServices(URI businessKey, String namePattern) {
        Pattern p = pattern(namePattern);
        List<BusinessService> result = new ArrayList<BusinessService>();
        synchronized (registry) {
            for (BusinessService s : registry.services.values()) {
                boolean business = businessKey == null || businessKey.toString().isEmpty()
                        || businessKey.equals(s.getBusinessKey());
                boolean named = false;
                for (Name n : s.getName() == null ? new Name[0] : s.getName()) {
                    named |= p.matcher(n.get_value()).matches();
                }
                if (business && named) {
                    result.add(s);
                }
            }
        }
        return result.toArray(new BusinessService[0]);
    }

    private static Pattern pattern(String namePattern) {
        if (namePattern == null || namePattern.trim().isEmpty()) {
            return Pattern.compile(".*", Pattern.DOTALL);
        }
        StringBuilder sb = new StringBuilder();
        for (char c : namePattern.trim().toCharArray()) {
            sb.append(c == '%' || c == '*' ? ".*" : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    /** The services of the keys (unknown keys are left out). */
    public BusinessService[] getServiceDetail(URI[] serviceKeys) {
        List<BusinessService> result = new ArrayList<BusinessService>();
        synchronized (registry) {
            for (URI k : serviceKeys) {
                BusinessService s = registry.services.get(k);
                if (s != null) {
                    result.add(s);
                }
            }
        }
        return result.toArray(new BusinessService[0]);
    }

    /** The tModel of the key, or null. */
    public TModel getTModelDetail(URI tModelKey) {
        synchronized (registry) {
            return registry.tModels.get(tModelKey);
        }
    }

    /**
     * Saves the service (a new one when it has no key or an unknown one), giving keys to it and its
     * binding templates that have none; the saved service.
     */
    public BusinessService saveService(String authToken, BusinessService service) throws UDDIException {
        checkPublisher(authToken);
        synchronized (registry) {
            if (service.getBusinessKey() == null || !registry.businesses.containsKey(service.getBusinessKey())) {
                throw new UDDIException(UDDIException.Kind.REQUEST, "No business entity " + service.getBusinessKey());
            }
            if (service.getServiceKey() == null || !registry.services.containsKey(service.getServiceKey())) {
                service.setServiceKey(registry.key("service"));
            }
            if (service.getBindingTemplates() != null && service.getBindingTemplates().getBindingTemplate() != null) {
                for (BindingTemplate t : service.getBindingTemplates().getBindingTemplate()) {
                    if (t.getBindingKey() == null) {
                        t.setBindingKey(registry.key("binding"));
                    }
                    t.setServiceKey(service.getServiceKey());
                }
            }
            registry.services.put(service.getServiceKey(), service);
            return service;
        }
    }

    /** Saves the tModel (a new one when it has no key); its key. */
    public URI saveTModel(String authToken, TModel tModel) throws UDDIException {
        checkPublisher(authToken);
        synchronized (registry) {
            if (tModel.getTModelKey() == null) {
                tModel.setTModelKey(registry.key("tmodel"));
            }
            registry.tModels.put(tModel.getTModelKey(), tModel);
            return tModel.getTModelKey();
        }
    }

    private void checkPublisher(String authToken) throws UDDIException {
        if (publishUrl == null || publishUrl.isEmpty()) {
            throw new UDDIException(UDDIException.Kind.PUBLISH_URL, "The registry has no publish URL");
        }
        if (authToken == null || !registry.tokens.containsKey(authToken)) {
            throw new UDDIException(UDDIException.Kind.AUTHENTICATION, "Not logged in to the registry");
        }
    }
}
