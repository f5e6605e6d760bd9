/*
 * Mirrors one element of a BPEL document in the structured source editor as a source-tree node,
 * and registers itself as that DOM element's node adapter so that editor changes come back through
 * notifyChanged. Wrapping an existing element recursively wraps its child elements, so the
 * children vector follows the DOM's child order. insertChild and removeChild change both the
 * vector and the DOM through the element adapter. Property objects come from recognized attributes
 * and are replaced by code when setPropertyAsync stores the result of setProperty, after which the
 * single listener is told. Markers and text offsets are turned into diagnostics and into 1-based
 * line and column locations.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.debug.DebugUtils;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.source.props.ProcessDiagnostics;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;
import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapter;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.source.MarkerUtils;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Source node backed by a DOM element of the BPEL document.
 */
public class BPELSourceReceptor implements IBPELSourceNode, INodeAdapter {

  /**
   * Shared by the whole tree: addChild and createSourceReceptor pass the same manager to every
   * descendant.
   */
  private SourceManager      sourceManager      = null;

  private NodeCode           nodeCode           = null;

  /**
   * At most one listener, as addListener asserts; most notifications are skipped while it is null,
   * and updateDiagnostics does nothing without it.
   */
  private BPELListener       listener           = null;

  private IDOMElement        element            = null;

  private IXmlElementAdapter elementAdapter     = null;

  /**
   * insertChild uses a position in this vector as the DOM child index, so the vector order and the
   * element's child order have to stay aligned.
   */
  private Vector<BPELSourceReceptor>    children           = new Vector<BPELSourceReceptor>();

  private ProcessDiagnostics diagnostics        = null;

  /**
   * Holds one property object per property code; setPropertyAsync and setProperty(IMarker) remove
   * the entry with the same code before adding the new one.
   */
  private HashSet<ISourceProperty>   properties         = null;

  /**
   * Attributes whose names have no PropertyCode are skipped; each property gets a null custom
   * value, so it reads the attribute from the element every time it is asked.
   */
  private void initializeProperties() {
    properties = new HashSet<ISourceProperty>();

    for (QName attributeName : elementAdapter.getAttributeNames()) {
      IPropertyCode pc = PropertyCode.toValue(attributeName);
      if (pc != null) {
        properties.add(new BPELSourceReceptorProperty(elementAdapter, pc, null));
      }
    }
  }

  /**
   * Creates a new element for the given node code.
   */
  public BPELSourceReceptor(SourceManager contextSourceManager, NodeCode nodeCode) {
    this.sourceManager = contextSourceManager;
    this.nodeCode = nodeCode;
    QName qname = nodeCode.getQName();

    // Builds a new element from the node code's QName; this constructor does not place it among
    // any siblings, which insertChild or addChild does later.
    element = sourceManager.createElement(qname);
    elementAdapter = XmlElementAdapter.get(element);

    // Registering as an adapter routes DOM change events to notifyChanged, and lets
    // getExistingAdapter(BPELSourceReceptor.class) find this receptor, since isAdapterForType
    // matches that class.
    element.addAdapter(this);
    initializeProperties();
  }

  public HashSet<ISourceProperty> getProperties() {
    return properties;
  }
  
  /**
   * Wraps an existing element and builds receptors for its child elements.
   */
  public BPELSourceReceptor(SourceManager contextSourceManager, NodeCode nodeCode, IDOMElement element) {
    this.sourceManager = contextSourceManager;
    this.nodeCode = nodeCode;
    this.element = element;
    this.elementAdapter = XmlElementAdapter.get(element);

    element.addAdapter(this);
    initializeProperties();

    // Each child goes through the private addChild, which calls this constructor again, so the
    // whole subtree below the element is wrapped.
    for (IXmlElementAdapter child : elementAdapter.getChildElements()) {

      addChild(child);

    }
  }

  public List<BPELSourceReceptor> getChildren() {
    return children;
  }

  public NodeCode getNodeCode() {
    return nodeCode;
  }

