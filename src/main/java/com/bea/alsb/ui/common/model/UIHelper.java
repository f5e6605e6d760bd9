/*
 * Turns a ServiceObject and its transport, selector, load-balancing and policy settings into
 * localized strings, menus and flat arrays for console pages. For transports, getTransportPageInfo
 * fills a TransportPageInfo with a binding for each protocol TransportHelper reports.
 * buildProtocolMenu then makes a sorted menu of the protocols the service supports, and
 * selectProtocol picks one and fills its URI hints, building the menu first if it is missing.
 * getTransportPageInfo must therefore run before the other two, because they read the binding map
 * it creates. Policy text passes through policyDisplayValue and replaceLeadingBlanks to become
 * HTML that keeps line breaks and indentation.
 */
package com.bea.alsb.ui.common.model;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.common.internal.Messages;
import com.bea.wli.sb.service.ServiceEffectivePolicy;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.services.security.config.UserDefinedContextType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.URIType;
import com.bea.wli.sb.transports.ui.TransportUIBinding;
import com.bea.wli.sb.transports.ui.TransportUIFactory;
import com.bea.wli.sb.transports.ui.TransportUIGenericInfo;
import com.bea.wli.sb.transports.ui.TransportViewField;
import com.bea.wli.sb.wspolicy.PolicyMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.policy.framework.PolicyException;
import weblogic.wsee.wsdl.WsdlException;

public class UIHelper {


  /**
   * A null value gives an empty immutable list, so the menu shows no selection; any other value
   * gives a one-element list.
   */
  public static List getMenuSelection(String v) {
    return v == null ? Collections.EMPTY_LIST : Collections.singletonList(v);
  }

  /**
   * The two labels are the same texts getFormattedSoapVersion returns, so a stored version can be
   * matched to a menu entry.
   */
  public static String[] getSoapVersionMenu() {
    return new String[] { ServiceText.SERVICE_TYPE_SOAP_11     .get(Locale.getDefault()),
                          ServiceText.SERVICE_TYPE_SOAP_12     .get(Locale.getDefault()),
                        };
  }

  public static String getFormattedSoapVersion(ServiceObject so) {
    ServiceObject.SoapVersion version = so.getSoapVersion();

    switch (version) {
      case SOAP_11:
        return ServiceText.SERVICE_TYPE_SOAP_11     .get(Locale.getDefault());
      case SOAP_12:
        return ServiceText.SERVICE_TYPE_SOAP_12     .get(Locale.getDefault());
      // Any version other than SOAP_11 or SOAP_12 is shown with the SOAP 1.1 label.
      default:
        return ServiceText.SERVICE_TYPE_SOAP_11     .get(Locale.getDefault());
    }

  }

  /**
   * Shared page state filled in stages: getTransportPageInfo sets the binding map,
   * buildProtocolMenu sets _menu, and selectProtocol sets the three _selected fields.
   */
  public static class TransportPageInfo {
    public List<ObjectPair> _menu;
    /**
     * Keyed by protocol name; getUiBinding returns null for a protocol not in the map.
     */
    private HashMap<String, TransportUIBinding> _uiBindingMap;
    public String _selected;
    public String _selectedUriFormat;
    public String _selectedUriAutofill;
    public boolean _showAdvancedSettings = false;

    public TransportUIBinding getUiBinding(String key) {
      return _uiBindingMap.get(key);
    }
  }

  public static TransportPageInfo getTransportPageInfo(ServiceObject so) {
    TransportPageInfo tpi = new TransportPageInfo();
    String[] protocols = TransportHelper.getAllProtocols();

    // Each binding is fetched with the service reference and the proxy flag, so the same protocol
    // can yield a different binding for a proxy than for a business service.
    tpi._uiBindingMap = new HashMap<String, TransportUIBinding>();
    for (String protocol : protocols) {
      TransportUIBinding ti = TransportHelper.getUIBinding(protocol, so.getServiceRef(), so.isProxy() );
      tpi._uiBindingMap.put(protocol, ti);
    }

    // _menu is left null here; selectProtocol builds it on first use.
    return tpi;
  }

  public static void buildProtocolMenu(TransportPageInfo tpi, ServiceObject so) {

    tpi._menu = new ArrayList<ObjectPair>();
    //fill menu
    Set str = tpi._uiBindingMap.keySet();
    // The keys are copied to an array so they can be sorted, since HashMap iteration order is
    // unspecified.
    String[] protocolsAny = (String[]) str.toArray(new String[str.size()]);

    // Sort protocols alphabetically
    Arrays.sort( protocolsAny ); 
    for (String protocol : protocolsAny) {
      // Protocols the service type does not support are dropped; each entry uses the protocol name
      // as both label and value.
      if( TransportHelper.isServiceTypeSupported( protocol, so ) ) {
        tpi._menu.add(new ObjectPair(protocol, protocol));
      }
    }
  }


