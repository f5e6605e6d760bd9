package com.bea.wli.sb.util;

import com.bea.wli.config.Ref;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Refs of the bus's resources: the system project and its folders, and factories of resource
 * refs by type.
 */
public final class Refs
{
    /** The project holding the system resources (JNDI providers, SMTP servers, ...). */
    public static final Ref SYSTEM_PROJECT_REF = Ref.makeProjectRef("System");

    public static final Ref SYSTEM_JNDI_PROVIDER_FOLDER = Ref.makeFolderRef(SYSTEM_PROJECT_REF, "JNDI Providers");
    public static final Ref SYSTEM_SMTP_FOLDER = Ref.makeFolderRef(SYSTEM_PROJECT_REF, "SMTP Servers");
    public static final Ref SYSTEM_UDDI_FOLDER = Ref.makeFolderRef(SYSTEM_PROJECT_REF, "UDDI");
    public static final Ref SYSTEM_PROXY_SERVER_FOLDER = Ref.makeFolderRef(SYSTEM_PROJECT_REF, "Proxy Servers");
    public static final Ref SYSTEM_OPERATOR_SETTINGS_FOLDER = Ref.makeFolderRef(SYSTEM_PROJECT_REF, "Operator Settings");

    /** The one resource holding the domain's global operational settings. */
    public static final Ref OPERATIONS_REF = Ref.makeResourceRef("Operations", SYSTEM_OPERATOR_SETTINGS_FOLDER, "GlobalOperationalSettings");

    /** Type ids of the resources shown to users (not the internal and derived ones). */
    public static final Set<String> PUBLIC_RESOURCE_TYPE_IDS = Collections.unmodifiableSet(new LinkedHashSet<String>(Arrays.asList(
        "ProxyService", "BusinessService", "FLOW", "WSDL", "XMLSchema", "JCA", "Xquery", "MFL", "XSLT",
        "Policy", "ServiceAccount", "ServiceProvider", "XML", "AlertDestination", "Archive",
        "ForeignJNDIProvider", "SMTPServer", "UDDIRegistry", "ProxyServer", "MQConnection")));

    private Refs()
    {
    }

    /** The project (one name) or folder (more names) of a path such as "proj/folder". */
    public static Ref makeLocationRef(String path)
    {
        return Ref.makeLocationRef(Ref.getNames(path));
    }

    /** The location holding the item of the given full name. */
    public static Ref makeParentRef(String fullName)
    {
        return makeLocationRef(Ref.getParentNamePart(fullName));
    }

    public static boolean isUnderSystemProject(Ref ref)
    {
        return SYSTEM_PROJECT_REF.equals(ref) || ref.isDescendantOf(SYSTEM_PROJECT_REF);
    }

    public static Ref makeProxyRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("ProxyService", parent, name);
    }

    public static Ref makeBusinessSvcRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("BusinessService", parent, name);
    }

    public static Ref makeWsdlRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("WSDL", parent, name);
    }

    public static Ref makeXmlSchemaRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("XMLSchema", parent, name);
    }

    public static Ref makeXqueryRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("Xquery", parent, name);
    }

    public static Ref makeXsltRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("XSLT", parent, name);
    }

    public static Ref makeMflRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("MFL", parent, name);
    }

    public static Ref makeJcaRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("JCA", parent, name);
    }

    public static Ref makeXmlRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("XML", parent, name);
    }

    public static Ref makeArchiveResourceRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("Archive", parent, name);
    }

    public static Ref makeSecurityPolicyRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("Policy", parent, name);
    }

    public static Ref makeServiceAccountRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("ServiceAccount", parent, name);
    }

    public static Ref makeServiceKeyProviderRef(Ref parent, String name)
    {
        return Ref.makeResourceRef("ServiceProvider", parent, name);
    }

    public static Ref makeCustomResourceRef(String typeId, Ref parent, String name)
    {
        return Ref.makeResourceRef(typeId, parent, name);
    }

    public static Ref makeJNDIProviderRef(String name)
    {
        return Ref.makeResourceRef("ForeignJNDIProvider", SYSTEM_JNDI_PROVIDER_FOLDER, name);
    }

    public static Ref makeSMTPServerRef(String name)
    {
        return Ref.makeResourceRef("SMTPServer", SYSTEM_SMTP_FOLDER, name);
    }

    public static Ref makeUDDIRegistryRef(String name)
    {
        return Ref.makeResourceRef("UDDIRegistry", SYSTEM_UDDI_FOLDER, name);
    }

    public static Ref makeProxyServerRef(String name)
    {
        return Ref.makeResourceRef("ProxyServer", SYSTEM_PROXY_SERVER_FOLDER, name);
    }
}