  public String getTextContent() {
    return elementAdapter.getText();
  }

  public String getAttribute(QName attr) {
    return elementAdapter.getAttribute(attr);
  }

  public void setTextContent(String val) {
    elementAdapter.setText(val);
  }

  public String getNamespaceForPrefix(String prefix) {
    return elementAdapter.getNamespaceForPrefix(prefix);
  }

  /**
   * Return prefix for namespace URI, optionally creating it.
   */
  public String getOrCreatePrefixForNamespace(String URI, boolean create) {
    return elementAdapter.getOrCreatePrefixForNamespace(URI, create);
  }

  public Map getPrefixToNamespaceMap() {
    return elementAdapter.getPrefixToNamespaceMap();
  }

  public void addNSDeclaration(String prefixName, String namespace) {
    elementAdapter.addNSDeclaration(prefixName, namespace);
  }

  public void removeNSDeclaration(String prefixName, String namespace) {
    elementAdapter.removeNSDeclaration(prefixName, namespace);
  }

  /**
   * Runs the update on the display runner when the manager supplies one, otherwise on the calling
   * thread. A null result from setProperty (toggle breakpoint, open code) stores nothing and
   * notifies no one.
   */
  public void setPropertyAsync(final IPropertyCode pc, final Object value) {

    Runnable r = new Runnable() {
      public void run() {
        ISourceProperty newProperty = BPELSourceReceptor.this.setProperty(pc, value);
        if (newProperty == null) {
          return;
        }
        
        // Replace any existing property with the same code
        ISourceProperty toDelete = null;
        for (ISourceProperty property : properties) {
          if (property.getPropertyCode() == pc) {
            toDelete = property;
            break;
          }
        }
        if (toDelete != null)
          properties.remove(toDelete);
        properties.add(newProperty);

        if (listener != null) {
          listener.propertyChanged(newProperty);
        }
      }
    };
    
    IRunner runner = sourceManager.getDisplayRunnable();
    if (runner != null) {
      runner.run(r);
    } else {
      r.run();
    }
    
  }
  
  /**
   * Walks depth first, children before this node, rebuilding diagnostics from the same marker
   * collection at each level.
   */
  public void updateDiagnostics(Collection<IMarker> remainingMarkers, IDOMModel model) {
    if (listener == null || elementAdapter == null) {
      return;
    }
    
    // Update all the diagnostics for this node's children
    for (BPELSourceReceptor child : children) {
      child.updateDiagnostics(remainingMarkers, model);
    }
    
    ProcessDiagnostics pd = new ProcessDiagnostics(remainingMarkers,elementAdapter, model);
    
    // Skip if both the old and the new diagnostics are empty
    boolean skip = false;
    if (diagnostics != null) {
      int oldSize = diagnostics.getDiagnostics().size();
      int newSize = pd.getDiagnostics().size();
      skip = (oldSize == 0 && newSize ==0);
    }
    if (!skip) {
      setPropertyAsync(PropertyCode.PC_DIAGNOSTICS, pd);
    }
  }
  
  /**
   * If a diagnostics property already exists, the markers are merged into its value and it is
   * published again; otherwise a new diagnostics object built from the markers alone is published.
   */
  public void setRemainingMarkers(Collection<IMarker> remainingMarkers)
  {
    ProcessDiagnostics pd = null;

    // Find the process diagnostics property for this node
    if (properties != null) {
      for (ISourceProperty property : properties) {
        if (property.getPropertyCode() == PropertyCode.PC_DIAGNOSTICS) {
          pd = (ProcessDiagnostics)property.getValue();
          break;
        }
      }
    }
    
    if (pd == null) {
      // There's no diagnostics property existing at all
      pd = new ProcessDiagnostics(remainingMarkers);
      
      // Skip if both the old and the new diagnostics are empty
      boolean skip = false;
      if (diagnostics != null) {
        int oldSize = diagnostics.getDiagnostics().size();
        int newSize = pd.getDiagnostics().size();
        skip = (oldSize == 0 && newSize ==0);
      }
      if (!skip) {
        setPropertyAsync(PropertyCode.PC_DIAGNOSTICS, pd);
      }
    } else {
      pd.addMarkers(remainingMarkers);
      setPropertyAsync(PropertyCode.PC_DIAGNOSTICS, pd);
    }
  }

