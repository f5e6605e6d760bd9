/*
 * Keeps an editable model of one proxy service's message flow: the router XML, the flow being
 * edited now, a map from names to flow beans, and the service's pipelines. Callers must set the
 * names map and a current flow (setMainFlowType, or setFlowType for a branch's flow) before any
 * node edit. Inserts, deletes, moves and replacements all act on that current flow and keep the
 * names map in step with it. Deleting nodes also drops the pipelines those nodes name and records
 * their names in the deleted list. It also lazily loads and caches the owning service object, its
 * type context and WSDL definitions per Ref, using the servlet request.
 */
package com.bea.alsb.console.routers;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelineInfo;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.console.stages.PipelineStage;
import com.bea.alsb.console.xquery.types.context.RouterTypeContext;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.PipelineWsdlCache;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.BranchNodeDocument;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineNodeDocument;
import com.bea.wli.sb.pipeline.config.PipelineNodeType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.pipeline.config.RouteNodeDocument;
import com.bea.wli.sb.pipeline.config.RouteNodeType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import weblogic.wsee.wsdl.WsdlDefinitions;

public class RouterInfo implements PipelineWsdlCache {
	/**
	 * Key under which the main flow itself is stored in the names map; getPipelineFlowType returns
	 * the value for this key directly instead of reading it as a branch.
	 */
	public static final String PIPELINE_MAIN_ROOT_FLOW_NAME = "plmainrootflowname";
	/**
	 * Appended to a branch node's name to key its default branch, e.g. "Branch1" gives
	 * "Branch1_DEFAULT".
	 */
	public static final String DEFAULT_SUFFIX = "_DEFAULT";
	/**
	 * Element names used by insertNode to create the new child element before copying the bean
	 * into it.
	 */
	private static final QName QNAME_PIPELINE_NODE = PipelineNodeDocument.type.getDocumentElementName();
	private static final QName QNAME_ROUTE_NODE = RouteNodeDocument.type.getDocumentElementName();
	private static final QName QNAME_BRANCH_NODE = BranchNodeDocument.type.getDocumentElementName();
	
	private String _name = null;
	/**
	 * PipelineInfo entries; lookups match on formatted name and skip null entries.
	 */
	private ArrayList _pipelines = new ArrayList();
	/**
	 * Holds formatted-name strings of removed pipelines, not PipelineInfo objects.
	 */
	private ArrayList _deletedPipelines = new ArrayList();

	private String _serviceName = null;
	
	private RouterType _routerType;
	private PipelineFlowType _mainFlowType;
	private PipelineFlowType _flowType;
	/**
	 * Keys are node names, "node : branch" names, "node_DEFAULT" names and the main-flow key;
	 * values are the XML beans. It is null until setNamesMap, so every edit method needs it set
	 * first.
	 */
	private Map _namesMap;
	private String _branchName;
	private ServiceObject _svcobj;
	private RouterTypeContext _typeContext;
	/**
	 * Per-service WSDL cache filled by getWsdlDefs and emptied by flushWsdlDefs.
	 */
	private HashMap<Ref, WsdlDefinitions> _wsdlDefsMap = new HashMap<Ref, WsdlDefinitions>();

	private ChangeRecord _resourceLastChangeRecord;

	public RouterInfo() {
	}

	/**
	 * The service name starts equal to the router name and can later be changed on its own by
	 * setServiceName.
	 */
	public RouterInfo(String name, RouterType controller) {
		this();
		_name = name;
		_serviceName = name;
		_routerType = controller;
	}

	public PipelineFlowType getMainFlowType() {
		return _mainFlowType;
	}
	
	/**
	 * The main flow also becomes the current flow, so later edits act on it until setFlowType
	 * picks another.
	 */
	public void setMainFlowType(PipelineFlowType flowType) {
		_mainFlowType = flowType;
		setFlowType(_mainFlowType);
	}
	
	public PipelineFlowType getFlowType() {
		return _flowType;
	}

