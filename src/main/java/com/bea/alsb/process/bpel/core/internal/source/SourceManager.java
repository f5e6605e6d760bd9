/*
 * Builds and serves a source model over the WST DOM model of one process file. The constructor
 * wires a debug manager and a marker manager, builds the root BPELSourceReceptor from the document
 * element, which must map to the process NodeCode, and registers a workspace listener that
 * refreshes diagnostics when problem markers on the resource change. Offsets, line/column pairs,
 * debug locations, breakpoints, stack frames and markers all resolve to receptors through text
 * offsets and the adapters attached to DOM elements. Undo and redo delegate to the DOM model, and
 * the loading state is published as this node's only property.
 */
package com.bea.alsb.process.bpel.core.internal.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.debug.Ref;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpoint;
import com.bea.alsb.debug.core.internal.model.IAlsbStackFrame;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.source.FlowFormatProcessorXML;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;
import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapter;
import com.bea.alsb.process.common.core.debug.DebugManager;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.internal.source.MarkerManager;
import com.bea.alsb.process.common.core.props.IChangeManager;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.props.IRunner;
import com.bea.alsb.process.common.core.props.LoadingState;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.common.core.source.ISourceProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * SourceManager
 * 
 * This class manages the XML source model in a bpel file. It creates a
 * root element adapter and a root source receptor and takes care of undo 
 * management and open-and-select support. It also has a debug manager
 * responsible for tracking and manipulating breakpoints in the runtime 
 * debug support.
 * 
 * @see IBPELSourceManager
 */
public class SourceManager extends ReadOnlySourceReceptor implements IBPELSourceManager, ISourceNode, IChangeManager {

  public static final boolean DEBUG = false;

  /**
   * Latest loading-state property; each updateState call replaces it, and getProperties returns
   * it.
   */
  private ISourceProperty modelState;

  private BPELSourceReceptor rootSourceReceptor;
  /**
   * When set, it receives loading-state changes and the root receptor's insertion and removal.
   */
  private IBPELSourceNode.BPELListener externalReceptor = null;
  private BPELDebugManager  breakpointManager;
  /**
   * Adapter for the document's root element; namespace queries and createElement go through it, so
   * they need a built model. It is cleared at each rebuild and by releaseResources.
   */
  private IXmlElementAdapter documentElement;
  private final IDOMModel  domModel;
  private IDocument textDocument;

  private IResource resource;
  private MarkerListener buildListener;
  /**
   * Holds only the root receptor, or nothing when no root was built.
   */
  private ArrayList<BPELSourceReceptor> children;
  private IRunner runner;

  private MarkerManager markerManager;
  
  /**
   * The fields are set first because both managers receive this. The managers must exist before
   * buildProcessModel, which calls their initialize methods. The workspace listener is registered
   * last.
   */
  public SourceManager(IResource resource, IDOMModel domModel,
                       IRunner displayRunnable) {
                  
    this.textDocument = domModel.getStructuredDocument();
    this.resource = resource;
    this.domModel = domModel;
    this.runner = displayRunnable;
    this.children = new ArrayList<BPELSourceReceptor>();

    breakpointManager = new BPELDebugManager(this);
    markerManager = new BPELMarkerManager(this);
    
    //build the Logical Process Model
    buildProcessModel();
    
    //Register listener for marker changes
    buildListener = new MarkerListener();
    // releaseResources is the only place that removes this listener.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(buildListener);    
  }

  public List<BPELSourceReceptor> getChildren() {
    return children;
  }
  
  public NodeCode getNodeCode() {
    return NodeCode.NC_SOURCE_ROOT;
  }

  /**
   * These three delegate to the root element adapter, so they need a document with a root element
   * and stop working after releaseResources.
   */
  public String getNamespaceForPrefix(String prefix) {
    return documentElement.getNamespaceForPrefix(prefix);
  }
  
  public String getOrCreatePrefixForNamespace(String namespace, boolean createLocal) {
    return documentElement.getOrCreatePrefixForNamespace(namespace, createLocal);
  }

