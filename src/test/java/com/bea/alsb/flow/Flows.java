/*
 * Builds, as strings, every resource text a flow test commits (the WSDL, HTTP and local proxies,
 * HTTP and flow business services, and a BPEL split-join), and `deploy` commits a full set through
 * `FlowKernel.commit` as ref and text pairs. Small private helpers produce the repeated XML
 * pieces, and the public builders join them inside an `xml-fragment` root that carries
 * `FlowKernel.NS` among its attributes. The pieces depend on shared names. The bindings `service`
 * creates (`PriceSoap`, `NameSoap`, `CombineSoap`) are the names callers pass to `soapBinding`,
 * and the refs written into `combine` and `frontProxy` (`PriceBS`, `NameBS`, `CombineBS`) must
 * equal the refs `deploy` commits.
 */
package com.bea.alsb.flow;

import com.bea.wli.config.Ref;

/**
 * The configuration the flow tests share: one WSDL (the split-join's interface and the interfaces of
 * the price and name services), the two services as SOAP proxies on HTTP with business services calling them, the
 * split-join that calls both in parallel, a business service running it over the flow transport and an
 * HTTP proxy routing to that business service.
 */
final class Flows {
    /**
     * Holds only static builders, so it is never instantiated.
     */
    private Flows() {
    }

    /**
     * One message is built per element, then one port type and binding pair per service. Each
     * message name follows the operation name plus Request or Response, because `service` refers
     * to its input and output that way. For example, `service("Price", "getPrice")` expects
     * `q:getPriceRequest` and `q:getPriceResponse`, and the calls above define both. Attributes
     * use single quotes, so the Java string needs no escaping.
     */
    static final String WSDL_TEXT =
        "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
        + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'>"
        + "<wsdl:types><xs:schema targetNamespace='urn:q' elementFormDefault='qualified'>"
        + "<xs:element name='combine' type='xs:string'/>"
        + "<xs:element name='combined'><xs:complexType><xs:sequence><xs:element name='price' type='xs:string'/>"
        + "<xs:element name='name' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
        + "<xs:element name='getPrice' type='xs:string'/><xs:element name='getPriceResponse' type='xs:string'/>"
        + "<xs:element name='getName' type='xs:string'/><xs:element name='getNameResponse' type='xs:string'/>"
        + "</xs:schema></wsdl:types>"
        + message("combineRequest", "combine") + message("combineResponse", "combined")
        + message("getPriceRequest", "getPrice") + message("getPriceResponse", "getPriceResponse")
        + message("getNameRequest", "getName") + message("getNameResponse", "getNameResponse")
        + service("Combine", "combine") + service("Price", "getPrice") + service("Name", "getName")
        + "</wsdl:definitions>";

    /**
     * Every message has a single part named `p`. The split-join refers to that name through
     * `$request.p`, `part='p'` and `$priceOut.p`, so renaming the part here breaks those
     * expressions.
     */
    private static String message(String name, String element) {
        return "<wsdl:message name='" + name + "'><wsdl:part name='p' element='q:" + element + "'/></wsdl:message>";
    }

    /**
     * Yields a port type named name plus `PT` and a document/literal SOAP 1.1 binding named name
     * plus `Soap`. For example, `("Name", "getName")` gives `NamePT` and `NameSoap` with
     * soapAction `urn:q:getName`.
     */
    private static String service(String name, String operation) {
        return "<wsdl:portType name='" + name + "PT'><wsdl:operation name='" + operation + "'>"
            + "<wsdl:input message='q:" + operation + "Request'/><wsdl:output message='q:" + operation + "Response'/>"
            + "</wsdl:operation></wsdl:portType>"
            + "<wsdl:binding name='" + name + "Soap' type='q:" + name + "PT'>"
            + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + "<wsdl:operation name='" + operation + "'><soap:operation soapAction='urn:q:" + operation + "'/>"
            + "<wsdl:input><soap:body use='literal'/></wsdl:input><wsdl:output><soap:body use='literal'/></wsdl:output>"
            + "</wsdl:operation></wsdl:binding>";
    }

