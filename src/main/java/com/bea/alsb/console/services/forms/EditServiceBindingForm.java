package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.resources.mfl.MflHelper;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SchemaDefinitionsType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This form class handles the form for changing the binding.
 */
public class EditServiceBindingForm extends ServiceActionForm
{
  /**
   * Public no-arg constructor; creates an empty form.
   */
  public EditServiceBindingForm()
  {
    super(null);
  }
  
  /**
   * This constructor takes a ServiceObject, and initializes the form with it.
   * @param svcObj, used to initialize the data fields.
   */
  public EditServiceBindingForm(ServiceObject svcObj)
  {
    this();
    initializeForm(svcObj);
  }

  /**
   * Fill out the form class's data fields with the given ServiceObject.
   * (i.e., set the form data according to the given ServiceObject).
   * 
   * @param svcObj - ServiceObject with which to initialize the form.
   */
  @Override
  public void initializeForm(ServiceObject svcObj)
  {
    setReqmsgtype(svcObj.getRequestMessageType());
    // Only the field that matches the selected type is copied: an MFL type sets the MFL name, an
    // XML type sets the XML url, and any other type copies neither.
    if (_reqmsgtype.equals(ServiceConstants.MSG_TYPE_MFL))
      setReqmflname(svcObj.getRequestMfl());
    else if (_reqmsgtype.equals(ServiceConstants.MSG_TYPE_XML))
      setReqxmlurl(svcObj.getRequestXml());

    setRespmsgtype(svcObj.getResponseMessageType());
    if (_respmsgtype.equals(ServiceConstants.MSG_TYPE_MFL))
      setRespmflname(svcObj.getResponseMfl());
    else if (_respmsgtype.equals(ServiceConstants.MSG_TYPE_XML))
      setRespxmlurl(svcObj.getResponseXml());
  }

  // Accessors/mutators for the various fields
  public String getReqmsgtype()
  {
    return _reqmsgtype;
  }
  public void setReqmsgtype(String reqmsgtype)
  {
    _reqmsgtype = setIfModified(_reqmsgtype, reqmsgtype);
  }

  public String getRespmsgtype()
  {
    return _respmsgtype;
  }

  public void setRespmsgtype(String respmsgtype)
  {
    _respmsgtype = setIfModified(_respmsgtype, respmsgtype);
  }
  
  public String getReqmflname()
  {
    return _reqmflname;
  }

  public void setReqmflname(String mflName)
  {
    _reqmflname = setIfModified(_reqmflname, mflName);
  }
  
  public String getRespmflname()
  {
    return _respmflname;
  }

  public void setRespmflname(String mflName)
  {
    _respmflname = setIfModified(_respmflname, mflName);
  }
  
  public String getReqxmlurl()
  {
    return _reqxmlurl;
  }
    
  public void setReqxmlurl(String xmlUrl)
  {
    _reqxmlurl = setIfModified(_reqxmlurl, xmlUrl);
  }
  
  public String getReqxmlurl_resourcename()
  {
    return _reqxmlurl_resourcename;
  }
    
  public void setReqxmlurl_resourcename(String xmlUrl_resourcename)
  {
    _reqxmlurl_resourcename = setIfModified(_reqxmlurl_resourcename, xmlUrl_resourcename);
  }
  
  public String getReqxmlurl_defname()
  {
    return _reqxmlurl_defname;
  }
    
  public void setReqxmlurl_defname(String xmlUrl_defname)
  {
    _reqxmlurl_defname = setIfModified(_reqxmlurl_defname, xmlUrl_defname);
  }
  
  public String getRespxmlurl()
  {
    return _respxmlurl;
  }
    
  public void setRespxmlurl(String xmlUrl)
  {
    _respxmlurl = setIfModified(_respxmlurl, xmlUrl);
  }
  
  public String getRespxmlurl_resourcename()
  {
    return _respxmlurl_resourcename;
  }
    
  public void setRespxmlurl_resourcename(String xmlUrl_resourcename)
  {
    _respxmlurl_resourcename = setIfModified(_respxmlurl_resourcename, xmlUrl_resourcename);
  }
  
  public String getRespxmlurl_defname()
  {
    return _respxmlurl_defname;
  }
    
  public void setRespxmlurl_defname(String xmlUrl_defname)
  {
    _respxmlurl_defname = setIfModified(_respxmlurl_defname, xmlUrl_defname);
  }

