/*
 * Builds the browsable schema trees that describe message-flow variables: the built-in $fault,
 * $operation, $attachments, $inbound and $outbound trees, the $body and $header trees derived from
 * a service's binding, and trees for declared variables typed by an XML schema, WSDL, MFL or
 * service reference. Service-based trees start from a ServiceObject, whose binding type selects a
 * builder; the WSDL builders walk the binding operations and emit one node per operation and
 * direction, grouped under a VirtualTreeNode. Most builders also add the namespace URIs they meet
 * to a caller-supplied set, which initBodyAndHeaders turns into prefix bindings. The transport
 * trees are built together on first use from the registered transport providers and cached in
 * static fields.
 */
package com.bea.alsb.core.variables.typesystem.types;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.console.xquery.types.impl.DefaultTreeNode;
import com.bea.alsb.console.xquery.types.impl.ErrorTreeNode;
import com.bea.alsb.console.xquery.types.impl.SchemaPropertyTreeNode;
import com.bea.alsb.console.xquery.types.impl.SchemaTypeTreeNode;
import com.bea.alsb.console.xquery.types.impl.StringTreeNode;
import com.bea.alsb.console.xquery.types.impl.TypedXmlTreeNode;
import com.bea.alsb.console.xquery.types.impl.UntypedXmlTreeNode;
import com.bea.alsb.console.xquery.types.impl.VirtualTreeNode;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.AttachmentsType;
import com.bea.wli.sb.context.BinaryContentDocument;
import com.bea.wli.sb.context.BinaryContentType;
import com.bea.wli.sb.context.EndpointType;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.JavaContentDocument;
import com.bea.wli.sb.context.JavaContentType;
import com.bea.wli.sb.resources.config.MflRef;
import com.bea.wli.sb.resources.service.CommonServiceRepository;
import com.bea.wli.sb.resources.service.ServiceInfo;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.services.bindings.config.BindingType;
import com.bea.wli.sb.services.bindings.config.MixedBindingType;
import com.bea.wli.sb.services.bindings.config.MixedMessageType;
import com.bea.wli.sb.services.bindings.config.ServiceTypeChoice;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.services.bindings.config.WebServiceBindingType;
import com.bea.wli.sb.stages.transform.SchemaTypeSystem;
import com.bea.wli.sb.stages.transform.SchemaTypeSystemImpl;
import com.bea.wli.sb.transports.ALSBTransportManager;
import com.bea.wli.sb.transports.TransportProvider;
import com.bea.wli.sb.typesystem.config.SchemaDocument;
import com.bea.wli.sb.typesystem.config.ServiceDocument;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.typesystem.config.WsdlDocument;
import com.bea.wli.sb.typesystem.config.XmlSchemaDocument;
import com.bea.wli.sb.util.XmlRefHelper;
import com.bea.wli.sb.wsdl.WsdlDefinitionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.common.QNameHelper;

import weblogic.wsee.wsdl.WsdlBinding;
import weblogic.wsee.wsdl.WsdlBindingMessage;
import weblogic.wsee.wsdl.WsdlBindingOperation;
import weblogic.wsee.wsdl.WsdlDefinitions;
import weblogic.wsee.wsdl.WsdlPart;
import weblogic.wsee.wsdl.soap11.SoapBody;
import weblogic.wsee.wsdl.soap11.SoapHeader;

/**
 * Every method of the outer class is static; its only state is the fixed set of built-in names and
 * the lazily filled tree caches below.
 */
public class StageTypeFactory {
    /**
     * NS_TRANSPORT is the namespace given to the "headers" node in buildMetaData; NS_MSG_CTX is
     * the namespace of the per-protocol request and response nodes.
     */
    public static final String NS_TRANSPORT = "http://www.bea.com/wli/sb/transports";
    public static final String NS_MSG_CTX = "http://www.bea.com/wli/sb/context";

    /**
     * These names serve both as node names and, through getServiceLabel, as the "(request)" or
     * "(response)" suffix of display labels.
     */
    public static final String NAME_REQUEST = "request";
    public static final String NAME_RESPONSE = "response";
    public static final String NAME_HEADERS = "headers";

    /**
     * Variable names are kept without the leading "$"; the trees built here prepend "$" to form
     * their labels, as in "$body".
     */
    public static final String VARNAME_INBOUND = "inbound";
    public static final String VARNAME_OUTBOUND = "outbound";
    public static final String VARNAME_FAULT = "fault";
    public static final String VARNAME_OPERATION = "operation";
    public static final String VARNAME_BODY = "body";
    public static final String VARNAME_HEADER = "header";
    public static final String VARNAME_ATTACHMENTS = "attachments";

    /**
     * Filled once by the static block below and only read afterwards, through isBuiltinVariable.
     */
    private static final Set<String> BUILTIN_VARS = new HashSet<String>();

    static {
        BUILTIN_VARS.add(VARNAME_INBOUND);
        BUILTIN_VARS.add(VARNAME_OUTBOUND);
        BUILTIN_VARS.add(VARNAME_FAULT);
        BUILTIN_VARS.add(VARNAME_OPERATION);
        BUILTIN_VARS.add(VARNAME_BODY);
        BUILTIN_VARS.add(VARNAME_HEADER);
        BUILTIN_VARS.add(VARNAME_ATTACHMENTS);
    }

    /**
     * Exact, case-sensitive match against the bare names, so "body" is built in but "$body" and
     * "Body" are not; a null name gives false.
     */
    public static boolean isBuiltinVariable(String name) {
        return BUILTIN_VARS.contains(name);
    }

    /**
     * Each cache stays null until its getter first runs, and the same node instance is then
     * returned to every caller.
     */
    private static SchemaTreeNode VARTREE_FAULT;
    private static SchemaTreeNode VARTREE_OPERATION;
    private static SchemaTreeNode VARTREE_ATTACHMENTS;
    /**
     * Keyed by transport provider id; filled together with VARTREE_OUTBOUND by initInOut, so
     * either both are set or, after a failure, neither is.
     */
    private static Map<String, SchemaTreeNode> VARTREE_INBOUND_MAP;
    private static SchemaTreeNode VARTREE_OUTBOUND;

    public static SchemaTreeNode getFault() {
        // The $fault tree is created on the first call and reused afterwards, so changes a caller
        // makes to it are seen by later callers.
        if (VARTREE_FAULT == null) {
            VARTREE_FAULT =
                new TypedXmlTreeNode(
                    1, "$fault", FaultType.type);
        }

        return VARTREE_FAULT;
    }

    public static SchemaTreeNode getOperation() {
        // $operation is modelled as a plain string node rather than an XML tree.
        if (VARTREE_OPERATION == null) {
            VARTREE_OPERATION = new StringTreeNode("$operation");
        }

        return VARTREE_OPERATION;
    }

    /**
     * Same lazy, shared-instance pattern as getFault, typed by the attachments schema type.
     */
    public static SchemaTreeNode getAttachements() {
        if (VARTREE_ATTACHMENTS == null) {
            VARTREE_ATTACHMENTS =
                new TypedXmlTreeNode(
                    1, "$attachments",
                    AttachmentsType.type);
        }

        return VARTREE_ATTACHMENTS;
    }

