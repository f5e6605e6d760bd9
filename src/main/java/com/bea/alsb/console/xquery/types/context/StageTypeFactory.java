/*
 * Builds trees of SchemaTreeNode objects that describe the variables a pipeline stage can
 * reference, for display and navigation in the console. The fixed variables ($fault, $operation,
 * $attachments) and the per-transport $inbound/$outbound trees are built once and cached in static
 * fields. $body, $header and user variables are rebuilt on each call from a service binding or a
 * schema, WSDL or MFL reference. Each builder adds the namespaces it meets to a caller-supplied
 * set, which initBodyAndHeaders then turns into prefix mappings. Most builder failures are caught
 * and logged, which leaves a null or fallback node rather than throwing.
 */
package com.bea.alsb.console.xquery.types.context;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.messages.ConsoleLogLogger;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.services.model.ServiceObjectFactory;
import com.bea.alsb.console.services.model.SessionedWsdlDefinitionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.console.xquery.types.impl.DefaultTreeNode;
import com.bea.alsb.console.xquery.types.impl.ErrorTreeNode;
import com.bea.alsb.console.xquery.types.impl.SchemaPropertyTreeNode;
import com.bea.alsb.console.xquery.types.impl.SchemaTypeTreeNode;
import com.bea.alsb.console.xquery.types.impl.StringTreeNode;
import com.bea.alsb.console.xquery.types.impl.TypedXmlTreeNode;
import com.bea.alsb.console.xquery.types.impl.UntypedXmlTreeNode;
import com.bea.alsb.console.xquery.types.impl.VirtualTreeNode;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.AttachmentsType;
import com.bea.wli.sb.context.BinaryContentDocument;
import com.bea.wli.sb.context.BinaryContentType;
import com.bea.wli.sb.context.EndpointType;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.JavaContentDocument;
import com.bea.wli.sb.context.JavaContentType;
import com.bea.wli.sb.resources.config.MflRef;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;
import com.bea.wli.sb.stages.transform.TransformFactory;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.typesystem.config.WsdlDocument;
import com.bea.wli.sb.typesystem.config.XmlSchemaDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.common.QNameHelper;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.WsdlPort;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapHeader;

public class StageTypeFactory
{
	public static final String NS_TRANSPORT = "http://www.bea.com/wli/sb/transports";

	public static final String NS_MSG_CTX = "http://www.bea.com/wli/sb/context";

	public static final String NAME_REQUEST = "request";

	public static final String NAME_RESPONSE = "response";

	public static final String NAME_HEADERS = "headers";

	public static final String VARNAME_INBOUND = "inbound";

	public static final String VARNAME_OUTBOUND = "outbound";

	public static final String VARNAME_FAULT = "fault";

	public static final String VARNAME_OPERATION = "operation";

	public static final String VARNAME_BODY = "body";

	public static final String VARNAME_HEADER = "header";

	public static final String VARNAME_ATTACHMENTS = "attachments";

	/**
	 * Names that isBuiltinVariable treats as reserved; filled once by the static block below, with
	 * seven entries matching the VARNAME_ constants.
	 */
	private static final Set<String> BUILTIN_VARS = new HashSet<String>();

	static
	{
		BUILTIN_VARS.add(VARNAME_INBOUND);
		BUILTIN_VARS.add(VARNAME_OUTBOUND);
		BUILTIN_VARS.add(VARNAME_FAULT);
		BUILTIN_VARS.add(VARNAME_OPERATION);
		BUILTIN_VARS.add(VARNAME_BODY);
		BUILTIN_VARS.add(VARNAME_HEADER);
		BUILTIN_VARS.add(VARNAME_ATTACHMENTS);
	}

	/**
	 * Matches exactly and is case-sensitive, so "Body" is not reported as built in; a null name
	 * returns false because HashSet accepts null lookups.
	 */
	public static boolean isBuiltinVariable(String name)
	{
		return BUILTIN_VARS.contains(name);
	}

	/**
	 * The cached trees below start null and are filled on first use; each getter hands the one
	 * cached instance to every later caller.
	 */
	private static SchemaTreeNode VARTREE_FAULT;

	private static SchemaTreeNode VARTREE_OPERATION;

	private static SchemaTreeNode VARTREE_ATTACHMENTS;

	/**
	 * Keyed by transport scheme; it stays null until initInOut completes without an exception, so
	 * a failed build is retried on the next request.
	 */
	private static Map<String, SchemaTreeNode> VARTREE_INBOUND_MAP;

	/**
	 * Built in the same pass as VARTREE_INBOUND_MAP, so the two are either both set or both still
	 * null.
	 */
	private static SchemaTreeNode VARTREE_OUTBOUND;

	public static SchemaTreeNode getFault()
	{
		if(VARTREE_FAULT == null)
		{
			SchemaTreeNode node = new TypedXmlTreeNode(1, "$fault", FaultType.type);
			VARTREE_FAULT = node;
		}
		return VARTREE_FAULT;
	}

	public static SchemaTreeNode getOperation()
	{
		if(VARTREE_OPERATION == null)
		{
			SchemaTreeNode node = new StringTreeNode("$operation");
			VARTREE_OPERATION = node;
		}
		return VARTREE_OPERATION;
	}

	public static SchemaTreeNode getAttachements()
	{
		if(VARTREE_ATTACHMENTS == null)
		{
			SchemaTreeNode node = new TypedXmlTreeNode(1,"$attachments" , AttachmentsType.type);
			VARTREE_ATTACHMENTS = node;
		}
		return VARTREE_ATTACHMENTS;
	}	
	