  /**
   * Validate the request and response message types of the form.
   * Returns null if there are no errors.
   */
  @Override
  public ActionErrors validateForm(ActionMapping mapping,
      HttpServletRequest request, ServiceObject svcObj)
  {

    ConsoleActionErrors errors = new ConsoleActionErrors();
    
    // Only the field of the selected message type is checked. Any other type, including
    // "msgtypenone", needs no resource here.
    if (_reqmsgtype.equals(ServiceConstants.MSG_TYPE_MFL))
      validateRequestMflName(errors, request);
    else if (_reqmsgtype.equals(ServiceConstants.MSG_TYPE_XML))
      validateRequestXmlUrl(errors, request);

    if (_respmsgtype.equals(ServiceConstants.MSG_TYPE_MFL))
      validateResponseMflName(errors, request);
    else if (_respmsgtype.equals(ServiceConstants.MSG_TYPE_XML))
      validateResponseXmlUrl(errors, request);
      
    // Each side may be none on its own, but not both. This literal matches the default of
    // _respmsgtype, so a form whose request type is also "msgtypenone" fails here. The error is
    // shown on the response field.
    if (_reqmsgtype.equals("msgtypenone") && _respmsgtype.equals("msgtypenone"))
      errors.addAttrMsg("respmsgtype", ServiceText.ERROR_BOTH_NONE.get(request));

    // Returning null rather than an empty collection means no errors.
    return (errors.isEmpty() ? null : errors);
  }


  /**
   * Validate the MFL name for the request.
   * 
   * @param errors - the errors.
   * @param httpRequest - the http request.
   */
  private void validateRequestMflName(ConsoleActionErrors errors, HttpServletRequest httpRequest)
  {
    // The returned Ref is not needed here; only the errors it records are used.
    validateResourceName("MFL", _reqmflname, "reqmsgtype", errors, httpRequest);
  }
  
  /**
   * Validate the MFL name for the response.
   * 
   * @param errors - the errors.
   * @param httpRequest - the http request.
   */
  private void validateResponseMflName(ConsoleActionErrors errors, HttpServletRequest httpRequest)
  {
    validateResourceName("MFL", _respmflname, "respmsgtype", errors, httpRequest);
  }
  
  /**
   * Validate the XML url for the request.
   * 
   * @param errors - the errors.
   * @param httpRequest - the http request.
   */
  private void validateRequestXmlUrl(ConsoleActionErrors errors, HttpServletRequest httpRequest)
  {
    // A null url adds no error and leaves _reqSchemaDef unchanged. This differs from an MFL name,
    // where null or blank is reported. An invalid url sets _reqSchemaDef to null.
    if (_reqxmlurl != null)
      _reqSchemaDef = validateSchemaUrl(_reqxmlurl, "reqmsgtype", errors, httpRequest);
  }

  /**
   * Validate the XML url for the response.
   * 
   * @param errors - the errors.
   * @param httpRequest - the http request.
   */
  private void validateResponseXmlUrl(ConsoleActionErrors errors, HttpServletRequest httpRequest)
  {
     // A null url adds no error and leaves _respSchemaDef unchanged. An invalid url sets it to
     // null.
     if (_respxmlurl != null)
      _respSchemaDef = validateSchemaUrl(_respxmlurl, "respmsgtype", errors, httpRequest);
  }
  
  /**
   * Validate a resource name.  If it is a valid name, and the resource exists,
   * returns a Ref describing it.
   * 
   * @param resType - type of resource being checked.
   * @param resName - resource name to be checked.
   * @param errorField - the field of the page to describe in any error messages.
   * @param errors - the errors.
   * @param httpRequest - the http request.
   * @return a Ref of the given resource type and name, or null if invalid.
   */
  private Ref validateResourceName(String resType,
      String resName,
      String errorField,
      ConsoleActionErrors errors, 
      HttpServletRequest httpRequest)
  {

    // The checks run in order: blank, ref syntax, then existence. Only the first failure is
    // reported, so each field gets at most one message from here.
    if (resName == null || resName.trim().length() == 0)
    {
      // Any resType other than "MFL" is treated as a schema, both here and in the existence check
      // below.
      if (resType.equals("MFL"))
        errors.addAttrMsg(errorField, ServiceText.ERROR_NO_MFL_NAME.get(httpRequest));
      else
        errors.addAttrMsg(errorField, ServiceText.ERROR_NO_SCHEMA_NAME.get(httpRequest));
      
      return null;
    }

    if (!isRefValid(resType, resName) )
    {
      errors.addAttrMsg(errorField, ServiceText.ERROR_INVALID_REF.get(httpRequest));
      return null;
    }
      
    String location = Ref.getParentNamePart(resName);
    String name     = Ref.getLocalNamePart(resName);
    
    if (resType.equals("MFL"))
    {
      if (! MflHelper.mflExists(location, name, httpRequest))
      {
        errors.addAttrMsg(errorField, ServiceText.ERROR_MFL_NOT_EXIST.get(httpRequest));
        return null;
      }
    }
    else
    {
      if (! SchemaRepositoryHelper.exists(location, name, httpRequest))
      {
        errors.addAttrMsg(errorField, ServiceText.ERROR_SCHEMA_NOT_EXIST.get(httpRequest));
        return null;
      }
    }

    // The Ref is built from the full path, so the folder parts are kept along with the local name.
    return Ref.makeRef(resType, Ref.getNames(resName));
  }
  
