/*
 * Loads the operation selector of a SOAP (type 1) or XML (type 2) service binding into form
 * fields, checks the fields after a submit, and writes them back by rebuilding the binding's
 * selector. The flow runs from the constructor or initializeForm, which reads the binding, through
 * the setters filled from the request and validateForm, to update. Those steps share _algorithm,
 * _locator and _values. Values are keyed by position in svcObj.getOperations(request), so that
 * list must keep the same order across init, validation and update.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.SoapSelectorType;
import com.bea.wli.sb.services.bindings.config.XmlBindingType;
import com.bea.wli.sb.services.bindings.config.XmlSelectorType;
import com.bea.wli.sb.transports.SoapSelectorChoice;
import com.bea.wli.sb.transports.XmlSelectorChoice;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * Form for editing the operation selector of a SOAP or XML service.
 */
@SuppressWarnings({"UnusedDeclaration", "SerializableHasSerializationMethods"})
public class EditServiceSelectorForm extends ServiceActionForm {
  // Submit button names handed to the superclass; validateForm tests these same request parameters
  // to decide which checks run.
  public static final String[] ACTIONS = {
      "submit_next", "submit_finish", "submit_selectoralgo"};

  // Value kinds for validateMapping: VAL_URI adds a URI.create parse check, while VAL_STRING gets
  // only the presence and uniqueness checks.
  private static final int VAL_STRING = 0;
  private static final int VAL_URI = 1;

  private boolean _enforceWsi = false;
  private String _algorithm;
  private String _locator;
  // Selector value per operation, keyed by the operation's index rather than its name; an index
  // never set reads back as null.
  private Map<Integer, String> _values = new HashMap<Integer, String>();

  public EditServiceSelectorForm() {
    super(ACTIONS);
  }

  // Fills the form straight away from the given request instead of super.getRequest().
  public EditServiceSelectorForm(ServiceObject svcObj, HttpServletRequest request) {
    this();
    initializeForm(svcObj, request);
  }

  @Override
  public void initializeForm(ServiceObject svcObj) {
    this.initializeForm(svcObj, super.getRequest());
  }

  // Types other than 1 and 2 leave every field at its default.
  private void initializeForm(ServiceObject svcObj, HttpServletRequest request) {
    // 1 = SOAP service, 2 = XML service
    switch (svcObj.getType()) {
      case 1:
        initSoap(svcObj, request);
        break;
      case 2:
        initXml(svcObj, request);
        break;
    }
  }

  private void initSoap(ServiceObject svcObj, HttpServletRequest request) {
    SoapBindingType binding = (SoapBindingType) svcObj.getBinding();
    // True only when the element is present and set to true; an absent element counts as false.
    setEnforcewsi(binding.isSetWSICompliant() && binding.getWSICompliant());
    List<String> selectors = UIHelper.getSupportedCustomSoapSelectors(svcObj);
    // With no stored selector, only the algorithm gets a default: the first custom selector the
    // transport supports, or SOAP body when that list is null. Locator and values stay unset.
    if (!binding.isSetSelector()) {
      if (null == selectors) {
        setSelectoralgorithm(SoapSelectorChoice.SOAP_BODY.toString());
      } else {
        setSelectoralgorithm(selectors.get(0));
      }
      return;
    }
    SoapSelectorType selector = binding.getSelector();
    // When the transport does not support the stored type, the binding's own selector is switched
    // to the first supported one, so loading the form can change the binding; this relies on
    // selectors being non-null here.
    if (!UIHelper.transportSupportsSoapSelector(svcObj, selector.getType().toString())) {
      selector.setType(SoapSelectorChoice.Enum.forString(selectors.get(0)));
    }
    setSelectoralgorithm(selector.getType().toString());
    setSelectorpath(selector.isSetLocator() ? selector.getLocator() : null);

    // Mappings are keyed by operation name, then stored by current position. For example,
    // operations [a, b] with the single mapping b->x give index 0 null and index 1 x. Mappings for
    // operations no longer listed are dropped.
    Map<String, String> values = new HashMap<String, String>();
    for (SoapSelectorType.Mapping mapping : selector.getMappingArray()) {
      values.put(mapping.getOperation(), mapping.getValue());
    }
    String[] operations = svcObj.getOperations(request);
    for (int i = 0; i < operations.length; i++) {
      String value = values.get(operations[i]);
      setSelectorvalues(i, value);
    }
  }