  public boolean inRange(int lineNum, int columnNum, int length) {

    try {
      // Need to convert from 1 based to 0
      lineNum -= 1;

      IDOMElement el = elementAdapter.getAdaptedElement();

      IDocument doc = el.getModel().getStructuredDocument();

      int startLine = doc.getLineOfOffset(el.getStartOffset());
      int endLine = doc.getLineOfOffset(el.getEndOffset());

      return (lineNum >= startLine && lineNum <= endLine);

    }
    catch (BadLocationException e) {
      BPMCore.log("Error determining if element is in range", e);
      return false;
    }
  }

  public ISourceNode.Listener getExternalReceptor() {
    return listener;
  }

  private void addChild(IXmlElementAdapter child) {

    // Element names the manager does not know fall back to NC_UNKNOWN_CODE, so every child element
    // gets a receptor.
    NodeCode nc = sourceManager.getNodeCode(child);

    if (nc == null) {
      nc = NodeCode.NC_UNKNOWN_CODE;
    }

    BPELSourceReceptor sr = new BPELSourceReceptor(sourceManager, nc,
        child.getAdaptedElement());

    // The new receptor goes after the current last child, or first when there are none.
    BPELSourceReceptor after = (children.size() == 0) ? null : children
        .lastElement();

    if (sr.listener != null) {
      Listener ev = getExternalReceptor();

      if (ev != null) {
        ev.childInserted(after, sr);
      }
    }

    children.add(sr);
  }
  
  public ISourceNode createSourceReceptor(NodeCode nodeCode) {
    
    return new BPELSourceReceptor(sourceManager, nodeCode);
    
  }

  /**
   * Appends after the current last child; on an empty vector lastElement throws
   * NoSuchElementException, which becomes an insert at position 0.
   */
  public void addChild(ISourceNode child) {
    BPELSourceReceptor after = null;

    try {
      after = children.lastElement();
    }
    catch (NoSuchElementException e) {
      after = null;
    }

    if (after != null) {
      insertChild(after, child);
    }
    else {
      insertChild(null, child);
    }
  }

  /**
   * A null insertAfter means position 0, not the end. For children [A, B, C] and insertAfter B,
   * index is 1, so the child goes to position 2 in both the vector and the DOM. The assertion only
   * runs with assertions on; otherwise an unknown sibling gives index -1 and an insert at 0.
   */
  public void insertChild(ISourceNode insertAfter, ISourceNode child) {
    BPELSourceReceptor cn = (BPELSourceReceptor) child;

    if (insertAfter == null) {
      children.insertElementAt(cn, 0);
      elementAdapter.addChildElement(0, cn.elementAdapter);
    }
    else {
      int index = children.indexOf(insertAfter);

      assert (index != -1);

      children.insertElementAt(cn, index + 1);
      elementAdapter.addChildElement(index + 1, cn.elementAdapter);
    }

    // The new element is formatted after it is inserted into the DOM.
    sourceManager.format(cn.element);
  }

  public void removeChild(ISourceNode child) {
    if (child == null) {
      return;
    }

    // A child that is not in the vector throws, and the DOM is then left unchanged.
    if (!children.remove(child)) {
      throw new IllegalArgumentException("Not a child");
    }

    BPELSourceReceptor cn = (BPELSourceReceptor) child;

    // The receptor is already out of the vector here, so if the DOM removal raises a REMOVE
    // notification, children.remove there returns false and childRemoved does not fire a second
    // time.
    cn.elementAdapter.removeSelf();
  }

  public void addStringAsXMLElement(String bpt) {
    elementAdapter.createElementAndAdd(bpt);
  }

  public String getChildElementAsString() {
    return elementAdapter.getChildElementAsString();
  }