	public void setFlowType(PipelineFlowType flowType) {
		_flowType = flowType;
	}

	/**
	 * The value is read as a BranchType for any key except the main-flow key. Returns null when
	 * the key is absent or the branch has no flow.
	 */
	public PipelineFlowType getPipelineFlowType(final String branchName) {
		PipelineFlowType result = null;
		Object obj = _namesMap.get(branchName);
		if (obj != null && PIPELINE_MAIN_ROOT_FLOW_NAME.equals(branchName)) {
			result = (PipelineFlowType) obj;
		} else if (obj != null && ((BranchType) obj).getFlow() != null) {
			result = ((BranchType) obj).getFlow();
		}
		return result;
	}

	/**
	 * The cast assumes the key maps to a branch node; absent keys give null.
	 */
	public BranchNodeType getBranchNodeType(String branchNodeTypeName) {
		final Object obj = _namesMap.get(branchNodeTypeName);
		return obj != null ? (BranchNodeType) obj : null;
	}

	public RouteNodeType getRouteNodeType(final String routeNodeTypeName) {
		final Object obj = _namesMap.get(routeNodeTypeName);
		return obj != null ? (RouteNodeType) obj : null;
	}

	public BranchType getBranchType(final String branchName) {
		final Object obj = _namesMap.get(branchName);
		return obj != null ? (BranchType) obj : null;
	}

	public DefaultBranchType getDefaultBranchType(final String branchName) {
		final Object obj = _namesMap.get(branchName);
		return obj != null ? (DefaultBranchType) obj : null;
	}

	public void setNamesMap(Map namesMap) {
		_namesMap = namesMap;
	}

	public Map getNamesMap() {
		return _namesMap;
	}

	/**
	 * put replaces any existing entry under the same name.
	 */
	public void addNameToNamesMap(final String name, Object obj) {
		_namesMap.put(name, obj);
	}

	public void removeNameFromNamesMap(final String name) {
		_namesMap.remove(name);
	}

	public boolean isNameExists(final String key) {
		return _namesMap.containsKey(key);
	}

	public void setBranchName(String branchName) {
		_branchName = branchName;
	}

	public String getBranchName() {
		return _branchName;
	}

	/**
	 * nodeId is a position among all child elements of the current flow, not only pipeline nodes;
	 * the new node's name is then indexed.
	 */
	public void insertPipelinePairNode(final int nodeId, PipelineNodeType child) {
		insertNode(_flowType, QNAME_PIPELINE_NODE, child, nodeId);
		_namesMap.put(child.getName(), child);
	}

	/**
	 * getPipelineFlowList lists pipeline nodes first, so an index below the pipeline-node count
	 * names the same node removePipelineNode removes. An index past the list does nothing. Missing
	 * pipelines give null from getPipeline, which removePipeline ignores.
	 */
	public void deletePipelinePairNode(final int nodeId) {
		// get all flow nodes
		List flowList = getPipelineFlowList();
		if (nodeId < flowList.size()) {
			// remove the node based on nodeId
			final PipelineNodeType pnt = (PipelineNodeType) flowList.get(nodeId);
			final String name = pnt.getName();
			final String reqPlName = pnt.getRequest();
			final String resPlName = pnt.getResponse();
			this._flowType.removePipelineNode(nodeId);
			// remove the associated pipelines for the node
			this.removePipeline(getPipeline(reqPlName));
			this.removePipeline(getPipeline(resPlName));
			this.removeNameFromNamesMap(name);
		}
	}

	public void insertBranchNode(final int nodeId, BranchNodeType child) {
		insertNode(_flowType, QNAME_BRANCH_NODE, child, nodeId);
		_namesMap.put(child.getName(), child);
	}