  // Same steps as initSoap for an XML binding, with transport header as the default and no WS-I
  // flag.
  private void initXml(ServiceObject svcObj, HttpServletRequest request) {
    XmlBindingType binding = (XmlBindingType) svcObj.getBinding();
    List<String> selectors = UIHelper.getSupportedCustomXmlSelectors(svcObj);
    if (!binding.isSetSelector()) {
      if (null == selectors) {
        setSelectoralgorithm(XmlSelectorChoice.TRANSPORT_HEADER.toString());
      } else {
        setSelectoralgorithm(selectors.get(0));
      }
      return;
    }
    XmlSelectorType selector = binding.getSelector();
    if (!UIHelper.transportSupportsXmlSelector(svcObj, selector.getType().toString())) {
      selector.setType(XmlSelectorChoice.Enum.forString(selectors.get(0)));
    }
    setSelectoralgorithm(selector.getType().toString());
    setSelectorpath(selector.isSetLocator() ? selector.getLocator() : null);

    Map<String, String> values = new HashMap<String, String>();
    for (XmlSelectorType.Mapping mapping : selector.getMappingArray()) {
      values.put(mapping.getOperation(), mapping.getValue());
    }
    String[] operations = svcObj.getOperations(request);
    for (int i = 0; i < operations.length; i++) {
      String value = values.get(operations[i]);
      setSelectorvalues(i, value);
    }
  }

  // Only the WS-I flag is cleared here; the algorithm, locator and values keep what they held.
  @Override
  protected void resetFields() {
    setEnforcewsi(false);
  }

  // Converts the stored algorithm name to the integer of the selector enum matching the service
  // type, or -1 for any other type; validate and update switch on this number.
  public int getAlgorithm(ServiceObject svcObj) {
    switch (svcObj.getType()) {
      case 1:
        return SoapSelectorChoice.Enum.forString(_algorithm).intValue();
      case 2:
        return XmlSelectorChoice.Enum.forString(_algorithm).intValue();
      default:
        return -1;
    }
  }

  public void setEnforcewsi(boolean checked) {
    _enforceWsi = setIfModified(_enforceWsi, checked);
  }

  public boolean getEnforcewsi() {
    return _enforceWsi;
  }

  public void setSelectoralgorithm(String algorithm) {
    _algorithm = setIfModified(_algorithm, algorithm);
  }

  public String getSelectoralgorithm() {
    return _algorithm;
  }

  public void setSelectorpath(String path) {
    _locator = setIfModified(_locator, path);
  }

  public String getSelectorpath() {
    return _locator;
  }

  // The value goes through nullify before it is stored; validateMapping reports a missing mapping
  // for any index whose stored value is null.
  public void setSelectorvalues(int idx, String value) {
    value = nullify(value);
    _values.put(idx, value);
  }

  public String getSelectorvalues(int idx) {
    return _values.get(idx);
  }

  @Override
  public ActionErrors validateForm(ActionMapping mapping, HttpServletRequest request, ServiceObject svcObj) {
    ConsoleActionErrors errors = new ConsoleActionErrors();

    // Choosing a new algorithm drops the old locator so a path meant for the previous algorithm is
    // not carried over, and no field checks run on that submit.
    if (request.getParameter("submit_selectoralgo") != null) {
      _locator = null;
    } else if ((request.getParameter("submit_next") != null) || (request.getParameter("submit_finish") != null)) {
      switch (svcObj.getType()) {
        case 1:
          validateSoap(request, svcObj, errors);
          break;
        case 2:
          validateXml(request, svcObj, errors);
          break;
      }
    }

    // Returns null when nothing failed, which Struts treats as passing validation.
    return errors.isEmpty() ? null : errors;
  }

  private void validateSoap(HttpServletRequest request, ServiceObject svcObj, ConsoleActionErrors errors) {
    // Algorithm codes outside the listed cases, and services without an operation selector, need
    // no locator or values and pass unchecked.
    if (svcObj.hasOpSelector(request)) {
      // 1 = SOAP header, 2 = URI, 3 = custom XPath
      switch (getAlgorithm(svcObj)) {
        case 1:
          validateHeader(errors, request);
          validateMapping(errors, request, svcObj.getOperations(request).length, VAL_STRING);
          break;
        case 2:
          validateMapping(errors, request, svcObj.getOperations(request).length, VAL_URI);
          break;
        case 3:
          validateXPathOpSelector(errors, request);
          validateMapping(errors, request, svcObj.getOperations(request).length, VAL_STRING);
          break;
      }
    }
  }

  private void validateXml(HttpServletRequest request, ServiceObject svcObj, ConsoleActionErrors errors) {
    // 1 = transport header
    switch (getAlgorithm(svcObj)) {
      case 1:
        validateHeader(errors, request);
        validateMapping(errors, request, svcObj.getOperations(request).length, VAL_STRING);
        break;
    }
  }

  private void validateHeader(ConsoleActionErrors errors, HttpServletRequest request) {
    if (_locator == null) {
      String msg = ServiceText.ERROR_SEL_NO_HEADER.get(request);
      errors.addAttrMsg("selectorpath", msg);
    }
  }

  private void validateXPathOpSelector(ConsoleActionErrors errors, HttpServletRequest request) {
    if (_locator == null) {
      String msg = ServiceText.ERROR_SEL_NO_XPATH.get(request);
      errors.addAttrMsg("selectorpath", msg);
    } else {
      try {
        // The path is compiled with "header" as the current-node variable name, and any compile
        // exception's message is included in the error.
        XmlOptions options = new XmlOptions();
        options.setXqueryCurrentNodeVar("header");
        XmlBeans.compilePath(_locator, options);
      } catch (Exception e) {
        String msg = ServiceText.ERROR_SEL_INVALID_XPATH.get(request, e.getMessage());
        errors.addAttrMsg("selectorpath", msg);
      }
    }
  }