  public String getSource() {
    return elementAdapter.getSource();
  }

  private void viewSource() {
  }

  public ILocation getLocation() {
    return getLocation(element);
  }
  
  @SuppressWarnings("unchecked")
  private ILocation getLocation(IDOMElement element) {
    Map attrs = new HashMap();

    try {
      IDocument doc = sourceManager.getDocument();

      int offset = element.getStartOffset();

      int lineNum = doc.getLineOfOffset(offset);
      int columnNum = offset - doc.getLineOffset(lineNum);
      
      // The column and line numbers are 1-based in the location attribute map therefore increment by 1
      lineNum++;
      columnNum++;

      attrs.put("line", lineNum + "");
      attrs.put("column", columnNum + "");
    }
    catch (BadLocationException e) {
      BPMCore.log("Error getting location", e);
      e.printStackTrace();
    }
    return new Location("com.bea.alsb.flow.debug", getRef(), attrs);
  }

  /**
   * A missing attribute puts a null value in the map; a value that is not a String raises
   * ClassCastException, which is logged, and the map built so far is used.
   */
  public ILocation createLocation(IMarker marker) {
    Map attrs = new HashMap();
    try {
      attrs.put("line", (String)marker.getAttribute("line"));
      attrs.put("column", (String)marker.getAttribute("column"));
    }
    catch (Exception e) {
      BPMCore.log("Error creating location", e);
      e.printStackTrace();
    }
    return new Location("com.bea.alsb.flow.debug", getRef(), attrs);
  }

