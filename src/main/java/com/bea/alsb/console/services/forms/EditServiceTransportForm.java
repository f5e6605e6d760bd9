/*
 * Holds the transport page values for a service, loads them from the service's endpoint
 * configuration, and checks them when a submit button is pressed. For a proxy, initializeForm
 * copies the first URI and the all-headers flag; for any other service it copies the load
 * balancing and retry settings. Each edited setter goes through the inherited setIfModified, so a
 * changed value marks the form modified. validateForm runs one check chosen by which submit
 * parameter is present: adding or updating a URI, adding a header, or the full next/finish check.
 * The full check asks the protocol's UI binding to validate the fields built here only when the
 * generic rules raised nothing.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportEditField;
import com.bea.wli.sb.transports.ui.TransportUIError;
import com.bea.wli.sb.transports.ui.TransportUIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form for editing service transport
 */
public class EditServiceTransportForm extends ServiceActionForm {

  /**
   * These are the request parameter names the base validate looks for before it validates at all.
   * validateForm here dispatches on the same names.
   */
  public static final String[] ACTIONS = {
      "submit_next", "submit_finish", "submit_adduri", "submit_addheader", "submit_update_uri" };

  private String _protocol;
  private String _uri;
  private boolean _allheaders = false;
  private String _userheader;
  private boolean _localTransport = false;

  /**
   * The defaults of 1, "1", "0" and "30" match the fallbacks that initializeForm and validateForm
   * use when the endpoint or a value is missing.
   */
  private int _loadbalancing = 1;
  private String _weight = Integer.toString(1);
  private String _retrycount = Short.toString((short)0);
  private String _retryinterval = Integer.toString(30);
  private boolean _retryAppErrors = true;
  /**
   * The URI update fields are assigned directly rather than through setIfModified, so changing
   * them never marks the form modified.
   */
  private boolean _updatingUri = false;
  private int _uriIndex = -1;
 
  public EditServiceTransportForm() {
    super(ACTIONS);
  }
  
  public EditServiceTransportForm(ServiceObject svcObj) {
    this(); 
    initializeForm(svcObj);
  }

  /**
   * A null endpoint leaves every field at its current value. Of the URIs, only the first is shown
   * for a proxy, and a proxy with none gets a null URI.
   */
  public void initializeForm(ServiceObject svcObj) {
    EndPointConfiguration endpoint = svcObj.getTransport();
    if (endpoint != null) {
      setProtocol(endpoint.getProviderId());
      if (svcObj.isProxy()) {
        if (endpoint.sizeOfURIArray() > 0) {
          String uri = endpoint.getURIArray(0).getValue();
          setUri(uri);
        } else {
          setUri(null);
        }
        // The flag is true only when the endpoint both sets the all-headers value and sets it to
        // true; an unset value reads as false.
        boolean allheaders = endpoint.isSetAllHeaders() && endpoint.getAllHeaders();
        setAllheaders(allheaders);
      } else {
        EndPointConfiguration.OutboundProperties outprops = endpoint.getOutboundProperties();
        // Load balancing falls back to 1 when there are no outbound properties or no algorithm.
        // Otherwise it takes the enum's int value.
        int nprop = 1;
        if (outprops != null) {
          LoadBalancingAlgorithmEnum.Enum lba = outprops.getLoadBalancingAlgorithm();
          if (lba != null)
            nprop = lba.intValue();
        }
        setLoadbalancing(nprop);
        short retryCount = outprops == null ? 0 : outprops.getRetryCount();
        setRetrycount(Short.toString(retryCount));
        // nprop is reused for the interval. For example, if the outbound properties exist but have
        // no interval set, the field becomes "30".
        nprop = outprops != null && outprops.isSetRetryInterval() ? outprops.getRetryInterval() : 30;
        setRetryinterval(Integer.toString(nprop));
        // Retrying application errors stays on unless the outbound properties exist and explicitly
        // set it to false.
        setRetryAppErrors(outprops == null || !outprops.isSetRetryApplicationErrors() || outprops.getRetryApplicationErrors());
      }
    }
  }
  