	/**
	 * Acts only on the first branch node of the current flow. The XPath ".//" matches nested
	 * pipeline and route nodes at any depth, so inner branches' pipelines are dropped too. The XML
	 * node is removed last because the path queries and the name walk need it still in place.
	 */
	public void deleteBranchNode() {
		if (_flowType.getBranchNodeArray().length > 0) {
			BranchNodeType bnt = _flowType.getBranchNodeArray(0);
			XmlObject[] ppNodes = bnt.selectPath(
				"declare namespace ns='http://www.bea.com/wli/sb/pipeline/config';\n" + ".//ns:pipeline-node");
			if (ppNodes != null && ppNodes.length > 0) {
				for (XmlObject node : ppNodes) {
					PipelineNodeType pnt = (PipelineNodeType) node;
					this.removeNameFromNamesMap(pnt.getName());
					String reqPlName = pnt.getRequest();
					String resPlName = pnt.getResponse();
					this.removePipeline(getPipeline(reqPlName));
					this.removePipeline(getPipeline(resPlName));
				}

			}
			// Route nodes own no request or response pipelines; only an error handler pipeline, if
			// set, is removed with them.
			XmlObject[] rnNodes = bnt.selectPath(
					"declare namespace ns='http://www.bea.com/wli/sb/pipeline/config';\n" + ".//ns:route-node");
				if (rnNodes != null && rnNodes.length > 0) {
					for (XmlObject node : rnNodes) {
						RouteNodeType rnt = (RouteNodeType) node;
						this.removeNameFromNamesMap(rnt.getName());
						if (rnt.isSetErrorHandler()) {
							this.removePipeline(getPipeline(rnt.getErrorHandler()));
						}
					}
				}
			removeNamesFromBranchNode(bnt);
			_flowType.removeBranchNode(0);
		}
	}

	/**
	 * Removes the node's name, each "node : branch" key, the default-branch key, and then recurses
	 * into nested branch nodes. E.g. node "B1" with branch "x" removes "B1", "B1 : x" and
	 * "B1_DEFAULT".
	 */
	private void removeNamesFromBranchNode(BranchNodeType branchNode) {
		String name = branchNode.getName();
		removeNameFromNamesMap(name);
		BranchTableType branchTable = branchNode.getBranchTable();
		for (BranchType branch : branchTable.getBranchArray()) {
			String branchName = getFormattedBranchName(name, branch.getName());
			removeNameFromNamesMap(branchName);
			removeNestedBranchNames(branch);
		}
		removeNameFromNamesMap(name + DEFAULT_SUFFIX);
		removeNestedBranchNames((XmlObject) branchTable.getDefaultBranch());
	}

	/**
	 * Takes either branch kind; any other object, or null, yields no flow and ends the walk. Only
	 * the first branch node of a branch's flow is followed.
	 */
	private void removeNestedBranchNames(XmlObject branch) {
		PipelineFlowType flow = null;
		if (branch instanceof BranchType) {
			flow = ((BranchType) branch).getFlow();
		} else if (branch instanceof DefaultBranchType) {
			flow = ((DefaultBranchType) branch).getFlow();
		}
		
		if (flow != null && flow.sizeOfBranchNodeArray() > 0) {
			BranchNodeType nestedBranchNode = flow.getBranchNodeArray(0);
			if (nestedBranchNode != null) {
				removeNamesFromBranchNode(nestedBranchNode);
			}
		}
	}
	