	/**
	 * Because initInOut fills both caches, calling getInbound first also makes this method skip
	 * the rebuild.
	 */
	public static SchemaTreeNode getOutbound(HttpServletRequest request)
	{
		if(VARTREE_OUTBOUND == null)
		{
			initInOut(request);
		}
		return VARTREE_OUTBOUND;
	}

	/**
	 * Returns null both when the build failed and when the scheme was not among the protocols seen
	 * at build time.
	 */
	public static SchemaTreeNode getInbound(String scheme, HttpServletRequest request)
	{
		if(VARTREE_INBOUND_MAP == null)
		{
			initInOut(request);
		}
		return VARTREE_INBOUND_MAP == null ? null : VARTREE_INBOUND_MAP.get(scheme);
	}

	/**
	 * Builds all transport trees into locals and publishes them to the static fields only at the
	 * end, so an exception for one provider leaves both caches null instead of half filled. The
	 * same request and response nodes go into the scheme's $inbound tree and into the lists that
	 * become the choices under $outbound.
	 */
	private static void initInOut(HttpServletRequest request)
	{
		try
		{
			List<SchemaTreeNode> reqNodes = new ArrayList<SchemaTreeNode>();
			List<SchemaTreeNode> respNodes = new ArrayList<SchemaTreeNode>();
			Map<String, SchemaTreeNode> inboundMap = new HashMap<String, SchemaTreeNode>();
			for(String scheme : TransportHelper.getAllProtocols(request))
			{
				TransportProvider provider = TransportHelper.getSessionedTransportProvider(scheme);

				// A provider with no request metadata type yields null here; buildInbound still
				// builds an $inbound tree for that scheme, just without the request branch
				// replaced.
				SchemaTreeNode reqNode = buildMetaData(scheme, provider.getRequestMetaDataSchemaType(), provider.getRequestHeadersSchemaType(), true);
				if(reqNode != null)
				{
					reqNodes.add(reqNode);
				}

				SchemaTreeNode respNode = buildMetaData(scheme, provider.getResponseMetaDataSchemaType(), provider.getResponseHeadersSchemaType(), false);
				if(respNode != null)
				{
					respNodes.add(respNode);
				}

				SchemaTreeNode inbound = buildInbound(reqNode, respNode);
				if(inbound != null)
				{
					inboundMap.put(scheme, inbound);
				}
			}
			SchemaTreeNode outbound = buildOutbound(reqNodes, respNodes);
			VARTREE_OUTBOUND = outbound;
			VARTREE_INBOUND_MAP = inboundMap;
		}
		catch(Exception e)
		{
			String msg = "Unexpected Exception creating $inbound/$outbound variables";
			log(msg, e);
		}
	}

	/**
	 * Expands a throwaway typed node only to borrow its children, then regroups them under a
	 * labelled node. For scheme "http" with isrequest true the label is "request - http", the name
	 * "request" and the namespace NS_MSG_CTX. When a headers type exists, its children are
	 * regrouped the same way under "headers" in NS_TRANSPORT and written over child index 0 of the
	 * new node.
	 */
	private static SchemaTreeNode buildMetaData(String scheme, SchemaType metaType, SchemaType hdrType, boolean isrequest)
	{
		if(metaType == null)
		{
			return null;
		}
		else
		{
			SchemaTreeNode node = new TypedXmlTreeNode(1, "$dummy", metaType);
			node.expandNode();
			node =
				new DefaultTreeNode(3, (isrequest ? NAME_REQUEST : NAME_RESPONSE) + " - " + scheme,
					(isrequest ? NAME_REQUEST : NAME_RESPONSE), NS_MSG_CTX, node.getChildren());

			if(hdrType != null)
			{
				SchemaTreeNode hdrnode = new TypedXmlTreeNode(1, "$dummy", hdrType);
				hdrnode.expandNode();
				hdrnode = new DefaultTreeNode(3, NAME_HEADERS,
					NAME_HEADERS, NS_TRANSPORT, hdrnode.getChildren());

				replaceNode(node, hdrnode, new int[]
				{
					0
				});
			}
			return node;
		}
	}

	/**
	 * Starts from the generic endpoint type and swaps in the scheme-specific request and response
	 * trees at child index 1 and 2 of child index 2. A null side keeps the generic subtree from
	 * EndpointType.
	 */
	private static SchemaTreeNode buildInbound(SchemaTreeNode reqNode, SchemaTreeNode respNode)
	{
		SchemaTreeNode node = new TypedXmlTreeNode(1, "$inbound", EndpointType.type);
		if(reqNode != null)
		{
			replaceNode(node, reqNode, new int[]
			{
				2, 1
			});
		}
		if(respNode != null)
		{
			replaceNode(node, respNode, new int[]
			{
				2, 2
			});
		}
		return node;
	}

	/**
	 * Unlike $inbound, both slots are always replaced, each with a choice node listing one entry
	 * per scheme that supplied metadata; an empty list still replaces the generic subtree.
	 */
	private static SchemaTreeNode buildOutbound(List<SchemaTreeNode> reqNodes, List<SchemaTreeNode> respNodes)
	{
		SchemaTreeNode node = new TypedXmlTreeNode(1, "$outbound", EndpointType.type);

		SchemaTreeNode choice = new VirtualTreeNode(6, "request", reqNodes);
		replaceNode(node, choice, new int[]
		{
			2, 1
		});

		choice = new VirtualTreeNode(6, "response", respNodes);
		replaceNode(node, choice, new int[]
		{
			2, 2
		});

		return node;
	}