  /**
   * Each setter below stores the value returned by setIfModified. String values are trimmed, and
   * blank strings become null.
   */
  public void setProtocol(String protocol) {
    this._protocol = this.setIfModified(this._protocol, protocol);
  }

  public String getProtocol() {
    return _protocol;
  }
  
  public void setLocalTransport(boolean localTransport) {
    this._localTransport = this.setIfModified(this._localTransport, localTransport);
  }

  public boolean isLocalTransport() {
    return _localTransport;
  }
      
  public void setUri(String uri) {
    this._uri = this.setIfModified(this._uri, uri);
  }

  public String getUri() {
    return _uri;
  }
  
  public void setAllheaders(boolean allheaders) {
    this._allheaders = this.setIfModified(this._allheaders, allheaders);
  }

  public boolean getAllheaders() {
    return _allheaders;
  }

  public void setUserheader(String userheader) {
    this._userheader = this.setIfModified(this._userheader, userheader);
  }

  public String getUserheader() {
    return _userheader;
  }
  
  public void setLoadbalancing(int loadbalancing) {
    this._loadbalancing = this.setIfModified(this._loadbalancing, loadbalancing);  
  }

  public int getLoadbalancing() {
    return _loadbalancing;
  }

  public void setWeight(String weight) {
    this._weight = this.setIfModified(this._weight, weight);
  }

  public String getWeight() {
    return _weight;
  }
  
  public void setRetrycount(String retrycount) {
    this._retrycount = this.setIfModified(this._retrycount, retrycount);  
  }

  public String getRetrycount() {
    return _retrycount;
  }
  
  public void setRetryinterval(String retryinterval) {
    this._retryinterval = this.setIfModified(this._retryinterval, retryinterval);  
  }

  public String getRetryinterval() {
    return _retryinterval;
  }
  
  public void setRetryAppErrors(boolean retryAppErrors) {
    this._retryAppErrors = this.setIfModified(this._retryAppErrors, retryAppErrors);  
  }

  public boolean isRetryAppErrors() {
    return _retryAppErrors;
  }

  public boolean isUpdatingUri() {
    return _updatingUri;
  }

  public void setUpdatingUri(boolean updatingUri) {
    this._updatingUri = updatingUri;
  }
  
  public int getUriIndex() {
    return _uriIndex;
  }

  public void setUriIndex(int uriIndex) {
    this._uriIndex = uriIndex;
  }

