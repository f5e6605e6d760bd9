package com.bea.alsb.console.operations;

import com.bea.alsb.console.launcher.ConsoleLauncher;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.timer.ClusterTimeUnit;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The console at work for the tests of its operations pages: the launcher started on a free port
 * over a configuration directory of its own, a project with a business service and a proxy service
 * that routes to it, both monitored and each with an SLA alert rule, and a user logged in through
 * the console's form. Messages go to the proxy over HTTP; it routes them to the business service,
 * whose two endpoint URIs are served by a backend of the test; and the minute of the statistics'
 * aggregation is ended on demand. One per test JVM.
 */
final class OperationsConsole
{
    static final String PROJECT = "Ops";
    static final Ref PROXY = Ref.makeRef("ProxyService", PROJECT, "OrderProxy");
    static final Ref BUSINESS = Ref.makeRef("BusinessService", PROJECT, "OrderBackend");
    /**
     * The backend: it acknowledges an order, fails one that says fail='yes' (HTTP 500, the
     * service's own error) and does not find one that names the path it is sent to (fail='/orders':
     * HTTP 404, a failure of the URI).
     */
    private static final HttpServer BACKEND = backend();
    static final String BACKEND_URI_1 = "http://localhost:" + BACKEND.getAddress().getPort() + "/orders";
    static final String BACKEND_URI_2 = "http://localhost:" + BACKEND.getAddress().getPort() + "/orders2";
    static final Ref REPORT_PROXY = Ref.makeRef("ProxyService", PROJECT, "ReportedOrders");
    static final Ref ALERT_PROXY = Ref.makeRef("ProxyService", PROJECT, "AlertingOrders");
    static final Ref DESTINATION = Ref.makeRef("AlertDestination", PROJECT, "OpsAlerts");

    static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con4='http://www.bea.com/wli/sb/stages/logging/config' "
        + "xmlns:alr='http://www.bea.com/wli/monitoring/alert' "
        + "xmlns:mon='http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    private static OperationsConsole INSTANCE;

    final File dir;
    final ConsoleLauncher launcher;
    final String base;
    /** The proxies' HTTP address. */
    final String proxies;
    private HttpClient client;
    private int sessions;
    /** The last minute ended by {@link #endMinute()}. */
    private long tick;