	/**
	 * Replaces the first branch or route node of the current flow with obj and re-indexes that
	 * flow. The old names are collected before replaceChild because the old subtree is gone
	 * afterwards. Old keys are removed and then the new ones added, so names that disappear with
	 * the old subtree are dropped. Nothing happens if the flow has no node of that kind or obj is
	 * another type.
	 */
	public void setFlowNode(Object obj) {
		if (obj instanceof BranchNodeType) {
			BranchNodeType[] bntArray = _flowType.getBranchNodeArray();
			if (bntArray.length > 0) {
				Map oldMap = new HashMap();
				populateNamesMap(_flowType, oldMap);
				BranchNodeType oldBnt = bntArray[0];
				BranchNodeType newBnt = (BranchNodeType) obj;
				XBeanUtils.replaceChild(oldBnt, BranchNodeDocument.type.getDocumentElementName(), newBnt);
				Map newMap = new HashMap();
				populateNamesMap(_flowType, newMap);
				for (Object key : oldMap.keySet()) {
					_namesMap.remove(key);
				}
				_namesMap.putAll(newMap);
			}
		} else if (obj instanceof RouteNodeType) {
			RouteNodeType[] rntArray = _flowType.getRouteNodeArray();
			if (rntArray.length > 0) {
				Map oldMap = new HashMap();
				populateNamesMap(_flowType, oldMap);
				RouteNodeType oldRnt = rntArray[0];
				RouteNodeType newRnt = (RouteNodeType) obj;
				XBeanUtils.replaceChild(oldRnt, RouteNodeDocument.type.getDocumentElementName(), newRnt);
				Map newMap = new HashMap();
				populateNamesMap(_flowType, newMap);
				for (Object key : oldMap.keySet()) {
					_namesMap.remove(key);
				}
				_namesMap.putAll(newMap);
			}
		}
	}

	public void insertRouteNode(final int nodeId, RouteNodeType child) {
		insertNode(_flowType, QNAME_ROUTE_NODE, child, nodeId);
		_namesMap.put(child.getName(), child);
	}

	/**
	 * Appends when the parent has no children or nodeId equals their count. Otherwise the cursor
	 * walks to child nodeId, and insertElement adds an empty element there and leaves the cursor
	 * after it. toPrevSibling then steps back onto it so set can copy child in. E.g. children [p0,
	 * p1, r0] with nodeId 1 places the node between p0 and p1.
	 */
	private void insertNode(XmlObject parent, final QName qName, XmlObject child, final int nodeId) {
		XmlObject[] oldChildren = XBeanUtils.getChildren(parent);
		if (oldChildren == null || oldChildren.length == 0 || nodeId == oldChildren.length) {
			XBeanUtils.addChild(parent, qName, child);
		} else {
			XmlCursor cursor = parent.newCursor();
			try {
				cursor.toChild(0);
				for (int i = 0; i < nodeId; i++) {
					cursor.toNextSibling();
				}
				cursor.insertElement(qName);
				cursor.toPrevSibling();
				cursor.getObject().set(child);
			} finally {
				// Releases the cursor even if the insert or set throws.
				cursor.dispose();
			}
		}
	}

	/**
	 * The error handler name is read before removeRouteNode because rnt is detached once removed.
	 * Only the first route node is deleted, along with its name and its error handler pipeline.
	 */
	public void deleteRouteNode() {
		if (_flowType.getRouteNodeArray().length > 0) {
			RouteNodeType rnt = _flowType.getRouteNodeArray(0);
			final String name = rnt.getName();
			String error = null;
			if (rnt.isSetErrorHandler()) {
				// remove associated pipeline info for error handler if it exists
				error = rnt.getErrorHandler();
			}
			this._flowType.removeRouteNode(0);
			this.removeNameFromNamesMap(name);
			if (error != null) {
				PipelineInfo epi = getPipeline(error);
				removePipeline(epi);
			}
		}
	}

