/*
 * Checks a pipeline router configuration and records each problem it finds as a diagnostic in the
 * shared Diagnostics. The one-argument validateRouter indexes the router's named pipelines, then
 * walks down from the flow through nodes, branch tables and nested flows into pipelines, stages
 * and actions. Each level clones a RouterDiagnosticLocation so that a diagnostic points at the
 * console editor for its element. The two-argument validateRouter checks a router that overrides a
 * template, merges the two, and runs the one-argument form on the result. Node names, the pipeline
 * index and placeholder ids live in fields that the one-argument form creates and clears, while
 * _path holds the enclosing element names that prefix messages.
 */
package com.bea.wli.sb.resources.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RouterText;
import com.bea.wli.sb.pipeline.config.ActionOverrideType;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchNodeTypeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchTypeOverride;
import com.bea.wli.sb.pipeline.config.MainBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.PlaceHolderNodeType;
import com.bea.wli.sb.pipeline.config.PlaceHolderOverrideType;
import com.bea.wli.sb.pipeline.config.RestValuesType;
import com.bea.wli.sb.pipeline.config.RouteNodeOverrideType;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.pipeline.config.SharedVariablesType;
import com.bea.wli.sb.pipeline.config.StageOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchNodeOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchNodeType;
import com.bea.wli.sb.pipeline.config.TemplateBranchOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchTableOverrideType;
import com.bea.wli.sb.pipeline.config.TemplateBranchTableType;
import com.bea.wli.sb.pipeline.config.TemplateBranchTypeOverride;
import com.bea.wli.sb.pipeline.config.TemplateOverridesType;
import com.bea.wli.sb.resources.ResourceValidator;
import com.bea.wli.sb.resources.config.XqueryRef;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.resources.xquery.XqueryRepository;
import com.bea.wli.sb.services.BindingTypeInfo;
import com.bea.wli.sb.stages.RuntimeValidator;
import com.bea.wli.sb.stages.StageManager;
import com.bea.wli.sb.stages.StageText;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.config.PipelineConfig;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.StageDependenciesType;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;
import com.bea.wli.sb.stages.expressions.ExpressionValidatorImpl;
import com.bea.wli.sb.stages.impl.RuntimeValidatorImpl;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.util.Assert;
import com.bea.wli.sb.util.RouterDiagnosticLocation;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MediaType;

import org.apache.xmlbeans.XmlObject;
import org.glassfish.jersey.uri.UriTemplate;

/**
 * Validate a pipeline
 */
public class RouterValidator extends ResourceValidator
{
  /**
   * Reference of the resource being checked; its full name labels router-level diagnostics.
   */
  private final Ref _ref;
  /**
   * Source of the template flag, the XQuery 2004 snippet setting and the binding type that many
   * checks below depend on.
   */
  private final PipelineConfig _config;
  /**
   * Locale used for every RouterText and StageText message; unlike the other arguments it is not
   * null-checked.
   */
  private final Locale _locale;
  /**
   * Receives every diagnostic; its overall severity also decides whether the template path merges
   * and revalidates.
   */
  private final Diagnostics _diags;
  /**
   * Stack of enclosing node, pipeline and stage names, pushed before nested checks and popped in
   * finally blocks so it stays balanced when an exception escapes.
   */
  private final List<String> _path;

  /**
   * One set for pipeline, route and branch node names, so a pipeline node and a route node with
   * the same name also clash. It is null until the one-argument validateRouter runs, and the name
   * checks then skip uniqueness.
   */
  private Set<String> _nodeNames;
  /**
   * Pipelines by name; node request/response references, error handlers and stage error handlers
   * are all resolved through this map.
   */
  private Map<String, PipelineType> _pipelines;
  /**
   * Ids of placeholder nodes and template branch nodes seen in one validation, kept in a single
   * set so the two kinds cannot share an id.
   */
  private Set<String> _placeholderIds;

  /**
   * Rejects a null Diagnostics, config or ref up front, because every check below reports through
   * _diags and reads _config, and router messages use _ref.
   */
  public RouterValidator(Ref ref, PipelineConfig config, Diagnostics diags, Locale locale) {
    if (diags == null) {
      throw new IllegalArgumentException("Diagnostics may not be null");
    }
    if (config == null) {
      throw new IllegalArgumentException("PipelineConfig may not be null");
    }
    if (ref == null) {
      throw new IllegalArgumentException("ref may not be null");
    }
    _config = config;
    _ref = ref;
    _locale = locale;
    _diags = diags;
    // this is the path to the object being validated,
    // used to prepend to error messages to produce correct context
    _path = new ArrayList<String>();
  }

  /**
   * Validates a complete router: schema check first, then the pipeline index, then flow, error
   * handler and shared variables. The per-call sets are created here and cleared in the finally
   * block.
   */
  public void validateRouter(RouterType entryRouter) {
    RouterDiagnosticLocation location = new RouterDiagnosticLocation(entryRouter, 
                                                                     RouterDiagnosticLocation.ConsoleEditor.MAIN_FLOW);
    // A null router produces one CannotCommit diagnostic naming the reference, and none of the
    // per-call state is touched.
    if (entryRouter == null) {
      String msg = RouterText.VALIDATE_MISSING_ROUTER_ENTRY.get(_locale, new Object[] { _ref });
      mkCannotCommit(_ref.getFullName(), location, msg);
    }
    else {
      // Fresh collections for each call, so names recorded by an earlier call cannot show up as
      // false duplicates.
      _path.clear();
      _pipelines = new HashMap<String, PipelineType>();
      _nodeNames = new HashSet<String>();
      _placeholderIds = new HashSet<String>();

      try {
        // Schema problems go into a separate Diagnostics first so addValidatorDiagnostics can bind
        // each entry to the main flow location; entries that already carry a
        // RouterDiagnosticLocation are passed through unchanged.
        Diagnostics schemaDiags = new Diagnostics(_diags.getRef());
        Assert.validateXML(entryRouter, schemaDiags, Diagnostic.Severity.CannotCommit);
        addValidatorDiagnostics(schemaDiags, null, location);

        // record all pipeline objects by name
        if (entryRouter.sizeOfPipelineArray() > 0) {
          for (PipelineType pipeline : entryRouter.getPipelineArray()) {
            // The first pipeline with a given name stays in the index and each later one is
            // reported. For example, two pipelines both named "P1" keep the first and give one
            // duplicate diagnostic.
            if (_pipelines.containsKey(pipeline.getName())) {
              String msg = RouterText.VALIDATE_DUPLICATE_PIPELINE_NAME.get(_locale, new Object[] { pipeline.getName() });
              mkCannotCommit(pipeline.getName(), location, msg);
            }
            else {
              _pipelines.put(pipeline.getName(), pipeline);
            }
          }        
        }

        // make sure the entry pipeline doesn't have placeholders
        if (entryRouter.isSetTemplateOverrides()) {
          String msg = RouterText.VALIDATE_PLACEHOLDERS_NOT_ALLOWED.get(_locale);
          mkCannotCommit(_ref.getFullName(), location, msg);
        }
            
        // Only the flow is walked from here; a pipeline that no flow node, stage or error handler
        // names is never reached by validatePipeline.
        if (entryRouter.isSetFlow()) {
          validateFlow(entryRouter.getFlow(), location);
        }
        // The error handler is a pipeline name looked up in _pipelines; a name that is not in the
        // index produces no diagnostic from validatePipeline.
        if (entryRouter.isSetErrorHandler()) {
          validatePipeline(entryRouter.getErrorHandler(), PipelineTypeType.ERROR, location);
        }

        validateSharedVariables(entryRouter);
      }
      finally {
        // Clearing in finally leaves no names behind even when a nested check throws, for example
        // the RuntimeException wrapping a TransportException.
        _path.clear();
        _nodeNames.clear();
        _pipelines.clear();
        _placeholderIds.clear();
      }
    }
  }