    public static SchemaTreeNode getOutbound() {
        if (VARTREE_OUTBOUND == null) {
            // A null cache triggers the combined build; if that build failed earlier, the build is
            // attempted again on each call.
            initInOut();
        }

        return VARTREE_OUTBOUND;
    }

    /**
     * Returns the $inbound tree for one transport provider id, or null when that id has no entry
     * or the combined build did not complete.
     */
    public static SchemaTreeNode getInbound(String protocol) {
        if (VARTREE_INBOUND_MAP == null) {
            initInOut();
        }

        return (VARTREE_INBOUND_MAP != null) ? VARTREE_INBOUND_MAP.get(protocol) : null;
    }

    /**
     * Builds, for every registered transport, the outbound request and response metadata nodes and
     * an $inbound tree from them, then gathers all protocols' outbound nodes under one shared
     * $outbound tree. Results go into local collections first and are assigned to the static
     * caches only at the end, so a failure part way leaves the caches null.
     */
    private static void initInOut() {
        try {
            List<SchemaTreeNode> outReq = new ArrayList<SchemaTreeNode>();
            List<SchemaTreeNode> outRsp = new ArrayList<SchemaTreeNode>();
            Map<String, SchemaTreeNode> inboundMap =
                new HashMap<String, SchemaTreeNode>();

            for (String protocol : getAllProtocols()) {
                // getTransportProvider returns null when the lookup fails; the calls on tp below
                // then throw, and the catch at the end abandons the whole build.
                TransportProvider tp = getTransportProvider(protocol);

                // Outbound - request
                SchemaTreeNode outboundRequestNode =
                    buildMetaData(
                        protocol, tp.getRequestMetaDataSchemaType(), 
                        tp.getRequestHeadersSchemaType(), true);

                // A provider without request metadata yields null and is simply left out of the
                // outbound request list.
                if (outboundRequestNode != null) {
                    outReq.add(outboundRequestNode);
                }

                // Outbound - response
                SchemaTreeNode outboundResponseNode =
                    buildMetaData(
                        protocol, tp.getResponseMetaDataSchemaType(), 
                        tp.getResponseHeadersSchemaType(), false);

                if (outboundResponseNode != null) {
                    outRsp.add(outboundResponseNode);
                }

                // individual inbound
                SchemaTreeNode inboundNode =
                    buildInbound(outboundRequestNode, outboundResponseNode);

                if (inboundNode != null) {
                    inboundMap.put(protocol, inboundNode);
                }
            }

            // outbound
            VARTREE_OUTBOUND = buildOutbound(outReq, outRsp);

            // inbound
            VARTREE_INBOUND_MAP = inboundMap;
        } catch (Exception ex) {
            // Reached also when getAllProtocols succeeds but a provider or schema lookup throws;
            // neither cache is assigned in that case.
            log(
                "Unexpected Exception creating $inbound/$outbound variables",
                ex);
        }
    }

    /**
     * Turns a provider's metadata type into a node named "request" or "response" in the
     * message-context namespace, whose children are the top-level children of the metadata type.
     * When a headers type exists, the first child is replaced by a "headers" node in the transport
     * namespace holding the headers type's children. Returns null when there is no metadata type.
     */
    private static SchemaTreeNode buildMetaData(
        String protocol, SchemaType metaData, SchemaType headDoc,
        boolean isRequestFlag) {
        if (metaData == null) {
            return null;
        }

        // The "$dummy" root exists only so expandNode can produce the type's child nodes; the root
        // itself is discarded.
        TypedXmlTreeNode metaDataTreeNode =
            new TypedXmlTreeNode(
                1, "$dummy", metaData);
        metaDataTreeNode.expandNode();

        // The label carries the protocol, so for protocol id "http" on the request side the label
        // is "request - http" while the name stays "request".
        DefaultTreeNode msgNode =
            new DefaultTreeNode(
                3,
                (isRequestFlag ? NAME_REQUEST : NAME_RESPONSE) + " - "
                + protocol, (isRequestFlag ? NAME_REQUEST : NAME_RESPONSE),
                NS_MSG_CTX, metaDataTreeNode.getChildren());

        if (headDoc != null) {
            TypedXmlTreeNode headDocTreeNode =
                new TypedXmlTreeNode(
                    1, "$dummy", headDoc);
            headDocTreeNode.expandNode();

            // Path {0} has a single index, so replaceNode walks no levels and overwrites the first
            // child of msgNode directly.
            replaceNode(
                    msgNode,
                        new DefaultTreeNode(
                            3, NAME_HEADERS,
                            NAME_HEADERS, NS_TRANSPORT,
                        headDocTreeNode.getChildren()), new int[] {0});
        }

        return msgNode;
    }

    /**
     * Starts from the endpoint schema type and substitutes the per-protocol request and response
     * nodes at child paths {2, 1} and {2, 2}. A null node leaves the schema-derived child at that
     * position as it is.
     */
    private static SchemaTreeNode buildInbound(
        SchemaTreeNode requestNode,
     SchemaTreeNode responseNode) {
        SchemaTreeNode in =
            new TypedXmlTreeNode(
                1, "$inbound",
                EndpointType.type);

        if (requestNode != null) {
            // Path {2, 1}: expand the third child of $inbound, then replace its second child.
            replaceNode(in, requestNode, new int[] {2, 1});
        }

        if (responseNode != null) {
            replaceNode(in, responseNode, new int[] {2, 2});
        }

        return in;
    }

    /**
     * Builds $outbound from the endpoint schema type, putting a VirtualTreeNode that groups every
     * protocol's request node at path {2, 1} and one grouping the response nodes at {2, 2}, the
     * same positions buildInbound uses.
     */
    private static SchemaTreeNode buildOutbound(
        List<SchemaTreeNode> outReq, List<SchemaTreeNode> outRsp) {
        SchemaTreeNode out =
            new TypedXmlTreeNode(
                1, "$outbound",
                EndpointType.type);

        replaceNode(
            out,
            new VirtualTreeNode(
                6, NAME_REQUEST, outReq),
            new int[] {2, 1});

        replaceNode(
            out,
            new VirtualTreeNode(
                6, NAME_RESPONSE,
                outRsp),
            new int[] {2, 2});

        return out;
    }

    /**
     * Walks down from parent along path, expanding each node on the way, and assigns node into the
     * child array at the last index. Trace for path {2, 1}: expand parent and take its children;
     * the loop runs once, expanding children[2] and taking its children; then element [1] of that
     * array is assigned. A parent without children leaves everything unchanged, while an index
     * past the end of an array throws.
     */
    private static void replaceNode(
        SchemaTreeNode parent, SchemaTreeNode node, int[] path) {
        parent.expandNode();
        SchemaTreeNode childNodes[] = parent.getChildren();

        if (childNodes != null) {
            for (int i = 0; i < path.length - 1; i++) {
                childNodes[path[i]].expandNode();
                childNodes = childNodes[path[i]].getChildren();
            }

            // The assignment goes into the array returned by getChildren at the last level of the
            // path.
            childNodes[path[path.length - 1]] = node;
        }
    }

