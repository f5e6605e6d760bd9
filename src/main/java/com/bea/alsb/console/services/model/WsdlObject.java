package com.bea.alsb.console.services.model;

import com.bea.alsb.console.resources.wsdl.WsdlRepositoryHelper;
import com.bea.alsb.console.services.ServiceException;
import com.bea.alsb.console.services.ServiceText;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * Names one object inside a WSDL resource, parsed from a "<resource>#<type>::<name>" string.
 */
public class WsdlObject
{
  /**
   * Each constant equals the index of its name in types, and validateUrl stores that index as
   * _type, so both lists must keep the same order.
   */
  public static final int PORT = 0;
  public static final int BINDING = 1;
  public static final int PORTTYPE = 2;
  public static final int ELEMENT = 3;
  public static final int TYPE = 4;

  public static final String TYPE_PORT = "port";
  public static final String TYPE_BINDING = "binding";
  public static final String TYPE_PORTTYPE = "portType";
  public static final String TYPE_ELEMENT = "element";
  public static final String TYPE_TYPE = "type";

  private static final String[] types = 
  {
    TYPE_PORT, TYPE_BINDING, TYPE_PORTTYPE, TYPE_ELEMENT, TYPE_TYPE
  }; 
  
  /**
   * The pattern is built from these separators. For "wsdls/Foo#port::FooPort" the resource is
   * "wsdls/Foo", the type is "port" and the name is "FooPort". The resource can't hold '#' and the
   * type can't hold ':'.
   */
  public static final String RESOURCE_SEPARATOR = "#";
  public static final String TYPE_SEPARATOR = "::";

  // Matches <resource>#<type>::<name>
  private static Pattern WSDL_URL_MATCHER = 
    Pattern.compile("([^"+RESOURCE_SEPARATOR+"]+)"+RESOURCE_SEPARATOR+"([^:]+)"+TYPE_SEPARATOR+"(.+)");

  public Ref _ref;
  public int _type;
  public String _name;
  public String _namespace;
  public WsdlEntryDocument _entry;

  public static WsdlObject validateUrl(String url, HttpServletRequest request)
    throws ServiceException
  {
    // The request must be non-null even for an empty url, since its locale is read first.
    Locale locale = request.getLocale();
    String msg = null;

    // Check to make sure that something has been filled out.
    if (url == null || url.trim().length() == 0)
    {
      msg = ServiceText.ERROR_WSDL_INVALID_URL.get(locale);
      throw new ServiceException(msg);
    }

    // Split the string into its parts
    Matcher matcher = WSDL_URL_MATCHER.matcher(url);

    // Check to see that it matches the proper pattern
    if (!matcher.matches())
    {
      msg = ServiceText.ERROR_WSDL_INVALID_URL.get(locale);
      throw new ServiceException(msg);
    }

    // Get the parts out of the URL
    String resname = matcher.group(1);  // Name of the DefinitionsFile
    String deftype = matcher.group(2);  // What kind of object it is?
    String name    = matcher.group(3);  // Name of the object

    // Check to make sure that the object type is correct
    int scope = WsdlObject.contains(WsdlObject.types, deftype);
    // A negative result means the type is unknown. The match is case-sensitive, so "Port" is
    // rejected.
    if (WsdlObject.contains(WsdlObject.types, deftype) < 0)
    {
      msg = ServiceText.ERROR_WSDL_INVALID_URL.get(locale);
      throw new ServiceException(msg);
    }

    Ref ref;
    WsdlEntryDocument wsdlDoc;
    WsdlDefinitionsType definitions;

    // Make a reference to the object
    try
    {
      ref = Ref.makeRef("WSDL", Ref.getNames(resname));
      wsdlDoc =
        WsdlRepositoryHelper.getEntry(ref, request);
      definitions = 
        WsdlRepositoryHelper.getDefinitions(ref, request);
    }
    catch (NotFoundException nfe)
    {
      msg = ServiceText.ERROR_WSDL_NOT_FOUND.get(locale);
      throw new ServiceException(msg);
    }

    // No definitions available for this WSDL
    if (definitions == null)
    {
      msg = ServiceText.ERROR_WSDL_OBJECT_NOT_FOUND.get(locale);
      throw new ServiceException(msg);
    }

    String[] names;

    // We've got the reference; now find which object we're talking about
    // and whether the object even exists
    switch (scope)
    {
    case WsdlObject.PORT:
      names = definitions.getPortArray();
      break;
    case WsdlObject.BINDING:
      names = definitions.getBindingArray();
      break;
    // The types portType, element and type pass the check above but get an empty name list, so
    // they always end in object-not-found.
    default:
      names = new String[0];
      break;
    }

    // Check to see if this object actually exists?
    boolean found = WsdlObject.contains(names, name) >= 0;

    if (!found)
    {
      // This message gets the type and name as arguments; the null-definitions message above gets
      // none.
      msg = ServiceText.ERROR_WSDL_OBJECT_NOT_FOUND.get(locale, new Object[] { WsdlObject.types[scope], name });
      throw new ServiceException(msg);
    }

    // Get the target namespace
    String namespace = null;
    // The namespace stays null when the entry sets no target namespace.
    if (wsdlDoc.getWsdlEntry().isSetTargetNamespace())
      namespace = wsdlDoc.getWsdlEntry().getTargetNamespace();

    WsdlObject wsdlObject     = new WsdlObject();
    wsdlObject._ref           = ref;
    wsdlObject._name          = name;
    wsdlObject._namespace     = namespace;
    wsdlObject._entry         = wsdlDoc;
    wsdlObject._type          = scope;

    return wsdlObject;
  }

  private static int contains(String[] keys, String key)
  {
    // Exact, case-sensitive match that returns the first index found, or -1 when the key is absent
    // or null.
    for (int i = 0; i < keys.length; i++)
    {
      if (keys[i].equals(key))
        return i;
    }

    return -1;
  }
}