  /**
   * Validates a router that is applied to a template: checks what it may contain, checks its
   * overrides against the template's placeholders, merges it into the template and validates the
   * merged router.
   */
  public void validateRouter(RouterType entryRouter, RouterType templateRouter) {
    RouterDiagnosticLocation location = new RouterDiagnosticLocation(entryRouter, 
                                                                     RouterDiagnosticLocation.ConsoleEditor.MAIN_FLOW);
    // Returns without any diagnostic if either router is missing.
    if (entryRouter == null || templateRouter == null) {
      return;
    }
    
    Diagnostics schemaDiags = new Diagnostics(_diags.getRef());
    Assert.validateXML(entryRouter, schemaDiags, Diagnostic.Severity.CannotCommit);
    addValidatorDiagnostics(schemaDiags, null, location);

    // A local map is used here, not _pipelines, and template pipelines go in first. An entry
    // pipeline that shares a name with a template pipeline is therefore reported; for example,
    // "P1" in both routers gives one duplicate diagnostic.
    Map<String, PipelineType> pipelines = new HashMap<String, PipelineType>();
    // record all pipeline objects by name
    if (templateRouter.sizeOfPipelineArray() > 0) {
      for (PipelineType pipeline : templateRouter.getPipelineArray()) {
        pipelines.put(pipeline.getName(), pipeline);
      }        
    }
    // now check the actual pipelines
    if (entryRouter.sizeOfPipelineArray() > 0) {
      for (PipelineType pipeline : entryRouter.getPipelineArray()) {
        if (pipelines.containsKey(pipeline.getName())) {
          String msg = RouterText.VALIDATE_DUPLICATE_PIPELINE_NAME.get(_locale, new Object[] { pipeline.getName() });
          mkCannotCommit(pipeline.getName(), location, msg);
        }
        else {
          pipelines.put(pipeline.getName(), pipeline);
        }
      }
    }
            
    // Must not have a flow
    if (entryRouter.isSetFlow()) {
      String msg = RouterText.VALIDATE_FLOW_NOT_ALLOWED.get(_locale);
      mkCannotCommit(_ref.getFullName(), location, msg);
    }
        
    // Overrides are only checked for consistency with the template's placeholders here; their
    // content is validated later as part of the merged router.
    if (entryRouter.isSetTemplateOverrides()) {
      validateTemplateOverrides(entryRouter.getTemplateOverrides(), templateRouter, location);
    }
    
    // Generate the final router, then validate it.
    // We merge first, if we can, then we use the resulting
    // validation for the final diagnostics
    RouterType mergedRouter = null;
    // The merge is only attempted while the severity collected so far is still valid.
    if (_diags.getSeverity().isValidSeverity()) {
      try {
        mergedRouter = new RouterMerger(templateRouter, entryRouter).merge();
      }
      catch (PipelineException e) {
        // report diagnostics
        Collection<Diagnostic> diags = e.getDiagnostics();
        // A PipelineException that carries diagnostics has them copied in as they are; otherwise
        // its message becomes a single CannotCommit without a location.
        if (diags != null) {
          _diags.addAll(diags);
        } else {
          mkCannotCommit(_ref.getFullName(), null, e.getMessage());
        }
      }
      catch (Exception e) {
        mkCannotCommit(_ref.getFullName(), null, e.getMessage());
      }
    }
   
    // An error handler is reported after the merge attempt, so this diagnostic appears even when
    // merging succeeded.
    if (entryRouter.isSetErrorHandler()) {
      String msg = RouterText.VALIDATE_ERROR_HANDLER_NOT_ALLOWED.get(_locale);
      mkCannotCommit(_ref.getFullName(), location, msg);
    }

    validateSharedVariables(entryRouter);

    // The merged router goes through the one-argument form, which builds and clears its own
    // per-call state; that form reports a missing router if no merged router was produced.
    if (_diags.getSeverity().isValidSeverity()) {
      validateRouter(mergedRouter);
    }
  }