	/**
	 * Reorders only pipeline nodes by rebuilding their array. Moving up needs nodeId of at least
	 * 1, and moving down needs nodeId of at most size minus 2. E.g. [a, b, c] with nodeId 2 moving
	 * up removes c, giving [a, b], then inserts it at 1, giving [a, c, b].
	 */
	public void moveUpOrDownPipelineNode(final int nodeId, final boolean isMoveUp) {
		// get all pipeline nodes of the current flow
		List flowList = new ArrayList();
		for (PipelineNodeType pnt : _flowType.getPipelineNodeArray()) {
			flowList.add(pnt);
		}
		if (nodeId < flowList.size()) {
			// remove the node based on nodeId and insert it in order
			Object obj = flowList.remove(nodeId);
			if (isMoveUp) {
				flowList.add(nodeId - 1, obj);
			} else {
				flowList.add(nodeId + 1, obj);
			}
		}
		_flowType.setPipelineNodeArray((PipelineNodeType[]) flowList
				.toArray(new PipelineNodeType[flowList.size()]));
		// create a copy of the remaining nodes and reset the arrays
		if (_flowType.sizeOfRouteNodeArray() > 0) {
			RouteNodeType[] copyRouteNodes = new RouteNodeType[_flowType.sizeOfRouteNodeArray()];
			int ix = 0;
			for (RouteNodeType rnt : _flowType.getRouteNodeArray()) {
				copyRouteNodes[ix++] = (RouteNodeType) rnt.copy();
			}
			_flowType.setRouteNodeArray(null);
			_flowType.setRouteNodeArray(copyRouteNodes);
		}
		if (_flowType.sizeOfBranchNodeArray() > 0) {
			BranchNodeType[] copyBranchNodes = new BranchNodeType[_flowType.sizeOfBranchNodeArray()];
			int ix = 0;
			for (BranchNodeType bnt : _flowType.getBranchNodeArray()) {
				copyBranchNodes[ix++] = (BranchNodeType) bnt.copy();
			}
			_flowType.setBranchNodeArray(null);
			_flowType.setBranchNodeArray(copyBranchNodes);
		}
	}

	/**
	 * Walks map values of the same runtime class as node, trying prefix1, prefix2 and so on, and
	 * returns the first unused name. E.g. route beans "Route1" and "Route2": "Route1" exists so
	 * the count becomes 2, "Route2" exists so it becomes 3, then the loop ends and "Route3" is
	 * returned. With no values of that class it returns prefix1.
	 */
	public String getNextNodeName(final String prefix, final Object node) {
		Object obj;
		int count = 1;
		for (Object key : _namesMap.keySet()) {
			obj = _namesMap.get(key);
			if (obj.getClass().equals(node.getClass())) {
				String name = prefix + count;
				if (!isNameExists(name)) { // use only if name does not exist
					return name;
				}
				count++;
			}
		}
		return prefix + count;
	}

	public List getPipelineFlowList() {
		return getPipelineFlowList(_flowType);
	}

	/**
	 * The order is all pipeline nodes, then route nodes, then branch nodes, grouped by kind.
	 */
	public List getPipelineFlowList(PipelineFlowType flowType) {
		List flowList = new ArrayList();
		for (PipelineNodeType pnt : flowType.getPipelineNodeArray()) {
			flowList.add(pnt);
		}
		for (RouteNodeType rnt : flowType.getRouteNodeArray()) {
			flowList.add(rnt);
		}
		for (BranchNodeType bnt : flowType.getBranchNodeArray()) {
			flowList.add(bnt);
		}
		return flowList;
	}
	
	/**
	 * The service name is stamped even when the pipeline is already present; duplicates are
	 * detected with PipelineInfo.equals.
	 */
	public void addPipeline(PipelineInfo pi) {
		if (pi != null && _serviceName != null) {
			pi.setServiceName(_serviceName);
		}
		if (_pipelines.contains(pi)) {
			return;
		}
		_pipelines.add(pi);
	}
	
	/**
	 * Replaces the first entry with the same formatted name, keeping its position; with no match
	 * nothing is added. pi must not be null.
	 */
	public void updatePipeline(PipelineInfo pi) {
		if (_pipelines != null) {
		   Iterator iterator = _pipelines.iterator();
		   int count = 0;
		   while (iterator.hasNext()) {
			   PipelineInfo p = (PipelineInfo)iterator.next();
			   if (p != null && p.getFormattedName().equals(pi.getFormattedName())) {
			       _pipelines.set(count, pi);
			       return;
			   }
			   count++;
		   }
		}
	}

	public String getFormattedName() {
		return _name;
	}

	public ArrayList getPipelines() {
		return _pipelines;
	}
	
	public ArrayList getDeletePipelines() {
		return _deletedPipelines;
	}