  /**
   * The URI buttons take precedence over the header button, which takes precedence over
   * next/finish, so only one check runs per request. Returning null rather than an empty set tells
   * Struts the form passed.
   */
  public ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ServiceObject svcObj) {
    ConsoleActionErrors errors = new ConsoleActionErrors();

    // add or update uri
    if (request.getParameter("submit_adduri") != null || request.getParameter("submit_update_uri") != null) {
      validateAddUri(request, errors);
    }
    
    // add header
    else if (request.getParameter("submit_addheader") != null) {
      validateAddHeader(request, svcObj, errors);
    }
    
    else if (request.getParameter("submit_next") != null || request.getParameter("submit_finish") != null) {
      validateForm(request, svcObj, errors);           
    }
      
    return errors.isEmpty() ? null : (ActionErrors)errors;
  }

  private void validateAddUri(HttpServletRequest request, 
      ConsoleActionErrors errors) 
  {
      // Because setUri nullifies its input, a blank URI arrives here as null and gets the same
      // invalid-URI message as a malformed one.
      String uri = getUri();
      if (uri == null) {
        String msg = ServiceText.ERROR_INVALID_URI.get(request);
        errors.addAttrMsg("uri", msg);
      } 
      if (uri != null && !TransportHelper.isTransportUriValid(uri)) {
        String msg = ServiceText.ERROR_INVALID_URI.get(request);
        errors.addAttrMsg("uri", msg);
      }  
      
      // A weight is required only when load balancing is 3. A non-numeric weight is mapped to -1,
      // so both "abc" and "0" are rejected, and the message is attached to the uri attribute.
      if (getLoadbalancing() == 3) {
        int weight;
        try {
          weight = Integer.parseInt(getWeight());
        } catch (Exception e) {
          weight = -1; 
        }
        if (weight <= 0) {
          String msg = ServiceText.ERROR_INVALID_WEIGHT.get(request);
          errors.addAttrMsg("uri", msg);
        }
      }
        
      // stay in update mode if the update failed validation
      if (errors.getValidationResult().getAttributeMessages().size() > 0 && 
          request.getParameter("submit_update_uri") != null) 
      {
        // Keeping the update flag on lets the page stay on the URI being edited. A failed add does
        // not set it.
        setUpdatingUri(true);
      }
  }
  
  private void validateAddHeader(HttpServletRequest request, 
      ServiceObject svcObj, ConsoleActionErrors errors) 
  {
      String header = getUserheader();
      // An invalid name returns at once, so a bad header never also gets a duplicate message.
      if (!TransportHelper.isHeaderNameValid(header)) {
        String msg = ServiceText.ERROR_INVALID_HEADER.get(request);
        errors.addAttrMsg("allheaders", msg);
        return;
      }
      
      // check duplicates
      EndPointConfiguration endpoint = svcObj.getTransport();
      // The service object is expected to carry an endpoint configuration. The comparison is exact
      // string equality against the user headers already stored there.
      Set<String> headers = new HashSet<String>();
      headers.addAll(Arrays.asList(endpoint.getUserHeaderArray())); 
      
      if (headers.contains(header)) {
        String msg = ServiceText.ERROR_DUPLICATE_HEADER.get(request);
        errors.addAttrMsg("allheaders", msg);
      }
  }

  private void validateForm(HttpServletRequest request,
                         ServiceObject svcObj, ConsoleActionErrors errors) 
  {
    if (svcObj.isProxy()) {
      
      if (getUri() == null) {
        // A proxy may omit its URI only when it uses the local transport.
        if (!isLocalTransport()) {
          String msg = ServiceText.ERROR_REQUIRED_PROXY_URI.get(request);
          errors.addAttrMsg("uri", msg);
        }
      } 
      else if (!TransportHelper.isTransportUriValid(getUri())) {
        String msg = ServiceText.ERROR_INVALID_URI.get(request);
        errors.addAttrMsg("uri", msg);
      }
    }
    else {
      // Non-proxy URIs live on the endpoint's URI array, not in the form's uri field, so the check
      // counts that array.
      EndPointConfiguration endpoint = svcObj.getTransport();
      
      // external service has uri specified for each business service
      // here let's ensure they specified at least one uri
      if (endpoint == null || endpoint.sizeOfURIArray() == 0) {
        String msg = ServiceText.ERROR_REQUIRED_EXTSVC_URI.get(request);
        errors.addAttrMsg("uri", msg);
      }
      
      // checkup retry count
      if (getRetrycount() != null) {
        short count;
        try { 
          // Parsing as a short means an out-of-range count such as "40000" throws, becomes -1 and
          // is reported like a negative value. A null count is not an error; it is reset to "0".
          count = Short.parseShort(getRetrycount());
        } catch (Exception e) {
          count = -1;
        }
        if (count < 0) {
          String msg = ServiceText.ERROR_INVALID_RETRY_COUNT.get(request);
          errors.addAttrMsg("retrycount", msg);
        }
      } else {
        setRetrycount(Short.toString((short)0));
      }
      
      // checkup retry interval
      if (getRetryinterval() != null) {
        int interval;
        try {
          // An unparsable or negative interval is reported. A null interval is replaced by the
          // default "30".
          interval = Integer.parseInt(getRetryinterval());
        } catch (Exception e) {
          interval = -1;
        }
        if (interval < 0) {
          String msg = ServiceText.ERROR_INVALID_RETRY_INTERVAL.get(request);
          errors.addAttrMsg("retryinterval", msg); 
        }
      } else {
        setRetryinterval(Integer.toString(30));
      }

      // check uri duplicates
      if (endpoint != null) {
        URIType[] uris = endpoint.getURIArray();
        Set<String> setToCheckDuplicateURIs = new HashSet<String>();
        for (URIType uristr : uris) {
          // Set.add returns false for a value already seen, so each repeat adds a message: three
          // copies of one URI produce two.
          if (!setToCheckDuplicateURIs.add(uristr.getValue())) {
            String msg = ServiceText.ERROR_DUPLICATE_URIs.get(request);
            errors.addAttrMsg("uri", msg);
          }
        }
      }
    }

    // Transport-specific validation runs only after the generic rules pass, so the binding never
    // sees a form that already failed them.
    if (errors.isEmpty()) 
      validateFormSpecific(request, svcObj, errors);  
  }
  
  private void validateFormSpecific(HttpServletRequest request,
      ServiceObject svcObj, ConsoleActionErrors errors) 
  {
    // uierrors stays null if validateMainForm throws, so after the exception is recorded as a form
    // message the method returns without mapping any field errors.
    TransportUIError[] uierrors = null;
    TransportEditField[] fields = 
        svcObj.isProxy() ? getProxyEditFields() : getExternalEditFields(svcObj);
    TransportHelper.SessionedTransportUIBinding binding = 
        svcObj.getTransportUIBinding(getProtocol(), request);
    // With no UI binding for the protocol, no transport-specific checks are made.
    if (binding == null) return;
    
    try {
      uierrors = binding.validateMainForm(fields);
    } catch (Exception e) {
      String msg = ServiceText.ERROR_UNEXPECTED.get(request, e.getMessage());
      errors.addFormMsg(msg);
    }
    if (uierrors == null || uierrors.length == 0) return;
    // Each binding error is attached to the form attribute whose name the binding reports.
    for (TransportUIError error : uierrors) {
      errors.addAttrMsg(error.getName(), error.getMessage());
    }
  }

  /**
   * A proxy exposes one text-box field named uri, holding the form's current URI.
   */
  private TransportEditField[] getProxyEditFields() {

    List<TransportEditField> fields = new ArrayList<TransportEditField>();

    //url
    TransportUIFactory.TransportUIObject uiobject = TransportUIFactory.createTextBox(getUri());
    TransportEditField field = (TransportUIFactory.createEditField("uri", null, null, uiobject));
    fields.add(field);

    return fields.toArray(new TransportEditField[fields.size()]);
  }

  /**
   * The select offers the values "1", "2" and "3" and preselects the current load balancing. The
   * dynamic table lists the endpoint's URIs.
   */
  private TransportEditField[] getExternalEditFields(ServiceObject svcObj) {

    List<TransportEditField> fields = new ArrayList<TransportEditField>();

    //load balancing
    TransportUIFactory.Option[] options =
        new TransportUIFactory.Option[]{new TransportUIFactory.Option(Integer.toString(1), null),
                               new TransportUIFactory.Option(Integer.toString(2), null),
                               new TransportUIFactory.Option(Integer.toString(3), null)};

    TransportUIFactory.TransportUIObject uiobject =
        TransportUIFactory.createSelectObject(options, Integer.toString(getLoadbalancing()), 1, false);
    TransportEditField field = TransportUIFactory.createEditField("loadbalancing", null, null, uiobject);
    fields.add(field);

    //uris
    uiobject = TransportUIFactory.createDynamicTable(null, null, getUris(svcObj));
    field = TransportUIFactory.createEditField("uri", null, null, uiobject);
    fields.add(field);

    return fields.toArray(new TransportEditField[fields.size()]);
  }

  /**
   * Each row holds only the URI value, except when load balancing is 3: then the row also holds
   * the weight, so a URI with weight 5 becomes {value, "5"}. The service's transport must be
   * non-null here.
   */
  private List<String[]> getUris(ServiceObject svcObj) {
    List<String[]> uris = new ArrayList<String[]>();
    EndPointConfiguration endpoint = svcObj.getTransport();
    for (URIType uri : endpoint.getURIArray()) {
      if (getLoadbalancing() == 3) {
        uris.add(new String[]{uri.getValue(), Integer.toString(uri.getWeight())});
      } else {
        uris.add(new String[]{uri.getValue()});
      }
    }
    return uris;
  }
    
}