	/**
	 * Walks path as child indices from root, expanding each node on the way, and writes node into
	 * the array returned by getChildren at the last index. For {2, 1} it expands root, then
	 * children[2], then overwrites that node's children[1]. Only the root's child array is checked
	 * for null; a wrong index or a null array deeper in the path throws.
	 */
	private static void replaceNode(SchemaTreeNode root, SchemaTreeNode node, int[] path)
	{
		root.expandNode();
		SchemaTreeNode[] children = root.getChildren();
		if(children != null)
		{
			for(int i=0; i<path.length-1; i++)
			{
				children[path[i]].expandNode();
				children = children[path[i]].getChildren();
			}
			children[path[path.length-1]] = node;
		}
	}

	// ===========================================================================
	// Stage Variables

	public static void initBodyAndHeaders(
		ServiceObject svcobj,
		Map<String, SchemaTreeNode> treeMap,
		Map<String, String> nsMap,
		Map<String, String> sysMap,
		Map<String, String> userMap,
		HttpServletRequest request
	)
	{
		// add $body/$header
		Set<String> namespaces = new HashSet<String>();
		// Fills treeMap with "body" and "header" entries when each tree could be built, then gives
		// every collected namespace a prefix in nsMap. The prefix comes from
		// QNameHelper.suggestPrefix; if it clashes, digits are appended starting at 1, so a taken
		// "ns" becomes "ns1", or "ns2" if "ns1" is also taken.
		SchemaTreeNode[] nodes = buildServiceTree(svcobj, null, namespaces, request, null);
		if(nodes[0] != null)
		{
			treeMap.put(VARNAME_BODY, nodes[0]);
		}
		if(nodes[1] != null)
		{
			treeMap.put(VARNAME_HEADER, nodes[1]);
		}
		// process namespaces for $body/$header
		namespaces.remove("");
		// Empty and null namespaces are dropped because builders add whatever target namespace
		// they find, including none.
		namespaces.remove(null);
		for(String namespace: namespaces)
		{
			String prefix = QNameHelper.suggestPrefix(namespace);
			if(prefixExists(prefix, namespace, nsMap, sysMap, userMap))
			{
				int suffix = 1;
				while(prefixExists(prefix + suffix, namespace, nsMap, sysMap, userMap))
				{
					suffix++;
				}
				prefix += suffix;
			}
			nsMap.put(prefix, namespace);
		}
	}

	/**
	 * A prefix already in nsMap for the same namespace does not count as taken, so rerunning
	 * initBodyAndHeaders maps it to the same value again. Any use of the prefix in sysMap or
	 * userMap counts as taken, whatever namespace it maps to there.
	 */
	public static boolean prefixExists(String prefix, String ns, Map<String, String> nsMap, Map<String, String> sysMap, Map<String, String> userMap)
	{
		return (nsMap.containsKey(prefix) && !ns.equals(nsMap.get(prefix)))
			|| sysMap.containsKey(prefix) || userMap.containsKey(prefix);
	}

	public static SchemaTreeNode getErrorTreeNode()
	{
		return new ErrorTreeNode();
	}

	/**
	 * Chooses the tree source in a fixed order: XML schema type, schema ref, WSDL ref, MFL ref,
	 * then service; only the first one set is used. The path defaults to "$" plus the variable
	 * name, so a variable named "order" gets "$order". For a service only the body tree is kept.
	 * Errors are logged rather than thrown, and null comes back when nothing matched or the
	 * variable is null.
	 */
	public static SchemaTreeNode buildVariable(VariableDocument.Variable variable, HttpServletRequest request, Set<String> namespaces)
	{
		if(variable == null)
		{
			return null;
		}

		SchemaTreeNode tree = null;

		String path = variable.getPath();
		if(path == null)
		{
			path = "$" + variable.getName();
		}
		// asChild counts as false when the attribute is absent.
		boolean aschild = variable.isSetAsChild() ? variable.getAsChild() : false;
		try
		{
			if(variable.isSetXmlSchema())
			{
				tree = buildXmlSchemaTree(path, variable.getXmlSchema());
			}
			else if(variable.isSetSchema())
			{
				tree = buildSchemaTree(variable.getSchema(), namespaces, request);
				tree = buildVariableTreeNode(tree, path, aschild);
			}
			else if(variable.isSetWsdl())
			{
				tree = buildWsdlTree(variable.getWsdl(), namespaces);
				tree = buildVariableTreeNode(tree, path, aschild);
			}
			else if(variable.isSetMfl())
			{
				tree = buildMflTree(variable.getMfl(), namespaces);
				tree = buildVariableTreeNode(tree, path, aschild);
			}
			else if(variable.isSetService())
			{
				ServiceDocument.Service svc = variable.getService();
				ServiceObject svcObj = getServiceObject(svc, request);
				String operation = Utils.nullify(svc.getOperation());
				SchemaTreeNode[] nodes = buildServiceTree(svcObj, operation, namespaces, request, path);
				tree = nodes[0];
			}
		}
		catch(Exception e)
		{
			log("Unexpected Exception creating " + path + " variable", e);
		}

		return tree;
	}

	/**
	 * A node with an empty name, as built for a type rather than an element, has its children
	 * placed under a new node of kind 1 labelled with the path. Otherwise a kind-0 node is built
	 * that holds either the node itself, when aschild is true, or the node's children.
	 */
	private static SchemaTreeNode buildVariableTreeNode(SchemaTreeNode node, String path, boolean aschild)
	{
		node.expandNode();
		if(node.getName().length() == 0)
		{
			return new DefaultTreeNode(1, path, path, null, node.getChildren());
		}
		return new DefaultTreeNode(0, path, path, null, aschild ? new SchemaTreeNode[] { node } : node.getChildren());
	}