  /**
   * Any failure while resolving the resource yields null, so locations can carry a null ref.
   */
  protected Ref getRef() {
    try {
      com.bea.wli.config.Ref ref = AlsbCore.getResourceMetadataService().getRef(sourceManager.getResource());
      return new Ref(ref.getTypeId(), ref.getFullName());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * When at least one breakpoint for this node is removed, nothing is added; otherwise one is
   * added at this element's start line and column. The value argument plays no part, and a parse
   * failure on an empty location map is logged.
   */
  private void toggleBreakpoint(String value) {
    boolean removed = sourceManager.getDebugManager().removeBreakpoints(this) > 0;
    if (removed) {
      return;
    }

    try {
      ILocation loc = getLocation();

      DebugUtils.addBreakpoint(sourceManager.getResource(), Integer
          .parseInt(loc.attributes().get("line")), Integer.parseInt(loc
          .attributes().get("column")), this);
    }
    catch (Exception e) {
      BPMCore.log("Error compiling BPEL file", e);
    }
  }


  /**
   * Action codes are handled first; breakpoint toggling and opening return null, which
   * setPropertyAsync treats as nothing to store. Custom codes keep the value in the returned
   * object only. All other codes are written as attributes on the element.
   */
  public ISourceProperty setProperty(IPropertyCode pc, Object o) {
    if (pc == PropertyCode.PC_VIEW_SOURCE) {
      viewSource();
      return new BPELSourceReceptorProperty(elementAdapter, pc, o);
    }
    else if (pc == PropertyCode.PC_TOGGLE_BREAKPOINT) {
      toggleBreakpoint((String)o);
      return null;
    }
    else if (pc == PropertyCodeRegistry.PC_COLLAPSED_CODE) {
      toggleCollapsed(pc);
      return new BPELSourceReceptorProperty(elementAdapter, pc, o);
    }
    else if (pc == PropertyCode.PC_EXPRESSION_PATH) {
      return new BPELSourceReceptorProperty(elementAdapter, pc, o);
    }
    else if (pc == PropertyCode.PC_OPEN_CODE) {
      openAndSelect();
      return null;
    }

    // Custom property codes are not stored as attributes
    if (pc != null && pc.isCustom()) {
      return new BPELSourceReceptorProperty(elementAdapter, pc, o);
    }

    QName qname;

    qname = pc.getQName();

    assert (qname != null) : "Error could not file QName for: " + pc;

    // A null value removes the attribute. A list is written only when the code is a QName-list
    // property and its first item is a QName, so an empty list leaves the attribute as it was.
    if (o == null) {
      elementAdapter.removeAttribute(qname);
    }
    else if (o instanceof QName) {
      elementAdapter.setAttributeQName(qname, (QName) o);
    }
    else if (pc.isQNameListProperty() && o instanceof List) {
      if (((List)o).size() > 0 && ((List)o).get(0) instanceof QName) {
        elementAdapter.setAttributeQNameList(qname,(List<QName>)(List.class.cast(o)));
      }
    }
    else {
      elementAdapter.setAttribute(qname, o.toString());
    }

    // The returned property has no custom value and reads back from the attribute just written.
    return new BPELSourceReceptorProperty(elementAdapter, pc, null);
  }

  /**
   * Whether the marker exists is the collapsed state: a missing marker is created with true, and
   * an existing one is deleted.
   */
  private void toggleCollapsed(IPropertyCode pc) {
    try {
      IMarker marker = MarkerUtils.findMarker(this, sourceManager, pc);
      if (marker == null) {
        MarkerUtils.createCollapsedMarker(this, sourceManager, pc, true);
      } else {
        marker.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }    
  }
  
  /**
   * Only the attribute is removed; the properties set keeps its entry for this code.
   */
  public void removeProperty(IPropertyCode pc) {
    QName qname;

    qname = pc.getQName();

    assert (qname != null) : "Error could not file QName for: " + pc;

    elementAdapter.removeAttribute(qname);
  }

  public void addListener(ISourceNode.Listener listener) {
    assert (this.listener == null) : "No support for multiple listeners on BPELSourceReceptor";
    // The cast means only a BPELListener can be attached.
    this.listener = (BPELListener) listener;
  }

  public void removeListener(ISourceNode.Listener listener) {
    assert (this.listener == listener) : "Attempt to remove non-listener";
    this.listener = null;
  }

  public void openAndSelect() {
    if (listener != null) {
      listener.openAndSelect();
    }
  }
  

  /**
   * Keeps its value in memory only; the typed getters return null, so callers read it through
   * getValue.
   */
  protected class SourceProperty implements ISourceProperty {
    
    IPropertyCode pc = null;
    Object value = null;
    
    public SourceProperty(IPropertyCode pc, Object value) {
      this.pc = pc;
      this.value = value;
    }

    public List<QName> getQNameListValue() {
      return null;
    }

    public QName getQNameValue() {
      return null;
    }

    public String getStringValue() {
      return null;
    }

    public Object getValue() {
      return value;
    }

    public IPropertyCode getPropertyCode() {
      return pc;
    }
    
  }

  /**
   * Reads attribute values from the element on demand, unless a custom value was given when it was
   * built.
   */
  private class BPELSourceReceptorProperty implements ISourceProperty {
    IPropertyCode mPropertyCode = null;
    Object mCustomValue        = null;

    // The delegate element thing
    private IXmlElementAdapter mElementHelper = null;

    public BPELSourceReceptorProperty(IXmlElementAdapter elementHelper,
        IPropertyCode pc, Object value) {
      mPropertyCode = pc;
      mCustomValue = value;
      mElementHelper = elementHelper;
    }

    public String getStringValue() {
      QName qname;
      qname = mPropertyCode.getQName();
      return mElementHelper.getAttribute(qname);
    }

    public List<QName> getQNameListValue() {
      QName qname;
      qname = mPropertyCode.getQName();
      return mElementHelper.getAttributeQNameList(qname);
    }

    public QName getQNameValue() {
      QName qname;
      qname = mPropertyCode.getQName();
      return mElementHelper.getAttributeQName(qname);
    }

    /**
     * A custom value wins. Otherwise a code with no QName gives null, and QName and QName-list
     * codes use their typed getters before the plain string fallback.
     */
    public Object getValue() {
      if (mCustomValue != null) {
        return mCustomValue;
      }

      if (mPropertyCode.getQName() == null) {
        return null;
      }
      else if (mPropertyCode.isQNameProperty()) {
        return getQNameValue();
      }
      else if (mPropertyCode.isQNameListProperty()) {
        return getQNameListValue();
      }

      return getStringValue();
    }

    public IPropertyCode getPropertyCode() {
      return mPropertyCode;
    }
  }

  public void copyFrom(ISourceNode from) {
  }

  public IDiagnostics getDiagnostics() {
    return null;
  }

  /**
   * The parent is found by looking up the parent element's location in the manager, not by a
   * stored reference; when the parent node is not an element, for example the document, the result
   * is null.
   */
  public ISourceNode getParent() {
    if (element.getParentNode() instanceof IDOMElement) {
      IDOMElement e = (IDOMElement) element.getParentNode();
      
      return sourceManager.getSourceNode(getLocation(e));
    }

    return null;
  }

  public POType getPOType() {
    return ProcessModel.getType(nodeCode);
  }

  /**
   * Parses the live DOM element against the node code's schema type; a parse error is logged and
   * yields null.
   */
  public XmlObject getXmlObject() {

    IDOMElement el = elementAdapter.getAdaptedElement();

    if (el != null) {
      try {
        XmlObject object = FlowRepository.get().getTypeLoader().parse(
            el, nodeCode.getSchemaType(), null);

        return getElement(object);
      }
      catch (XmlException e) {
        BPMCore.log("Error getting XmlObject representation: ", e);
      }
    }

    return null;
  }
  
  /**
   * A parse result positioned at the document start is replaced by its first child element; any
   * other object is returned as is. The cursor is disposed in both cases.
   */
  private XmlObject getElement(XmlObject object) {
    XmlCursor cursor = object.newCursor();
    try {
      if (cursor.isStartdoc() && cursor.toFirstChild()) {
        return cursor.getObject();
      }
    } finally {
      cursor.dispose();
    }
    return object;
  }
  
  /**
   * Only the class object itself matches, which is the key used by every getExistingAdapter call
   * in this class.
   */
  public boolean isAdapterForType(Object o) {

    if (o == null) {
      return false;
    }
    else if (o == BPELSourceReceptor.class) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Handles four cases: attribute changes, text changes, removed child elements and added child
   * elements. After any event, breakpoint and marker information is refreshed.
   */
  public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature,
      Object oldValue, Object newValue, int pos) {

    if (eventType == INodeNotifier.CHANGE && changedFeature instanceof IDOMAttr) {
      // Dispatch event to the interested listener, the delegate
      IDOMAttr attr = (IDOMAttr) changedFeature;

      QName attrName;
      // Prefixed names are resolved through the element's namespace declarations; unprefixed names
      // get no namespace, which QName stores as the empty string.
      if (attr.getPrefix() != null) {
        // Resolve the prefixed attribute name
        attrName = elementAdapter.parseQName(attr.getName());
      } else {
        attrName = new QName(null, attr.getName());
      }
      
      // Attributes with no PropertyCode produce no propertyChanged call.
      IPropertyCode pc = PropertyCode.toValue(attrName);

      if (pc != null) {
        BPELSourceReceptorProperty bsrp = new BPELSourceReceptorProperty(
            elementAdapter, pc, null);

        if (listener != null) {
          listener.propertyChanged(bsrp);
        }
      } else if (newValue != null) {
        String namespace = attrName.getNamespaceURI();

        if (namespace != null && !namespace.equals("http://www.w3.org/2001/xmlns/")) {
          namespace.equals("http://www.bea.com/bpel/ui/extensions");
        }
      }
    } else if (changedFeature instanceof Text || newValue instanceof Text) {
      // A text change only signals textChanged; no property is rebuilt.
      if (listener != null) {
        listener.textChanged();
      }
    } else if (eventType == INodeNotifier.REMOVE && changedFeature instanceof IDOMElement) {
      // Adapters are stripped from the whole removed subtree, so its receptors stop getting
      // events; childRemoved fires only when the removed receptor had a listener and was one of
      // this node's children.
      IDOMElement element = (IDOMElement) changedFeature;
      BPELSourceReceptor nelem = (BPELSourceReceptor) element.getExistingAdapter(BPELSourceReceptor.class);
      if (nelem != null) {
        removeChildAdapters(element);
        element.removeAdapter(nelem);
      }

      if (nelem != null && nelem.listener != null) {
        if (children.remove(nelem)) {
          listener.childRemoved(nelem);
        }
      }
    } else if (eventType == INodeNotifier.ADD && newValue instanceof IDOMElement) {
      // Elements that already have a receptor are ignored, and names without a NodeCode are
      // skipped here, unlike the NC_UNKNOWN_CODE fallback used when wrapping. With children [A, B]
      // and the new element after B in the DOM, getSibling returns B and idx becomes 2; with no
      // earlier wrapped sibling idx stays 0.
      IDOMElement element = (IDOMElement) newValue;

      BPELSourceReceptor nelem = (BPELSourceReceptor) element.getExistingAdapter(BPELSourceReceptor.class);

      if (nelem == null) {
        QName qname = new QName(element.getNamespaceURI(),
            element.getLocalName());

        NodeCode nc = NodeCode.toValue(qname);

        if (nc != null) {
          nelem = new BPELSourceReceptor(sourceManager, nc, element);

          BPELSourceReceptor after = getSibling(element);

          int idx = 0;

          if (after != null) {
            idx = children.indexOf(after);
            idx++;
          }

          children.add(idx, nelem);

          if (listener != null) {
            listener.childInserted(after, nelem);
          }
        }
      }
    }
    sourceManager.getDebugManager().updateBreakpointInfo();
    sourceManager.getMarkerManager().updateMarkerInfo();
  }

  /**
   * Removes adapters depth first, descendants before each child; the adapter on the element passed
   * in is left for the caller to remove.
   */
  private void removeChildAdapters(IDOMElement element) {
    NodeList nodes = element.getChildNodes();

    if (nodes != null) {
      for (int i = 0, l = nodes.getLength(); i < l; i++) {
        Node node = nodes.item(i);
        if (node instanceof IDOMElement) {
          removeChildAdapters((IDOMElement) node);
          BPELSourceReceptor source = (BPELSourceReceptor) ((IDOMElement) node).getExistingAdapter(BPELSourceReceptor.class);
          if (source != null) {
            ((IDOMElement) node).removeAdapter(source);
          }
        }
      }
    }
  }

  /**
   * Returns the last earlier child element that has a receptor. The result is null both when the
   * child comes first and when it is not among the child elements.
   */
  private BPELSourceReceptor getSibling(IDOMElement child) {
    BPELSourceReceptor lastNode = null;

    for (IXmlElementAdapter cn : elementAdapter.getChildElements()) {
      IDOMElement testElem = cn.getAdaptedElement();

      if (child == testElem) {
        return lastNode;
      }

      BPELSourceReceptor test = (BPELSourceReceptor) testElem.getExistingAdapter(BPELSourceReceptor.class);

      if (test != null) {
        lastNode = test;
      }
    }

    return null;
  }

  /**
   * Reads the property name and a boolean value that defaults to true from the marker, and stores
   * it as an in-memory property in place of any entry with the same code. The DOM is not touched.
   */
  public ISourceProperty setProperty(IMarker marker) {
    String name = marker.getAttribute("property", "");
    boolean value = marker.getAttribute("value", true);
    
    IPropertyCode pc = PropertyCodeRegistry.getPropertyCode(name);
    SourceProperty prop = new SourceProperty(pc, value);
    
    ISourceProperty toDelete = null;
    for (ISourceProperty property : properties) {
      if (property.getPropertyCode() == pc) {
        toDelete = property;
        break;
      }
    }
    if (toDelete != null)
      properties.remove(toDelete);
    properties.add(prop);
    
    if (listener != null) {
      listener.propertyChanged(prop);
    }
    
    return prop;
  }

  public ISourceManager getSourceManager() {
    return sourceManager;
  }
}