  public Map getPrefixToNamespaceMap() {
    return documentElement.getPrefixToNamespaceMap();
  }

  /**
   * Drops the root adapter and unregisters the marker listener, so later marker changes no longer
   * trigger diagnostics.
   */
  public void releaseResources() {
    documentElement = null;
    breakpointManager.releaseResources();
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(buildListener);
  }
  
  public IResource getResource() {
    return resource;
  }

  public IProject getProject() {
	if(resource != null) return resource.getProject();
    return null;
  }
  
  public IDocument getDocument() {
    return textDocument;
  }
  
  public DebugManager getDebugManager() {
    return breakpointManager;
  }
  
  public MarkerManager getMarkerManager() {
    return markerManager;
  }
  
  /**
   * Returns a new one-element set holding the loading-state property, or the inherited empty set
   * while no state exists.
   */
  public Set<ISourceProperty> getProperties() {
    if (modelState == null)
      return super.getProperties();
    else {
      Set<ISourceProperty> returnSet = new HashSet<ISourceProperty>(1);
      returnSet.add(modelState);
      return returnSet;
    }
  }

  /**
   * A fresh property is built on each change, carrying the new LoadingState as its custom value.
   */
  private void updateState(LoadingState state) {
    modelState = new SourceManagerReceptorProperty(
                  PropertyCode.PC_PROCESS_STRUCTURE_STATUS_CODE, state);
    if (externalReceptor != null) {
      externalReceptor.propertyChanged(modelState);
    }
  }
  
  //Build the Logical Process Model (all the other operations are relative to this)
  private void buildProcessModel() {
    // The state goes from INITIALIZING to LOADING_COMPLETE, or to ERROR when the document is
    // missing or any step throws.
    try {
      updateState(LoadingState.INITIALIZING);
      // A rebuild drops the previous root receptor and empties the children list before reading
      // the document again.
      if (rootSourceReceptor != null) {
        rootSourceReceptor = null;
        children.clear();
        if(externalReceptor != null)
          externalReceptor.childRemoved(rootSourceReceptor);
      }
      
      documentElement = null;
      Document document = document();
      // Without a DOM document the build stops here, skipping diagnostics and manager
      // initialization.
      if (document() == null) {
        updateState(LoadingState.ERROR);
        return;
      }

      //create root element adapter
      documentElement = XmlElementAdapter.get((IDOMElement) document.getDocumentElement());

      //create top level source receptor
      IDOMElement node = (IDOMElement) document.getDocumentElement();
      // With no root element no receptor is created and the state stays INITIALIZING, yet
      // diagnostics and both managers still run.
      if (node != null) {
        NodeCode nodeCode = getNodeCode(XmlElementAdapter.get(node));
        // A root whose name does not map to the process code, including a null from getNodeCode,
        // is rejected; the catch below logs it and sets ERROR.
        if (nodeCode != NodeCode.NC_PROCESS_CODE)
          throw new Exception ("Root node invalid");
        rootSourceReceptor = new BPELSourceReceptor(this, nodeCode, node);
        children.add(rootSourceReceptor);
        if(externalReceptor != null)
          externalReceptor.childInserted(null, rootSourceReceptor);
        updateState(LoadingState.LOADING_COMPLETE);
      }
      
      //update diagnostics
      updateDiagnostics();
      // An exception from either initialize also reaches the catch and turns a completed load into
      // ERROR.
      breakpointManager.initialize();
      markerManager.initialize();
    } catch (Exception ex) {
      if(resource != null)
        BPMCore.log("Invalid File Contents: " + resource.getFullPath(), ex);
      else
        BPMCore.log("Could not build source model.", ex);
      updateState(LoadingState.ERROR);
    }
  }
  
  public ISourceNode.Listener getExternalReceptor() {
    return externalReceptor;
  }
  