	/**
	 * The name goes into the deleted list whenever the list is non-empty and pi is non-null,
	 * whether or not pi was found.
	 */
	public void removePipeline(final PipelineInfo pi) {
		if (_pipelines != null && _pipelines.size() > 0 && pi != null) {
			_pipelines.remove(pi);
			_deletedPipelines.add(pi.getFormattedName());
		}
	}

	/**
	 * Linear search returning the first entry whose formatted name matches, or null.
	 */
	public PipelineInfo getPipeline(final String pName) {
		if (_pipelines != null) {
		   Iterator iterator = _pipelines.iterator();

		   while (iterator.hasNext()) {
			   PipelineInfo pi = (PipelineInfo)iterator.next();
			   if (pi != null && pi.getFormattedName().equals(pName)) {
			       return pi;
			   }
		   }
		}
		return null;
	}

	/**
	 * Existing pipelines are updated here; pipelines added later get the name in addPipeline.
	 */
	public void setServiceName(String name) {
		_serviceName = name;
		Iterator iter = _pipelines.iterator();
		while (iter.hasNext()) {
			PipelineInfo pi = (PipelineInfo) iter.next();
			if (pi != null) {
				pi.setServiceName(_serviceName);
			}
		}
	}
	
	/** The reference of the proxy service of the router. */
	public Ref getServiceRef() {
		// Resolved on each call from the current service name, so it follows setServiceName.
		return RouterHelper.instance().getServiceRef(_serviceName);
	}

	public String getServiceName() {
		return _serviceName;
	}

	public void setRouterType(RouterType controller) {
		_routerType = controller;
	}

	public RouterType getRouterType() {
		return _routerType;
	}

	/**
	 * Missing names default to "<node>_request" and "<node>_response" and are written back into
	 * the node. E.g. node "PipelinePair1" gets "PipelinePair1_request". A new PipelineInfo is
	 * created only when no pipeline with that name exists, so an existing one is reused.
	 */
	public void addNewPipelines(PipelineNodeType node) {
		String reqPlName = node.getRequest();
		if (reqPlName == null) {
			reqPlName = node.getName() + "_request";
			node.setRequest(reqPlName);
		}
		if (this.getPipeline(reqPlName) == null) {
			PipelineInfo pi = new PipelineInfo(reqPlName, PipelineTypeType.REQUEST, _serviceName, true);
			this.addPipeline(pi);
		}
		String resPlName = node.getResponse();
		if (resPlName == null) {
			resPlName = node.getName() + "_response";
			node.setResponse(resPlName);
		}
		if (this.getPipeline(resPlName) == null) {
			PipelineInfo pi = new PipelineInfo(resPlName, PipelineTypeType.RESPONSE, _serviceName, true);
			this.addPipeline(pi);
		}
	}

	/**
	 * Copies the pipelines named reqPlName and resPlName under names derived from the node's
	 * current name, and points the node at them. Their error handler and stage error handler
	 * pipelines are re-added under their own names. The old entry is removed only after the copies
	 * are added, and its name is recorded as deleted. A name with no pipeline leaves that half of
	 * the node unchanged.
	 */
	public void updatePipelinePairPipelines(PipelineNodeType node, final String reqPlName,
			final String resPlName) {
		// copy request pipeline
		PipelineInfo pi = this.getPipeline(reqPlName);
		if (pi != null) {
			String name = node.getName() + "_request";
			node.setRequest(name);
			this.addPipeline(new PipelineInfo(name, pi));
			// copy error handler
			if (pi.getErrorHandler() != null) {
				PipelineInfo epi = this.getPipeline(pi.getErrorHandler());
				if (epi != null) {
					this.addPipeline(new PipelineInfo(pi.getErrorHandler(), epi));
				}
			}
			// copy stage level error handler pipelines
			copyStageErrorHandlerPipelines(pi);
			this.removePipeline(pi);
		}
		// copy response pipeline
		pi = this.getPipeline(resPlName);
		if (pi != null) {
			String name = node.getName() + "_response";
			node.setResponse(name);
			this.addPipeline(new PipelineInfo(name, pi));
			// copy error handler
			if (pi.getErrorHandler() != null) {
				PipelineInfo epi = this.getPipeline(pi.getErrorHandler());
				if (epi != null) {
					this.addPipeline(new PipelineInfo(pi.getErrorHandler(), epi));
				}
			}
			// copy stage level error handler pipelines
			copyStageErrorHandlerPipelines(pi);
			this.removePipeline(pi);
		}
	}