  public static String[] getLoadBalancingMenu() {
    return new String[] { ServiceText.LB_ROUND_ROBIN .get(Locale.getDefault()),
                          ServiceText.LB_RANDOM      .get(Locale.getDefault()),
                          ServiceText.LB_RANDOM_WEIGHTED .get(Locale.getDefault()),
                          ServiceText.LB_NONE .get(Locale.getDefault()),
                        };
  }

  /**
   * The weighted layout adds a second column, which matches getFormattedUris with isLoadBalanced
   * true, where each URI is followed by its weight.
   */
  public static String[] getUriHeaders(boolean isLBWeighted) {
    return isLBWeighted
                ? new String[] { ServiceText.URIS_HEADER_URI.get(Locale.getDefault()),
                                 ServiceText.URIS_HEADER_WEIGHT.get(Locale.getDefault()),
                               }
                : new String[] { ServiceText.URIS_HEADER_URI.get(Locale.getDefault()),
                               };
  }


  public static void selectProtocol(String sel, TransportPageInfo tpi, ServiceObject so) {
    if(tpi._menu == null) {
      buildProtocolMenu(tpi, so);
    }
    ArrayList<String> str = new ArrayList<String>(tpi._menu.size());
    for (ObjectPair objectPair : tpi._menu) {
      str.add((String) objectPair.value1());
    }

    // The choice falls back in order: the requested name, lowercased and trimmed, then "http",
    // then the first entry. For example, " JMS " matches "jms" if listed, and "ftp" falls back to
    // "http". ix stays -1 only when the menu is empty.
    int ix = -1;
    if (str.size() > 0) {
      if (sel != null)
        ix = str.indexOf(sel.toLowerCase().trim());
      if (ix < 0) ix = str.indexOf("http");
      if (ix < 0) ix = 0;
    }

    // Clear data
    tpi._selected = null;
    tpi._selectedUriFormat = null;
    tpi._selectedUriAutofill = null;


    // if ix selected, fill data
    if (ix >= 0) {
      tpi._selected = str.get(ix);
      TransportUIBinding ti = tpi.getUiBinding(tpi._selected);
      TransportUIGenericInfo gi = ti.getGenericInfo();
      String uriFormat = gi.getUriFormat();
      String uriAutofill = gi.getUriAutofill();

      // The autofill value is set only when a URI format exists; both are HTML-encoded, and the
      // format is wrapped in a localized message.
      if (uriFormat != null) {
        tpi._selectedUriFormat = HtmlProperties.encodeHTML(ServiceText.URI_FORMAT_INFO.get(Locale.getDefault(), new Object[] { uriFormat }));
        tpi._selectedUriAutofill = HtmlProperties.encodeHTML(uriAutofill);
      }
    }
  }


  /**
   * Returns null when the service has no operations; otherwise it returns one row per operation
   * with columns at IX_OPERATION, IX_REQ_POLICY and IX_RESP_POLICY.
   */
  public static String[][] getEffectivePolicies(ServiceObject so) throws WsdlException, PolicyException {
    if (!so.hasOperations()) return null;

    ServiceEffectivePolicy serviceEffectivePolicy = so.getPolicyInfo();
    String[] operations = so.getOperations();
    String[][] result = new String[operations.length][3];
    for (int i = 0; i < operations.length; i++) {
      String operation = operations[i];

      PolicyMetadata reqPolicyMetadata = null;
      PolicyMetadata respPolicyMetadata = null;
      // Without policy info both metadata stay null, so every policy column shows "{none}".
      if (serviceEffectivePolicy != null) {
        reqPolicyMetadata = serviceEffectivePolicy.getRequestEffectivePolicy(operation);
        respPolicyMetadata = serviceEffectivePolicy.getResponseEffectivePolicy(operation);
      }

      result[i][IX_OPERATION] = operation;
      result[i][IX_REQ_POLICY] = policyDisplayValue(reqPolicyMetadata);
      result[i][IX_RESP_POLICY] = policyDisplayValue(respPolicyMetadata);
    }

    return result;
  }

  /**
   * Column indexes into the rows built by getEffectivePolicies.
   */
  public static int IX_OPERATION   = 0;
  public static int IX_REQ_POLICY  = 1;
  public static int IX_RESP_POLICY = 2;