  /*
   * Pattern representing a schema url.
   *   group1:  resource name
   *   group2:  definition type
   *   group3:  definition name
   * e.g.
   *   if the url is "schemas/test1#element::hello"
   *   then group1 would be "schemas/test1"
   *        group2 would be "element"
   *        group3 would be "hello"
   */
  private static String SCHEMA_RESOURCE_NAME = "(.+?)#";
  /**
   * The lazy group stops at the first '#' that still lets the rest match. For
   * "schemas/a#b#type::T", group1 is "schemas/a#b", group2 is "type" and group3 is "T".
   */
  private static String SCHEMA_DEF_PREFIX    = "(element|type)::";
  /**
   * matches() is used, so the whole url must fit. "element" and "type" are case-sensitive, and
   * group3 takes everything after "::".
   */
  private static Pattern SCHEMA_URL_PATTERN = Pattern.compile(SCHEMA_RESOURCE_NAME+SCHEMA_DEF_PREFIX+"(.+)");

  /**
   * Validate the given xml url.  If it appears valid, we return a SchemaDef
   * describing it.  Otherwise, add a message to the given errors object 
   * describing the problem.
   * 
   * @param defUrl - url of the schema definition to check.
   * @param errorField - the field of the page we are checking.
   * @param errors - the errors.
   * @param httpRequest - the http request.
   * @return the schema definition, or null if invalid.
   */
  private SchemaDef validateSchemaUrl(String defUrl,
      String errorField,
      ConsoleActionErrors errors, 
      HttpServletRequest httpRequest)
  {

    Matcher matcher = SCHEMA_URL_PATTERN.matcher(defUrl);

    if (! matcher.matches())
    {
      errors.addAttrMsg(errorField, ServiceText.ERROR_SCHEMA_INVALID_URL.get(httpRequest));
      return null;
    }

    // see definition of SCHEMA_URL_PATTERN above
    String resName = matcher.group(1);
    String defType = matcher.group(2);
    String defName = matcher.group(3);

    
    Ref ref = validateResourceName("XMLSchema", resName, errorField, errors, httpRequest);
    if (ref == null)
      return null;
    
    SchemaDefinitionsType defs =
      SchemaRepositoryHelper.getDefinitions(ref, httpRequest);
    
    if (defs == null)
    {
      errors.addAttrMsg(errorField, ServiceText.ERROR_SCHEMA_OBJECT_NOT_FOUND.get(httpRequest, defType, defName));
      return null;
    }

    String[] names;
    // The pattern allows only "element" or "type", so the else branch means "type".
    if (defType.equals("element"))
      names = defs.getElementArray();
    else
      names = defs.getTypeArray();
    
    boolean found = false;
    // The name must equal an entry exactly, including case.
    for (String name : names)
    {
      if (name.equals(defName))
      {
        found = true;
        break;
      }
    }
    
    if (! found)
    {
      errors.addAttrMsg(errorField, ServiceText.ERROR_SCHEMA_OBJECT_NOT_FOUND.get(httpRequest, defType, defName));
      return null;
    }

    // The resource name is kept as the raw path from the url, not as a Ref.
    return new SchemaDef(resName, defType, defName);
  }
  
 
  public SchemaDef getReqSchemaDef()
  {
    return _reqSchemaDef;
  }
  
  public void setReqSchemaDef(SchemaDef reqSchemaDef)
  {
    _reqSchemaDef = reqSchemaDef;
  }
  
  public SchemaDef getRespSchemaDef()
  {
    return _respSchemaDef;
  }

  public void setRespSchemaDef(SchemaDef respSchemaDef)
  {
    _respSchemaDef = respSchemaDef;
  }
  
  /**
   * Just provides a way to return several related strings from
   * the method validateSchemaUrl().
   */
  public static class SchemaDef
  {
    String resourceName;
    String defType;
    String defName;
    /**
     * The constructor is package-private, so instances are made within this package, as
     * validateSchemaUrl does.
     */
    SchemaDef(String resourceName, String defType, String defName)
    {
      this.resourceName = resourceName;
      this.defType = defType;
      this.defName = defName;
    }
    public String getResourceName()
    {
      return resourceName;
    }
    public void setResourceName(String resourceName)
    {
      this.resourceName = resourceName;
    }
    public String getDefType()
    {
      return defType;
    }
    public void setDefType(String defType)
    {
      this.defType = defType;
    }
    public String getDefName()
    {
      return defName;
    }
    public void setDefName(String defName)
    {
      this.defName = defName;
    }
   
  }

  private String _reqmsgtype;
  /**
   * Only the response type has a default. It is the same literal that validateForm tests for "both
   * none".
   */
  private String _respmsgtype = "msgtypenone";
  private String _reqmflname;
  private String _respmflname;
  private String _reqxmlurl;
  private String _reqxmlurl_resourcename;
  private String _reqxmlurl_defname;
  private String _respxmlurl;
  private String _respxmlurl_resourcename;
  private String _respxmlurl_defname;
  
  private SchemaDef _reqSchemaDef;
  private SchemaDef _respSchemaDef;
  

}