	/**
	 * Each stage whose XML sets an error handler has that handler's pipeline re-added as a copy
	 * under the same name; stages without XML are skipped.
	 */
	private void copyStageErrorHandlerPipelines(PipelineInfo pi) {
		if (pi.getStages() != null) {
			Iterator iterator = pi.getStages().iterator();
			while (iterator != null && iterator.hasNext()) {
				PipelineStage ps = (PipelineStage) iterator.next();
				BaseStageType stage = ps.getStageXml();
				if (stage != null && stage.isSetErrorHandler()) {
					String error = stage.getErrorHandler();
					PipelineInfo epi = this.getPipeline(error);
					if (epi != null) {
						this.addPipeline(new PipelineInfo(error, epi));
					}
				}
			}
		}
	}

	/**
	 * Recursively indexes every node in the flow and in each branch and default-branch flow below
	 * it. E.g. branch node "B" with branch "one" adds "B", "B : one" and "B_DEFAULT", plus the
	 * nodes inside them. A later equal name overwrites an earlier entry. A null flow adds nothing.
	 */
	public void populateNamesMap(PipelineFlowType flow, Map map) {
		if (flow == null) return;
		for (PipelineNodeType pnt : flow.getPipelineNodeArray()) {
			map.put(pnt.getName(), pnt);
		}
		for (RouteNodeType rnt : flow.getRouteNodeArray()) {
			map.put(rnt.getName(), rnt);
		}
		for (BranchNodeType branchNode : flow.getBranchNodeArray()) {
			if (branchNode != null) {
				map.put(branchNode.getName(), branchNode);
				BranchTableType branchTable = branchNode.getBranchTable();
				for (BranchType branch : branchTable.getBranchArray()) {
					if (branch != null) {
						map.put(getFormattedBranchName(branchNode.getName(), branch.getName()), branch);
						populateNamesMap(branch.getFlow(), map);
					}
				}
				DefaultBranchType defaultBranch = branchTable.getDefaultBranch();
				map.put(branchNode.getName() + RouterInfo.DEFAULT_SUFFIX, defaultBranch);
				if (defaultBranch.getFlow() != null) {
					populateNamesMap(defaultBranch.getFlow(), map);
				}
			}
		}
	}

	/**
	 * Loaded once and then reused. If loadProxy throws, the error is logged, null is returned and
	 * the next call tries again. If the WSDL step throws, the object stays cached without
	 * definitions.
	 */
	public ServiceObject getServiceObject(HttpServletRequest request) {
		if (_svcobj == null) {
			// load the owning proxy service
			try {
				_svcobj = ServiceObjectFactory.loadProxy(_serviceName, request);
				WsdlDefinitions wsdlDefs = getWsdlDefs(ServiceHelper.createProxyRef(_serviceName), request);
				_svcobj.setWsdlDefinitions(wsdlDefs);
			} catch (Exception e) {
				Utils.logConsoleException(e.getMessage(), e);
			}
		}
		return _svcobj;
	}

	/**
	 * Built once from the service object; it stays null, and is retried on later calls, while the
	 * service object cannot be loaded.
	 */
	public RouterTypeContext getTypeContext(HttpServletRequest request) {
		if (_typeContext == null) {
			ServiceObject svcobj = getServiceObject(request);
			if (svcobj != null) {
				_typeContext = new RouterTypeContext(svcobj, request);
			}
		}
		return _typeContext;
	}
	