  private static String policyDisplayValue(PolicyMetadata ppm) {
    if (ppm == null || !ppm.hasPolicy(ppm)) return "{none}";
    String compactValue = ppm.policyToCompactForm();
    String formatedPolicy = null;
    try {
      // The compact policy is parsed and written back out by XmlBeans to get formatted XML; a
      // parse failure is swallowed.
      formatedPolicy = XmlObject.Factory.parse(compactValue).toString();
    } catch (XmlException e) {
      // Supress the exception
    }
    // replaceLeadingBlanks then keeps the indentation after each "<br/>" in the encoded text.
    return replaceLeadingBlanks(HtmlProperties.encodeBreak(formatedPolicy));
  }

  private static final String STARTLINE = "<br/>";
  private static final String NBSP = "&nbsp;";

  private static String replaceLeadingBlanks(String inputString) {
    StringBuffer stringBuffer = new StringBuffer(inputString);

    // Each search starts after the entities just inserted, so a line break already handled is
    // never scanned twice and the loop ends.
    int linePos = stringBuffer.indexOf(STARTLINE, 0);
    while(linePos >= 0)
    {
      int blankPos = linePos + STARTLINE.length();
      // Each space right after a line break becomes "&nbsp;" so the HTML keeps the indentation.
      // blankPos then moves past the whole entity, six characters, to test the next original
      // character. For example, "<br/>  a" becomes "<br/>&nbsp;&nbsp;a".
      while(blankPos < stringBuffer.length() && stringBuffer.charAt(blankPos) == ' ')
      {
        stringBuffer.replace(blankPos, blankPos+1, NBSP);
        blankPos += NBSP.length();
      }
      linePos = stringBuffer.indexOf(STARTLINE, blankPos);
    }

    return stringBuffer.toString();
  }


  public static String[][] getContextProperties(ServiceObject so) {
    UserDefinedContextType.Property[] props = so.getContextProperties();
    // A null property array gives an empty result; each row holds the property name and the XPath
    // of its value selector.
    int len = props != null ? props.length : 0;
    String[][] result = new String[len][2];
    for (int i = 0; i < len; i++) {
      result[i][0] = props[i].getName();
      result[i][1] = props[i].getValueSelector().getXpath();
    }
    return result;
  }


  public static BaseText getFormattedLBA(EndPointConfiguration.OutboundProperties op) {
    // Codes 1 to 4 line up with getLoadBalancingMenu positions 0 to 3; -1 and any unlisted code
    // show as round robin.
    switch (op.getLoadBalancingAlgorithm().intValue()) {
      case -1:
      case 1: return ServiceText.LB_ROUND_ROBIN   ;
      case 2: return ServiceText.LB_RANDOM        ;
      case 3: return ServiceText.LB_RANDOM_WEIGHTED;
      case 4: return ServiceText.LB_NONE;
    }
    return ServiceText.LB_ROUND_ROBIN;
  }


  public static String[] getFormattedUris(URIType[] uris, boolean isLoadBalanced) {
    // The result is flat. With load balancing, URIs "a" (weight 3) and "b" (weight 1) give
    // ["a","3","b","1"]; without it they give ["a","b"].
    List<String> result = new ArrayList<String>(isLoadBalanced ? uris.length * 2 : uris.length);
    for (URIType uri : uris) {
      result.add(uri.getValue());

      if (isLoadBalanced) {
        result.add(Integer.toString(uri.getWeight()));
      }
    }
    String[] ret = new String[result.size()];
    return  result.toArray(ret);
  }

  public static int getSelectorAlgorithm(XmlSelectorType sel) {
    // A null selector counts as algorithm 2, which getFormattedSelectorAlgorithm shows as payload,
    // as it does every code except 1.
    return sel == null ? 2 : sel.getType().intValue();
  }

  public static ServiceText getFormattedSelectorAlgorithm(XmlSelectorType sel) {
    switch(getSelectorAlgorithm(sel)) {
      case 1: return ServiceText.SEL_ALGORITHM_TRANSPORT;
      default: return ServiceText.SEL_ALGORITHM_PAYLOAD   ;
    }
  }

  public static String[] getFormattedSelectorMapping(XmlSelectorType sel) {
    List<String> result = new ArrayList<String>();
    // The result alternates operation and value, two entries per mapping.
    for (XmlSelectorType.Mapping mapping : sel.getMappingArray()) {
          result.add(mapping.getOperation());
          result.add(mapping.getValue()    );
    }
    return result.toArray(new String[result.size()]);
  }