  /**
   * Checks each node of a flow in order. Route, branch and template branch nodes are allowed only
   * in the last position, and template-only node kinds are accepted only when the config is a
   * template.
   */
  public void validateFlow(PipelineFlowType flow, RouterDiagnosticLocation parentLoc)
  {
    if (flow != null) {
      RouterDiagnosticLocation location = null;
      if (parentLoc != null) {
        // The location is cloned so sibling nodes do not share state. The console type becomes the
        // branch flow editor when a branch-table method has already set a branch name, and the
        // main flow editor otherwise.
        location = parentLoc.clone();
        if (location.getFlowBranchName() != null) {
          location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.BRANCH_FLOW);
        } else {
          location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.MAIN_FLOW);
        }
        location.setConfig(flow);
      }
      XmlObject[] nodes = XBeanUtils.getChildren(flow);
      if (nodes != null && nodes.length > 0) {
        // Used for the "must be last" checks; for example, nodes [pipeline, route, pipeline] give
        // lastIndex 2, and the route node at i=1 is reported as misplaced but still validated.
        int lastIndex = nodes.length - 1;
        for (int i = 0; i < nodes.length; i++) {
          XmlObject node = nodes[i];
          RouterDiagnosticLocation nodeLoc = null;
          if (location != null) {
            // Each node location records its index in this flow, so the console can point at the
            // exact position.
            nodeLoc = location.clone();
            nodeLoc.setFlowNodeIndex(i);
          }
          if (node instanceof PipelineNodeType) {
            // pipeline nodes are flexible
            validatePipelineNode((PipelineNodeType)node, nodeLoc);
          }
          else if (node instanceof RouteNodeType) {
            // route nodes must be the last thing in the flow
            if (i < lastIndex) {
              String msg = RouterText.VALIDATE_MISPLACED_ROUTE_NODE.get(_locale);
              mkCannotCreate(((RouteNodeType)node).getName(), msg);
            }
            validateRouteNode((RouteNodeType)node, nodeLoc);
          }
          else if (node instanceof BranchNodeType) {
            // branch nodes must be the last thing in the flow
            if (i < lastIndex) {
              String msg = RouterText.VALIDATE_MISPLACED_BRANCH_NODE.get(_locale);
              mkCannotCreate(((BranchNodeType)node).getName(), msg);
            }
            validateBranchNode((BranchNodeType)node, nodeLoc);
          }
          else if ((node instanceof TemplateBranchNodeType) && _config.isTemplate()) {
            // branch nodes must be the last thing in the flow
            if (i < lastIndex) {
              String msg = RouterText.VALIDATE_MISPLACED_BRANCH_NODE.get(_locale);
              // A null name is passed here, so this message gets no path prefix.
              mkCannotCreate(null, msg);
            }
            validateTemplateBranchNode((TemplateBranchNodeType)node, nodeLoc);
          }
          else if ((node instanceof PlaceHolderNodeType) && _config.isTemplate()) {
            validatePlaceHolderNode((PlaceHolderNodeType)node,nodeLoc);
          }
          else {
            String msg = RouterText.VALIDATE_UNKNOWN_NODE.get(_locale);
            String name = XBeanUtils.getQName(node).toString();
            mkCannotCreate(name, msg);
          }          
        }
      }      
    }
  }
  
  /**
   * Checks a pipeline node's name, then its request and response pipelines, with the node name on
   * _path so their messages are prefixed with it.
   */
  public void validatePipelineNode(PipelineNodeType node, RouterDiagnosticLocation parentLoc) {
    RouterDiagnosticLocation location = null;
    if (parentLoc != null) {
      location = parentLoc.clone();
      location.setConfig(node);
      location.setFlowNodeName(node.getName());
    }
    String name = node.getName();
    // Uniqueness uses _nodeNames, shared with route and branch nodes.
    validatePipelineNodeName(name, location);

    _path.add(name);  
    try {
      if (node.isSetRequest()) {
        validatePipeline(node.getRequest(), PipelineTypeType.REQUEST, location);
      }
      if (node.isSetResponse()) {
        validatePipeline(node.getResponse(), PipelineTypeType.RESPONSE, location);
      }
    }
    finally {
      // Pops the name pushed above even if a nested check threw, so _path stays balanced.
      _path.remove(_path.size()-1);
    }
  }
  
  /**
   * Checks a branch node's name, template id, context and branch table. The branch type selects
   * operation, REST or conditional table checks, and a default branch is always required.
   */
  public void validateBranchNode(BranchNodeType node, RouterDiagnosticLocation parentLoc) {
    RouterDiagnosticLocation location = null;
    if (parentLoc != null) {
      location = parentLoc.clone();
      location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.BRANCH_NODE);
      location.setConfig(node);
      location.setFlowNodeName(node.getName());
    }
    String name = node.getName();
    // _nodeNames is passed in, so branch node names share one namespace with pipeline and route
    // node names.
    validateBranchNodeName(name, location, _nodeNames);
    // In a template config every branch node needs an id; one without it gets a CannotCommit
    // diagnostic naming the node.
    if (_config.isTemplate() && (!node.isSetId())) {
      String msg = RouterText.VALIDATE_BRANCH_NODE_UNIQUE_ID.get(_locale, new Object[] { name });
      mkCannotCommit(name, location, msg);
    }
    validateContext(name, node.getContext(), location);

    BranchTableType branchTable = node.getBranchTable();
    if (branchTable == null) {
      String msg = RouterText.VALIDATE_MISSING_BRANCH_TABLE.get(_locale);
      mkCannotCommit(name, location, msg);
    }
    else {
      if (node.getType() == BranchNodeTypeType.OPERATION) {
        if (_config.isTemplate()) {
          String msg = RouterText.VALIDATE_OPERATION_BRANCH_IN_TEMPLATE.get(_locale);
          mkCannotCommit(name, location, msg);
        }
        // Both checks run, so an operation branch in a template on a non-SOAP binding yields two
        // separate diagnostics.
        validateOperBranchNoWSDL(name, location);
        validateOperBranchTable(branchTable, location, name);
      }
      else if (node.getType() == BranchNodeTypeType.REST) {
        // The REST table is examined only when the binding allows REST branching, so a disallowed
        // binding yields one diagnostic instead of one per branch.
        if (validateRestBranchAllowed(name, location)) {
          validateRestBranchTable(branchTable, location, name, node);
        }
      }
      else {
        validateCondBranchTable(branchTable, location, name, node);
      }
      
      // default branch is required
      DefaultBranchType defaultBranch = branchTable.getDefaultBranch();
      if (defaultBranch == null) {
        String msg = RouterText.VALIDATE_MISSING_DEFAULT_BRANCH.get(_locale);
        mkCannotCommit(name, location, msg);
      }
      else {
        if (defaultBranch.isSetFlow()) {
          RouterDiagnosticLocation flowLoc = null;
          if (location != null) {
            flowLoc = location.clone();
            String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, null);
            flowLoc.setFlowBranchName(flowBranchName);
          }
          validateFlow(defaultBranch.getFlow(), flowLoc);
        }
      }
    }
  }
  
  /**
   * Template counterpart of validateBranchNode. It also requires a unique placeholder-style id,
   * treats the main branch as optional, and checks only variable and xpath settings on the table
   * itself.
   */
  public void validateTemplateBranchNode(TemplateBranchNodeType node, RouterDiagnosticLocation parentLoc)
  {
    RouterDiagnosticLocation location = null;
    if (parentLoc != null) {
      location = parentLoc.clone();
      location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.BRANCH_NODE);
      location.setConfig(node);
      location.setFlowNodeName(node.getName());
    }
    String name = node.getName();
    validateBranchNodeName(name, location, _nodeNames);

    // an id is required in a template
    String id = node.getId();
    if (id == null || id.length() == 0) {
      String msg = RouterText.VALIDATE_MISSING_PLACEHOLDER_ID.get(_locale);
      mkCannotCommit(null, location, msg);
    }
    else if (_placeholderIds.contains(id)) {
      String msg = RouterText.VALIDATE_DUPLICATE_PLACEHOLDER_ID.get(_locale, new Object[] { id });
      mkCannotCommit(id, location, msg);
    }
    else {
      _placeholderIds.add(id);
    }
    // The context is checked even when the id was rejected, so one node can give several
    // diagnostics.
    validateContext(name, node.getContext(), location);

    TemplateBranchTableType branchTable = node.getBranchTable();
    if (branchTable == null) {
      String msg = RouterText.VALIDATE_MISSING_BRANCH_TABLE.get(_locale);
      mkCannotCommit(null, location, msg);
    }
    else {
      // The template table methods check only the variable and xpath settings; no branch labels or
      // values are examined here.
      if (node.getType() == BranchNodeTypeType.OPERATION) {
        validateOperBranchNoWSDL(name, location);
        validateTemplateOperBranchTable(branchTable, location, name);
      }
      else if (node.getType() == BranchNodeTypeType.REST) {
        // The boolean result is not used here, so the template REST table checks run even after
        // this reports a disallowed binding.
        validateRestBranchAllowed(name, location);
        validateTemplateRestBranchTable(branchTable, location, name);
      }
      else {
        validateTemplateCondBranchTable(branchTable, location, name, node);
      }

      // main branch is optional
      MainBranchType mainBranch = branchTable.getMainBranch();
      // The main branch flow is validated with the same null-label branch location as the default
      // branch below.
      if (mainBranch != null && mainBranch.isSetFlow()) {
          RouterDiagnosticLocation flowLoc = null;
          if (location != null) {
            flowLoc = location.clone();
            String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, null);
            flowLoc.setFlowBranchName(flowBranchName);
          }
          validateFlow(mainBranch.getFlow(), flowLoc);
      }
      
      // default branch is required
      DefaultBranchType defaultBranch = branchTable.getDefaultBranch();
      if (defaultBranch == null) {
        String msg = RouterText.VALIDATE_MISSING_DEFAULT_BRANCH.get(_locale);
        mkCannotCommit(name, location, msg);
      }
      else {
        if (defaultBranch.isSetFlow()) {
          RouterDiagnosticLocation flowLoc = null;
          if (location != null) {
            flowLoc = location.clone();
            String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, null);
            flowLoc.setFlowBranchName(flowBranchName);
          }
          validateFlow(defaultBranch.getFlow(), flowLoc);
        }
      }
    }
  }
  

  /**
   * Checks a route node's name, template id, context and routing actions, then its optional error
   * handler pipeline.
   */
  public void validateRouteNode(RouteNodeType node, RouterDiagnosticLocation parentLoc) {
    RouterDiagnosticLocation location = null;
    if (parentLoc != null) {
      location = parentLoc.clone();
      location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.ROUTE_NODE_ACTIONS);      
      location.setConfig(node);
      location.setFlowNodeName(node.getName());
    }
    String name = node.getName();
    // Uses _nodeNames, so a route node cannot reuse a pipeline or branch node name.
    validateRouteNodeName(name, location);
    if (_config.isTemplate() && (!node.isSetId())) {
      String msg = RouterText.VALIDATE_ROUTE_NODE_UNIQUE_ID.get(_locale, new Object[] { name });
      mkCannotCommit(name, location, msg);
    }
    validateContext(name, node.getContext(), location);
    // Routing actions get the node's own context, so namespace declarations checked above apply
    // inside them.
    validateRouteActions(node.getActions(), node.getContext(), name, location);
    if (node.isSetErrorHandler()) {
      // The node name is on _path only while its error handler is checked; route action
      // diagnostics get the node name passed straight to the runtime validator.
      _path.add(name);
      try {
        validatePipeline(node.getErrorHandler(), PipelineTypeType.ERROR, location);
      }
      finally {
        _path.remove(_path.size()-1);
      }
    }
  }

  /**
   * Validates a named pipeline of an expected kind: type check, each stage in order, then the
   * pipeline's own error handler, recursively. A name missing from _pipelines is ignored without a
   * diagnostic.
   */
  public void validatePipeline(String pipelineName, PipelineTypeType.Enum pipelineType, RouterDiagnosticLocation parentLoc) {
    PipelineType pipeline = _pipelines.get(pipelineName);
    if (pipeline != null) {
      RouterDiagnosticLocation location = null;
      if (parentLoc != null) {
        location = parentLoc.clone();
        location.setConfig(pipeline);
        // Error handler locations take their console type from the parent element's config;
        // request and response pipelines record their pipeline name instead.
        if (pipelineType.equals(PipelineTypeType.ERROR)) {
          XmlObject parentConfig = parentLoc.getConfig();
          location.setConsoleType(parentConfig);
        }
        else {
          location.setPipelineName(pipelineName);
        }
      }
      // A pipeline whose declared type differs from the expected one gets a CannotCreate naming
      // the expected type, and its stages are still validated.
      if (pipeline.getType() != pipelineType) {
        String msg = RouterText.VALIDATE_INVALID_PIPELINE_TYPE.get(_locale, new Object[] { pipelineType.toString() });
        mkCannotCreate(pipelineName, msg);
      }
      String displayName;
      // get a pretty name for the pipeline type;
      if (pipeline.getType() != null) {
        // Chooses the display name pushed onto _path: type values 1, 2 and 3 give the request
        // pipeline, response pipeline and error handler names; any other value gives the unknown
        // name plus a CannotCreate diagnostic. A null type gives the unknown name with no extra
        // diagnostic.
        switch (pipeline.getType().intValue()) {
        case 1:
          displayName = RouterText.REQUEST_PIPELINE.get(_locale);
          break;
        case 2:
          displayName = RouterText.RESPONSE_PIPELINE.get(_locale);
          break;
        case 3:
          displayName = RouterText.ERROR_HANDLER.get(_locale);
          break;
        default:
          displayName = RouterText.UNKNOWN_PIPELINE.get(_locale);
          String msg = RouterText.VALIDATE_UNRECOGNIZED_PIPELINE_TYPE.get(_locale, new Object[] { pipelineType.toString() });
          mkCannotCreate(pipelineName, msg);
        }
      } else {
        displayName = RouterText.UNKNOWN_PIPELINE.get(_locale);
      }
      _path.add(displayName);
      try {
        XmlObject[] stages = XBeanUtils.getChildren(pipeline);
        if (stages.length > 0) {
          RouterDiagnosticLocation pipelineLoc = null;
          if (location != null) {
            pipelineLoc = location.clone();
            pipelineLoc.setPipelineName(pipelineName);
          }
          int stageIndex = 0;
          // Stage names only have to be unique within this pipeline; the same stage name in
          // another pipeline is not reported.
          HashSet<String> stageNames = new HashSet<String>();
          for(XmlObject obj:stages) {
            if((obj instanceof PlaceHolderNodeType) && _config.isTemplate()) {                
              // these are OK
              validatePlaceHolderNode((PlaceHolderNodeType)obj, pipelineLoc);
            } else if (obj instanceof BaseStageType) {
              BaseStageType stage = (BaseStageType)obj;
              // disabled stages are not validated, but still count in the stage index
              if(!stage.isSetDisabled() || !stage.getDisabled()) {
                RouterDiagnosticLocation stageLoc = null;
                if (pipelineLoc != null) {
                  stageLoc = pipelineLoc.clone();
                  stageLoc.setStageIndex(stageIndex);
                }
                String stageName = stage.getName();
                // An empty or missing name is reported, and the name still goes through the
                // duplicate check, so a second unnamed stage also gets a duplicate diagnostic.
                if (stageName == null || stageName.length() == 0) {
                  String msg = RouterText.VALIDATE_MISSING_STAGE_NAME.get(_locale);
                  mkCannotCommit(pipelineName, stageLoc, msg);
                }
                checkForStageDuplicates(stageName, stageLoc, stageNames);
                // The expected pipeline type is passed on so the stage's actions see the variables
                // available to that kind of pipeline.
                validateStage(stage,pipelineType, stageLoc);
              }
              stageIndex++;
            } else {
              String msg = RouterText.VALIDATE_UNKNOWN_NODE.get(_locale);
              String name = XBeanUtils.getQName(obj).toString();
              mkCannotCreate(name, msg);
              // The first unknown child ends the stage loop, so later stages are not checked; the
              // pipeline's error handler below is still validated.
              break;
            }
          }
        }
        if (pipeline.isSetErrorHandler()) {
          String errorHandler = pipeline.getErrorHandler();
          // The pipeline-level location is passed, not pipelineLoc, so the error handler's console
          // type comes from this pipeline's config.
          validatePipeline(errorHandler, PipelineTypeType.ERROR, location);
        }
      }
      finally {
        _path.remove(_path.size()-1);
      }
    }
  }

  /**
   * Checks a stage or node context: prefix conflicts across both namespace declaration lists, and
   * XQuery module imports when present. Does nothing for a null context.
   */
  public void validateContext(String name, StageContextType context, RouterDiagnosticLocation parentLoc) {
    if (context != null) {
      RouterDiagnosticLocation location = null;
      if (parentLoc != null) {
        location = parentLoc.clone();
        location.setConfig(context);
      }

      // Both declaration lists feed one map keyed by prefix. Because put returns the earlier
      // value, any repeated prefix is reported, even when it repeats the same namespace; for
      // example "a" declared in both lists with ns1 gives a conflict naming ns1 twice.
      Map<String, String> decls = new HashMap<String, String>();
      // collect the <varNSDecl> declarations by prefix
      for (NsDeclType decl : context.getVarNsDeclArray()) {
        // check for conflicting definitions of the namespace
        String prefix = decl.getPrefix();
        String oldNamespace = decls.put(prefix, decl.getNamespace());
        if (oldNamespace != null) {
          mkCannotCommit(name, location, StageText.VALIDATE_NAMESPACE_DECLARATION_CONFLICT.get(_locale, new Object[] { prefix, oldNamespace, decl.getNamespace() }));
        }
      }
      // collect the user namespace declarations by prefix
      for (NsDeclType decl : context.getUserNsDeclArray()) {
        // check for conflicting definitions of the namespace
        String prefix = decl.getPrefix();
        String oldNamespace = decls.put(prefix, decl.getNamespace());
        if (oldNamespace != null) {
          mkCannotCommit(name, location, StageText.VALIDATE_NAMESPACE_DECLARATION_CONFLICT.get(_locale, new Object[] { prefix, oldNamespace, decl.getNamespace() }));
        }
      }
      // Module imports are rejected outright when snippets use XQuery 2004; otherwise each import
      // is checked one by one.
      if (context.isSetDependencies()) {
        StageDependenciesType deps = context.getDependencies();
        if (deps.sizeOfImportModuleArray() > 0) {
          boolean use2004 = _config.useXQ2004ForSnippets();
          if (use2004) {
            mkCannotCommit(name, location,
                           StageText.VALIDATE_DEPENDENCIES_ONLY_FOR_10.get(_locale));
          }
          else {
            // verify that the references are valid
            for (XqueryRef dep : deps.getImportModuleArray()) {
              // An import is valid only when its type id is "Xquery" and the repository says it is
              // a library module; a NotFoundException leaves valid false, so a missing module is
              // reported as an invalid dependency.
              Ref ref = XmlRefHelper.toRef(dep);
              boolean valid = false;
              try {
                valid = "Xquery".equals(ref.getTypeId()) &&
                  XqueryRepository.get().isLibraryModule(ref);
              }
              catch (NotFoundException nfe) {}

              if (!valid) {
                mkCannotCommit(name, location,
                               StageText.VALIDATE_INVALID_DEPENDENCY.get(_locale, new Object[] { ref.toString() }));
              }
            }
          }
        }
      }
    }
  }

  /**
   * Validates one stage: template id, context, then the actions of the parsed stage, then the
   * stage's error handler pipeline, all with the stage name on _path.
   */
  public void validateStage(BaseStageType stage, PipelineTypeType.Enum pipelineType, RouterDiagnosticLocation parentLoc) {
    RouterDiagnosticLocation location = null;
    if (parentLoc != null) {
      location = parentLoc.clone();
      location.setConsoleType(RouterDiagnosticLocation.ConsoleEditor.STAGE_ACTIONS);      
      location.setConfig(stage);
      location.setStageName(stage.getName());
    }
    
    if (stage == null) {
      throw new IllegalArgumentException("The stage cannot be null");
    }
    String name = stage.getName();
    // In a template config each stage needs an id, as with route and branch nodes.
    if (_config.isTemplate() && (!stage.isSetId())) {
      String msg = RouterText.VALIDATE_STAGE_UNIQUE_ID.get(_locale, new Object[] { name });
      mkCannotCommit(name, location, msg);
    }
    StageContextType context = stage.getContext();
    // The context is checked before the stage name is pushed, so its messages carry only the
    // enclosing path.
    validateContext(name, context, location);
    _path.add(name);
    try {
      // The stage is replaced by the parsed configuration from StageManager; actions and error
      // handler are read from the parsed object, while the context was read from the original
      // before this call.
      stage = (BaseStageType)StageManager.get().parseConfig(stage, BaseStageType.type, null);
      validateStageActions(stage.getActions(), context, pipelineType, location);

      if (stage.isSetErrorHandler()) {
        String errorHandler = stage.getErrorHandler();
        validatePipeline(errorHandler, PipelineTypeType.ERROR, location);
      }
    }
    finally {
      _path.remove(_path.size()-1);
    }
  }

  /**
   * Checks a stage's action sequence with a runtime validator, first checking template
   * placeholders nested at any depth, then mapping the validator's diagnostics onto the stage
   * location.
   */
  public void validateStageActions(ActionSeqType actions, StageContextType stageContext, PipelineTypeType.Enum pipelineType, RouterDiagnosticLocation location) {
    if (_config.isTemplate()) {
      // check for placeholder nodes
      for (XmlObject node : actions.selectPath("declare namespace con=\"http://www.bea.com/wli/sb/pipeline/config\"; .//con:placeholder-node")) {
        if (node instanceof PlaceHolderNodeType) {
          validatePlaceHolderNode((PlaceHolderNodeType)node, location);
        }
      }
    }    
    Diagnostics actionDiags = new Diagnostics(_diags.getRef());
    Map<String, List<Diagnostic>> actionMap = new HashMap<String, List<Diagnostic>>();
    // The runtime validator writes into its own Diagnostics and action map so that
    // addValidatorDiagnostics can attach the stage location and action ids; it is given the live
    // _path list.
    RuntimeValidator validator = new RuntimeValidatorImpl(_config, stageContext, actionDiags, actionMap, _path);
    // Variable availability by pipeline type: request enables neither variable, response enables
    // outbound, error enables outbound and fault, and a null type enables both.
    if (pipelineType == null || pipelineType.equals(PipelineTypeType.RESPONSE)) {
      validator.setVariableAvailable("outbound", true);
    }
    // The fault variable is always available in the error pipeline
    if (pipelineType == null || pipelineType.equals(PipelineTypeType.ERROR)) {
      validator.setVariableAvailable("outbound", true);
      validator.setVariableAvailable("fault", true);
    }

    // Without a pipeline type the type-less validate overload is used; otherwise the type's string
    // form is passed along.
    if (pipelineType == null) {
      validator.validate(actions);
    }
    else {
      validator.validate(pipelineType.toString(), actions);
    }
    addValidatorDiagnostics(actionDiags, actionMap, location);
  }

  /**
   * Checks a route node's actions with a runtime validator in routing mode, after checking any
   * nested template placeholders, and maps the results onto the node location.
   */
  public void validateRouteActions(ActionSeqType actions, StageContextType stageContext, String nodeName, RouterDiagnosticLocation location) {
    // The placeholder scan is skipped when actions are null; the runtime validator still receives
    // the null sequence.
    if (_config.isTemplate() && actions != null) {
      // check for placeholder nodes
      for (XmlObject p : actions.selectPath("declare namespace con=\"http://www.bea.com/wli/sb/pipeline/config\"; .//con:placeholder-node")) {
        if (p instanceof PlaceHolderNodeType) {
          validatePlaceHolderNode((PlaceHolderNodeType)p, location);
        }
      }
    }
    Diagnostics actionDiags = new Diagnostics(_diags.getRef());
    Map<String, List<Diagnostic>> actionMap = new HashMap<String, List<Diagnostic>>();
    // Unlike the stage path, this validator is given the node name rather than _path.
    RuntimeValidator validator = new RuntimeValidatorImpl(_config, stageContext, actionDiags, actionMap, nodeName);
    validator.validateRouting(true, actions);  
    addValidatorDiagnostics(actionDiags, actionMap, location);
  }

  /**
   * Returns the diagnostic it adds, or null. An empty name is reported without a name prefix, and
   * a null set skips the uniqueness check. Set.add returning false signals a repeat.
   */
  public Diagnostic validateBranchNodeName(String name, RouterDiagnosticLocation location, Set<String> nodeNames) {
    if (name == null || name.length() == 0) {
      String msg = RouterText.VALIDATE_UNNAMED_BRANCH_NODE.get(_locale);
      return mkCannotCommit(null, location, msg);
    }
    if (nodeNames != null) {
      if (!nodeNames.add(name)) {
        String msg = RouterText.VALIDATE_DUPLICATE_NODE_NAME.get(_locale, new Object[] { name });
        return mkCannotCommit(name, location, msg);
      }
    }
    return null;
  }

  /**
   * Branch labels must be non-empty and unique within the supplied set, which callers create per
   * branch table. The diagnostic is named by the node, not the label.
   */
  public Diagnostic validateBranchName(String branchName, RouterDiagnosticLocation location, Set<String> branchNames, String name) {
    if (branchName == null || branchName.length() == 0) {
      String msg = RouterText.VALIDATE_MISSING_BRANCH_LABEL.get(_locale);
      return mkCannotCommit(name, location, msg);
    }
    if (branchNames != null) {
      if (!branchNames.add(branchName)) {
        String msg = RouterText.VALIDATE_DUPLICATE_BRANCH_LABEL.get(_locale, new Object[] { branchName });
        return mkCannotCommit(name, location, msg);
      }
    }
    return null;
  }

  /**
   * Checks a branch's comparison value by compiling it inside a conditional expression against the
   * node's context. An empty value is reported and compilation is skipped.
   */
  public void validateBranchValue(BranchType branch, BranchNodeType node, RouterDiagnosticLocation location, String name) {
    String value = branch.getValue();
    if (value == null || value.length() == 0) {
      String msg = RouterText.VALIDATE_MISSING_BRANCH_VALUE.get(_locale);
      mkCannotCommit(name, location, msg);
      return;
    }
    // validate the branch value as an xquery statement
    boolean use2004 = _config.useXQ2004ForSnippets();
    ExpressionValidator validator = new ExpressionValidatorImpl(node.getContext(), use2004);
    try {
      // The value becomes the right-hand side of an equality; for example the value 'A' gives if
      // ($__xpathValue = 'A') then (0) else (-1), so it must parse as an XQuery operand.
      String expr = "if ($__xpathValue = "+value+") then (0) else (-1)";
      validator.validate(expr);
    }
    catch (Exception e) {
      String msg = RouterText.VALIDATE_INVALID_BRANCH_VALUE.get(_locale, new Object[] { branch.getName(), e.getMessage() });
      mkCannotCommit(name, location, msg);
    }
  }

  /**
   * Same value check for a template branch override, compiled against the override node's context.
   */
  public void validateBranchValue(TemplateBranchTypeOverride branch, TemplateBranchNodeOverrideType node, RouterDiagnosticLocation location, String name) {
    String value = branch.getValue();
    if (value == null || value.length() == 0) {
      String msg = RouterText.VALIDATE_MISSING_BRANCH_VALUE.get(_locale);
      mkCannotCommit(name, location, msg);
      return;
    }
    // validate the branch value as an xquery statement
    boolean use2004 = _config.useXQ2004ForSnippets();
    ExpressionValidator validator = new ExpressionValidatorImpl(node.getContext(), use2004);
    try {
      String expr = "if ($__xpathValue = "+value+") then (0) else (-1)";
      validator.validate(expr);
    }
    catch (Exception e) {
      String msg = RouterText.VALIDATE_INVALID_BRANCH_VALUE.get(_locale, new Object[] { branch.getName(), e.getMessage() });
      mkCannotCommit(name, location, msg);
    }
  }



  /**
   * Pipeline node names must be non-empty and, once _nodeNames exists, unique among all node
   * names; returns the added diagnostic or null.
   */
  public Diagnostic validatePipelineNodeName(String name, RouterDiagnosticLocation location) {
    if (name == null || name.length() == 0) {
      String msg = RouterText.VALIDATE_UNNAMED_PIPELINE_NODE.get(_locale);
      return mkCannotCommit(null, location, msg);
    }
    if (_nodeNames != null) {
      if (!_nodeNames.add(name)) {
        String msg = RouterText.VALIDATE_DUPLICATE_NODE_NAME.get(_locale, new Object[] { name });
        return mkCannotCommit(name, location, msg);
      }
    }
    return null;
  }
  
  /**
   * Same rules as pipeline node names, against the same _nodeNames set.
   */
  public Diagnostic validateRouteNodeName(String name, RouterDiagnosticLocation location) {
    if (name == null || name.length() == 0) {
      String msg = RouterText.VALIDATE_UNNAMED_ROUTE_NODE.get(_locale);
      return mkCannotCommit(null, location, msg);
    }
    if (_nodeNames != null) {
      if (!_nodeNames.add(name)) {
        String msg = RouterText.VALIDATE_DUPLICATE_NODE_NAME.get(_locale, new Object[] { name });
        return mkCannotCommit(name, location, msg);
      }
    }
    return null;
  }

  /**
   * Operation branching needs a binding with operations: SOAP, XML, or native REST that is
   * WADL-based. Any other binding, for example native REST without WADL, is reported.
   */
  public void validateOperBranchNoWSDL(String name, RouterDiagnosticLocation location) {
    BindingTypeInfo binding = _config.getBindingTypeInfo();
    try {
      BindingTypeInfo.BindingTypeEnum bt = binding.getType();
      boolean isSOAP = BindingTypeInfo.BindingTypeEnum.SOAP.equals(bt);
      boolean isXML = BindingTypeInfo.BindingTypeEnum.XML.equals(bt);
      boolean isTypedNativeRest = BindingTypeInfo.BindingTypeEnum.NATIVE_REST.equals(bt) && binding.isWadlBased();
      if ((!isSOAP) && (!isXML) && (!isTypedNativeRest)) {
        String msg = RouterText.VALIDATE_OPERATION_BRANCH_NO_WSDL.get(_locale);
        mkCannotCommit(name, location, msg);
      }    
    }
    catch (TransportException e) {
      throw new RuntimeException(e);
    }    
  }

  /**
   * Returns true only for native REST without WADL, the opposite REST case to operation branching;
   * any other binding is reported and false is returned.
   */
  public boolean validateRestBranchAllowed(String name, RouterDiagnosticLocation location) {
    BindingTypeInfo binding = _config.getBindingTypeInfo();
    try {
      boolean isUntypedNativeRest = 
        BindingTypeInfo.BindingTypeEnum.NATIVE_REST.equals(binding.getType()) &&
        (!binding.isWadlBased());

      if (isUntypedNativeRest) {
        return true;
      }
      else {
        String msg = RouterText.VALIDATE_REST_BRANCH_NOT_ALLOWED.get(_locale);
        mkCannotCommit(name, location, msg);
        return false;
      }
    }
    catch (TransportException e) {
      throw new RuntimeException(e);
    }        
  }

  /**
   * An operation branch table may not set a variable or an xpath; branch labels are not checked
   * here, and each branch's flow is validated with a location naming that branch.
   */
  public void validateOperBranchTable(BranchTableType branchTable, RouterDiagnosticLocation location, String name) {
    if (branchTable.isSetVariable()) {
      String msg = RouterText.VALIDATE_OPERATION_BRANCH_VARIABLE.get(_locale);
      mkCannotCommit(name, location, msg);
    }
    if (branchTable.isSetXpath()) {
      String msg = RouterText.VALIDATE_OPERATION_BRANCH_PATH.get(_locale);
      mkCannotCommit(name, location, msg);
    }

    for (BranchType branch : branchTable.getBranchArray()) {
      if (branch.isSetFlow()) {
        RouterDiagnosticLocation flowLoc = null;
        if (location != null) {
          flowLoc = location.clone();
          String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, branch.getName());
          flowLoc.setFlowBranchName(flowBranchName);
        }
        validateFlow(branch.getFlow(), flowLoc);
      }
    }
  }

  /**
   * Template form of the operation table check, limited to the variable and xpath settings.
   */
  public void validateTemplateOperBranchTable(TemplateBranchTableType branchTable, RouterDiagnosticLocation location, String name) {
    if (branchTable.isSetVariable()) {
      String msg = RouterText.VALIDATE_OPERATION_BRANCH_VARIABLE.get(_locale);
      mkCannotCommit(name, location, msg);
    }
    if (branchTable.isSetXpath()) {
      String msg = RouterText.VALIDATE_OPERATION_BRANCH_PATH.get(_locale);
      mkCannotCommit(name, location, msg);
    }
  }
  
  /**
   * Conditional table: the variable name and optional xpath are compiled against the node's
   * context, then each branch's label, value and flow are checked.
   */
  public void validateCondBranchTable(BranchTableType branchTable, RouterDiagnosticLocation location, String name, BranchNodeType node) {
    boolean use2004 = _config.useXQ2004ForSnippets();    
    ExpressionValidator validator = new ExpressionValidatorImpl(node.getContext(), use2004);
    // Branch expressions cannot use outbound or fault, so references to them are rejected by the
    // validator.
    validator.setVariableAvailable("outbound", false);
    validator.setVariableAvailable("fault", false);

    try {
      // An invalid variable name is reported with the validator's own message, without a localized
      // wrapper.
      validator.validateVariableName(branchTable.getVariable());
    }
    catch (ExpressionException e) {
      mkCannotCommit(name, location, e.getMessage());
    }

    if (branchTable.isSetXpath()) {
      try {
        validator.validate(branchTable.getXpath());
      }
      catch (Exception e) {
        String msg = RouterText.VALIDATE_CONDITION_BRANCH_PATH.get(_locale, new Object[] { e.getMessage() });
        mkCannotCommit(name, location, msg);
      }
    }

    if (branchTable.sizeOfBranchArray() > 0) {
      // Labels are unique per table; the set is sized to the branch count.
      Set<String> branchNames = new HashSet<String>(branchTable.sizeOfBranchArray());
      for (BranchType branch : branchTable.getBranchArray()) {
        String branchName = branch.getName();
        validateBranchName(branchName, location, branchNames, name);
        validateBranchValue(branch, node, location, name);

        if (branch.isSetFlow()) {
          RouterDiagnosticLocation flowLoc = null;
          if (location != null) {
            flowLoc = location.clone();
            String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, branchName);
            flowLoc.setFlowBranchName(flowBranchName);
          }
          validateFlow(branch.getFlow(), flowLoc);
        }
      }
    }
  }

  /**
   * Template conditional table: the same variable and xpath checks without any per-branch checks.
   */
  public void validateTemplateCondBranchTable(TemplateBranchTableType branchTable, RouterDiagnosticLocation location, String name, TemplateBranchNodeType node) {
    boolean use2004 = _config.useXQ2004ForSnippets();    
    ExpressionValidator validator = new ExpressionValidatorImpl(node.getContext(), use2004);
    validator.setVariableAvailable("outbound", false);
    validator.setVariableAvailable("fault", false);

    try {
      validator.validateVariableName(branchTable.getVariable());
    }
    catch (ExpressionException e) {
      mkCannotCommit(name, location, e.getMessage());
    }

    if (branchTable.isSetXpath()) {
      try {
        validator.validate(branchTable.getXpath());
      }
      catch (Exception e) {
        String msg = RouterText.VALIDATE_CONDITION_BRANCH_PATH.get(_locale, new Object[] { e.getMessage() });
        mkCannotCommit(name, location, msg);
      }
    }
  }
  
  /**
   * Template REST table: a variable or xpath setting is not allowed.
   */
  public void validateTemplateRestBranchTable(TemplateBranchTableType branchTable, RouterDiagnosticLocation location, String name) {
    if (branchTable.isSetVariable()) {
      String msg = RouterText.VALIDATE_REST_BRANCH_VARIABLE.get(_locale);
      mkCannotCommit(name, location, msg);
    }
    if (branchTable.isSetXpath()) {
      String msg = RouterText.VALIDATE_REST_BRANCH_PATH.get(_locale);
      mkCannotCommit(name, location, msg);
    }
  }

  /**
   * REST table: no variable or xpath, and each branch needs a unique label, the equals operator,
   * and REST values made of parseable media types, a parseable URI template path and a known verb.
   */
  public void validateRestBranchTable(BranchTableType branchTable, RouterDiagnosticLocation location, String name, BranchNodeType node) {
    // The verbs are compared exactly, so a lowercase "get" is reported as unknown.
    String[] verbs = { "GET", "POST", "PUT", "DELETE", "PATCH" };
    HashSet<String> setVerbs = new HashSet<String>(Arrays.asList(verbs));
    
    if (branchTable.isSetVariable()) {
      String msg = RouterText.VALIDATE_REST_BRANCH_VARIABLE.get(_locale);
      mkCannotCommit(name, location, msg);
    }
    if (branchTable.isSetXpath()) {
      String msg = RouterText.VALIDATE_REST_BRANCH_PATH.get(_locale);
      mkCannotCommit(name, location, msg);
    }

    if (branchTable.sizeOfBranchArray() > 0) {
      Set<String> branchNames = new HashSet<String>(branchTable.sizeOfBranchArray());
      for (BranchType branch : branchTable.getBranchArray()) {
        String branchName = branch.getName();
        validateBranchName(branchName, location, branchNames, name);
        OperatorType.Enum operator = branch.getOperator();
        // Each branch whose operator is not EQUALS is reported, named by the branch label.
        if (!OperatorType.EQUALS.equals(operator)) {
          String msg = RouterText.VALIDATE_ONLY_EQUALS_OPERATOR_ALLOWED.get(_locale);
          mkCannotCommit(branchName, location, msg);
        }
        // A branch without REST values ends the loop, so neither its flow nor any later branch of
        // this table is checked.
        if (!branch.isSetRestValues()) {
          String msg = RouterText.VALIDATE_REST_VALUES_MISSING.get(_locale, new Object[] { branchName });
          mkCannotCommit(branchName, location, msg);
          break;
        }
        else {
          RestValuesType restValues = branch.getRestValues();
          // At least one of media type, path or verb must be set; a branch with none of them is
          // reported once.
          if (restValues.sizeOfMediaTypeArray() == 0 && 
              (!restValues.isSetPath()) &&
              (!restValues.isSetVerb())) {
            String msg = RouterText.VALIDATE_REST_VALUES_MISSING2.get(_locale, new Object[] { branchName });
            mkCannotCommit(branchName, location, msg);
          }
          else {
            // Each media type string is parsed with MediaType.valueOf; a parse failure is reported
            // with the exception's own message.
            for (String s : restValues.getMediaTypeArray()) {
              try {
                MediaType.valueOf(s);
              }
              catch (Exception e) {
                mkCannotCommit(branchName, location, e.getMessage());
              }
            }
            String path = restValues.getPath();
            if (path != null) {
              try {
                // The path only needs to parse as a Jersey URI template; on failure the path is
                // reported, not the exception message.
                new UriTemplate(path);
              }
              catch (Exception e) {
                String msg = RouterText.VALIDATE_REST_INVALID_URI.get(_locale, new Object[] { path });
                mkCannotCommit(branchName, location, msg);
              }
            }
            String verb = restValues.getVerb();
            if (verb != null && (!setVerbs.contains(verb))) {
              String msg = RouterText.VALIDATE_UNKNOWN_VERB.get(_locale, new Object[] { verb });
              mkCannotCommit(branchName, location, msg);
            }
          }
        }
        
        // The flow is validated even when the REST values above were rejected.
        if (branch.isSetFlow()) {
          RouterDiagnosticLocation flowLoc = null;
          if (location != null) {
            flowLoc = location.clone();
            String flowBranchName = RouterDiagnosticLocation.getFormattedBranchName(name, branchName);
            flowLoc.setFlowBranchName(flowBranchName);
          }
          validateFlow(branch.getFlow(), flowLoc);
        }
      }
    }
  }

  /**
   * Adds the name to the per-pipeline set or reports a repeat; for example the names "S1", "S2",
   * "S1" give one duplicate diagnostic for the third stage. A null name is also recorded, so a
   * second nameless stage counts as a duplicate.
   */
  public Diagnostic checkForStageDuplicates(String stageName,
                                            RouterDiagnosticLocation stageLoc,
                                            Set<String> stageTypeNames)
  {    
    if (stageTypeNames.contains(stageName)) {
      String msg = RouterText.VALIDATE_DUPLICATE_STAGE_NAME.get(_locale, new Object[] { stageName });
      return mkCannotCommit(stageName, stageLoc, msg);
    }
    else {
      stageTypeNames.add(stageName);
      return null;
    }
  }

  /**
   * A placeholder needs a non-empty id that is new within this validation; an accepted id is
   * recorded in the set shared with template branch nodes.
   */
  private void validatePlaceHolderNode(PlaceHolderNodeType node,
                                       RouterDiagnosticLocation nodeLoc) 
  {
    String id = node.getId();
    if (id == null || id.length() == 0) {
      String msg = RouterText.VALIDATE_MISSING_PLACEHOLDER_ID.get(_locale);
      mkCannotCommit(null, nodeLoc, msg);
    }
    else if (_placeholderIds.contains(id)) {
      String msg = RouterText.VALIDATE_DUPLICATE_PLACEHOLDER_ID.get(_locale, new Object[] { id });
      mkCannotCommit(id, nodeLoc, msg);
    }
    else {
      _placeholderIds.add(id);
    }
  }

  /**
   * Checks a router's template overrides against the template router: placeholder, template
   * branch, stage/route node and action overrides, in that order.
   */
  private void validateTemplateOverrides(TemplateOverridesType overrides,
      RouterType templateRouter, RouterDiagnosticLocation nodeLoc)
  {
    // check each of the elements in the override so that
    // the type is consistent with the definition type.
    // For this, we'll generate a map of placeholder types
    // first
    Map<String, RouterModelHelper.PlaceHolderInfo> placeHolderTypeMap = null;
    try {
      // A template whose placeholders cannot be collected gives one CannotCommit diagnostic, and
      // none of the four override checks run.
      placeHolderTypeMap = RouterModelHelper.getAllPlaceHolders(templateRouter);
    } catch (PipelineException e1) {
      String msg = RouterText.VALIDATE_INVALID_TEMPLATE_FLOW_CONFIG.get(_locale);
      mkCannotCommit(null, nodeLoc, msg);
      return;
    }
    validatePlaceholderOverrides(overrides, placeHolderTypeMap, nodeLoc);
    validateTemplateBranchOverrides(overrides, templateRouter, placeHolderTypeMap, nodeLoc);
    validateOtherOverrides(overrides, templateRouter, nodeLoc);
    validateActionOverrides(overrides, templateRouter, nodeLoc);
  }

  /**
   * For each placeholder override, each child element's kind must match the placeholder's kind:
   * nodes for node placeholders, stages for stage placeholders, and an action sequence for action
   * placeholders. An unknown id only gives the single unreachable-override warning.
   */
  private void validatePlaceholderOverrides(TemplateOverridesType overrides,
      Map<String, RouterModelHelper.PlaceHolderInfo> placeHolderTypeMap, RouterDiagnosticLocation nodeLoc)
  {
    if (overrides == null) {
      return;
    }
    for (PlaceHolderOverrideType r : overrides.getPlaceholderOverrideArray()) {
      String id = r.getId();
      if (id != null) {
        if (!placeHolderTypeMap.containsKey(id)) {
          addUnreachableOverrideWarning(nodeLoc);
        }
        else {
          RouterModelHelper.PlaceHolderInfo info = placeHolderTypeMap.get(id);
          // find out the object type we have and compare
          // to the place holder
          XmlObject[] objs = XBeanUtils.getChildren(r);
          // A mismatch reports once and breaks out of this override's children; the remaining
          // overrides are still checked.
          for (int i=0; i < objs.length; i++) {
            XmlObject obj = objs[i];
            if (obj instanceof PipelineNodeType) {
              // make sure the place holder is a node placeholder
              if (info.type != RouterModelHelper.PlaceHolderType.NODE) {
                String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
                mkCannotCommit(((PipelineNodeType)obj).getName(), nodeLoc, msg);
                break;
              }
            }
            else if (obj instanceof RouteNodeType) {
              // make sure the place holder is a node placeholder
              if (info.type != RouterModelHelper.PlaceHolderType.NODE) {
                String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
                mkCannotCommit(((RouteNodeType)obj).getName(), nodeLoc, msg);
                break;
              }
              // A route node must be the last child of the override and the placeholder must be
              // the last node of its flow; for example children [route, pipeline] put the route at
              // i=0 while length-1 is 1, so it is reported.
              if (!info.isLastNode || i != objs.length-1) {
                // a route node must be the last node in the flow
                String msg = RouterText.VALIDATE_MISPLACED_ROUTE_NODE.get(_locale);
                mkCannotCommit(((RouteNodeType)obj).getName(), nodeLoc, msg);
              }
            }
            else if (obj instanceof BranchNodeType) {
              // make sure the place holder is a node placeholder
              if (info.type != RouterModelHelper.PlaceHolderType.NODE) {
                String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
                mkCannotCommit(((BranchNodeType)obj).getName(), nodeLoc, msg);
                break;
              }
              // Same placement rule as route nodes: last child, at a placeholder that is the last
              // node.
              if (!info.isLastNode || i != objs.length-1) {
                // a branch node must be the last node in the flow
                String msg = RouterText.VALIDATE_MISPLACED_BRANCH_NODE.get(_locale);
                mkCannotCommit(((BranchNodeType)obj).getName(), nodeLoc, msg);
              }
            }
            else if (obj instanceof BaseStageType) {
              // make sure the place holder is a stage placeholder
              if (info.type != RouterModelHelper.PlaceHolderType.STAGE) {
                String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
                mkCannotCommit(((BaseStageType)obj).getName(), nodeLoc, msg);
                break;
              }
            }
            else if (obj instanceof ActionSeqType) {
              // make sure the place holder is an action placeholder
              if (info.type != RouterModelHelper.PlaceHolderType.ACTION) {
                String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
                mkCannotCommit(null, nodeLoc, msg);
                break;
              }
            }
            else {
              String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
              mkCannotCommit(null, nodeLoc, msg);
              break;
            }
        
          }
        }
      }
    }
  }

  /**
   * A template branch override must hold exactly one template branch node override, at a template
   * branch node placeholder that is last in its flow, and its nested overrides are then checked.
   */
  private void validateTemplateBranchOverrides(TemplateOverridesType overrides,
      RouterType templateRouter,
      Map<String, RouterModelHelper.PlaceHolderInfo> placeHolderTypeMap,
      RouterDiagnosticLocation nodeLoc)
  {
    if (overrides == null) {
      return;
    }
    for (TemplateBranchOverrideType tbrt : overrides.getTemplateBranchOverrideArray()) {
      String id = tbrt.getId();
      if (id != null) {
        if (!placeHolderTypeMap.containsKey(id)) {
          addUnreachableOverrideWarning(nodeLoc);
        }
        else {
          RouterModelHelper.PlaceHolderInfo info = placeHolderTypeMap.get(id);
          // find out the object types we have and compare
          // to the place holder
          XmlObject[] objs = XBeanUtils.getChildren(tbrt);
          // There should only be one object in a template branch override
          if (objs == null ||
              objs.length != 1 ||
              (info.type != RouterModelHelper.PlaceHolderType.TEMPLATE_BRANCH_NODE) ||
              (!(objs[0] instanceof TemplateBranchNodeOverrideType))) {
            String msg = RouterText.VALIDATE_INVALID_PLACEHOLDER_CONFIG.get(_locale, new Object[] { id });
            mkCannotCommit(null, nodeLoc, msg);
            return;
          }
   
          TemplateBranchNodeOverrideType br = (TemplateBranchNodeOverrideType)objs[0];
          // We also need to interrogate the branch node, including
          // the dependent template overrides
          if (!info.isLastNode) {
            String msg = RouterText.VALIDATE_MISPLACED_BRANCH_NODE.get(_locale);
            mkCannotCommit(info.nodeName, nodeLoc, msg);
            return;
          }
          validateTemplateBranchNodeOverride(br, templateRouter, nodeLoc, info);   
        }
      }
    }
  }
  
  /**
   * Stage and route node overrides are only checked for reachability: an id that no stage or route
   * node in the template carries gives the unreachable warning. Overrides without an id are
   * skipped.
   */
  private void validateOtherOverrides(TemplateOverridesType overrides,
                                      RouterType templateRouter,
                                      RouterDiagnosticLocation nodeLoc)
  {
    if (overrides == null) {
      return;
    }
    for (StageOverrideType s : overrides.getStageOverrideArray()) {
      String id = s.getId();
      if (id == null) {
        continue;
      }
      XmlObject stageType = RouterModelHelper.findStageById(templateRouter, id);
      if (stageType == null) {
        addUnreachableOverrideWarning(nodeLoc);
      }
    }
    for (RouteNodeOverrideType s : overrides.getRouteNodeOverrideArray()) {
      String id = s.getId();
      if (id == null) {
        continue;
      }
      XmlObject routeNodeType = RouterModelHelper.findRouteNodeById(templateRouter, id);
      if (routeNodeType == null) {
        addUnreachableOverrideWarning(nodeLoc);
      }      
    }
  }

  /**
   * Each action override with an id must match an action in the template and must hold exactly one
   * child element; the two checks are independent, so one override can give both diagnostics.
   */
  private void validateActionOverrides(TemplateOverridesType overrides,
                                       RouterType templateRouter,
                                       RouterDiagnosticLocation nodeLoc)
  {
    if (overrides == null) {
      return;
    }
    for (ActionOverrideType r : overrides.getActionOverrideArray()) {
      String id = r.getId();
      if (id == null) {
        continue;
      }
      RouterDiagnosticLocation actionLoc = RouterModelHelper.findActionLocation(templateRouter, id);
      if (actionLoc == null) {
        // unreachable :-(
        addUnreachableOverrideWarning(nodeLoc);
      }
      XmlObject[] children = XBeanUtils.getChildren(r);
      if (children == null || children.length != 1) {
        String msg = RouterText.VALIDATE_INVALID_ACTION_OVERRIDE.get(_locale, new Object[] { id });
        mkCannotCommit(null, nodeLoc, msg);
      }
    }
  }

  /**
   * Checks the overrides nested in each branch of a template branch node override against the
   * placeholders that belong to that node (info.nodePlaceHolders), not against the whole template.
   */
  private void validateTemplateBranchNodeOverride(
      TemplateBranchNodeOverrideType branchNode, RouterType templateRouter, 
      RouterDiagnosticLocation location, RouterModelHelper.PlaceHolderInfo info) 
  {
    TemplateBranchTableOverrideType table = branchNode.getBranchTable();
    if (table.sizeOfBranchArray() > 0) {
      // validate the template overrides applied on each branch
      // against the place holders of the node
      for (TemplateBranchTypeOverride branch : table.getBranchArray()) {
        TemplateOverridesType branchOverrides = branch.getTemplateOverrides();
        validatePlaceholderOverrides(branchOverrides, info.nodePlaceHolders, location);
        validateActionOverrides(branchOverrides, templateRouter, location);
      }
      // The default branch is only examined inside this block, that is, when the table has at
      // least one branch.
      DefaultBranchTypeOverride branch = table.getDefaultBranch();
      if (branch != null) {
        TemplateOverridesType branchOverrides = branch.getTemplateOverrides();
        validatePlaceholderOverrides(branchOverrides, info.nodePlaceHolders, location);
        validateActionOverrides(branchOverrides, templateRouter, location);
      }
    }
  }

  /**
   * Shared variables may not reuse one of the eight system variable names listed here; each clash
   * gives a CannotCommit at the router's main flow location.
   */
  private void validateSharedVariables(RouterType router) {
    Set<String> systemVariableNames = new HashSet<String>(Arrays.asList("attachments", "header", "body", "operation", 
                                                                                             "inbound", "outbound", "fault", "messageID"));
    SharedVariablesType svt = router.getSharedVariables();
    if (svt != null) {
      String[] names = svt.getVariableArray();
      for (String name : names) {
        if (systemVariableNames.contains(name)) {
          RouterDiagnosticLocation location = new RouterDiagnosticLocation(router, 
              RouterDiagnosticLocation.ConsoleEditor.MAIN_FLOW);
          String msg = RouterText.VALIDATE_CANNOT_SHARE_SYSTEM_VAR.get(_locale, new Object[] { name });
          mkCannotCommit(_ref.getFullName(), location, msg);
        }
      }
    }
  }

  /**
   * Emits the unreachable-override warning at most once: it returns if _diags already holds any
   * diagnostic with code 1, the code this warning uses.
   */
  private void addUnreachableOverrideWarning(RouterDiagnosticLocation nodeLoc) {
    for (Diagnostic d : _diags.getDiagnostics()) {
      if (d.getCode() == 1) {
        // already added
        return;
      }
    }
    String msg = RouterText.VALIDATE_UNREACHABLE_OVERRIDES.get(_locale);
    mkWarning(null, 1, nodeLoc, msg);
  }
  
  
  // map a Static CannotCreate diagnostic
  private void mkCannotCreate(String name, String message) {
    // When a name is given and _path is not empty, the message is prefixed with the path and name;
    // for example path ["N1", "P"], name "S1" and message "m" give "[N1, P, S1] m". A null name or
    // an empty path leaves the message as it is.
    if (name != null && _path.size() > 0) {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      for (String elt : _path) {
        builder.append(elt).append(", ");
      }
      builder.append(name).append("] ");
      builder.append(message);
      message = builder.toString();
    }
    // CannotCreate diagnostics are added with code 0 and no location.
    _diags.add(Diagnostic.mkCannotCreate(0, null, message, null)); 
  }

  /**
   * Same prefixing rule as mkCannotCreate; adds a CannotCommit with code 0 at the given location
   * and returns it so the name checks can hand it back.
   */
  private Diagnostic mkCannotCommit(String name, RouterDiagnosticLocation location, String message) {
    if (name != null && _path.size() > 0) {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      for (String elt : _path) {
        builder.append(elt).append(", ");
      }
      builder.append(name).append("] ");
      builder.append(message);
      message = builder.toString();
    }
    Diagnostic diag = Diagnostic.mkCannotCommit(0, location, message, null); 
    _diags.add(diag); 
    return diag;
  }

  /**
   * Same prefixing rule again, but the diagnostic is built with mkValid and a Warning user
   * severity, with the caller's code instead of 0.
   */
  private Diagnostic mkWarning(String name, int code, RouterDiagnosticLocation location, String message) {
    if (name != null && _path.size() > 0) {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      for (String elt : _path) {
        builder.append(elt).append(", ");
      }
      builder.append(name).append("] ");
      builder.append(message);
      message = builder.toString();
    }
    Diagnostic diag = Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, code, location, message); 
    _diags.add(diag); 
    return diag;
  }
  
  // Map all Diagnostics from Diagnostics in a Validator object to our
  // external validation diag list.  If a diagnostic is not mapped
  // by the sub-component, it is assumed to be user appropriate and
  // localized
  private void addValidatorDiagnostics(Diagnostics addDiags, Map<String, List<Diagnostic>> actionMap, RouterDiagnosticLocation location) {
    // Entries from the Diagnostics object are mapped without an action id; entries from actionMap
    // are mapped with the key they are filed under.
    Set<Diagnostic> addSet = addDiags.getDiagnostics();
    for (Diagnostic addDiag : addSet) {
      addValidatorDiagnostic(addDiag, location, null);
    }
    if (actionMap != null) {
      for (String actionId : actionMap.keySet()) {
        for (Diagnostic addDiag : actionMap.get(actionId)) {
          addValidatorDiagnostic(addDiag, location, actionId);
        }
      }
    }
  }
  
  /**
   * Adds a sub-validator diagnostic to _diags, converting it to a console location when it lacks
   * one.
   */
  private void addValidatorDiagnostic(Diagnostic addDiag, RouterDiagnosticLocation location, String actionId) {
    Object addLocation = addDiag.getLocation();
    // No target location, or a diagnostic that already has a router location, means it is added
    // unchanged.
    if (location == null || addLocation instanceof RouterDiagnosticLocation) {
      _diags.add(addDiag);
    }
    else {
      // Works on a clone so the caller's location is not changed; the sub-validator's own location
      // becomes the detail and severity, code, message and exception are copied over.
      RouterDiagnosticLocation loc = location.clone();
      // for stage actions, we set the id
      loc.setActionId(actionId);
      loc.setDetail(addLocation);
      Diagnostic consoleDiagnostic = new Diagnostic(addDiag.getSeverity(),
          addDiag.getUserSeverity(), addDiag.getCode(), loc, addDiag.getMessage(), (Exception) addDiag.getException());
      _diags.add(consoleDiagnostic);      
    }
  }
}