  public ISourceNode newSourceNode(NodeCode nodeCode) {
	return new BPELSourceReceptor(this, nodeCode);
  }
  
  /**
   * Walks parent links and formats only if the walk reaches the document node; a detached node is
   * left untouched. aboutToChangeModel and changedModel bracket the edit, and the finally keeps
   * them paired even when formatting throws, in which case the method prints the trace and
   * returns.
   */
  public void format(IDOMElement node) {
    //only format when the node is attached to a document
    IDOMNode searchNode = (IDOMNode) node;
    do {
      if (searchNode.getNodeType() == Node.DOCUMENT_NODE) {
        try {
          domModel.aboutToChangeModel();
          
          IStructuredFormatProcessor formatProcessor = new FlowFormatProcessorXML(); 
          formatProcessor.formatNode(node);
        } catch (Exception ex) {
          ex.printStackTrace();
          return;
        } finally {
          domModel.changedModel();
        }
        break;
      }
      
      searchNode = (IDOMNode) searchNode.getParentNode();
    } while (searchNode != null);
  }
  
  /**
   * Maps a text offset to the DOM node that covers it, replacing attribute, text and CDATA nodes
   * with their parent element. Only a receptor adapter already attached to that element is
   * returned, so an element without one, or an offset outside any node, gives null.
   */
  public BPELSourceReceptor getSourceReceptor(int position) {
    IndexedRegion indexedRegion = domModel.getIndexedRegion(position);
    if (indexedRegion == null)
      return null;
    assert indexedRegion instanceof Node;
    Node node  = (Node) indexedRegion;
    short nodeType = node.getNodeType();
    if(nodeType == Node.ATTRIBUTE_NODE || nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE)
      node = node.getParentNode();
    if(node != null && node.getNodeType() == Node.ELEMENT_NODE)
      return (BPELSourceReceptor) ((IDOMElement) node).getExistingAdapter(BPELSourceReceptor.class);      
    else
      return null;
  }
  
  public ISourceNode getSourceNode(ILocation location) {
    BPELSourceReceptor receptor = null;
    try {
      int line = Integer.parseInt(location.attributes().get("line"));
      int column = Integer.parseInt(location.attributes().get("column"));      
      receptor = getSourceReceptor(line, column);
    } catch(Exception ex) {
      receptor = null;
    }
    return receptor;
  }

  public ISourceNode getSourceNode(IBreakpoint breakpoint) {
    if (breakpoint instanceof AlsbBreakpoint) {
      return getSourceNode(((AlsbBreakpoint) breakpoint).getLocation());
    }
    return null;
  }

  public ISourceNode getSourceNode(IStackFrame stackFrame) {
    if (stackFrame instanceof IAlsbStackFrame) {
      return getSourceNode(((IAlsbStackFrame) stackFrame).getLocation());
    }
    return null;
  }