    /**
     * The WSDL goes in unescaped inside a CDATA section, which works because `WSDL_TEXT` contains
     * no `]]>`. The target namespace repeats the WSDL's `urn:q`.
     */
    static String wsdlEntry() {
        return "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + WSDL_TEXT
            + "]]></con:wsdl><con:targetNamespace>urn:q</con:targetNamespace></con:wsdlEntry>";
    }

    /**
     * Every binding and the split-join's receive refer to this WSDL resource through its full
     * name.
     */
    static Ref wsdlRef(String project) {
        return Ref.makeRef("WSDL", project, "Quote");
    }

    /**
     * The flow business service's URI is `flow:` followed by this ref's full name, which ties it
     * to the flow text that `deploy` commits under the same ref.
     */
    static Ref flowRef(String project) {
        return Ref.makeRef("FLOW", project, "Combine");
    }

    /**
     * `binding` must name one of the three bindings in `WSDL_TEXT`. `isSoap12='false'` matches the
     * SOAP 1.1 namespace those bindings use.
     */
    static String soapBinding(String project, String binding) {
        return "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='"
            + wsdlRef(project).getFullName() + "'/><bnd:binding><bnd:name>" + binding
            + "</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>";
    }

    /** A proxy on HTTP at /project/path whose request pipeline replaces the body with the XQuery's result. */
    static String answeringProxy(String project, String binding, String path, String xquery) {
        // The XQuery is escaped so it appears as text inside `xqueryText`. The `&` is replaced
        // first so the entities the later replacements add are not escaped a second time; for
        // example, `<q:a>` becomes `&lt;q:a&gt;`. With `contents-only`, the action replaces what
        // the body holds rather than the body element itself.
        String replace = "<con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText>"
            + "</con2:location><con2:expr><con1:xqueryText>" + xquery.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            + "</con1:xqueryText></con2:expr></con2:replace>";
        // The router gets the replace action as its request action and gets no route node.
        return "<xml-fragment " + FlowKernel.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>" + soapBinding(project, binding)
            + "</ser:coreEntry>" + httpInbound("/" + project + "/" + path) + router(replace, null) + "</xml-fragment>";
    }

    /** A proxy on the local transport (no URI) whose request pipeline replaces the body with the XQuery's result. */
    static String localProxy(String project, String binding, String xquery) {
        // Builds the HTTP proxy with an empty path, then swaps its whole endpoint config for a
        // local inbound one. The regex finds a match because `answeringProxy` has exactly one
        // `endpointConfig` element, its text has no line breaks for `.` to miss, and the
        // replacement string holds no `$` or backslash.
        return answeringProxy(project, binding, "", xquery).replaceFirst("<ser:endpointConfig>.*</ser:endpointConfig>",
            "<ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound></ser:endpointConfig>");
    }

    /**
     * For example, `"/sj/price"` makes the proxy answer at that path on the kernel's HTTP port.
     */
    private static String httpInbound(String uri) {
        return "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>" + uri + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig>";
    }

    /** A business service calling the proxy at /project/path of this kernel over HTTP. */
    static String httpService(FlowKernel k, String project, String binding, String path) {
        return httpService(project, binding, "http://localhost:" + k.port + "/" + project + "/" + path, "");
    }

    /** A business service calling the URL over HTTP; {@code core} goes in its core entry after the binding. */
    static String httpService(String project, String binding, String url, String core) {
        // The `core` text is inserted after the binding inside the core entry. The retry count and
        // interval are both set to 0, and the request method is POST.
        return "<xml-fragment " + FlowKernel.NS + "><ser:coreEntry isProxy='false' isEnabled='true'>" + soapBinding(project, binding)
            + core + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + url + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
    }