    /**
     * Builds $body and $header for the given service across all its operations and stores them in
     * variables under "body" and "header", then binds a prefix in nsPrefixMap for every namespace
     * the builders collected. A prefix is never taken if it is bound to a different namespace in
     * nsPrefixMap or appears in either of the other two maps.
     */
    public static void initBodyAndHeaders(
        ServiceObject businessServiceObject,
        Map<String, SchemaTreeNode> variables, Map<String, String> nsPrefixMap,
        Map<String, String> preConfiguredNsMap,
        Map<String, String> systemNsMap, IContainer container) {
        Set<String> _ns = new HashSet<String>();

        // The null operation selects every operation, and the null node name makes
        // buildServiceTree use "$body".
        SchemaTreeNode[] bodyAndHeader =
            buildServiceTree(
                businessServiceObject, null, _ns, container, null);

        // Either slot can be null when its builder threw, and that variable is then not added.
        if (bodyAndHeader[0] != null) {
            variables.put(VARNAME_BODY, bodyAndHeader[0]);
        }

        if (bodyAndHeader[1] != null) {
            variables.put(VARNAME_HEADER, bodyAndHeader[1]);
        }

        // The no-namespace URI and null get no prefix; removing null also matters because
        // prefixExists calls ns.equals.
        _ns.remove("");
        _ns.remove(null);

        // add to prefix map
        for (String ns : _ns) {
            // Namespaces come from a HashSet, so when two namespaces suggest the same prefix,
            // which one receives the numbered variant depends on iteration order.
            String prefix = QNameHelper.suggestPrefix(ns);

            // On a clash a number is appended, trying 1, 2 and so on: if the suggested prefix is
            // "ns" and both "ns" and "ns1" are taken, the loop stops at idx 2 and "ns2" is bound.
            // A prefix already mapped to this same namespace in nsPrefixMap is not a clash, so it
            // is put again unchanged.
            if (prefixExists(
                prefix, ns, nsPrefixMap, preConfiguredNsMap, systemNsMap)) {
                int idx = 1;

                while (
                    prefixExists(
                        prefix + idx, ns, nsPrefixMap, preConfiguredNsMap,
                        systemNsMap)) {
                    ++idx;
                }

                prefix += idx;
            }

            nsPrefixMap.put(prefix, ns);
        }
    }

    /**
     * A prefix in nsMap counts as taken only when bound to a different namespace, but any presence
     * in the preconfigured or system map counts, whatever the namespace. ns must not be null.
     */
    public static boolean prefixExists(
        String prefix, String ns, Map<String, String> nsMap,
        Map<String, String> preConfiguredNsMap,
        Map<String, String> systemNsMap) {
        return ((nsMap.containsKey(prefix) && !ns.equals(nsMap.get(prefix)))
        || preConfiguredNsMap.containsKey(prefix)
        || systemNsMap.containsKey(prefix));
    }

    /**
     * A new ErrorTreeNode is returned on every call, unlike the cached built-in trees.
     */
    public static SchemaTreeNode getErrorTreeNode() {
        return new ErrorTreeNode();
    }

    /**
     * Builds the tree for one declared variable, checking its type declaration in a fixed order:
     * XML schema built-in, schema, WSDL, MFL, then service. A variable with none of these set, or
     * a null variable, yields null.
     */
    public static SchemaTreeNode buildVariable(
        VariableDocument.Variable var, IContainer resolveCtx,
        Set<String> allowedNamespaces) {
        if (var == null) {
            return null;
        }

        SchemaTreeNode rv = null;
        // Example: a variable named "order" with no path is labelled "$order"; a non-null path is
        // used as the label unchanged.
        String label =
            ((var.getPath() == null) ? ("$" + var.getName()) : var.getPath());
        // asChild defaults to false when the attribute is absent.
        boolean asChild =
            var.isSetAsChild() ? var.getAsChild() : false;

        try {
            if (var.isSetXmlSchema()) {
                rv = buildXmlSchemaTree(label, var.getXmlSchema());
            } else if (var.isSetSchema()) {
                rv = buildSchemaTree(var.getSchema(), allowedNamespaces, resolveCtx);
                rv = buildVariableTreeNode(rv, label, asChild);
            } else if (var.isSetWsdl()) {
                rv = buildWsdlTree(var.getWsdl(), allowedNamespaces, resolveCtx);
                rv = buildVariableTreeNode(rv, label, asChild);
            } else if (var.isSetMfl()) {
                rv = buildMflTree(var.getMfl(), allowedNamespaces, resolveCtx);
                rv = buildVariableTreeNode(rv, label, asChild);
            } else if (var.isSetService()) {
                ServiceDocument.Service service = var.getService();
                // Only the body element of the returned pair is used, with the stored operation
                // passed through Utils.nullify; a null operation includes all operations, and the
                // label replaces the default "$body".
                rv =
                    buildServiceTree(
                        getServiceObject(service, resolveCtx), Utils.nullify(service.getOperation()),
                        allowedNamespaces, resolveCtx, label)[0];
            }
        } catch (Exception e) {
        }

        // Any exception from the branches above is swallowed, and rv is returned as last assigned,
        // which is null when the first builder call failed.
        return rv;
    }

    /**
     * Wraps a schema, WSDL or MFL tree under a node carrying the variable label. For a node with
     * an empty name, its children are placed directly under a type-1 node. Otherwise asChild
     * decides between keeping the node itself as the single child (true) and lifting its children
     * directly under the label (false).
     */
    private static SchemaTreeNode buildVariableTreeNode(
        SchemaTreeNode schemaTree, String label, boolean asChild) {
        schemaTree.expandNode();

        if (schemaTree.getName().length() == 0) {
            // this is anyType construct
            return new DefaultTreeNode(
                1, label, label, null,
                schemaTree.getChildren());
        } else {
            if (asChild) {
                return new DefaultTreeNode(
                    0, label, label, null,
                    new SchemaTreeNode[] { schemaTree });
            } else {
                return new DefaultTreeNode(
                    0, label, label, null,
                    schemaTree.getChildren());
            }
        }
    }

    /**
     * Returns a two-element array: [0] is the body tree and [1] the header tree. Each is built in
     * its own try block, so a failure in one is logged and leaves only that slot null. A null or
     * empty nodeName falls back to "$body".
     */
    private static SchemaTreeNode[] buildServiceTree(
        ServiceObject svcObject, String operation, Set<String> allowedNamespaces,
        IContainer resolveCtx, String nodeName) {
        SchemaTreeNode[] rv = new SchemaTreeNode[2];

        if (Utils.nullify(nodeName) == null) {
            nodeName = "$" + VARNAME_BODY;
        }

        try {
            rv[0] =
                buildBody(
                    svcObject, operation, allowedNamespaces, resolveCtx, nodeName);
        } catch (Exception ex) {
            log("Unexpected Exception creating $body variables", ex);
        }

        try {
            rv[1] = buildHeader(svcObject, operation, allowedNamespaces, resolveCtx);
        } catch (Exception ex) {
            log("Unexpected Exception creating $header variables", ex);
        }

        return rv;
    }