	/**
	 * Returns a two-slot array: index 0 the body tree, index 1 the header tree. Each is built in
	 * its own try block, so a failure in one is logged and leaves that slot null without losing
	 * the other.
	 */
	private static SchemaTreeNode[] buildServiceTree(
		ServiceObject svcobj,
		String operation,
		Set<String> namespaces,
		HttpServletRequest request,
		String path
	)
	{
		SchemaTreeNode[] nodes = new SchemaTreeNode[2];
		// A path that Utils.nullify turns into null falls back to "$body", which is what
		// initBodyAndHeaders relies on by passing null.
		if(Utils.nullify(path) == null)
		{
			path = "$body";
		}

		try
		{
			nodes[0] = buildBody(svcobj, operation, namespaces, request, path);
		}
		catch(Exception e)
		{
			String msg = "Unexpected Exception creating $body variables";
			log(msg, e);
		}
		try
		{
			nodes[1] = buildHeader(svcobj, operation, namespaces, request);
		}
		catch(Exception e)
		{
			String msg = "Unexpected Exception creating $header variables";
			log(msg, e);
		}

		return nodes;
	}

	/**
	 * Dispatches on the numeric binding type code. Codes 1 and 2 resolve a WSDL binding and type
	 * system; 2 builds XML payloads, while 1 is cast to a SOAP binding and built as RPC or
	 * document style. Code 3 is handled as mixed, and 4 and 5 as abstract. Any other code, or a
	 * code-1 binding that is neither RPC nor document style, falls through to an untyped node
	 * under the path, wrapped in a kind-5 virtual node.
	 */
	private static SchemaTreeNode buildBody(
		ServiceObject svcobj,
		String operation,
		Set<String> namespaces,
		HttpServletRequest request,
		String path
	) throws Exception
	{
		ServiceDefinition svcdef = svcobj.getServiceDefinition();
		ServiceEntry svcentry = svcdef.getCoreEntry();

		BindingType binding = svcentry.getBinding();

		int type = binding.getType().intValue();
		switch(type)
		{
			case 1:
			case 2:
				WebServiceBindingType webbinding = (WebServiceBindingType)binding;
				WsdlBinding wsdlbinding = getWsdlBinding(svcobj, webbinding, request);

				SchemaTypeSystem system = svcobj.getTypeSystem(request);
				if(type == 2)
				{
					return buildXmlPayload(wsdlbinding, operation, system, namespaces, path);
				}
				else
				{
					boolean isSoap12 = ((SoapBindingType)webbinding).getIsSoap12();
					if(SessionedWsdlDefinitionHelper.isSoapRPC(wsdlbinding, isSoap12))
					{
						return buildSoapRpcBody (isSoap12, wsdlbinding, operation, system, namespaces, path);
					}
					else if(SessionedWsdlDefinitionHelper.isSoapDocument(wsdlbinding, isSoap12))
					{
						return buildSoapDocBody(wsdlbinding, operation, system, namespaces, path);
					}
				}
				break;
			case 3:
				return buildMixedBody((MixedBindingType)binding, namespaces, request, path);
			case 4:
			case 5:
				return buildAbstractBody(path);
		}
		SchemaTreeNode node = new UntypedXmlTreeNode(path);
		return new VirtualTreeNode(5, null, new SchemaTreeNode[] { node });
	}

	/**
	 * Prefers an explicit binding name; otherwise it looks up the named port and takes its
	 * binding. A binding type that sets neither is treated as invalid and throws
	 * IllegalStateException.
	 */
	private static WsdlBinding getWsdlBinding(ServiceObject svcobj, WebServiceBindingType binding, HttpServletRequest request) throws Exception
	{
		WsdlDefinitions wsdldefs = svcobj.getWsdlDefinitions(request);
		if(binding.isSetBinding())
		{
			QName qname = new QName(binding.getBinding().getNamespace(), binding.getBinding().getName());
			return wsdldefs.getBindings().get(qname);
		}
		else if(binding.isSetPort())
		{
			QName qname = new QName(binding.getPort().getNamespace(), binding.getPort().getName());
			WsdlPort wsdlport = wsdldefs.getPorts().get(qname);
			return wsdlport.getBinding();
		}
		throw new IllegalStateException();
	}

	/**
	 * Gives the body a single child labelled "<any>" with the XPath "*[1]" and occurrence set to
	 * 0, under a node labelled with the path.
	 */
	private static SchemaTreeNode buildAbstractBody(String path) throws Exception
	{
		DefaultTreeNode node = new DefaultTreeNode(3, "<any>", "*[1]", null, (List<SchemaTreeNode>)null);
		node.setOccurence(0);

		node = new DefaultTreeNode(0, path, path, null, new SchemaTreeNode[]{ node });
		SchemaTreeNode[] nodes = { node };
		return new VirtualTreeNode(5, null, nodes);
	}

	/**
	 * Always yields two entries, request first and then response, each built from its own message
	 * type.
	 */
	private static SchemaTreeNode buildMixedBody(MixedBindingType binding, Set<String> namespaces, HttpServletRequest httpreq, String path) throws Exception
	{
		SchemaTreeNode[] nodes = { buildMixedMessage(binding.getRequest(), true, namespaces, httpreq, path), buildMixedMessage(binding.getResponse(), false, namespaces, httpreq, path) };
		return new VirtualTreeNode(5, null, nodes);
	}