  public static int getSelectorAlgorithm(SoapSelectorType sel) {
    // A null selector counts as 4 (SOAP body), and unknown codes also show as SOAP body.
    return  sel == null ? 4 : sel.getType().intValue();
  }

  public static ServiceText getFormattedSelectorAlgorithm(SoapSelectorType sel) {
    switch(getSelectorAlgorithm(sel)) {
      case 1: return ServiceText.SEL_ALGORITHM_TRANSPORT;
      case 2: return ServiceText.SEL_ALGORITHM_WSA;
      case 3: return ServiceText.SEL_ALGORITHM_SOAP_HEADER;
      case 4: return ServiceText.SEL_ALGORITHM_SOAP_BODY;
      case 5: return ServiceText.SEL_ALGORITHM_SOAP_ACTION;
      default: return  ServiceText.SEL_ALGORITHM_SOAP_BODY;
    }
  }

  public static String[] getFormattedSelectorMapping(SoapSelectorType sel) {
    List<String> result = new ArrayList<String>();
    // The result alternates operation and value, two entries per mapping.
    for (SoapSelectorType.Mapping mapping : sel.getMappingArray()) {
          result.add(mapping.getOperation());
          result.add(mapping.getValue()    );
    }
    return result.toArray(new String[result.size()]);
  }

  /**
   * arrayStyle is the number of columns in a flattened value; 1 means the value is a single item
   * or is passed through as is.
   */
  public static class ViewData {

    ViewData(int arrayStyle, Object value) { this.arrayStyle = arrayStyle; this.value = value; }
    public int arrayStyle;
    public Object value;
  }


  /**
   * Null becomes an empty string, and arrays or values that are not TransportUIObject pass through
   * with style 1. TransportUIObject values are flattened row by row: 3 rows of 2 strings give
   * arrLen 2 and a 6-element array, with row i, column j at index i*2+j.
   */
  public static ViewData getTransportViewData(TransportViewField vf) {
    Object obj = vf.getValue();
    if(obj == null) {
      return new ViewData(1, "");
    }
    if(obj.getClass().isArray()) {
      return new ViewData(1, obj);
    }
    if(!(obj instanceof TransportUIFactory.TransportUIObject)) {
      return new ViewData(1, obj);
    }

    List ret = TransportUIFactory.getStringValues((TransportUIFactory.TransportUIObject) obj);

    // The column count comes from the first row, so each row is assumed to have at least that many
    // entries.
    int arrLen = ((String[]) ret.get(0)).length;
    String[] vData = new String[ret.size() * arrLen];

    for(int i = 0; i < ret.size(); ++i) {
      String[] sData = (String[]) ret.get(i);
      for(int j = 0; j < arrLen; ++j) {
        vData[i * arrLen + j] = sData[j];
      }
    }

   return new ViewData(arrLen, vData);
  }


  private static final String imageDir = "/images/sb";
  private static final String MONITOR_ICON          = "/icon_alertrule.gif";
  private static final String MONITOR_ICON_DISABLED = "/icon_alertrule_disabled.gif";
  private static final String EXPORT_WSDL_ICON          = "/icon_export_wsdl.gif";
  private static final String EXPORT_WSDL_ICON_DISABLED = "/icon_export_wsdl_disabled.gif";
  private static final String ICON_EMPTY            = "/shim_24_22.gif";


  /**
   * Resource Browser - get label
   * @param pageControlName The page control name
   * @return Label
   */
  public static String getBrowserPageLabel(String pageControlName){
    // Calling equals on the argument means a null name throws a NullPointerException; other names
    // return null.
    if ( pageControlName.equals( "ServiceAccount" ) ) {
      return Messages.ResourceDialog_ServiceAccount_title;
    }
    return null;
  }

  /**
   * Resource Browser - get portlet name
   * @param pageControlName The page control name
   * @return Portlet name
   */
  public static String getBrowserPortletName(String pageControlName){
    if ( pageControlName.equals( "ServiceAccount" ) ) {
      return "PortletNames.SVC_ACCOUNTS_BROWSER_PORTLET";
    }
    if ( pageControlName.equals( "Archive" ) ) {
      return "PortletNames.ARCHIVE_BROWSER_PORTLET";
    }
    return null;
  }

  /**
   * Resource Browser - get browse button tool tip
   * @param pageControlName The page control name
   * @return Tool tip
   */
  public static String getBrowseButtonToolTip(String pageControlName){
    // Unmatched names return an empty string here, while the two other browser lookups return
    // null.
    if ( pageControlName.equals( "ServiceAccount" ) ) {
        return ServiceText.BROWSE_SVC_ACCOUNTS.toString();
    }
    return "";
  }
}