    /**
     * Builds one request pipeline and one response pipeline joined in a single pipeline node. A
     * null `requestActions` leaves the request stage without actions. The route node is added
     * after the pipeline node only when `routeActions` is non-null.
     */
    private static String router(String requestActions, String routeActions) {
        StringBuilder sb = new StringBuilder("<ser:router>");
        sb.append("<con:pipeline name='req' type='request'><con:stage name='rq'><con:context/><con:actions>")
          .append(requestActions == null ? "" : requestActions).append("</con:actions></con:stage></con:pipeline>");
        sb.append("<con:pipeline name='resp' type='response'><con:stage name='rs'><con:context/><con:actions/></con:stage></con:pipeline>");
        sb.append("<con:flow><con:pipeline-node name='pp' request='req' response='resp'/>");
        if (routeActions != null) {
            sb.append("<con:route-node name='rn'><con:context/><con:actions>").append(routeActions).append("</con:actions></con:route-node>");
        }
        return sb.append("</con:flow></ser:router>").toString();
    }

    /** The business service running the split-join over the flow transport. */
    static String flowService(String project) {
        // Points the service at the flow through the `flow:` URI. The timeout of 20 is written as
        // given, with its unit left to the flow transport.
        return "<xml-fragment " + FlowKernel.NS + "><ser:coreEntry isProxy='false' isEnabled='true'>" + soapBinding(project, "CombineSoap")
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>flow</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>flow:" + flowRef(project).getFullName() + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-interval>0</tran:retry-interval></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='flt:FlowEndpointConfiguration'><flt:timeout>20</flt:timeout></tran:provider-specific>"
            + "</ser:endpointConfig></xml-fragment>";
    }

    /** The HTTP proxy at /project/front routing to the flow's business service. */
    static String frontProxy(String project) {
        // Writes the route target as the plain string project plus `/CombineBS`, so it must keep
        // matching the `BusinessService` ref `CombineBS` that `deploy` commits. `passThrough`
        // forwards the incoming operation unchanged.
        String route = "<con3:route><con3:service ref='" + project + "/CombineBS' xsi:type='ref:BusinessServiceRef'/>"
            + "<con3:operation passThrough='true'/></con3:route>";
        return "<xml-fragment " + FlowKernel.NS + "><ser:coreEntry isProxy='true' isEnabled='true'>" + soapBinding(project, "CombineSoap")
            + "</ser:coreEntry>" + httpInbound("/" + project + "/front") + router(null, route) + "</xml-fragment>";
    }

    /**
     * The split-join: receives the request, calls the price and name services in parallel, copies
     * their answers into the reply and replies. {@code extra} goes into the process's variables.
     */
    static String combine(String project, String extraVariables) {
        // Uses the request's part `p` as the value sent to both branches.
        return combine(project, extraVariables, "$request.p", "");
    }