    /**
     * Chooses the body builder from the binding type number. Types 1 and 2 are read as web-service
     * bindings: type 2 goes to the XML payload builder, and type 1, cast to a SOAP binding, goes
     * to the RPC or document builder according to the WSDL style. Type 3 is a mixed binding and
     * types 4 and 5 get a wildcard body. Any other type, or a type-1 binding that is neither RPC
     * nor document, falls through to an untyped body.
     */
    private static SchemaTreeNode buildBody(
        ServiceObject svcObject, String operation, Set<String> allowedNamespaces, IContainer resolveCtx,
        String nodeName) throws Exception {
        BindingType bindingType =
            svcObject.getServiceDefinition().getCoreEntry().getBinding();

        switch (bindingType.getType().intValue()) {
            case 1:
            case 2: {
                WebServiceBindingType wsbt =
                    (WebServiceBindingType) bindingType;
                WsdlBinding wb = getWsdlBinding(svcObject,wsbt);
                // The type system comes from the ServiceInfo attached in getServiceObject, which
                // happens only for types 1 and 2, the same types handled here.
                SchemaTypeSystem sts = svcObject.getTypeSystem();
                
                if (bindingType.getType().intValue() == 2) {
                    return buildXmlPayload(
                        wb, operation, sts, allowedNamespaces, nodeName);
                } else {
                	boolean isSoap12 = ((SoapBindingType)wsbt).getIsSoap12();
                	// RPC style is tested first, so a binding both helper checks accept is treated
                	// as RPC.
                	if (WsdlDefinitionHelper.isSoapRPC(wb,isSoap12)) {
                        return buildSoapRpcBody(
                            isSoap12, wb, operation, sts, allowedNamespaces, nodeName);
                    } else if (WsdlDefinitionHelper.isSoapDocument(wb,isSoap12)) {
                        return buildSoapDocBody(
                            wb, operation, sts, allowedNamespaces, nodeName);
                    }
                }

                // Leaving the switch here reaches the untyped fallback below.
                break;
            }

            case 3: {
                return buildMixedBody(
                    (MixedBindingType) bindingType, allowedNamespaces, resolveCtx,
                    nodeName);
            }

            case 4:
            case 5: {
                return buildAbstractBody(nodeName);
            }
        }

        // The fallback keeps the shape of the other results, a VirtualTreeNode around one node,
        // here an untyped XML node named nodeName.
        UntypedXmlTreeNode xmlNode = new UntypedXmlTreeNode(nodeName);

        return new VirtualTreeNode(
            5, null,
            new SchemaTreeNode[] { xmlNode });
    }

    /**
     * Resolves the WSDL binding either by its own QName or through a named port; an explicit
     * binding takes precedence over a port. An unknown binding name gives whatever the binding map
     * returns for a missing key, while an unknown port name makes the getBinding call throw.
     * Having neither set throws IllegalStateException, which buildServiceTree catches and logs.
     */
    private static WsdlBinding getWsdlBinding(
        ServiceObject svcObject, WebServiceBindingType wsbt) throws Exception {
        WsdlDefinitions wo = svcObject.getWsdlDefinitions();
        if (wsbt.isSetBinding()) {
            QName bindingName = 
                new QName(
                    wsbt.getBinding().getNamespace(),
                    wsbt.getBinding().getName());
            return wo.getBindings().get(bindingName);
        } else if (wsbt.isSetPort()) {
            QName portName = 
                new QName(
                    wsbt.getPort().getNamespace(),
                    wsbt.getPort().getName());
            return wo.getPorts().get(portName).getBinding();
        } else {
            // neither binding nor port is set
            throw new IllegalStateException();
        }
    }

    /**
     * Produces a body that accepts any content: one optional wildcard child labelled "<any>" with
     * path "*[1]", under a node named nodeName and wrapped in a VirtualTreeNode.
     */
    private static SchemaTreeNode buildAbstractBody(String nodeName)
        throws Exception {
        DefaultTreeNode any =
            new DefaultTreeNode(
                3, "<any>", "*[1]",
                (String) null, (List) null);
        any.setOccurence(0);

        DefaultTreeNode body =
            new DefaultTreeNode(
                0, nodeName,
                nodeName, null, new SchemaTreeNode[] { any });

        return new VirtualTreeNode(
            5, null,
            new SchemaTreeNode[] { body });
    }

    /**
     * The VirtualTreeNode always holds exactly two entries, request first and response second,
     * even when a side has no message type.
     */
    private static SchemaTreeNode buildMixedBody(
        MixedBindingType mbt, Set<String> allowedNamespaces, IContainer resolveCtx,
        String nodeName) throws Exception {
        return new VirtualTreeNode(
            5, null,
            new SchemaTreeNode[] {
                buildMixedMessage(
                    mbt.getRequest(), true, allowedNamespaces, resolveCtx,
                    nodeName),
                    buildMixedMessage(
                        mbt.getResponse(), false, allowedNamespaces, resolveCtx,
                        nodeName)
            });
    }

    /**
     * Builds one side of a mixed binding. The message type number selects the payload: 1 binary
     * content, 2 MFL, 4 a schema or WSDL type, 5 Java content; any other number, or a case whose
     * reference is missing, leaves the payload null. A missing message or null payload gives an
     * untyped node, labelled for example "$body (request)" when nodeName is "$body".
     */
    private static SchemaTreeNode buildMixedMessage(
        MixedMessageType mmt, boolean isRequest, Set<String> allowedNamespaces,
        IContainer context, String nodeName) throws Exception {
        SchemaTreeNode payload = null;

        // empty case
        if (mmt == null) {
            return new UntypedXmlTreeNode(
                getServiceLabel(null, true, isRequest, nodeName), nodeName);
        }

        switch (mmt.getType().intValue()) {
            // binary
            case 1: {
                QName binSchElName =
                    BinaryContentDocument.type.getDocumentElementName();
                SchemaType binSchType = BinaryContentType.type;
                // Adds the namespaces used by the binary content type to allowedNamespaces,
                // starting from a fresh visited-type set so earlier calls do not stop the walk.
                SchemaPropertyTreeNode.getNamespaces(
                    binSchType, allowedNamespaces, new HashSet<SchemaType>());
                payload =
                        new SchemaTypeTreeNode(binSchElName, binSchType);
                    break;
            }

            // mfl
            case 2: {
                // An MFL message without an MFL reference set keeps payload null and ends as an
                // untyped node.
                if (mmt.isSetMfl()) {
                    payload =
                        buildMflTree(mmt.getMfl(), allowedNamespaces, context);
                }
            }
                break;

            // schema
            case 4: {
                // A schema reference is preferred when both a schema and a WSDL reference are set.
                if (mmt.isSetSchema()) {
                    payload =
                        buildSchemaTree(
                            mmt.getSchema(), allowedNamespaces, context);
                } else if (mmt.isSetWsdl()) {
                    payload =
                        buildWsdlTree(mmt.getWsdl(), allowedNamespaces, context);
                }
            }
                break;

            // java
            case 5: {
                QName binSchElName =
                    JavaContentDocument.type.getDocumentElementName();
                SchemaType binSchType = JavaContentType.type;
                SchemaPropertyTreeNode.getNamespaces(
                    binSchType, allowedNamespaces, new HashSet<SchemaType>());
                payload =
                        new SchemaTypeTreeNode(binSchElName, binSchType);
                    break;
            }
        }

        // Reached for unrecognised message types and for cases whose reference was missing.
        if (payload == null) {
            return new UntypedXmlTreeNode(
                getServiceLabel(null, true, isRequest, nodeName), nodeName);
        }

        // Payloads built from a named type, not an element, come back with an empty name; they are
        // replaced by a "*[1]" node that keeps the payload's type number and expanded children.
        if (payload.getName().length() == 0) {
            // anytype
            payload.expandNode();
            payload =
                new DefaultTreeNode(
                    payload.getType(), "*[1]", "*[1]", null,
                    payload.getChildren());
        }

        // The payload always ends up as the single child of a node labelled for the direction, for
        // example "$body (response)".
        return new DefaultTreeNode(
            0,
            getServiceLabel(null, true, isRequest, nodeName), nodeName, null,
            new SchemaTreeNode[] { payload });
    }