    private OperationsConsole() throws Exception
    {
        // the HTTP transport of the proxies on a free port
        int port;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(port));
        proxies = "http://localhost:" + port;
        dir = Files.createTempDirectory("operations").toFile();
        File config = new File(dir, "config");
        // the users and groups of a copy of the realm (the user pages change them)
        File realm = new File(dir, "sbconsole-realm.properties");
        Files.copy(new File("src/main/sbconsole-realm.properties").toPath(), realm.toPath());
        Files.copy(new File("src/main/sbconsole-realm-groups.properties").toPath(),
                   new File(dir, "sbconsole-realm-groups.properties").toPath());
        launcher = ConsoleLauncher.start(config, 0, realm,
                                         new File("src/main/sbconsole-policies.properties"),
                                         new File("src/main/webapp"), new File("."));
        base = "http://localhost:" + launcher.getPort() + ConsoleLauncher.CONTEXT_PATH;
        client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                           .followRedirects(HttpClient.Redirect.NORMAL).build();
        // the minutes end when a test ends them, not at the clock's
        ALSBStatisticsManager.getStatManager().getLocalAggregator().stop();
        tick = ALSBStatisticsManager.getInstance().getClusterTimer().getCurrentTick(ClusterTimeUnit.MINUTES);
        createServices();
        login("weblogic", "welcome1");
    }

    static synchronized OperationsConsole get() throws Exception
    {
        if (INSTANCE == null)
        {
            INSTANCE = new OperationsConsole();
        }
        return INSTANCE;
    }

    // ---------------------------------------------------------------- the configuration

    ConfigService configService()
    {
        return ALSBConfigService.get().getConfigService();
    }

    /** The project, an alert destination, the business service and the proxy, each monitored (interval one minute) with a rule. */
    private void createServices() throws Exception
    {
        String session = "opsSetup" + (++sessions);
        ConfigService cs = configService();
        cs.getSessionMBean().createSession(session);
        try
        {
            cs.getConfigContext(session).getConfigMBean().createProject(PROJECT, null);
            AlertDestination d = AlertDestination.Factory.newInstance();
            d.setAlertToConsole(true);
            d.setAlertToReportingDataSet(false);
            d.setAlertToSNMP(false);
            CreateResourceTask.createResource(cs, session, DESTINATION, d);
            CreateResourceTask.createResource(cs, session, BUSINESS, ServiceDefinition.Factory.parse(business()));
            CreateResourceTask.createResource(cs, session, PROXY, ServiceDefinition.Factory.parse(proxy()));
            CreateResourceTask.createResource(cs, session, REPORT_PROXY, ServiceDefinition.Factory.parse(reportProxy()));
            CreateResourceTask.createResource(cs, session, ALERT_PROXY, ServiceDefinition.Factory.parse(alertProxy()));
            cs.getSessionMBean().commitSession(session);
        }
        catch (Exception e)
        {
            cs.getSessionMBean().discardSession(session);
            throw e;
        }
    }

    private static String monitoring()
    {
        return "<ser:monitoring isEnabled='true'><ser:aggregationInterval>1</ser:aggregationInterval>"
            + "<ser:pipelineMonitoringLevel>Action</ser:pipelineMonitoringLevel></ser:monitoring>";
    }

    /** An SLA alert rule: a count of a statistic of the service over the interval above a value. */
    static String rule(Ref service, String name, String severity, String stat, long value)
    {
        String lhs = service.getParentRef().getGlobalName() + "/" + service.getLocalName() + "/" + stat.replace('.', '/');
        return "<ser:alertRule name='" + name + "' enabled='true'>"
            + "<alr:description>" + name + "</alr:description>"
            + "<alr:alertFrequency>every-time</alr:alertFrequency><alr:alertSeverity>" + severity + "</alr:alertSeverity>"
            + "<alr:stopProcessing>false</alr:stopProcessing>"
            + "<alr:condition type='statistics'><alr:config aggregationInterval='1'>"
            + "<mon:monCondExpr><mon:function>count</mon:function><mon:lhs>" + lhs + "</mon:lhs>"
            + "<mon:lhsOperandType>count</mon:lhsOperandType><mon:lhsDisplayName>" + stat + "</mon:lhsDisplayName>"
            + "<mon:operator>&gt;</mon:operator><mon:rhs>" + value + "</mon:rhs></mon:monCondExpr></alr:config></alr:condition>"
            + "<alr:alertSummary>" + name + " on " + service.getLocalName() + "</alr:alertSummary>"
            + "</ser:alertRule>";
    }

    private static String business()
    {
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='false' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/>" + monitoring() + "</ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>false</tran:inbound>"
            + "<tran:URI><tran:value>" + BACKEND_URI_1 + "</tran:value></tran:URI>"
            + "<tran:URI><tran:value>" + BACKEND_URI_2 + "</tran:value></tran:URI>"
            + "<tran:outbound-properties><tran:load-balancing-algorithm>round-robin</tran:load-balancing-algorithm>"
            + "<tran:retry-count>0</tran:retry-count><tran:retry-application-errors>false</tran:retry-application-errors>"
            + "<tran:delay-interval-configuration><tran:isEnabled>true</tran:isEnabled><tran:delayInterval>3600</tran:delayInterval>"
            + "</tran:delay-interval-configuration></tran:outbound-properties>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:outbound-properties>"
            + "<http:request-method>POST</http:request-method></http:outbound-properties></tran:provider-specific>"
            + "</ser:endpointConfig>"
            + "<ser:alertRules>" + rule(BUSINESS, "backendErrors", "major", "Transport.error-count", 0) + "</ser:alertRules>"
            + "</xml-fragment>";
    }

    private static String proxy()
    {
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/>" + monitoring() + "</ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Ops/OrderProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='check'><con:context/><con:actions/>"
            + "</con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='orders' request='req' response='resp'/>"
            + "<con:route-node name='toBackend'><con:context/><con:actions><con3:route><con1:id>_ActionId-route</con1:id>"
            + "<con3:service ref='" + BUSINESS.getFullName() + "' xsi:type='ref:BusinessServiceRef'/></con3:route>"
            + "</con:actions></con:route-node></con:flow></ser:router>"
            + "<ser:alertRules>" + rule(PROXY, "busyOrders", "critical", "Transport.message-count", 2) + "</ser:alertRules>"
            + "</xml-fragment>";
    }

    /** The labels of the report of an order (the variable "order"): its id, its customer and its channel (an attribute). */
    private static String labels()
    {
        return "<con4:labels><con4:key>order</con4:key><con4:varName>order</con4:varName>"
            + "<con4:value><con1:xpathText>./id</con1:xpathText></con4:value></con4:labels>"
            + "<con4:labels><con4:key>customer</con4:key><con4:varName>order</con4:varName>"
            + "<con4:value><con1:xpathText>./customer</con1:xpathText></con4:value></con4:labels>"
            + "<con4:labels><con4:key>channel</con4:key><con4:varName>order</con4:varName>"
            + "<con4:value><con1:xpathText>./@channel</con1:xpathText></con4:value></con4:labels>";
    }

    /**
     * A proxy (not monitored) whose message flow keeps the order in a variable and reports it,
     * routes it to the business service, and reports it again with its fault when the route fails.
     */
    private static String reportProxy()
    {
        String report = "<con4:expr><con1:xqueryText>$order</con1:xqueryText></con4:expr>" + labels();
        return "<xml-fragment " + NS + "><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Ops/ReportedOrders</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='report'><con:context/><con:actions>"
            + "<con2:assign varName='order'><con1:id>_ActionId-order</con1:id><con2:expr><con1:xqueryText>$body/*</con1:xqueryText>"
            + "</con2:expr></con2:assign><con4:report><con1:id>_ActionId-report</con1:id>" + report + "</con4:report>"
            + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:pipeline name='failed' type='error'><con:stage name='reportFault'><con:context/><con:actions>"
            + "<con4:report><con1:id>_ActionId-reportFault</con1:id>" + report + "</con4:report>"
            + "</con:actions></con:stage></con:pipeline>"
            + "<con:flow><con:pipeline-node name='orders' request='req' response='resp'/>"
            + "<con:route-node name='toBackend' errorHandler='failed'><con:context/><con:actions><con3:route>"
            + "<con1:id>_ActionId-reportRoute</con1:id>"
            + "<con3:service ref='" + BUSINESS.getFullName() + "' xsi:type='ref:BusinessServiceRef'/></con3:route>"
            + "</con:actions></con:route-node></con:flow></ser:router></xml-fragment>";
    }

    /**
     * A proxy (not monitored) whose message flow raises a pipeline alert of each order to the
     * alert destination, with the order as the alert's body, and answers with the order.
     */
    static String alertProxy()
    {
        return "<xml-fragment " + NS + " xmlns:alrt='http://www.bea.com/wli/sb/stages/alert/config'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "<tran:URI><tran:value>/Ops/AlertingOrders</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/>"
            + "</tran:provider-specific></ser:endpointConfig>"
            + "<ser:router><con:pipeline name='req' type='request'><con:stage name='alert'><con:context/><con:actions>"
            + "<alrt:alert><con1:id>_ActionId-alert</con1:id><alrt:destination ref='" + DESTINATION.getFullName() + "'/>"
            + "<alrt:description>Large order</alrt:description><alrt:severity>major</alrt:severity>"
            + "<alrt:payload><con1:xqueryText>$body/*</con1:xqueryText></alrt:payload></alrt:alert>"
            + "</con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='orders' request='req' response='resp'/></con:flow></ser:router></xml-fragment>";
    }

    /** Creates (or enters) the user's configuration session through the Change Center. */
    void createChangeSession() throws Exception
    {
        post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
             "changecenter_button_pushed", "create");
        if (!configService().getSessionMBean().sessionExists("weblogic"))
        {
            throw new IllegalStateException("The Change Center created no session");
        }
    }

    /**
     * Activates the user's session as the Change Center's activation does: the session committed, the user out of it.
     */
    void activateChangeSession() throws Exception
    {
        configService().getSessionMBean().commitSession("weblogic");
        com.bea.alsb.console.support.JMXHelper.setSessionForUser("weblogic", null);
    }

    // ---------------------------------------------------------------- messages and statistics

    private static HttpServer backend()
    {
        try
        {
            HttpServer server = HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
            for (final String path : new String[] {"/orders", "/orders2"})
            {
                server.createContext(path, exchange -> {
                    String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String fail = find(order, "fail=[\"']([^\"']*)[\"']");
                    int status = "yes".equals(fail) ? 500 : path.equals(fail) ? 404 : 200;
                    byte[] answer = (status == 200 ? "<ack/>" : "<failed/>").getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/xml");
                    exchange.sendResponseHeaders(status, answer.length);
                    exchange.getResponseBody().write(answer);
                    exchange.close();
                });
            }
            server.start();
            return server;
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Posts the order to the proxy of the endpoint URI (e.g. "/Ops/OrderProxy"), over HTTP. */
    HttpResponse<String> send(String uri, String order) throws Exception
    {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(proxies + uri))
                                                   .header("Content-Type", "text/xml")
                                                   .POST(HttpRequest.BodyPublishers.ofString(order)).build(),
                                               HttpResponse.BodyHandlers.ofString());
    }

    private int orders;

    /**
     * Sends orders to the order proxy, which routes them to the business service: some answered,
     * some failed by the backend (each fails the business service and the proxy).
     */
    void sendOrders(int answered, int failed) throws Exception
    {
        for (int i = 0; i < answered + failed; i++)
        {
            String order = "<order id='" + (++orders) + "'" + (i < answered ? "" : " fail='yes'") + "/>";
            int status = send("/Ops/OrderProxy", order).statusCode();
            if (status != (i < answered ? 200 : 500))
            {
                throw new AssertionError("The proxy answered " + order + " with " + status);
            }
        }
    }

    /**
     * Sends orders that the backend does not find at its first endpoint URI: one sent there fails
     * there (the URI is taken offline) and goes on to the other URI, which answers.
     */
    void sendOrdersNotFoundAtFirstURI(int count) throws Exception
    {
        for (int i = 0; i < count; i++)
        {
            String order = "<order id='" + (++orders) + "' fail='/orders'/>";
            int status = send("/Ops/OrderProxy", order).statusCode();
            if (status != 200)
            {
                throw new AssertionError("The proxy answered " + order + " with " + status);
            }
        }
    }

    /** Ends the current minute of the statistics: they are aggregated and the alert rules evaluated. */
    synchronized void endMinute()
    {
        ALSBStatisticsManager.getStatManager().getLocalAggregator().aggregate(++tick);
    }

    // ---------------------------------------------------------------- forms

    /** A start tag (its attributes' quoted values may hold '>'). */
    private static final String TAG_BODY = "((?:[^>\"']|\"[^\"]*\"|'[^']*')*)>";

    /** The fields of a form as a browser submits them, and its action. */
    static final class Form
    {
        final String action;
        final java.util.List<String[]> fields = new java.util.ArrayList<String[]>();

        Form(String action)
        {
            this.action = action;
        }

        /** The same fields submitted to another URL (as the page's scripts do for sorting). */
        Form to(String otherAction)
        {
            Form f = new Form(otherAction);
            f.fields.addAll(fields);
            return f;
        }

        /** The (first) value of the field; null when the form does not submit it. */
        String get(String name)
        {
            for (String[] f : fields)
            {
                if (f[0].equals(name))
                {
                    return f[1];
                }
            }
            return null;
        }

        /** The values of the fields of the name, in order. */
        java.util.List<String> values(String name)
        {
            java.util.List<String> v = new java.util.ArrayList<String>();
            for (String[] f : fields)
            {
                if (f[0].equals(name))
                {
                    v.add(f[1]);
                }
            }
            return v;
        }

        public String toString()
        {
            StringBuilder sb = new StringBuilder(action);
            for (String[] f : fields)
            {
                sb.append(' ').append(f[0]).append('=').append(f[1]);
            }
            return sb.toString();
        }
    }

    /** Whether the markup of a tag's attributes has the flag outside the attributes' values. */
    private static boolean flag(String attrs, String name)
    {
        String bare = attrs.replaceAll("\"[^\"]*\"|'[^']*'", "\"\"");
        return Pattern.compile("(?i)(^|\\s)" + name + "(\\s|=|$)").matcher(bare).find();
    }

    /**
     * The fields of the first form of the page whose start tag contains the text, as a browser would
     * submit them unchanged: the hidden and text fields, the checked boxes and the selected options.
     */
    static Form form(String html, String marker)
    {
        Matcher fm = Pattern.compile("(?is)<form\\b" + TAG_BODY).matcher(html);
        int start = -1;
        String tag = null;
        while (fm.find())
        {
            if (fm.group().contains(marker))
            {
                start = fm.end();
                tag = fm.group(1);
                break;
            }
        }
        if (start < 0)
        {
            throw new AssertionError("No form " + marker + " in the page: " + text(html));
        }
        int end = html.indexOf("</form", start);
        String body = html.substring(start, end < 0 ? html.length() : end);
        Form form = new Form(unescape(attr(tag, "action")));
        Matcher m = Pattern.compile("(?is)<(input|select|textarea)\\b" + TAG_BODY).matcher(body);
        while (m.find())
        {
            String kind = m.group(1).toLowerCase();
            String attrs = m.group(2);
            String name = attr(attrs, "name");
            if (name == null || flag(attrs, "disabled"))
            {
                continue;
            }
            name = unescape(name);
            if (kind.equals("input"))
            {
                String type = attr(attrs, "type");
                type = type == null ? "text" : type.toLowerCase();
                if (type.equals("submit") || type.equals("button") || type.equals("image") || type.equals("reset"))
                {
                    continue;
                }
                if ((type.equals("checkbox") || type.equals("radio")) && !flag(attrs, "checked"))
                {
                    continue;
                }
                String value = attr(attrs, "value");
                form.fields.add(new String[] {name, value == null ? (type.equals("checkbox") ? "on" : "") : unescape(value)});
            }
            else if (kind.equals("select"))
            {
                int close = body.indexOf("</select", m.end());
                String options = body.substring(m.end(), close < 0 ? body.length() : close);
                Matcher o = Pattern.compile("(?is)<option\\b" + TAG_BODY + "([^<]*)").matcher(options);
                String first = null;
                java.util.List<String> selected = new java.util.ArrayList<String>();
                while (o.find())
                {
                    String v = attr(o.group(1), "value");
                    v = unescape(v == null ? o.group(2).trim() : v);
                    if (first == null)
                    {
                        first = v;
                    }
                    if (flag(o.group(1), "selected"))
                    {
                        selected.add(v);
                    }
                }
                if (selected.isEmpty() && first != null && !flag(attrs, "multiple"))
                {
                    selected.add(first);
                }
                for (String v : selected)
                {
                    form.fields.add(new String[] {name, v});
                }
            }
            else
            {
                int close = body.indexOf("</textarea", m.end());
                form.fields.add(new String[] {name, unescape(body.substring(m.end(), close < 0 ? body.length() : close))});
            }
        }
        return form;
    }

    /**
     * Submits the form's fields with the name-value pairs set: a pair replaces the fields of its
     * name (a name given more than once gets each value; a null value only removes the fields).
     */
    HttpResponse<String> submit(Form form, String... nameValues) throws Exception
    {
        java.util.List<String[]> fields = new java.util.ArrayList<String[]>(form.fields);
        java.util.Set<String> replaced = new java.util.HashSet<String>();
        for (int i = 0; i < nameValues.length; i += 2)
        {
            final String name = nameValues[i];
            if (replaced.add(name))
            {
                fields.removeIf(f -> f[0].equals(name));
            }
            if (nameValues[i + 1] != null)
            {
                fields.add(new String[] {name, nameValues[i + 1]});
            }
        }
        java.util.List<String> pairs = new java.util.ArrayList<String>();
        for (String[] f : fields)
        {
            pairs.add(f[0]);
            pairs.add(f[1]);
        }
        return post(form.action, pairs.toArray(new String[0]));
    }

    /** The attribute's value in the markup of a start tag; null when absent. */
    static String attr(String tag, String name)
    {
        Matcher m = Pattern.compile("(?is)(?:^|\\s)" + Pattern.quote(name) + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
        if (!m.find())
        {
            return null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
    }

    static String unescape(String s)
    {
        if (s == null)
        {
            return null;
        }
        // as a browser reads an attribute: each character reference once
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&#039;", "'").replace("&amp;", "&");
    }

    /** The URL of the page's first link whose URL contains the text, with the markup's escapes undone; null when none. */
    static String link(String html, String marker)
    {
        Matcher m = Pattern.compile("(?is)href\\s*=\\s*[\"']([^\"']*)[\"']").matcher(html);
        while (m.find())
        {
            String u = unescape(m.group(1));
            if (u.contains(marker))
            {
                return u;
            }
        }
        return null;
    }

    /**
     * The URL a script of the page navigates to (the tabs' and buttons' FireUrlHrefEvent or
     * setLocation calls) that contains the text, with the markup's escapes undone; null when none.
     */
    static String scriptUrl(String html, String marker)
    {
        Matcher m = Pattern.compile("(?:FireUrlHrefEvent|setLocation)\\('([^']*)'\\)").matcher(unescape(html));
        while (m.find())
        {
            if (m.group(1).contains(marker))
            {
                return m.group(1);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    /** Leaves the session: a new browser, the user logged in again. */
    void newSession() throws Exception
    {
        client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                           .followRedirects(HttpClient.Redirect.NORMAL).build();
        login("weblogic", "welcome1");
    }

    void login(String user, String password) throws Exception
    {
        get("/sbconsole.portal");
        HttpResponse<String> r = post("/j_security_check", "j_username", user, "j_password", password);
        if (r.body().contains("j_security_check"))
        {
            throw new IllegalStateException("Login of " + user + " failed");
        }
    }

    HttpResponse<String> get(String path) throws Exception
    {
        return client.send(HttpRequest.newBuilder(url(path)).GET().build(),
                           HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<byte[]> getBytes(String path) throws Exception
    {
        return client.send(HttpRequest.newBuilder(url(path)).GET().build(),
                           HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * The page at the path once its text holds each of the expected texts (the alert rules are
     * evaluated and the statistics taken in after a minute ends, on the timer's thread): polled for
     * up to twenty seconds.
     */
    String await(String path, String... expected) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (true)
        {
            HttpResponse<String> r = get(path);
            String t = text(r.body());
            boolean all = true;
            for (String e : expected)
            {
                all &= t.contains(e);
            }
            if (all)
            {
                return r.body();
            }
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("The page " + path + " does not show " + java.util.Arrays.toString(expected) + ": " + t);
            }
            Thread.sleep(200);
        }
    }

    HttpResponse<String> send(HttpRequest request) throws Exception
    {
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    <T> HttpResponse<T> send(HttpRequest request, HttpResponse.BodyHandler<T> handler) throws Exception
    {
        return client.send(request, handler);
    }

    /** Posts the form of the name-value pairs; the answer as bytes (a download). */
    HttpResponse<byte[]> postBytes(String path, String... nameValues) throws Exception
    {
        return client.send(HttpRequest.newBuilder(url(path))
                               .header("Content-Type", "application/x-www-form-urlencoded")
                               .POST(HttpRequest.BodyPublishers.ofString(form(nameValues))).build(),
                           HttpResponse.BodyHandlers.ofByteArray());
    }

    /** Posts the form of the name-value pairs. */
    HttpResponse<String> post(String path, String... nameValues) throws Exception
    {
        return client.send(HttpRequest.newBuilder(url(path))
                               .header("Content-Type", "application/x-www-form-urlencoded")
                               .POST(HttpRequest.BodyPublishers.ofString(form(nameValues))).build(),
                           HttpResponse.BodyHandlers.ofString());
    }

    /** The URL of a path in the web application, of an absolute path on the server or a full URL. */
    URI url(String path)
    {
        if (path.startsWith("http"))
        {
            return URI.create(path);
        }
        if (path.startsWith(ConsoleLauncher.CONTEXT_PATH + "/"))
        {
            return URI.create(base.substring(0, base.length() - ConsoleLauncher.CONTEXT_PATH.length()) + path);
        }
        return URI.create(base + path);
    }

    /** The desktop's page of the label with its window running the action, and the parameters. */
    String portal(String pageLabel, String window, String action, String... nameValues)
    {
        StringBuilder sb = new StringBuilder("/sbconsole.portal?_nfpb=true&_pageLabel=").append(pageLabel);
        if (action != null)
        {
            sb.append('&').append(window).append("_actionOverride=").append(enc(action));
        }
        String f = form(nameValues);
        return f.isEmpty() ? sb.toString() : sb.append('&').append(f).toString();
    }

    private static String form(String... nameValues)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2)
        {
            if (sb.length() > 0)
            {
                sb.append('&');
            }
            sb.append(enc(nameValues[i])).append('=').append(enc(nameValues[i + 1]));
        }
        return sb.toString();
    }

    static String enc(String s)
    {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The text of a page without its markup and scripts, its white space collapsed. */
    static String text(String html)
    {
        String t = html.replaceAll("(?s)<script.*?</script>", " ").replaceAll("(?s)<[^>]+>", " ");
        t = t.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        return t.replaceAll("\\s+", " ");
    }

    /**
     * The rows of a table of the console's table tag (its cells have the ids
     * "tableId_&lt;table&gt;_rowId_&lt;row&gt;_colId_&lt;column&gt;"): the text of each cell, row by row.
     */
    static java.util.List<java.util.List<String>> rows(String html, String tableId)
    {
        java.util.TreeMap<Integer, java.util.TreeMap<Integer, String>> cells = new java.util.TreeMap<Integer, java.util.TreeMap<Integer, String>>();
        Matcher m = Pattern.compile("(?s)<td[^>]*id=\"tableId_" + Pattern.quote(tableId) + "_rowId_(\\d+)_colId_(\\d+)\"[^>]*>(.*?)</td>").matcher(html);
        while (m.find())
        {
            int row = Integer.parseInt(m.group(1));
            if (!cells.containsKey(row))
            {
                cells.put(row, new java.util.TreeMap<Integer, String>());
            }
            cells.get(row).put(Integer.parseInt(m.group(2)), text(m.group(3)).trim());
        }
        java.util.List<java.util.List<String>> rows = new java.util.ArrayList<java.util.List<String>>();
        for (java.util.TreeMap<Integer, String> r : cells.values())
        {
            rows.add(new java.util.ArrayList<String>(r.values()));
        }
        return rows;
    }

    /** The first cells of the rows of the table. */
    static java.util.List<String> firstCells(String html, String tableId)
    {
        java.util.List<String> first = new java.util.ArrayList<String>();
        for (java.util.List<String> r : rows(html, tableId))
        {
            first.add(r.get(0));
        }
        return first;
    }

    /** The row of the table whose first cell is the text; null when none is. */
    static java.util.List<String> row(String html, String tableId, String first)
    {
        for (java.util.List<String> r : rows(html, tableId))
        {
            if (r.get(0).equals(first))
            {
                return r;
            }
        }
        return null;
    }

    /** The first group of the pattern in the text; null when it is not found. */
    static String find(String text, String regex)
    {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