  // Walks indexes in order and stops at the first problem, so at most one "selectorvalues" error
  // is added. For example, values [x, null, x] report the missing index 1 before the duplicate is
  // reached.
  private void validateMapping(ConsoleActionErrors errors, HttpServletRequest request, int size, int valueType) {
    Set<String> values = new HashSet<String>();
    for (int i = 0; i < size; i++) {
      String value = _values.get(i);
      if (value == null) {
        String msg = ServiceText.ERROR_SEL_NO_MAPPING.get(request);
        errors.addAttrMsg("selectorvalues", msg);
        return;
      }
      switch (valueType) {
        case VAL_URI:
          // Only URI values are parsed; URI.create throws IllegalArgumentException on bad syntax,
          // and any exception becomes an invalid-URI error.
          try {
            URI.create(value);
          } catch (Exception e) {
            String msg = ServiceText.ERROR_SEL_INVALID_URI.get(request);
            errors.addAttrMsg("selectorvalues", msg);
            return;
          }
      }
      // add returns false when an earlier operation already used the same string, compared
      // exactly.
      if (!values.add(value)) {
        String msg = ServiceText.ERROR_SEL_DUPLICATE_MAPPING.get(request);
        errors.addAttrMsg("selectorvalues", msg);
        return;
      }
    }
  }

  /**
   * full modify for Edit
   */
  public void update(ServiceObject svcObj, HttpServletRequest request) {
    // The modified flag reaches the service object before the binding is rewritten.
    if (isModified()) {
      svcObj.setModified(true);
    }
    switch (svcObj.getType()) {
      case 1:
        updateSoap(svcObj, request);
        break;
      case 2:
        updateXml(svcObj, request);
        break;
    }
  }

  private void updateSoap(ServiceObject svcObj, HttpServletRequest request) {
    SoapBindingType binding = (SoapBindingType) svcObj.getBinding();
    // modify 1: enforce specs
    if (UIHelper.canSupportWSI(svcObj, request)) {
      binding.setWSICompliant(_enforceWsi);
    } else if (binding.isSetWSICompliant()) {
      binding.unsetWSICompliant();
    }
    // modify 2: operation selector
    if (svcObj.hasOpSelector(request)) {
      int algo = getAlgorithm(svcObj);
      SoapSelectorType selector;
      // The selector is always rebuilt from scratch. Codes 1 to 5 create a new one, and any other
      // code leaves it null, which removes the binding's selector below.
      switch (algo) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
          selector = SoapSelectorType.Factory.newInstance();
          selector.setType(SoapSelectorChoice.Enum.forInt(algo));
          // selectors 4 and 5 carry no locator or mappings
          if (algo != 4 && algo != 5) {
            if (_locator != null) {
              selector.setLocator(_locator);
            }
            // One mapping is written per operation in list order, taking the value at the same
            // index, which may be null if it was never set.
            String[] operations = svcObj.getOperations(request);
            for (int i = 0; i < operations.length; i++) {
              SoapSelectorType.Mapping mapping = selector.addNewMapping();
              mapping.setOperation(operations[i]);
              mapping.setValue(_values.get(i));
            }
          }
          break;
        default:
          selector = null;
      }
      // The old selector is unset first, so setSelector installs only the freshly built one.
      if (binding.isSetSelector()) {
        binding.unsetSelector();
      }
      if (selector != null) {
        binding.setSelector(selector);
      }
    }


  }

  private void updateXml(ServiceObject svcObj, HttpServletRequest request) {
    XmlBindingType binding = (XmlBindingType) svcObj.getBinding();
    // modify 1: operation selector
    int algo = getAlgorithm(svcObj);
    XmlSelectorType selector;
    switch (algo) {
      case 1:
      case 2:
        selector = XmlSelectorType.Factory.newInstance();
        selector.setType(XmlSelectorChoice.Enum.forInt(algo));
        // selector 2 carries no locator or mappings
        if (algo == 2) {
          break;
        }
        if (_locator != null) {
          selector.setLocator(_locator);
        }
        String[] operations = svcObj.getOperations(request);
        for (int i = 0; i < operations.length; i++) {
          XmlSelectorType.Mapping mapping = selector.addNewMapping();
          mapping.setOperation(operations[i]);
          mapping.setValue(_values.get(i));
        }
        break;
      default:
        selector = null;
    }
    // Same replacement order as the SOAP path: the old selector goes first, and a null selector
    // leaves the binding without one.
    if (binding.isSetSelector()) {
      binding.unsetSelector();
    }
    if (selector != null) {
      binding.setSelector(selector);
    }
  }
}