	/**
	 * A null message, an unknown type code, or a code whose reference is missing all produce an
	 * untyped node with a label such as "$body (request)". Codes 1 and 5 use fixed element types
	 * from the context schema, code 4 uses a schema or WSDL reference, and code 2 uses an MFL
	 * reference.
	 */
	private static SchemaTreeNode buildMixedMessage(MixedMessageType msg, boolean isRequest, Set<String> namespaces, HttpServletRequest httpreq, String path) throws Exception
	{
		SchemaTreeNode node = null;
		if(msg == null)
		{
			return new UntypedXmlTreeNode(getServiceLabel(null, true, isRequest, path), path);
		}
		switch(msg.getType().intValue())
		{
			case 1:
			{
				QName qname = BinaryContentDocument.type.getDocumentElementName();
				SchemaType schematype = BinaryContentType.type;
				SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
				node = new SchemaTypeTreeNode(qname, schematype);
				break;
			}
			case 5:
			{
				QName qname = JavaContentDocument.type.getDocumentElementName();
				SchemaType schematype = JavaContentType.type;
				SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
				node = new SchemaTypeTreeNode(qname, schematype);
				break;
			}
			case 4:
			{
				if(msg.isSetSchema())
				{
					node = buildSchemaTree(msg.getSchema(), namespaces, httpreq);
				}
				else if(msg.isSetWsdl())
				{
					node = buildWsdlTree(msg.getWsdl(), namespaces);
				}
				break;
			}
			case 2:
			{
				if(msg.isSetMfl())
				{
					node = buildMflTree(msg.getMfl(), namespaces);
				}
				break;
			}
		}
		if(node == null)
		{
			return new UntypedXmlTreeNode(getServiceLabel(null, true, isRequest, path), path);
		}
		// Type-based trees have no element name, so they are renamed "*[1]" and keep their kind
		// and children, which lets the path still address the first child element.
		if(node.getName().length() == 0)
		{
			node.expandNode();
			node = new DefaultTreeNode(node.getType(), "*[1]", "*[1]", null, node.getChildren());
		}
		return new DefaultTreeNode(0, getServiceLabel(null, true, isRequest, path), path, null, new SchemaTreeNode[]{ node });
	}