    /**
     * Builds the body for a plain XML binding: for each binding operation whose local name matches
     * operation, or every operation when operation is null, it adds an input node and, when the
     * operation has one, an output node. The VirtualTreeNode takes the operation as its label,
     * which may be null.
     */
    private static SchemaTreeNode buildXmlPayload(
        WsdlBinding wb, String operation, SchemaTypeSystem sts, Set<String> allowedNamespaces,
        String nodeName) throws Exception {
        List<SchemaTreeNode> subtree = new ArrayList<SchemaTreeNode>();

        for (WsdlBindingOperation wbo : 
            WsdlDefinitionHelper.getWsdlOperations(wb)) {
            String opName = wbo.getName().getLocalPart();

            if ((operation == null) || operation.equals(opName)) {
                subtree.add(
                    buildXmlPayload(
                        opName, wbo.getInput(), true, sts, allowedNamespaces, nodeName));

                if (wbo.getOutput() != null) {
                    subtree.add(
                        buildXmlPayload(
                            opName, wbo.getOutput(), false, sts, allowedNamespaces, nodeName));
                }
            }
        }

        // The placeholder keeps the VirtualTreeNode non-empty when the operation name matched
        // nothing.
        if (subtree.isEmpty()) {
            // none of the operations matched the argument, we add an empty one
            subtree.add(new UntypedXmlTreeNode(nodeName));
        }

        return new VirtualTreeNode(
            5, operation, subtree);
    }

    /**
     * Builds one direction of one operation for a plain XML binding, labelled for example "$body -
     * getQuote (request)" for operation "getQuote" and nodeName "$body". Only a single body part
     * is modelled; zero or several parts give a labelled node with no children.
     */
    private static SchemaTreeNode buildXmlPayload(
        String operation, WsdlBindingMessage wbm, boolean isRequest,
        SchemaTypeSystem sts, Set<String> allowedNamespaces, String nodeName) throws Exception {
        WsdlPart[] pds = WsdlDefinitionHelper.getWsdlBodyMessageParts(wbm);

        if ((pds == null) || (pds.length != 1)) {
            return new DefaultTreeNode(
                0,
                getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                (String) null, (SchemaTreeNode[]) null);
        }

        SchemaTreeNode payload = null;

        // An element part keeps its element as the single child, so the element name appears in
        // the tree.
        if (pds[0].getElement() != null) {
            SchemaType schType = sts.findElement(pds[0].getElement());

            // collect namespaces
            allowedNamespaces.add(pds[0].getElement().getNamespaceURI());
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            SchemaTypeTreeNode schemaTypeTreeNode =
                    new SchemaTypeTreeNode(pds[0].getElement(), schType);

            payload =
                new DefaultTreeNode(
                    0,
                    getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                    null, new SchemaTreeNode[] { schemaTypeTreeNode });
        } else {
            // A type part has no element name of its own, so its type is expanded under a
            // placeholder name and the resulting children are placed directly under the labelled
            // node.
            SchemaType schType = sts.findType(pds[0].getType());

            // collect namespaces
            allowedNamespaces.add(pds[0].getType().getNamespaceURI());
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            SchemaTypeTreeNode schemaTypeTreeNode =
                new SchemaTypeTreeNode(new QName("dummy"), schType);
            schemaTypeTreeNode.expandNode();

            payload =
                new DefaultTreeNode(
                    0,
                    getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                    null, schemaTypeTreeNode.getChildren());
        }

        return payload;
    }

    /**
     * Builds the SOAP RPC body for the matching operations, or all when operation is null. Each
     * operation's wrapper name takes its local part from the operation and its namespace from the
     * namespace of the operation's SOAP body binding, which is also added to allowedNamespaces.
     */
    private static SchemaTreeNode buildSoapRpcBody(
        boolean isSoap12, WsdlBinding wb, String operation, SchemaTypeSystem sts,
        Set<String> allowedNamespaces, String nodeName) throws Exception {
        List<SchemaTreeNode> subtree = new ArrayList<SchemaTreeNode>();

        for (WsdlBindingOperation wbo : 
            WsdlDefinitionHelper.getWsdlOperations(wb)) {
            String opName = wbo.getName().getLocalPart();

            if ((operation == null) || operation.equals(opName)) {
                SoapBody sb = 
                    WsdlDefinitionHelper.getWsdlSoapMessage(wbo, isSoap12);

                // collect namespaces
                allowedNamespaces.add(sb.getNamespace());

                QName bodyName = wbo.getName();
                bodyName = new QName(sb.getNamespace(), bodyName.getLocalPart());

                subtree.add(
                    buildSoapRpcBody(
                        bodyName, wbo.getInput(), true, sts, allowedNamespaces, nodeName));

                if (wbo.getOutput() != null) {
                    subtree.add(
                        buildSoapRpcBody(
                            bodyName, wbo.getOutput(), false, sts, allowedNamespaces, nodeName));
                }
            }
        }

        if (subtree.isEmpty()) {
            // none of the operations matched the argument, we add an empty one
            subtree.add(new UntypedXmlTreeNode(nodeName));
        }

        return new VirtualTreeNode(
            5, operation, subtree);
    }

    /**
     * Builds one direction of an RPC operation: every body part becomes a child of a wrapper
     * element named after the operation, with "Response" appended on the output side, so operation
     * "getQuote" gives "getQuoteResponse". A message without parts gives a wrapper with no
     * children.
     */
    private static SchemaTreeNode buildSoapRpcBody(
        QName bodyName, WsdlBindingMessage wbm, boolean isRequest,
        SchemaTypeSystem sts, Set<String> allowedNamespaces, String nodeName) throws Exception {
        WsdlPart[] pds = WsdlDefinitionHelper.getWsdlBodyMessageParts(wbm);

        if (pds == null) {
            pds = new WsdlPart[0];
        }

        List<SchemaTreeNode> subtree = new ArrayList<SchemaTreeNode>();

        for (WsdlPart pd : pds) {
            SchemaTreeNode payload = null;

            // An element part is shown as a node named after the part holding the element; a type
            // part becomes a node named after the part with no namespace, typed directly by the
            // part's type.
            if (pd.getElement() != null) {
                SchemaType schType = sts.findElement(pd.getElement());

                // collect namespaces
                allowedNamespaces.add(pd.getElement().getNamespaceURI());
                SchemaPropertyTreeNode.getNamespaces(
                    schType, allowedNamespaces, new HashSet<SchemaType>());

                SchemaTreeNode schemaTypeTreeNode =
                    new SchemaTypeTreeNode(pd.getElement(), schType);

                payload =
                    new DefaultTreeNode(
                        3, pd.getName(),
                        pd.getName(), null, new SchemaTreeNode[] { schemaTypeTreeNode });
            } else {
                SchemaType schType = sts.findType(pd.getType());

                // collect namespaces
                allowedNamespaces.add(pd.getType().getNamespaceURI());
                SchemaPropertyTreeNode.getNamespaces(
                    schType, allowedNamespaces, new HashSet<SchemaType>());

                payload =
                    new SchemaTypeTreeNode(new QName(null, pd.getName()), schType);
            }

            subtree.add(payload);
        }

        DefaultTreeNode rpcWrappert =
            new DefaultTreeNode(
                3,
                isRequest ? bodyName.getLocalPart()
                          : (bodyName.getLocalPart() + "Response"),
                isRequest ? bodyName.getLocalPart()
                          : (bodyName.getLocalPart() + "Response"),
                bodyName.getNamespaceURI(), subtree);

        return new DefaultTreeNode(
            0,
            getServiceLabel(bodyName.getLocalPart(), true, isRequest, nodeName), nodeName,
            null, new SchemaTreeNode[] { rpcWrappert });
    }

