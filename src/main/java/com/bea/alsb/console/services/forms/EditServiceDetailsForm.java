package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceException;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.WsdlObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * This form class covers the fields on the form for changing the
 * appearance of the service itself.  (Name, service type, description).
 */
public class EditServiceDetailsForm extends ServiceActionForm 
{
  /**
   * Public no-arg constructor; creates an empty form.
   */
  public EditServiceDetailsForm()
  {
    super(null);
  }
  
  /**
   * This constructor takes a ServiceObject, and initializes the form with it.
   * @param svcObj, used to initialize the data fields.
   */
  public EditServiceDetailsForm(ServiceObject svcObj)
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
  protected void initializeForm(ServiceObject svcObj)
  {
    // Initialize the form with fields from the ServiceObject
    setServicename(svcObj.getServiceName());
    setServicedesc(svcObj.getDescription());
    // A transport-typed service is shown as "transportdescribed" whatever its numeric type.
    if (svcObj.isTransportTyped())
    {
      setServicetype("transportdescribed");
    }
    else
    {
      switch (svcObj.getType())
      {
        // Types 1 and 2 share the WSDL handling. Their binding must be a WebServiceBindingType, or
        // the cast throws.
        case 1:
        case 2:
        {
          setServicetype("wsdl");
          WebServiceBindingType wsBinding = (WebServiceBindingType)svcObj.getBinding();
          String wsdlName = wsBinding.getWsdl().getRef();
          String defName;
          // A port is preferred over a binding when both are set. Both use the "name#kind::def"
          // form, so WSDL "wsdls/Foo" with port "P" gives "wsdls/Foo#port::P".
          if (wsBinding.getPort() != null)
          {
            defName = wsBinding.getPort().getName();
            setWsdl(wsdlName + "#" + "port" + "::" + defName);
          }
          else
          {
            defName = wsBinding.getBinding().getName();
            setWsdl(wsdlName + "#" + "binding" + "::" + defName);
          }
          
          break;
        }
        
        case 3:
          setServicetype("mixed");
          break;

        case 4:
          setServicetype("abstractsoap");
          // Only abstract SOAP sets the SOAP version. Other types keep the existing value, which
          // starts as NONE.
          setSoapVersion(svcObj.getSoapVersion().toString());
          break;

        case 5:
          setServicetype("abstractxml");
          break;

        default:
          // Unknown types fall back to the same value as type 5 and as the field default.
          setServicetype("abstractxml");
      }    
    }
  }
  
  /**
   * Clears the detach-from-registry and auto-publish flags.
   */
  @Override
  protected void resetFields()
  {
    // A browser submits nothing for an unchecked checkbox. These flags must start false, or a box
    // the user cleared would keep its old true value.
    setDetachFromRegistry(false);
    setAutoPublish(false);
  }

  
  // Accessors/mutators for the 'easy' fields:
  public void setServicename(String servicename)
  {
    _servicename = setIfModified(_servicename, servicename);
  }
  
  public String getServicename()
  {
    return _servicename;
  }
  
  public void setServicedesc(String servicedesc)
  {
    _servicedesc = setIfModified(_servicedesc, servicedesc);
  }
  
  public String getServicedesc()
  {
    return _servicedesc;
  }

  public boolean getAutoPublish()
  {
    return _isAutoPublish;
  }
  
  public void setAutoPublish(boolean autoPublish)
  {
    _isAutoPublish = setIfModified(_isAutoPublish, autoPublish);
  }
  
  public boolean getDetachFromRegistry()
  {
    return _isDetachFromRegistry;
  }
  
  public void setDetachFromRegistry(boolean isDetachFromRegistry)
  {
    _isDetachFromRegistry = setIfModified(_isDetachFromRegistry, isDetachFromRegistry);
  }
  
  public void setServicetype(String servicetype)
  {
    // Should be ignored if value asis is set.
    if (!servicetype.equals("asis"))
      _servicetype = setIfModified(_servicetype, servicetype);
  }
  
  public String getServicetype()
  {
    return _servicetype;
  }

  public void setWsdl(String wsdl)
  {
    _wsdl = setIfModified(_wsdl, wsdl);
  }
  
  public String getWsdl()
  {
    return _wsdl;
  }
  
  public void setWsdl_resourcename(String wsdl_resourcename)
  {
    _wsdl_resourcename = setIfModified(_wsdl_resourcename, wsdl_resourcename);
  }
  
  public String getWsdl_resourcename()
  {
    return _wsdl_resourcename;
  }
  
  public void setWsdl_defname(String wsdl_defname)
  {
    _wsdl_defname = setIfModified(_wsdl_defname, wsdl_defname);
  }
  
  public String getWsdl_defname()
  {
    return _wsdl_defname;
  }

  public void setSoapVersion(String soapVersion)
  {
    _soapVersion = setIfModified(_soapVersion, soapVersion);
  }
  
  public String getSoapVersion()
  {
    return _soapVersion;
  }
  
  public void setBusinessservice(String businessservice)
  {
    _businessservice = setIfModified(_businessservice, businessservice);
  }
  