  /**
   * Resolves the element name through NodeCode.toValue; any failure is printed and gives null.
   */
  NodeCode getNodeCode(IXmlElementAdapter elementAdapter) {
    NodeCode nodeCode = null;
    try {
      nodeCode = NodeCode.toValue(elementAdapter.getName());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return nodeCode;
  }

  IDOMElement createElement(javax.xml.namespace.QName elementName) {
    return ((XmlElementAdapter) documentElement.createElement(elementName)).getAdaptedElement();
  }
  
  //update diagnostics (markers)
  public void updateDiagnostics() {
	if(resource == null) return;
	Runnable updater = new Runnable() {
      public void run() {
        // Checked when the runnable runs rather than when it is built, so a build that produced no
        // root skips the marker pass.
        if (rootSourceReceptor == null)
          return;
        try {
          IMarker[] markers = resource.findMarkers(IMarker.PROBLEM, true,
              IResource.DEPTH_INFINITE);
          Collection markersList = new ArrayList(Arrays.asList(markers));
          rootSourceReceptor.updateDiagnostics(markersList, domModel);
          //add represents for all other markers that remain unaccounted for
          if (markersList.size() > 0) {
            rootSourceReceptor.setRemainingMarkers(markersList);
          }
        } catch (CoreException cex) {
          BPMCore.log(cex.getStatus());
        }
      }
    };
    // Without a runner the update runs inline on the caller's thread.
    if (runner != null)
      runner.run(updater);
    else
      updater.run();
  }
  
  public IRunner getDisplayRunnable() {
    return runner;
  }

  private final Document document() {
    return domModel.getDocument();
  }

  //undo support

  public IChangeManager getChangeManager() {
    return this;
  }
  
  /**
   * beginChanges and commitChanges must be paired: the DOM model records the edits between them
   * under this manager as requester, labelled with id.
   */
  public void beginChanges(String id) {
    domModel.beginRecording(this, id);
  }
  
  public void commitChanges() {
    domModel.endRecording(this);
  }
  
  public void undo() {
    domModel.getUndoManager().undo();
  }

  public void redo() {
    domModel.getUndoManager().redo();
  }

  public boolean canUndo() {
    return domModel.getUndoManager().undoable();
  }
  
  public boolean canRedo() {
    return domModel.getUndoManager().redoable();
  }
  
  /**
   * Never adds stack-frame annotations; removing them is delegated to the debug manager.
   */
  public boolean addAnnotations(IStackFrame stackFrame) {
    return false;
  }

  public void removeAnnotations(IThread thread) {
    if (breakpointManager != null) {
      breakpointManager.removeAnnotation(thread);
    }
  }
  
  BPELSourceReceptor getSourceReceptor(int lineNumber, int columnNumber) {
    //without a column, skip the leading whitespace of the line
    try {
      int position = getDocument().getLineOffset(lineNumber - 1);
      if(columnNumber <= 0) {
        while(Character.isWhitespace(getDocument().getChar(position))) {
          position++;
        }
      } else {
        position += columnNumber - 1;
      }
      return getSourceReceptor(position);
    } catch(BadLocationException bex) {
      BPMCore.log("error opening and selecting a node", bex);
      return null;
    }
  }
  
  /**
   * Falls back to selecting the root receptor when nothing is found at that spot, and does nothing
   * if there is no root.
   */
  public void openAndSelect(int lineNumber, int columnNumber) {
	BPELSourceReceptor bpelSrxReceptor = getSourceReceptor(lineNumber, columnNumber);
	if(bpelSrxReceptor != null)
	  bpelSrxReceptor.openAndSelect();
	else if (rootSourceReceptor != null)
	  rootSourceReceptor.openAndSelect();
  }
  
  public IGraphModel getGraphModel() {
    return null;
  }

  public Object getModel() {
    return null;
  }

  public ISourceNode newSourceNode(POType nodeType) {
    return null;
  }
  public void copyFrom(ISourceNode node) {}
  public IDiagnostics getDiagnostics() {
    return null;
  }
  public ISourceNode getParent() {
    return null;
  }
  public POType getPOType() {
    return null;
  }
  public void setPropertyAsync(IPropertyCode propCode, Object value) {
  }
  public XmlObject getXmlObject() {
    return null;
  }
  public ISourceProperty setProperty(IMarker marker) {
    return null;
  }
  /**
   * Resolves through a location built from the marker's attributes, so a marker lacking a line or
   * a column resolves to null.
   */
  public ISourceNode getSourceNode(IMarker marker) {
    return getSourceNode(createLocation(marker));
  }
  
  /**
   * Copies only the line and column attributes, as strings; if reading them fails, the trace is
   * printed and the location keeps whatever was copied so far. The reference comes from getRef and
   * may be null.
   */
  public ILocation createLocation(IMarker marker) {
    Map<String, String> hashMap = new HashMap<String, String>();
    try {
      if (marker.getAttribute("line") != null) {
        hashMap.put("line", (String)marker.getAttribute("line"));
      }
      if (marker.getAttribute("column") != null) {
    	hashMap.put("column", (String)marker.getAttribute("column"));
      }
    } catch (CoreException cex) {
      cex.printStackTrace();
    }
    return new Location("com.bea.alsb.flow.debug", getRef(), hashMap);
  }
  
  /**
   * Looks the resource up in the resource metadata service; any exception gives null.
   */
  protected com.bea.alsb.debug.Ref getRef() {
	try {
	  com.bea.wli.config.Ref ref = AlsbCore.getResourceMetadataService().getRef(getResource());
	  return new com.bea.alsb.debug.Ref(ref.getTypeId(), ref.getFullName());
	} catch(Exception ex) {
	  return null;
	}
  }
  
  public ILocation getLocation() {
    return null;
  }

  /**
   * Reacts only to problem-marker deltas on this manager's own resource while it exists. The flag
   * collapses many deltas in one event into a single updateDiagnostics call.
   */
  private final class MarkerListener implements IResourceChangeListener {

    /**
     * Set during one delta walk when a problem-marker change is found, and reset after the single
     * updateDiagnostics call that follows.
     */
    private boolean changed;
    private IResource resource;

    public MarkerListener() {
      // Captured once from the outer manager; with no resource, every event is ignored.
      this.resource = SourceManager.this.resource;
    }

    public void resourceChanged(IResourceChangeEvent event) {
      if (resource == null) {
        return;
      }
      try {
        IResourceDelta rootDelta = event.getDelta();
        if (rootDelta == null) {
          return;
        }
        rootDelta.accept(new IResourceDeltaVisitor() {
          public boolean visit(IResourceDelta delta) throws CoreException {
            // Only the delta for the managed resource is examined; the walk continues through all
            // others.
            if (resource.equals(delta.getResource())) {
              if (delta.getKind() == IResourceDelta.REMOVED) {
                // Moved (its project renamed) or deleted: nothing left here to read markers of. The
                // editor's rename handling builds a new manager for the moved file.
                return false;
              }
              // Marker changes show up as a flag on the resource delta; if no marker deltas come
              // with it, the walk simply continues.
              if ((delta.getFlags() & IResourceDelta.MARKERS) != 0) {
                IMarkerDelta[] markerDeltas = delta.getMarkerDeltas();
                if (markerDeltas == null) {
                  return true;
                }
                for (IMarkerDelta delta1 : markerDeltas) {
                  // One problem-marker change is enough to flag the event, so the loop stops at
                  // the first one.
                  if (delta1.isSubtypeOf(IMarker.PROBLEM)) {
                    changed = true;
                    return true;
                  }
                }
              }
            }
            return true;
          }
        });
      } catch (CoreException cex) {
        BPMCore.log(cex.getStatus());
      }
      // Runs after the walk, so a CoreException that is logged above still lets a flag set before
      // it trigger the update.
      if (changed) {
        updateDiagnostics();
        changed = false;
      }
    }
  }
  
  /**
   * Property carrying the manager's LoadingState as its custom value; getValue returns that value
   * ahead of the null string, QName and QName-list getters.
   */
  private class SourceManagerReceptorProperty implements ISourceProperty {
	  
	  private IPropertyCode mPropCode = null;
	  private Object mCustomValue = null;
	  
	  public SourceManagerReceptorProperty(IPropertyCode code, Object customValue) {
	    mPropCode = code;
	    mCustomValue = customValue;
	  }
	  
	  public String getStringValue() {
	    return null;
	  }
	  
	  public QName getQNameValue() {
	    return null;
	  }
	  
	  public Object getValue() {
	    if(mCustomValue != null)
		  return mCustomValue;
	    else if(mPropCode.isQNameListProperty()) 
	      return getQNameListValue();
	    else if(mPropCode.isQNameProperty())
	      return getQNameValue();
	    else
		  return getStringValue();
	  }
	  
	  public IPropertyCode getPropertyCode() {
	    return mPropCode;
	  }
	  
	  public java.util.List<QName> getQNameListValue() {
	    return null;
	  }
	}
}
