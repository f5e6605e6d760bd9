/*
 * Wraps one pipeline stage XML element as a node in the message-flow source tree, holding its
 * action nodes followed by at most one error-handler group node. When built with an element, it
 * creates one action node per child of the stage's actions element, using a factory chosen by the
 * child's element name, and then appends the error handler. insert and removeChild keep the child
 * list and the actions XML in step by position, which holds because the error-handler node always
 * sits after every action node. validate checks the stage name, and the cached debug location,
 * keyed by pipeline and stage names, is what breakpoints and getSourceNodeFor match against.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.debug.ILocation;
import com.bea.alsb.debug.Location;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.debug.StageBreakpoint;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.types.StageType;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.util.Guid;
import com.bea.wli.sb.util.XBeanUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlValueDisconnectedException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.osgi.util.NLS;

public class StageSourceNode extends ContextSourceNode implements IPipelineType, IStageActionParent {

  private String prevName = null;// last known stage name, used for validation and location updates

  /**
   * Stage XML this node edits; null for nodes made with the one-argument constructor, in which
   * case validate returns empty diagnostics and the location carries only its type.
   */
  private BaseStageType element;

  private StageSourceNode() {

    super(null);
  }

  public StageSourceNode(ISourceManager sourceManager) {

    // With no element, initialize is skipped, so the node stays empty until setElement supplies
    // one.
    this(sourceManager, null, null, null);
  }

  public StageSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseStageType element, RouterType router) {

    super(sourceManager, parent);
    this.element = element;
    routerElement = router;
    if (this.element != null) {
      initialize();
    }
  }

  private void initialize() {

    prevName = element.getName();
    // A context is added when absent, so getStageContextType has a context element to return.
    if (!this.element.isSetContext()) {
      this.element.addNewContext();
    }
    if (element.isSetActions()) {
      // Children are read in document order, so child node positions match action positions in the
      // XML, which insert and removeChild rely on.
      XmlObject[] children = XBeanUtils.getChildren(element.getActions());
      for (XmlObject child : children) {
        QName qName = XBeanUtils.getQName(child);
        addChild(getId(qName), (BaseActionType) child);
      }
    }
    // add error handler node
    if (element.isSetErrorHandler()) {
      // The error-handler reference is resolved to a pipeline of type ERROR, and its group node is
      // added after all actions so it ends up last.
      PipelineType pipeElem = findPipeline(PipelineTypeType.ERROR, element.getErrorHandler(), 0);
      addErrorHandler(pipeElem);
    }
    // Builds and caches the location now, using the stage name just read.
    getLocation();
  }

  /**
   * Builds the factory key as namespace, "/", then local name; for namespace "urn:ns" and local
   * part "log" the key is "urn:ns/log", and an empty namespace gives "/log".
   */
  private String getId(QName qName) {

    String sNS = qName.getNamespaceURI();
    sNS = sNS+"/";
    return sNS + qName.getLocalPart();
  }

  public void addChild(String actionKey, BaseActionType actionType) {
    Class actionSourceClass = null;
    try {
      // The factory's node class must have a public constructor taking (ISourceManager,
      // ISourceNode, BaseActionType) and produce a StageActionSourceNode, otherwise the catch
      // below logs the failure and no node is added.
      actionSourceClass = CorePlugin.getStageService().getStageFactory("stage", actionKey).getSourceNodeClass();
      Class parms[] = { ISourceManager.class, ISourceNode.class, BaseActionType.class };
      Constructor c = actionSourceClass.getConstructor(parms);
      Object o = c.newInstance(new Object[] { manager, this, actionType });
      StageActionSourceNode actionNode = (StageActionSourceNode) o;
      // A generated id is written into the XML when the action has none, so it can later be
      // matched by action id.
      if (!actionType.isSetId()) {
        actionType.setId(
            "_ActionId-" + Guid.generateGuid()); // add a generated id if it is not present
      }
      Diagnostics diagnostics = actionNode.validate();
      actionNode.updateDiagnostics(diagnostics);
      // Appended directly rather than through insert, because the action is already present in the
      // stage XML.
      children.add(actionNode);
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core",
          "Unable to create a new instance of Class: "
              + (actionSourceClass == null ? actionKey : actionSourceClass.getName()), e);
      e.printStackTrace();
    }
  }

  private void addErrorHandler(PipelineType pipelineType) {

    ErrorHandlerGroupSourceNodeNew errornode = new ErrorHandlerGroupSourceNodeNew(manager, this, pipelineType,
        routerElement);
    children.add(errornode);
    StageActionSourceNodeUtils.addToGlobalErrorHandlers(errornode);
  }

  /**
   * Picks the insertion point so a new action lands after the last action but before an
   * error-handler node; lastElement throws on an empty list, which the catch turns into inserting
   * at the front.
   */
  public void addChild(ISourceNode node) {

    ISourceNode afterNode = null;
    try {
      afterNode = children.lastElement();
      if (afterNode instanceof ErrorHandlerGroupSourceNodeNew && !(node instanceof ErrorHandlerGroupSourceNodeNew)) {
        // With only the error handler present there is no action to follow, so afterNode becomes
        // null and the node goes to index 0.
        afterNode = children.size() > 1 ? children.get(children.size() - 2) : null;
      }
    } catch (Exception e) {
      afterNode = null;
    }
    if (afterNode != null) {
      insertChild(afterNode, node);
    } else {
      insertChild(null, node);
    }
  }

  @Override
  public void insert(ISourceNode afterNode, ISourceNode newNode) {

    Diagnostics diagnostics = null;
    // indexOf gives -1 for a null or absent afterNode, so the index becomes 0 and the node goes
    // first.
    int index = children.indexOf(afterNode) + 1;
    StageActionSourceNode actionNewNode;
    if (newNode instanceof ErrorHandlerGroupSourceNodeNew) {
      // Error-handler nodes always go to the end of the list, keeping them behind every action.
      index = children.size();
    }
    children.insertElementAt(newNode, index);
    if (newNode instanceof StageActionSourceNode) {
      if (element != null) {
        actionNewNode = (StageActionSourceNode) newNode;
        if (!element.isSetActions()) {
          element.addNewActions();
        }
        // A pending copy of the action's XML, when set, is what gets placed into the stage instead
        // of its current element.
        XmlObject node = (actionNewNode.copy == null) ? actionNewNode.getElement() : actionNewNode.copy;
        int count = XBeanUtils.getChildCount(element.getActions());
        // Child index equals XML position because actions precede the error handler; with 3
        // actions and index 3 the XML child is appended, while index 1 inserts it before the
        // second action. The node is then rebound to the object returned for the stage's XML.
        if (count == index) {
          actionNewNode.setElement(XBeanUtils.addChild(element.getActions(), node));
        } else {
          actionNewNode.setElement(XBeanUtils.insertChild(element.getActions(), node, index));
        }
        diagnostics = actionNewNode.validate();
        actionNewNode.updateDiagnostics(diagnostics);
      }
    } else if (newNode instanceof ErrorHandlerGroupSourceNodeNew) {
      if (element != null) {
        // An error-handler node is linked into both the router and this stage's XML rather than
        // into the actions element.
        StageActionSourceNodeUtils.setErrorHandler(routerElement, element, (ErrorHandlerGroupSourceNodeNew) newNode);
      }
    }
  }

  @Override
  public void removeChild(ISourceNode node) {

    Diagnostics diagnostics = null;
    // The position is taken before the node leaves the list, since it is also the index of the
    // action in the XML.
    int index = children.indexOf(node);
    if (node instanceof StageActionSourceNode) {
      XBeanUtils.removeChild(this.element.getActions(), index);
    }
    if (node instanceof ErrorHandlerGroupSourceNodeNew) {
      // Removing the error handler deletes its pipeline from the router, clears the stage's
      // reference and drops it from the global handler list.
      int pipeIndex = findPipeline(((ErrorHandlerGroupSourceNodeNew) node).getElement());
      routerElement.removePipeline(pipeIndex);
      element.unsetErrorHandler();
      StageActionSourceNodeUtils.removeFromGlobalErrorHandlers(((ErrorHandlerGroupSourceNodeNew) node));
    }
    ((SourceNode) node).releaseResources();
    children.remove(node);
    diagnostics = validate();
    updateDiagnostics(diagnostics);
  }

  @Override
  public POType getPOType() {

    return new StageType();
  }

  @Override
  public BaseStageType getElement() {

    return element;
  }

  public void setElement(BaseStageType element, RouterType rtType) {

    this.element = element;
    routerElement = rtType;
    // copy runs after the new element and router are stored, because it writes into this element
    // and links the error handler through routerElement.
    copy();
    prevName = element.getName();
    if (!this.element.isSetContext()) {
      this.element.addNewContext();
    }
  }

  public void updateStageName(String newName) {

    // The location is rebuilt only when the name actually changed, as it embeds the stage name.
    if (!prevName.equals(newName)) {
      prevName = newName;
      updateLocation();
    }
  }

  public void updateName(String name) {

    getElement().setName(name);
    updateStageName(name);
    Diagnostics d = validate();
    updateDiagnostics(d);
  }

  protected void copy() {

    // Applies a pending copy once: context, name, comment and actions are written into the
    // element, then copy is cleared.
    if (copy != null) {
      BaseStageType stage = (BaseStageType) copy;
      element.setContext(stage.getContext());

      element.setName(stage.getName());
      if (stage.isSetComment()) {
        element.setComment(stage.getComment());
      }
      StageActionSourceNode actionNode;
      if (stage.getActions() != null) {
        element.setActions(stage.getActions());
        int i = 0;
        for (XmlObject o : XBeanUtils.getChildren(element.getActions())) {
          BaseActionType newActionElement = (BaseActionType) o;
          // New action XML children are paired with child nodes by position, which assumes the
          // node list starts with the actions in the same order.
          ISourceNode sn = children.get(i);
          if (sn instanceof StageActionSourceNode) {
            actionNode = (StageActionSourceNode) sn;
            // The old action id is kept on the new XML so breakpoints and locations that name it
            // still match.
            newActionElement.setId(((BaseActionType) actionNode.getElement()).getId());
            actionNode.setElement(newActionElement);
            Diagnostics diagnostics = actionNode.validate();
            actionNode.updateDiagnostics(diagnostics);
          }
          i++;
        }
      }
      if (stage.isSetErrorHandler()) {
        // The error-handler node is taken to be the last child, as insert and initialize keep it
        // there.
        StageActionSourceNodeUtils.setErrorHandler(routerElement, element,
            (ErrorHandlerGroupSourceNodeNew) children.lastElement());
      }
      copy = null;
    }

    // The cached location is dropped and rebuilt, since the name or pipeline may have changed.
    location = null;
    getLocation();
  }

  @Override
  public Diagnostics validate() {

    ServiceObject model = (ServiceObject) manager.getModel();
    Diagnostics diagnostics = new Diagnostics(model.getServiceRef());

    if (element == null) {
      return diagnostics;
    }
    String name = element.getName();
    // A null or empty name yields a cannot-commit diagnostic; otherwise the branch's stage-name
    // validator checks this stage against every stage and its result replaces the diagnostics.
    if (name == null || name.length() == 0) {
      Diagnostic diagnostic = Diagnostic.mkCannotCommit(0, null,
          NodesSourceMessages.VALIDATE_UNNAMED_STAGE_NODE, null);
      diagnostics.add(diagnostic);
    } else {
      diagnostics = StageActionSourceNodeUtils.findFirstMessageFlowBranch(this).getStageNameValidator()
          .validate(this, StageActionSourceNodeUtils.getStages(this));
    }
    prevName = name;
    return diagnostics;
  }

  /**
   * @see com.bea.alsb.process.messageflow.core.source.IPipelineType#getPipelineType()
   */
  @Override
  public PipelineTypeType.Enum getPipelineType() {

    // Pipeline type comes from the parent, which must implement IPipelineType.
    return ((IPipelineType) getParent()).getPipelineType();
  }

  @Override
  public StageContextType getStageContextType() {

    return getElement().getContext();
  }

  /** {@inheritDoc} */
  @Override
  public boolean isFaultSupported() {

    // Faults are supported only in stages inside an error pipeline.
    if (getPipelineType() == PipelineTypeType.ERROR) {
      return true;
    }
    return false;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isOutboundSupported() {
    // Outbound support holds when the superclass allows it or the stage is in a response or error
    // pipeline.
    if (super.isOutboundSupported() || isPipelineOutbound()) {
      return true;
    }
    return false;
  }

  /** See if the pipeline is a response or error pipeline */
  private boolean isPipelineOutbound() {

    if (getPipelineType() == PipelineTypeType.RESPONSE || getPipelineType() == PipelineTypeType.ERROR) {
      return true;
    }
    return false;
  }

  @Override
  public String getPerformToggleBreakpointMsg() {
    MessageFlowBranchSourceNode flow = StageActionSourceNodeUtils.findFirstMessageFlowBranch(this);
    // Locations are keyed by pipeline and stage names, so a duplicated pipeline name or stage name
    // yields a message naming which one is duplicated; null is returned when neither is.
    if (flow.isDupe(flow.getPipeNameList(), StageActionSourceNodeUtils.getPipeName(this))) {
      return NLS.bind(NodesSourceMessages.NodeToggleBreakpoint_message,
          NodesSourceMessages.NodeToggleBreakpoint_Pipeline_title);
    }
    if (flow.isDupe(StageActionSourceNodeUtils.getStageNameList(this), element.getName())) {
      return NLS.bind(NodesSourceMessages.NodeToggleBreakpoint_message,
          NodesSourceMessages.NodeToggleBreakpoint_Stage_title);
    }
    return null;
  }

  /** {@inheritDoc} */
  @Override
  protected IBreakpoint createBreakpoint() throws CoreException {
    return new StageBreakpoint(manager.getResource(), this);
  }

  @Override
  public ILocation getLocation() {
    // Built lazily and reused; copy resets it to null so the next call picks up current names.
    if (location == null) {
      Map attributes = new HashMap();
      attributes.put("location-type", "stage");
      if (element != null) {
        attributes.put("pipeline-name", StageActionSourceNodeUtils.getParentName(this));
        attributes.put("stage-name", element.getName());
      }
      location = new Location("com.bea.alsb.pipeline.debug", getRef(), attributes);
    }
    return location;
  }

  @Override
  public void updateBreakpoint(IBreakpoint breakpoint) {
    try {
      super.updateBreakpoint(breakpoint);
      ((StageBreakpoint) breakpoint).update(this);
    } catch (XmlValueDisconnectedException e) {
      try {
        breakpoint.delete();
      } catch (CoreException e1) {
        CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to delete breakpoint", e1);
        e1.printStackTrace();
      }
    } catch (CoreException e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Unable to update breakpoint", e);
      e.printStackTrace();
    }
  }
  
  @Override
  public ISourceNode getSourceNodeFor(ILocation location) {
    try {
      Map attrs = location.attributes();
      String stageName = (String)attrs.get("stage-name");
      
      // Only a location with this stage's name matches; without an action id it refers to the
      // stage itself, otherwise the action with that id is looked up. Any exception is logged and
      // gives null.
      if (!element.getName().equals(stageName))
        return null;
      
      String actionId = (String)attrs.get("action-id");
      if (actionId == null)
        return this;
      else 
        return StageActionSourceNodeUtils.findAction(this, actionId);
      
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.process.messageflow.core", "Error locating breakpoint", e);
    }
    return null;
  }

  @Override
  protected String getBreakpointType() {
    // Marker type that identifies stage breakpoints.
    return "com.bea.alsb.process.messageflow.core.stageBreakpointMarker";
  }
}