	/**
	 * Keeps every operation when operation is null, or only the one with that local name. Each
	 * match adds an input entry and, when present, an output entry. If nothing matches, one
	 * untyped node stands in so the choice is never empty.
	 */
	private static SchemaTreeNode buildXmlPayload(WsdlBinding wsdlbinding, String operation, SchemaTypeSystem system, Set<String> namespaces, String path) throws Exception
	{
		List<SchemaTreeNode> bodies = new ArrayList<SchemaTreeNode>();
		for(WsdlBindingOperation op : SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlbinding))
		{
			String name = op.getName().getLocalPart();
			if(operation == null || operation.equals(name))
			{
				SchemaTreeNode node = buildXmlPayload(name, op.getInput(), true, system, namespaces, path);
				bodies.add(node);
				if(op.getOutput() != null)
				{
					node = buildXmlPayload(name, op.getOutput(), false, system, namespaces, path);
					bodies.add(node);
				}
			}
		}
		if(bodies.isEmpty())
		{
			bodies.add(new UntypedXmlTreeNode(path));
		}
		return new VirtualTreeNode(5, operation, bodies);
	}

	/**
	 * Builds one message tree only when there is exactly one body part; zero or several parts give
	 * an empty node that only carries the label, for example "$body - getQuote (request)". An
	 * element part sits under the labelled node as itself, while a type part is built under a
	 * placeholder name and its children are moved up in its place.
	 */
	private static SchemaTreeNode buildXmlPayload(
		String opname,
		WsdlBindingMessage msg,
		boolean isRequest,
		SchemaTypeSystem system,
		Set<String> namespaces,
		String path
	) throws Exception
	{
		WsdlPart[] parts = SessionedWsdlDefinitionHelper.getWsdlBodyMessageParts(msg);
		if(parts == null || parts.length != 1)
		{
			return new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, (SchemaTreeNode[])null);
		}

		SchemaTreeNode node;
		if(parts[0].getElement() != null)
		{
			SchemaType schematype = system.findElement(parts[0].getElement());
			namespaces.add(parts[0].getElement().getNamespaceURI());
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			node = new SchemaTypeTreeNode(parts[0].getElement(), schematype);
			node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, new SchemaTreeNode[]{ node });
		}
		else
		{
			SchemaType schematype = system.findType(parts[0].getType());
			namespaces.add(parts[0].getType().getNamespaceURI());
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			node = new SchemaTypeTreeNode(new QName(null, "dummy"), schematype);
			node.expandNode();
			node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, node.getChildren());
		}

		return node;
	}

	/**
	 * The operation name is requalified with the soap:body namespace before it is passed on, so
	 * the RPC wrapper element is created in that namespace rather than the WSDL operation's.
	 */
	private static SchemaTreeNode buildSoapRpcBody(boolean isSoap12, WsdlBinding wsdlbinding, String opname, SchemaTypeSystem system, Set<String> namespaces, String path) throws Exception
	{
		List<SchemaTreeNode> bodies = new ArrayList<SchemaTreeNode>();
		for(WsdlBindingOperation op : SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlbinding))
		{
			if(opname == null || opname.equals(op.getName().getLocalPart()))
			{
				SoapBody soapbody = SessionedWsdlDefinitionHelper.getWsdlSoapMessage(op, isSoap12);
				namespaces.add(soapbody.getNamespace());
				
				QName qname = op.getName();
				qname = new QName(soapbody.getNamespace(), qname.getLocalPart());
				SchemaTreeNode node = buildSoapRpcBody(qname, op.getInput(), true, system, namespaces, path);
				bodies.add(node);
				if(op.getOutput() != null)
				{
					node = buildSoapRpcBody(qname, op.getOutput(), false, system, namespaces, path);
					bodies.add(node);
				}
			}
		}
		if(bodies.isEmpty())
		{
			bodies.add(new UntypedXmlTreeNode(path));
		}
		return new VirtualTreeNode(5, opname, bodies);
	}

	/**
	 * Builds the RPC wrapper element: each part becomes a child, where an element part is wrapped
	 * in a node named after the part and a type part becomes a node named after the part with no
	 * namespace. The wrapper is named after the operation, with "Response" appended for the
	 * output, so "getQuote" becomes "getQuoteResponse". A null part array is treated as empty,
	 * giving a wrapper with no children.
	 */
	private static SchemaTreeNode buildSoapRpcBody(QName opname, WsdlBindingMessage msg, boolean isRequest, SchemaTypeSystem system, Set<String> namespaces, String path) throws Exception
	{
		WsdlPart[] wsdlparts = SessionedWsdlDefinitionHelper.getWsdlBodyMessageParts(msg);
		if(wsdlparts == null)
		{
			wsdlparts  = new WsdlPart[0];
		}

		List<SchemaTreeNode> parts = new ArrayList<SchemaTreeNode>();
		for(WsdlPart part : wsdlparts)
		{
			SchemaTreeNode node;
			if(part.getElement() != null)
			{
				SchemaType schematype = system.findElement(part.getElement());
				namespaces.add(part.getElement().getNamespaceURI());
				SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
				node = new SchemaTypeTreeNode(part.getElement(), schematype);
				node = new DefaultTreeNode(3, part.getName(), part.getName(), null, new SchemaTreeNode[]{ node });
			}
			else
			{
				SchemaType schematype = system.findType(part.getType());
				namespaces.add(part.getType().getNamespaceURI());
				SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
				node = new SchemaTypeTreeNode(new QName(null, part.getName()), schematype);
			}
			parts.add(node);
		}
		SchemaTreeNode node = new DefaultTreeNode(3,
		                                          isRequest ? opname.getLocalPart() : opname.getLocalPart() + "Response", 
		                                          isRequest ? opname.getLocalPart() : opname.getLocalPart() + "Response",
		                                          opname.getNamespaceURI(),
		                                          parts);
		node = new DefaultTreeNode(0, getServiceLabel(opname.getLocalPart(), true, isRequest, path), path, null, new SchemaTreeNode[]{ node });
		return node;
	}

	/**
	 * Same operation filter and fallback as the XML payload variant, but each message is built by
	 * the document-style builder below.
	 */
	private static SchemaTreeNode buildSoapDocBody(WsdlBinding wsdlbinding, String opname, SchemaTypeSystem system, Set<String> namespaces, String path) throws Exception
	{
		List<SchemaTreeNode> bodies = new ArrayList<SchemaTreeNode>();
		for(WsdlBindingOperation op : SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlbinding))
		{
			String name = op.getName().getLocalPart();
			if(opname == null || opname.equals(name))
			{
				SchemaTreeNode node = buildSoapDocBody(name, op.getInput(), true, system, namespaces, path);
				bodies.add(node);
				if(op.getOutput() != null)
				{
					node = buildSoapDocBody(name, op.getOutput(), false, system, namespaces, path);
					bodies.add(node);
				}
			}
		}
		if(bodies.isEmpty())
		{
			bodies.add(new UntypedXmlTreeNode(path));
		}
		return new VirtualTreeNode(5, opname, bodies);
	}

	/**
	 * Zero parts give an empty labelled node. One part is handled like the XML payload case: an
	 * element is kept whole, and a type has its children moved up. With several parts only element
	 * parts are kept, and type parts are skipped without notice.
	 */
	private static SchemaTreeNode buildSoapDocBody(String opname, WsdlBindingMessage msg, boolean isRequest, SchemaTypeSystem system, Set<String> namespaces, String path) throws Exception
	{
		WsdlPart[] wsdlparts = SessionedWsdlDefinitionHelper.getWsdlBodyMessageParts(msg);
		if(wsdlparts == null)
		{
			wsdlparts  = new WsdlPart[0];
		}

		SchemaTreeNode node;
		switch(wsdlparts.length)
		{
			case 0:
			{
				node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, (SchemaTreeNode[])null);
				break;
			}
			case 1:
			{
				if(wsdlparts[0].getElement() != null)
				{
					SchemaType schematype = system.findElement(wsdlparts[0].getElement());
					namespaces.add(wsdlparts[0].getElement().getNamespaceURI());
					SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
					node = new SchemaTypeTreeNode(wsdlparts[0].getElement(), schematype);
					node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, new SchemaTreeNode[]{ node });
				}
				else
				{
					SchemaType schematype = system.findType(wsdlparts[0].getType());
					namespaces.add(wsdlparts[0].getType().getNamespaceURI());
					SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
					node = new SchemaTypeTreeNode(new QName(null, "dummy"), schematype);
					node.expandNode();
					node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, node.getChildren());
				}
				break;
			}
			default:
			{
				List<SchemaTreeNode> parts = new ArrayList<SchemaTreeNode>();
				for(WsdlPart wsdlpart : wsdlparts)
				{
					if(wsdlpart.getElement() != null)
					{
						SchemaType schematype = system.findElement(wsdlpart.getElement());
						namespaces.add(wsdlpart.getElement().getNamespaceURI());
						SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
						node = new SchemaTypeTreeNode(wsdlpart.getElement(), schematype);
						parts.add(node);
					}
				}
				node = new DefaultTreeNode(0, getServiceLabel(opname, true, isRequest, path), path, null, parts);
			}
		}

		return node;
	}

	/**
	 * Only binding code 1 yields typed SOAP headers; codes 2 to 5 and any other code give an
	 * untyped "$header" inside a kind-5 virtual node, even where the body tree is typed.
	 */
	private static SchemaTreeNode buildHeader(ServiceObject svcobj, String operation, Set<String> namespaces, HttpServletRequest request) throws Exception
	{
		ServiceDefinition svcdef = svcobj.getServiceDefinition();
		ServiceEntry svcentry = svcdef.getCoreEntry();

		BindingType binding = svcentry.getBinding();

		int type = binding.getType().intValue();
		switch(type)
		{
			case 1:
				WebServiceBindingType webbinding = (WebServiceBindingType)binding;
				WsdlBinding wsdlbinding = getWsdlBinding(svcobj, webbinding, request);

				SchemaTypeSystem system = svcobj.getTypeSystem(request);

				boolean isSoap12 = ((SoapBindingType)webbinding).getIsSoap12();
				return buildSoapHeader(svcobj.getWsdlDefinitions(request), wsdlbinding, operation, system, namespaces, isSoap12);
			case 2:
			case 3:
			case 4:
			case 5:
			default:
				SchemaTreeNode node = new UntypedXmlTreeNode("$header");
				return new VirtualTreeNode(5, null, new SchemaTreeNode[] { node });
		}
	}

	/**
	 * Same as the six-argument variant with isSoap12 set to false.
	 */
	private static SchemaTreeNode buildSoapHeader(WsdlDefinitions wsdldefs, WsdlBinding wsdlbinding, String opname, SchemaTypeSystem system, Set<String> namespaces) throws Exception
	{
		return buildSoapHeader(wsdldefs, wsdlbinding, opname, system, namespaces, false);
	}

	/**
	 * Same operation filter as the body builders: input always, output when present, and an
	 * untyped "$header" fallback when nothing matches.
	 */
	private static SchemaTreeNode buildSoapHeader(WsdlDefinitions wsdldefs, WsdlBinding wsdlbinding, String opname, SchemaTypeSystem system, Set<String> namespaces, boolean isSoap12) throws Exception
	{
		List<SchemaTreeNode> bodies = new ArrayList<SchemaTreeNode>();
		for(WsdlBindingOperation op : SessionedWsdlDefinitionHelper.getWsdlOperations(wsdlbinding))
		{
			String name = op.getName().getLocalPart();
			if(opname == null || opname.equals(name))
			{
				SchemaTreeNode node = buildSoapHeader(wsdldefs, name, op.getInput(), true, system, namespaces, isSoap12);
				bodies.add(node);
				if(op.getOutput() != null)
				{
					node = buildSoapHeader(wsdldefs, name, op.getOutput(), false, system, namespaces, isSoap12);
					bodies.add(node);
				}
			}
		}
		if(bodies.isEmpty())
		{
			bodies.add(new UntypedXmlTreeNode("$header"));
		}
		return new VirtualTreeNode(5, opname, bodies);
	}

	/**
	 * Same as the seven-argument variant with isSoap12 set to false.
	 */
	private static SchemaTreeNode buildSoapHeader(WsdlDefinitions wsdldefs, String opname, WsdlBindingMessage msg, boolean isRequest, SchemaTypeSystem system, Set<String> namespaces) throws Exception
	{
		return buildSoapHeader(wsdldefs, opname, msg, isRequest, system, namespaces, false);
	}

	/**
	 * Collects one node per header whose part refers to an element; type-based header parts are
	 * skipped. When there are no headers, or none qualify, an untyped node labelled like "$header
	 * - getQuote (request)" is returned instead.
	 */
	private static SchemaTreeNode buildSoapHeader(WsdlDefinitions wsdldefs, String opname, WsdlBindingMessage msg, boolean isRequest, SchemaTypeSystem system, Set<String> namespaces, boolean isSoap12) throws Exception
	{
		SoapHeader[] soapheaders = SessionedWsdlDefinitionHelper.getWsdlHeaderMessageParts(msg, isSoap12);
		if(soapheaders == null || soapheaders.length == 0)
		{
			return new UntypedXmlTreeNode(getServiceLabel(opname, false, isRequest, null), "$header");
		}

		List<SchemaTreeNode> headers = new ArrayList<SchemaTreeNode>();
		for(SoapHeader header : soapheaders)
		{
			WsdlPart part = SessionedWsdlDefinitionHelper.getWsdlHeaderMessagePart(wsdldefs, header);
			if(part.getType() == null)
			{
				SchemaType schematype = system.findElement(part.getElement());
				namespaces.add(part.getElement().getNamespaceURI());
				SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
				SchemaTreeNode node = new SchemaTypeTreeNode(part.getElement(), schematype);
				headers.add(node);
			}
		}
		if(headers.isEmpty())
		{
			return new UntypedXmlTreeNode(getServiceLabel(opname, false, isRequest, null), "$header");
		}
		return new DefaultTreeNode(0, getServiceLabel(opname, false, isRequest, null), "$header", null, headers);
	}

	/**
	 * The base is path for bodies and always "$header" for headers, so path is ignored when isBody
	 * is false. For op "getQuote" and a response body on "$body", the result is "$body - getQuote
	 * (response)"; with a null op it is "$body (response)".
	 */
	private static String getServiceLabel(String op, boolean isBody, boolean isRequest, String path)
	{
		StringBuilder strbuf = new StringBuilder();
		strbuf.append(isBody ? path : "$header");
		if(op != null)
		{
			strbuf.append(" - ").append(op);
		}
		strbuf.append(" (").append(isRequest ? "request" : "response").append(")");
		return strbuf.toString();
	}

	/**
	 * Matches type names case-insensitively and knows only "string" and "anyType"; any other value
	 * gives null, which buildVariable returns as is.
	 */
	private static SchemaTreeNode buildXmlSchemaTree(String path, XmlSchemaDocument.XmlSchema schema) throws Exception
	{
		String type = schema.getType();
		if("string".equalsIgnoreCase(type))
		{
			return new StringTreeNode(path);
		}
		if("anyType".equalsIgnoreCase(type))
		{
			return new UntypedXmlTreeNode(path);
		}
		return null;
	}

	/**
	 * The target namespace is read from the schema resource's configuration entry and used to
	 * qualify the local element or type name. The namespace is added to the set even when it is
	 * empty or null; initBodyAndHeaders drops those later. A type-based result is labelled like "?
	 * (Address)" and addressed as "*[1]".
	 */
	private static SchemaTreeNode buildSchemaTree(SchemaDocument.Schema schema, Set<String> namespaces, HttpServletRequest request) throws Exception
	{
		Ref ref = XmlRefHelper.toRef(schema);
		SchemaTypeSystem system = getTypeSystem(ref);
		String tns = getTargetNamespace(ref, request);

		namespaces.add(tns);
		if(schema.getElement() != null)
		{
			QName qname = new QName(tns, schema.getElement());
			SchemaType schematype = system.findElement(qname);
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			return new SchemaTypeTreeNode(qname, schematype);
		}
		else
		{
			QName qname = new QName(tns, schema.getType());
			SchemaType schematype = system.findType(qname);
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			SchemaTreeNode node = new SchemaTypeTreeNode(new QName(""), schematype);
			node.expandNode();
			return new DefaultTreeNode(node.getType(), getTypeLabel(schema.getType()), "*[1]", null, node.getChildren());
		}
	}

	/**
	 * Like buildSchemaTree, except that the element or type QName already carries its namespace,
	 * so no configuration lookup is needed.
	 */
	private static SchemaTreeNode buildWsdlTree(WsdlDocument.Wsdl wsdl, Set<String> namespaces) throws Exception
	{
		Ref ref = XmlRefHelper.toRef(wsdl);
		SchemaTypeSystem system = getTypeSystem(ref);

		if(wsdl.getElement() != null)
		{
			SchemaType schematype = system.findElement(wsdl.getElement());
			namespaces.add(wsdl.getElement().getNamespaceURI());
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			return new SchemaTypeTreeNode(wsdl.getElement(), schematype);
		}
		else
		{
			SchemaType schematype = system.findType(wsdl.getType());
			namespaces.add(wsdl.getType().getNamespaceURI());
			SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
			SchemaTreeNode node = new SchemaTypeTreeNode(new QName(""), schematype);
			node.expandNode();
			return new DefaultTreeNode(node.getType(), getTypeLabel(wsdl.getType().getLocalPart()), "*[1]", null, node.getChildren());
		}
	}

	/**
	 * Uses the first element declared by the MFL type system; a type system that declares no
	 * elements throws ArrayIndexOutOfBoundsException, which callers log.
	 */
	private static SchemaTreeNode buildMflTree(MflRef mfl, Set<String> namespaces) throws Exception
	{
		Ref ref = XmlRefHelper.toRef(mfl);
		SchemaTypeSystem system = getTypeSystem(ref);

		QName[] names = system.getElements();
		SchemaType schematype = system.findElement(names[0]);
		namespaces.add(names[0].getNamespaceURI());
		SchemaPropertyTreeNode.getNamespaces(schematype, namespaces, new HashSet<SchemaType>());
		return new SchemaTypeTreeNode(names[0], schematype);
	}

	/**
	 * For "Address" this gives "? (Address)".
	 */
	private static String getTypeLabel(String name)
	{
		return "? (" + name + ")";
	}

	/**
	 * Runs the lookup inside the current user's configuration session; the finally block leaves
	 * the session even when the lookup throws, so the call context is not left entered.
	 */
	private static SchemaTypeSystem getTypeSystem(Ref ref) throws Exception
	{
		String session = JMXHelper.getSessionForCurrentUser();
		CallContext.enterSession(session);
		try
		{
			return TransformFactory.getSchemaTypeSystem(ref);
		}
		finally
		{
			CallContext.leaveSession();
		}
	}

	/**
	 * Uses the same enter and leave pattern as getTypeSystem, so the MBean lookup sees the current
	 * user's session.
	 */
	private static String getTargetNamespace(Ref ref, HttpServletRequest request) throws Exception
	{
		String session = JMXHelper.getSessionForCurrentUser();
		CallContext.enterSession(session);
		try
		{
			SchemaEntryDocument entrydoc = JMXHelper.getSchemaConfigurationMBean(session, request).getEntry(ref);
			return entrydoc.getSchemaEntry().getTargetNamespace();
		}
		finally
		{
			CallContext.leaveSession();
		}
	}

	/**
	 * A proxy reference takes precedence over a business one; a service that sets neither throws
	 * IllegalStateException, which buildVariable logs.
	 */
	private static ServiceObject getServiceObject(ServiceDocument.Service service, HttpServletRequest request) throws Exception
	{
		if(service.isSetProxy())
		{
			return ServiceObjectFactory.loadProxy(service.getProxy().getRef(), request);
		}
		else if(service.isSetBusiness())
		{
			return ServiceObjectFactory.loadBusinessSvc(service.getBusiness().getRef(), request);
		}
		throw new IllegalStateException();
	}

	/**
	 * Sends the message framed by plus-sign lines to the console debug log, while only Utils.debug
	 * receives the exception; the framed text itself carries no stack trace.
	 */
	private static void log(String msg, Exception e)
	{
		StringWriter strwr = new StringWriter();
		strwr.append("++++++++++++++++++++++++++++++++++++++\n");
		strwr.append(msg).append('\n');
		Utils.debug(msg, e);
		strwr.append("++++++++++++++++++++++++++++++++++++++\n");
		ConsoleLogLogger.logConsoleDebug(strwr.toString());
	}
}