  public String getBusinessservice()
  {
    return _businessservice;
  }
  
 public void setProxyservice(String proxyservice)
  {
    _proxyservice = setIfModified(_proxyservice, proxyservice);
  }
  
  public String getProxyservice()
  {
    return _proxyservice;
  }

  /**
   * Validate the service name (for new services) and the service type.
   * Returns null if there are no errors.
   */
  @Override
  public ActionErrors validateForm(ActionMapping mapping,
      HttpServletRequest request, ServiceObject svcObj)
  {

    ConsoleActionErrors errors = new ConsoleActionErrors();
    
    // Validate the name field if the service is to be created
    if ( svcObj.isNew() ) {
      // Names are checked only when creating; an existing service keeps its name unchecked.
      validateServicename(errors, request, svcObj.isProxy() );
    }
    
    // If the name is ok then we'll try the service type.
    if (errors.isEmpty())
    {
      validateServicetype(errors, request);
    }

    return (errors.isEmpty() ? null : errors);
  }
  

  /**
   * Validate service name.
   * @param errors - the errors.
   * @param request - the http request.
   * @param isProxy - whether the service is a proxy service.
   */
  private void validateServicename(ConsoleActionErrors errors, HttpServletRequest request, boolean isProxy )
  {
    StringBuilder errMsg = new StringBuilder();
    // errMsg collects the reason for the failure, and that reason becomes the error text.
    if (!ServiceHelper.isServiceNameValid(_servicename, errMsg, request.getLocale()))
    {
      errors.addAttrMsg("servicename", errMsg.toString());
      return;
    }
    
    // The folder comes from the request parameter, not from a form field.
    String parentLocation = request.getParameter("parentLocation");
    // Only the kind being created is checked for a clash, so a proxy and a business service may
    // share a name.
    if ( isProxy ) {
      if (ServiceHelper.proxyExists(parentLocation, _servicename, request))
      {
        errors.addAttrMsg("servicename", ServiceText.ERROR_PROXY_SVC_EXISTS.get(request));
        return;
      }
    } else {
      if (ServiceHelper.businessSvcExists(parentLocation, _servicename, request))
      {
        errors.addAttrMsg("servicename", ServiceText.ERROR_BUSINESS_SVC_EXISTS.get(request));
        return;
      }
    }
  }
  
  
  /**
   * Validate service type.
   * @param errors - the errors.
   * @param request - the http request.
   */
  private void validateServicetype(ConsoleActionErrors errors, HttpServletRequest request)
  {
    // Get the service type in integer form
    int type = ServiceConstants.SvctypeToInt(_servicetype);


    switch (type)
    {
      // Type 1 needs a WSDL url. A blank value is treated as missing.
      case 1:
      {
        if (nullify(_wsdl) == null)
          errors.addAttrMsg("servicetype", ServiceText.ERROR_SVC_TYPE_REQUIRED_FIELD.get(request));
        else
        {
          try
          {
            // The exception message is shown unchanged as the field error.
            WsdlObject.validateUrl(_wsdl, request);
          }
          catch (ServiceException se)
          {
            errors.addAttrMsg("servicetype", se.getMessage());
          }
        }
        break;
      }
        
      case 6:
      {
        // The checks run in order: present, valid ref, then exists. Only the first failure is
        // reported.
        if (nullify(_businessservice) == null)
          errors.addAttrMsg("servicetype", ServiceText.ERROR_SVC_TYPE_REQUIRED_FIELD.get(request));
        else if (!isRefValid("BusinessService", _businessservice))
          errors.addAttrMsg("servicetype", ServiceText.ERROR_INVALID_REF.get(request));
        else if (!ServiceHelper.businessSvcExists(_businessservice, request))
          errors.addAttrMsg("servicetype", ServiceText.ERROR_SVC_NOT_EXIST.get(request));
        break;
      }
        
      case 7:
      {
        if (nullify(_proxyservice) == null)
          errors.addAttrMsg("servicetype", ServiceText.ERROR_SVC_TYPE_REQUIRED_FIELD.get(request));
        else if (!isRefValid("ProxyService", _proxyservice))
          errors.addAttrMsg("servicetype", ServiceText.ERROR_INVALID_REF.get(request));
        else if (!ServiceHelper.proxyExists(_proxyservice, request))
          errors.addAttrMsg("servicetype", ServiceText.ERROR_SVC_NOT_EXIST.get(request));
        break;
      }

      default: // no checking needed for other types
        break;
    }
  }
  
  // Data elements
  private String _servicename;
  private String _servicedesc;
  private String _servicetype = "abstractxml";
  private String _wsdl;
  private String _wsdl_resourcename;
  private String _wsdl_defname;
  /**
   * The SOAP version starts as NONE and changes only when an abstract SOAP service is loaded or
   * the field is posted.
   */
  private String _soapVersion = ServiceObject.SoapVersion.NONE.toString();
  private String _businessservice;
  private String _proxyservice;
  private boolean _isAutoPublish;
  private boolean _isDetachFromRegistry;
}