    /**
     * Builds the SOAP document-style body for the matching operations, or all when operation is
     * null, using the same input and optional output pairing as the other binding-level builders.
     */
    private static SchemaTreeNode buildSoapDocBody(
        WsdlBinding wb, String operation, SchemaTypeSystem sts,
        Set<String> allowedNamespaces, String nodeName) throws Exception {
        List<SchemaTreeNode> subtree = new ArrayList<SchemaTreeNode>();

        for (WsdlBindingOperation wbo : 
            WsdlDefinitionHelper.getWsdlOperations(wb)) {
            String opName = wbo.getName().getLocalPart();

            if ((operation == null) || operation.equals(opName)) {
                subtree.add(
                    buildSoapDocBody(
                        opName, wbo.getInput(), true, sts, allowedNamespaces, nodeName));

                if (wbo.getOutput() != null) {
                    subtree.add(
                        buildSoapDocBody(
                            opName, wbo.getOutput(), false, sts, allowedNamespaces, nodeName));
                }
            }
        }

        if (subtree.isEmpty()) {
            // none of the operations matched the argument, we add an empty one
            subtree.add(new UntypedXmlTreeNode(nodeName));
        }

        return new VirtualTreeNode(
            5, operation, subtree);
    }

    /**
     * Builds one direction of a document-style operation, branching on the number of body parts.
     * Zero parts give an empty labelled node; one part is handled like the XML payload case;
     * several parts become one labelled node listing the element parts.
     */
    private static SchemaTreeNode buildSoapDocBody(
        String operation, WsdlBindingMessage wbm, boolean isRequest,
        SchemaTypeSystem sts, Set<String> allowedNamespaces, String nodeName) throws Exception {
        WsdlPart[] pds = WsdlDefinitionHelper.getWsdlBodyMessageParts(wbm);

        if (pds == null) {
            pds = new WsdlPart[0];
        }

        switch (pds.length) {
            case 0: {
                return new DefaultTreeNode(
                    0,
                    getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                    (String) null, (SchemaTreeNode[]) null);
            }

            case 1: {
                SchemaTreeNode payload = null;

                if (pds[0].getElement() != null) {
                    SchemaType schType = sts.findElement(pds[0].getElement());

                    // collect namespaces
                    allowedNamespaces.add(pds[0].getElement().getNamespaceURI());
                    SchemaPropertyTreeNode.getNamespaces(
                        schType, allowedNamespaces, new HashSet<SchemaType>());

                    SchemaTreeNode schemaTypeTreeNode =
                        new SchemaTypeTreeNode(pds[0].getElement(), schType);

                    payload =
                        new DefaultTreeNode(
                            0,
                            getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                            null, new SchemaTreeNode[] { schemaTypeTreeNode });
                } else {
                    SchemaType schType = sts.findType(pds[0].getType());

                    // collect namespaces
                    allowedNamespaces.add(pds[0].getType().getNamespaceURI());
                    SchemaPropertyTreeNode.getNamespaces(
                        schType, allowedNamespaces, new HashSet<SchemaType>());

                    SchemaTreeNode schemaTypeTreeNode =
                        new SchemaTypeTreeNode(new QName("dummy"), schType);
                    schemaTypeTreeNode.expandNode();

                    payload =
                        new DefaultTreeNode(
                            0,
                            getServiceLabel(operation, true, isRequest, nodeName), nodeName,
                            null, schemaTypeTreeNode.getChildren());
                }

                return payload;
            }

            // With several parts, only parts declared by element are included; parts declared by
            // type are skipped, so a message of only type parts yields a labelled node with no
            // children.
            default: {
                List<SchemaTreeNode> dn = new ArrayList<SchemaTreeNode>();

                for (WsdlPart pd : pds) {
                    if (pd.getElement() != null) {
                        SchemaType schType = sts.findElement(pd.getElement());

                        // collect namespaces
                        allowedNamespaces.add(pd.getElement().getNamespaceURI());
                        SchemaPropertyTreeNode.getNamespaces(
                            schType, allowedNamespaces, new HashSet<SchemaType>());

                        dn.add(new SchemaTypeTreeNode(pd.getElement(), schType));
                    }
                }

                return new DefaultTreeNode(
                    0,
                    getServiceLabel(operation, true, isRequest, nodeName), nodeName, null, dn);
            }
        }
    }

    /**
     * Only binding type 1 gets SOAP header trees from the WSDL; every other binding type,
     * including the XML type 2, gets one untyped "$header" node wrapped in a VirtualTreeNode.
     */
    private static SchemaTreeNode buildHeader(
        ServiceObject svcObject, String operation, Set<String> allowedNamespaces, IContainer resolveCtx)
        throws Exception {
        BindingType bindingType =
            svcObject.getServiceDefinition().getCoreEntry().getBinding();

        switch (bindingType.getType().intValue()) {
            case 1: {
                WebServiceBindingType wsbt =
                    (WebServiceBindingType) bindingType;
                WsdlBinding wb = getWsdlBinding(svcObject,wsbt);
                SchemaTypeSystem sts = svcObject.getTypeSystem();
                
                return buildSoapHeader(
                    svcObject.getWsdlDefinitions(), wb, operation, sts, allowedNamespaces,
                    ((SoapBindingType)wsbt).getIsSoap12());
            }

            default: {
                UntypedXmlTreeNode untypedXmlTreeNode =
                    new UntypedXmlTreeNode("$header");

                return new VirtualTreeNode(
                    5, null,
                    new SchemaTreeNode[] { untypedXmlTreeNode });
            }
        }
    }

    /**
     * Binding-level header builder that assumes SOAP 1.1 by passing false for isSoap12.
     */
    private static SchemaTreeNode buildSoapHeader(
        WsdlDefinitions wo, WsdlBinding wb, 
        String operation, SchemaTypeSystem sts, Set<String> allowedNamespaces) throws Exception {
        return buildSoapHeader(wo, wb, operation, sts, allowedNamespaces, false);
    }
    