    /**
     * `extraVariables` is placed after the six message variables. The Split step copies
     * `requestExpr` into the `p` part of both `priceIn` and `nameIn`. The Join step first copies a
     * literal `combined` element with empty `price` and `name` children, because without it the
     * following copies to `$response.p/q:price` and `$response.p/q:name` would have no node to
     * select. For request `ORCL`, the answering proxies from `deploy` fill these with `42 ORCL`
     * and `Name of ORCL`.
     */
    static String combine(String project, String extraVariables, String requestExpr, String operations) {
        return "<bpel:process name='Combine' targetNamespace='urn:flow' xmlns:tns='urn:flow'"
            + " xmlns:bpel='http://docs.oasis-open.org/wsbpel/2.0/process/executable'"
            + " xmlns:rescon='http://www.bea.com/alsb/flow/resources/config' xmlns:q='urn:q'>"
            + "<bpel:partnerLinks>"
            + "<bpel:partnerLink name='Client' partnerLinkType='tns:ClientPLT' myRole='Client'/>"
            + "<bpel:partnerLink name='Price' partnerLinkType='tns:PricePLT' partnerRole='Price'/>"
            + "<bpel:partnerLink name='Name' partnerLinkType='tns:NamePLT' partnerRole='Name'/>"
            + "</bpel:partnerLinks>"
            + "<bpel:variables>"
            + "<bpel:variable name='request' messageType='q:combineRequest'/>"
            + "<bpel:variable name='response' messageType='q:combineResponse'/>"
            + "<bpel:variable name='priceIn' messageType='q:getPriceRequest'/>"
            + "<bpel:variable name='priceOut' messageType='q:getPriceResponse'/>"
            + "<bpel:variable name='nameIn' messageType='q:getNameRequest'/>"
            + "<bpel:variable name='nameOut' messageType='q:getNameResponse'/>"
            + extraVariables
            + "</bpel:variables>"
            + "<bpel:sequence>"
            + "<bpel:receive name='Receive' partnerLink='Client' operation='combine' variable='request' createInstance='yes'>"
            + "<rescon:receiveInfo><rescon:wsdl ref='" + wsdlRef(project).getFullName() + "' binding='q:CombineSoap'/></rescon:receiveInfo>"
            + "</bpel:receive>"
            + "<bpel:assign name='Split'>"
            + "<bpel:copy><bpel:from>" + requestExpr + "</bpel:from><bpel:to variable='priceIn' part='p'/></bpel:copy>"
            + "<bpel:copy><bpel:from>" + requestExpr + "</bpel:from><bpel:to variable='nameIn' part='p'/></bpel:copy>"
            + "</bpel:assign>"
            + "<bpel:flow name='Parallel'>"
            + "<bpel:scope name='PriceBranch'><bpel:sequence><bpel:invoke name='CallPrice' partnerLink='Price' operation='getPrice' inputVariable='priceIn' outputVariable='priceOut'>"
            + "<rescon:invokeInfo><rescon:service ref='" + project + "/PriceBS' isProxy='false'/></rescon:invokeInfo></bpel:invoke></bpel:sequence></bpel:scope>"
            + "<bpel:scope name='NameBranch'><bpel:sequence><bpel:invoke name='CallName' partnerLink='Name' operation='getName' inputVariable='nameIn' outputVariable='nameOut'>"
            + "<rescon:invokeInfo><rescon:service ref='" + project + "/NameBS' isProxy='false'/></rescon:invokeInfo></bpel:invoke></bpel:sequence></bpel:scope>"
            + "</bpel:flow>"
            + "<bpel:assign name='Join'>"
            + "<bpel:copy><bpel:from><bpel:literal><q:combined><q:price/><q:name/></q:combined></bpel:literal></bpel:from>"
            + "<bpel:to variable='response' part='p'/></bpel:copy>"
            + "<bpel:copy><bpel:from>string($priceOut.p)</bpel:from><bpel:to>$response.p/q:price</bpel:to></bpel:copy>"
            + "<bpel:copy><bpel:from>string($nameOut.p)</bpel:from><bpel:to>$response.p/q:name</bpel:to></bpel:copy>"
            + "</bpel:assign>"
            + "<bpel:reply name='Reply' partnerLink='Client' operation='combine' variable='response'/>"
            + "</bpel:sequence></bpel:process>";
    }

    /** Commits the WSDL, the two answering proxies, the flow (of the text given), its business service and the front proxy. */
    static void deploy(FlowKernel k, String project, String flow) throws Exception {
        // Commits everything in one call. The Price and Name proxies answer at /project/price and
        // /project/name, the PriceBS and NameBS services call those proxies on the kernel's port,
        // `CombineBS` runs the given flow text, and `Front` routes to `CombineBS`.
        k.commit(project,
            wsdlRef(project), wsdlEntry(),
            Ref.makeRef("ProxyService", project, "Price"),
            answeringProxy(project, "PriceSoap", "price", "<q:getPriceResponse xmlns:q='urn:q'>42 {data($body/*)}</q:getPriceResponse>"),
            Ref.makeRef("ProxyService", project, "Name"),
            answeringProxy(project, "NameSoap", "name", "<q:getNameResponse xmlns:q='urn:q'>Name of {data($body/*)}</q:getNameResponse>"),
            Ref.makeRef("BusinessService", project, "PriceBS"), httpService(k, project, "PriceSoap", "price"),
            Ref.makeRef("BusinessService", project, "NameBS"), httpService(k, project, "NameSoap", "name"),
            flowRef(project), flow,
            Ref.makeRef("BusinessService", project, "CombineBS"), flowService(project),
            Ref.makeRef("ProxyService", project, "Front"), frontProxy(project));
    }
}