	/**
	 * Must match the key format used in populateNamesMap and removeNamesFromBranchNode, e.g.
	 * "Branch1 : case1".
	 */
	public String getFormattedBranchName(String branchNodeName, String branchName) {
		return branchNodeName + " : " + branchName;
	}
	
	/**
	 * Returns the first route node of the current flow, or null if it has none.
	 */
	public RouteNodeType getCurrentFlowTypeRouteNodeType() {
		RouteNodeType rnt = null;
		if (this._flowType.getRouteNodeArray().length > 0) {
			rnt = _flowType.getRouteNodeArray(0);
		}
		return rnt;
	}
	
	/**
	 * Moves pipeline nodes after nodeId, and then the route node, from the current flow into flow.
	 * Copies go into flow and the map is repointed at them. Originals are removed from the highest
	 * index down so earlier removals do not shift later indices. E.g. four nodes with nodeId 1:
	 * nodes 2 and 3 go to positions 0 and 1, then 3 and 2 are removed.
	 */
	public PipelineFlowType setNewFlowForDefaultBranch(PipelineFlowType flow, final int nodeId) {
		PipelineNodeType[] ppNodes = this._flowType.getPipelineNodeArray();
		int j = 0;
		List toBeRemoved = new ArrayList();
		for (int i = 0; i < ppNodes.length; i++) {
			if (i > nodeId) {
				PipelineNodeType pnt = ppNodes[i];

				PipelineNodeType newPnt = (PipelineNodeType) pnt.copy();
				insertNode(flow, QNAME_PIPELINE_NODE, newPnt, j++);
				String nodeName = newPnt.getName();
				toBeRemoved.add(i);
				_namesMap.remove(nodeName);
				_namesMap.put(nodeName, newPnt);
			}
		}
		for (int i = toBeRemoved.size() - 1; i >= 0; i--) {
			_flowType.removePipelineNode((Integer) toBeRemoved.get(i));
		}
		RouteNodeType[] rtNode = this._flowType.getRouteNodeArray();
		if (rtNode.length > 0) {
			RouteNodeType rnt = rtNode[0];
			RouteNodeType newRnt = (RouteNodeType)rnt.copy();
			int rteId = 0;
			// The route node is placed after flow's pipeline nodes; an index equal to the child
			// count makes insertNode append.
			if (flow.getPipelineNodeArray().length > 0) {
				rteId = rteId + flow.getPipelineNodeArray().length;
			}
			insertNode(flow, QNAME_ROUTE_NODE, newRnt, rteId);
			String nodeName = newRnt.getName();
			_namesMap.remove(nodeName);
			_namesMap.put(nodeName, newRnt);
			this._flowType.removeRouteNode(0);
		}
		return flow;
	}
	
	public void setWsdlDefs(Ref svcRef, WsdlDefinitions wsdlDef) {
		_wsdlDefsMap.put(svcRef, wsdlDef);
	}

	@Override
	public WsdlDefinitions getWsdlDefs(final Ref svcRef, HttpServletRequest request) {
		WsdlDefinitions wsdlDefs = _wsdlDefsMap.get(svcRef);
		if (wsdlDefs == null) {
			wsdlDefs = ServiceHelper.getWsdlDefinitions(svcRef, request);
			if (wsdlDefs != null) {
				setWsdlDefs(svcRef, wsdlDefs);
			}
		}
		return wsdlDefs;
	}

    public void flushWsdlDefs() {
		// A new map is created instead of clearing the old one; later lookups reload through
		// ServiceHelper.
		_wsdlDefsMap = new HashMap<Ref, WsdlDefinitions>();
	}

	public ChangeRecord getResourceLastChangeRecord() {
		return _resourceLastChangeRecord;
	}

	public void setResourceLastChangeRecord(ChangeRecord _resourceLastChangeRecord) {
		this._resourceLastChangeRecord = _resourceLastChangeRecord;
	}

}