    /**
     * Builds header trees for the matching operations, or all when operation is null, pairing each
     * input with the output when one exists, and groups them under a VirtualTreeNode labelled by
     * operation.
     */
    private static SchemaTreeNode buildSoapHeader(
        WsdlDefinitions wo, WsdlBinding wb, 
        String operation, SchemaTypeSystem sts, Set<String> allowedNamespaces,
        boolean isSoap12) throws Exception {
        List<SchemaTreeNode> subtree = new ArrayList<SchemaTreeNode>();

        for (WsdlBindingOperation wbo : 
                WsdlDefinitionHelper.getWsdlOperations(wb)) {
            String opName = wbo.getName().getLocalPart();

            if ((operation == null) || operation.equals(opName)) {
                subtree.add(
                    buildSoapHeader(
                        wo, opName, wbo.getInput(), true, sts, allowedNamespaces, isSoap12));

                if (wbo.getOutput() != null) {
                    subtree.add(
                        buildSoapHeader(
                            wo, opName, wbo.getOutput(), false, sts, allowedNamespaces, isSoap12));
                }
            }
        }

        if (subtree.isEmpty()) {
            // none of the operations matched the argument, we add an empty one
            subtree.add(new UntypedXmlTreeNode("$header"));
        }

        return new VirtualTreeNode(
            5, operation, subtree);
    }

    /**
     * Message-level header builder that assumes SOAP 1.1 by passing false for isSoap12.
     */
    private static SchemaTreeNode buildSoapHeader(
        WsdlDefinitions wo, String operation, WsdlBindingMessage wbm,
        boolean isRequest, SchemaTypeSystem sts, Set<String> allowedNamespaces) throws Exception {
        return buildSoapHeader(wo, operation, wbm, isRequest, sts, allowedNamespaces, false);
    }

    /**
     * Builds the header tree for one direction of an operation from its SOAP header bindings,
     * resolving each to its WSDL message part. Only element-declared parts, those whose type is
     * null, become children. When no header or no element part exists, an untyped node is
     * returned, labelled for example "$header - getQuote (request)".
     */
    private static SchemaTreeNode buildSoapHeader(
        WsdlDefinitions wo, String operation, WsdlBindingMessage wbm,
        boolean isRequest, SchemaTypeSystem sts, Set<String> allowedNamespaces, boolean isSoap12) throws Exception {
        SoapHeader[] ps = WsdlDefinitionHelper.getWsdlSoapHeaders(wbm, isSoap12);

        if ((ps == null) || (ps.length == 0)) {
            return new UntypedXmlTreeNode(
                getServiceLabel(operation, false, isRequest, null), "$header");
        } else {
            List<SchemaTreeNode> dn = new ArrayList<SchemaTreeNode>();

            for (SoapHeader p : ps) {
                WsdlPart pd = 
                    WsdlDefinitionHelper.getWsdlHeaderMessagePart(wo, p);

                if (pd.getType() == null) {
                    SchemaType schType = sts.findElement(pd.getElement());

                    // collect namespaces
                    allowedNamespaces.add(pd.getElement().getNamespaceURI());
                    SchemaPropertyTreeNode.getNamespaces(
                        schType, allowedNamespaces, new HashSet<SchemaType>());

                    dn.add(new SchemaTypeTreeNode(pd.getElement(), schType));
                }
            }

            if (dn.isEmpty()) {
                return new UntypedXmlTreeNode(
                    getServiceLabel(operation, false, isRequest, null),
                    "$header");
            }

            return new DefaultTreeNode(
                0,
                getServiceLabel(operation, false, isRequest, null), "$header",
                null, dn);
        }
    }

    /**
     * Forms display labels as root, optional " - operation" and the direction in parentheses. The
     * root is nodeName for bodies, where nodeName may be null, and "$header" otherwise. Example:
     * operation "getQuote", isBody false, isRequest false gives "$header - getQuote (response)"; a
     * null operation gives "$header (response)".
     */
    private static String getServiceLabel(
        String operation, boolean isBody, boolean isRequest, String nodeName) {
        StringBuilder label = new StringBuilder();

        label.append(isBody ? nodeName : "$header");

        if (operation != null) {
            label.append(" - ").append(operation);
        }

        label.append(" (").append(isRequest ? NAME_REQUEST : NAME_RESPONSE)
             .append(")");

        return label.toString();
    }

    /**
     * Handles the two built-in XML schema types supported here, matched ignoring case: "string"
     * becomes a string node and "anyType" an untyped XML node. Any other name returns null, which
     * buildVariable then returns as the variable's tree.
     */
    private static SchemaTreeNode buildXmlSchemaTree(
        String label, XmlSchemaDocument.XmlSchema xmlSchema) throws Exception {
        String typeName = xmlSchema.getType();

        if ("string".equalsIgnoreCase(typeName)) {
            return new StringTreeNode(label);
        } else if ("anyType".equalsIgnoreCase(typeName)) {
            return new UntypedXmlTreeNode(label);
        }

        return null;
    }

    /**
     * Resolves a schema reference to its type system and target namespace through the resource
     * service, and adds the target namespace to allowedNamespaces. A declared element is looked up
     * by QName in the target namespace and returned as an element node. A declared type is
     * expanded under an empty name and wrapped in a "*[1]" node labelled like "? (Order)" for type
     * "Order".
     */
    private static SchemaTreeNode buildSchemaTree(
        SchemaDocument.Schema schema, Set<String> allowedNamespaces,
        IContainer resolveCtx)
        throws Exception {
        Ref ref = XmlRefHelper.toRef(schema);
        SchemaTypeSystem sts = getTypeSystem(ref, resolveCtx);
        String targetNs = getTargetNamespace(ref, resolveCtx);

        // collect namespaces
        allowedNamespaces.add(targetNs);

        // The element name is qualified with the schema's target namespace before lookup.
        if (schema.getElement() != null) {
            QName elName = new QName(targetNs, schema.getElement());
            SchemaType schType = sts.findElement(elName);

            // collect namespaces
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            return new SchemaTypeTreeNode(elName, schType);
        } else {
            SchemaType schType =
                sts.findType(new QName(targetNs, schema.getType()));

            // collect namespaces
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            SchemaTypeTreeNode schemaTypeTreeNode =
                new SchemaTypeTreeNode(new QName(""), schType);

            schemaTypeTreeNode.expandNode();

            return new DefaultTreeNode(
                schemaTypeTreeNode.getType(), getTypeLabel(schema.getType()),
                "*[1]", null, schemaTypeTreeNode.getChildren());
        }
    }

    /**
     * Like buildSchemaTree, except that the WSDL reference supplies the element or type as a full
     * QName, so its own namespace URI is the one recorded in allowedNamespaces.
     */
    private static SchemaTreeNode buildWsdlTree(
        WsdlDocument.Wsdl wsdl, Set<String> allowedNamespaces, IContainer resolveCtx)
        throws Exception {
        SchemaTypeSystem sts =
            getTypeSystem(XmlRefHelper.toRef(wsdl), resolveCtx);

        if (wsdl.getElement() != null) {
            SchemaType schType = sts.findElement(wsdl.getElement());

            // collect namespaces
            allowedNamespaces.add(wsdl.getElement().getNamespaceURI());
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            return new SchemaTypeTreeNode(wsdl.getElement(), schType);
        } else {
            SchemaType schType = sts.findType(wsdl.getType());

            // collect namespaces
            allowedNamespaces.add(wsdl.getType().getNamespaceURI());
            SchemaPropertyTreeNode.getNamespaces(
                schType, allowedNamespaces, new HashSet<SchemaType>());

            SchemaTypeTreeNode schemaTypeTreeNode =
                new SchemaTypeTreeNode(new QName(""), schType);

            schemaTypeTreeNode.expandNode();

            return new DefaultTreeNode(
                schemaTypeTreeNode.getType(),
                getTypeLabel(wsdl.getType().getLocalPart()), "*[1]",
                null, schemaTypeTreeNode.getChildren());
        }
    }

    /**
     * Uses the first global element of the MFL's type system as the root and records its
     * namespace. A type system with no elements makes the index on rootEls throw, which the
     * calling builders propagate.
     */
    private static SchemaTreeNode buildMflTree(
        MflRef mflRef, Set<String> allowedNamespaces, IContainer resolveCtx)
        throws Exception {
        SchemaTypeSystem sts =
            getTypeSystem(XmlRefHelper.toRef(mflRef), resolveCtx);
        QName[] rootEls = sts.getElements();
        SchemaType rootElementType = sts.findElement(rootEls[0]);

        // collect namespaces
        allowedNamespaces.add(rootEls[0].getNamespaceURI());
        SchemaPropertyTreeNode.getNamespaces(
            rootElementType, allowedNamespaces, new HashSet<SchemaType>());

        return new SchemaTypeTreeNode(rootEls[0], rootElementType);
    }

    /**
     * Example: "Order" gives "? (Order)".
     */
    private static String getTypeLabel(String typeName) {
        StringBuilder label = new StringBuilder();

        label.append("? (").append(typeName).append(")");

        return label.toString();
    }

    /**
     * Both lookups below resolve the reference within resolveCtx through the resource service and
     * pass any of its exceptions on.
     */
    private static SchemaTypeSystem getTypeSystem(
        Ref ref, IContainer resolveCtx) throws Exception {
        return AlsbCore.getResourceService().getSchemaTypeSystem(ref, resolveCtx);
    }

    private static String getTargetNamespace(
        Ref ref, IContainer resolveCtx) throws Exception {
        return AlsbCore.getResourceService().getSchemaTargetNamespace(ref, resolveCtx);
    }

    /**
     * A proxy reference is checked before a business one; a service element with neither set
     * throws IllegalArgumentException.
     */
    public static ServiceObject getServiceObject(
        ServiceDocument.Service service, IContainer resolveCtx) throws Exception {
        if (service.isSetProxy()) {
            return getServiceObject(
                         ServiceHelper.createProxyRef(service.getProxy().getRef()),
                         resolveCtx);
        }

        if (service.isSetBusiness()) {
            return getServiceObject(
                                   ServiceHelper.createBusinessSvcRef(service.getBusiness().getRef()), resolveCtx);
        }

        throw new IllegalArgumentException();
    }

    /**
     * Loads the service definition from the repository for the reference, running the lookup
     * through the resource service with resolveCtx. For binding types 1 and 2 it also attaches the
     * ServiceInfo, which supplies the WSDL definitions and type system the body and header
     * builders read; other types carry none.
     */
    public static ServiceObject getServiceObject(final Ref ref, IContainer resolveCtx)
        throws Exception {
        final IResourceService.Action<ServiceDefinition> action = 
            new IResourceService.Action<ServiceDefinition>() {
            public ServiceDefinition run() throws Exception {
                return (ServiceDefinition) CommonServiceRepository.getRepositoryFor(ref).getEntry(ref, false);
            }
        };
        final ServiceDefinition serviceDefinition = 
            AlsbCore.getResourceService().run(action, resolveCtx);
        
        ServiceObject businessSvcObj = new ServiceObject(ref, serviceDefinition);
        switch (businessSvcObj.getType()) {
            case 1:
            case 2: {
                businessSvcObj.setServiceInfo(
                    AlsbCore.getResourceService().getServiceInfo(ref, resolveCtx));
                break;
            }
        }

        return businessSvcObj;
    }

    /**
     * Same as the reference-only overload, except that the caller supplies the service definition
     * and it is also passed when fetching the ServiceInfo.
     */
    public static ServiceObject getServiceObject(
        Ref ref, ServiceDefinition serviceDefinition, IContainer resolveCtx) throws Exception {
        ServiceObject businessSvcObj = new ServiceObject(ref, serviceDefinition);
        switch (businessSvcObj.getType()) {
            case 1:
            case 2: {
                businessSvcObj.setServiceInfo(
                    AlsbCore.getResourceService().getServiceInfo(
                        ref, serviceDefinition, resolveCtx));
                break;
            }
        }

        return businessSvcObj;
    }

    /**
     * Holds a service reference, its definition and, for binding types 1 and 2, its ServiceInfo.
     * The info is set only through setServiceInfo, so the methods that read it depend on that call
     * having happened.
     */
    public static class ServiceObject {
        private Ref _ref;
        private ServiceDefinition _svcDef;
        private ServiceInfo _svcInfo;

        public ServiceObject(Ref ref, ServiceDefinition svcDef) {
            _ref = ref;
            _svcDef = svcDef;
        }

        public void setServiceInfo(ServiceInfo svcInfo) {
            _svcInfo = svcInfo;
        }

        public ServiceDefinition getServiceDefinition() {
            return _svcDef;
        }

        public Ref getServiceRef() {
            return _ref;
        }

        /**
         * Null when the definition has no endpoint configuration.
         */
        public String getTransportId() {
            return _svcDef.getEndpointConfig() != null ? 
                    _svcDef.getEndpointConfig().getProviderId() : null;
        }

        /**
         * Returns the binding type number from the definition, or -1 when the binding has no type.
         */
        public int getType() {
            ServiceTypeChoice.Enum type = 
                _svcDef.getCoreEntry().getBinding().getType();

            return (type != null) ? type.intValue() : -1;
        }

        /**
         * Valid only after setServiceInfo; the builders call this only for binding types 1 and 2,
         * for which getServiceObject attaches the info.
         */
        public WsdlDefinitions getWsdlDefinitions() {
            return _svcInfo.getWsdl();
        }

        /**
         * Returns a new SchemaTypeSystemImpl wrapper on each call, or null when no info or no type
         * system is present.
         */
        public SchemaTypeSystem getTypeSystem() {
            return ((_svcInfo != null) && (_svcInfo.getTypeSystem() != null)) 
                       ? new SchemaTypeSystemImpl(_ref, _svcInfo.getTypeSystem()) 
                       : null;
        }

        /**
         * Without service info this is an empty, unmodifiable set.
         */
        public Set<String> getOperations() {
            return (_svcInfo != null) 
                       ? _svcInfo.getAllOperations() 
                       : Collections.<String> emptySet();
        }
    }

    /**
     * Returns all registered transport provider ids, or an empty array when the transport manager
     * call throws, in which case initInOut builds $outbound from empty lists and an empty inbound
     * map.
     */
    private static String[] getAllProtocols() {
        try {
            return ALSBTransportManager.getInstance().getAllProviderIds();
        } catch (Exception ex) {
        }

        return new String[0];
    }

    /**
     * Returns null instead of throwing when the provider lookup fails.
     */
    private static TransportProvider getTransportProvider(String protocol) {
        try {
            return ALSBTransportManager.getInstance().getProvider(protocol);
        } catch (Exception ex) {
        }

        return null;
    }

    /**
     * Formats the message and the exception's stack trace between two separator lines into a local
     * StringWriter.
     */
    private static void log(String msg, Exception ex) {
        StringWriter sw = new StringWriter();
        sw.append("++++++++++++++++++++++++++++++++++++++\n");
        sw.append(msg).append('\n');
        ex.printStackTrace(new PrintWriter(sw));
        sw.append("++++++++++++++++++++++++++++++++++++++\n");
    }
}
