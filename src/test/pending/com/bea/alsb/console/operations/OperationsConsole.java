package com.bea.alsb.console.operations;

import com.bea.alsb.console.launcher.ConsoleLauncher;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.monitoring.statistics.ALSBStatisticsManager;
import com.bea.wli.monitoring.statistics.StatisticsManager;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.timer.ClusterTimeUnit;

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
 * the console's form. Messages pass the services as the runtime counts them (the transports'
 * statistics), and the minute of the statistics' aggregation is ended on demand. One per test JVM.
 */
final class OperationsConsole
{
    static final String PROJECT = "Ops";
    static final Ref PROXY = Ref.makeRef("ProxyService", PROJECT, "OrderProxy");
    static final Ref BUSINESS = Ref.makeRef("BusinessService", PROJECT, "OrderBackend");
    static final String BACKEND_URI_1 = "http://localhost:1/orders";
    static final String BACKEND_URI_2 = "http://localhost:2/orders";

    static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' xmlns:ref='http://www.bea.com/wli/sb/reference' "
        + "xmlns:alr='http://www.bea.com/wli/monitoring/alert' "
        + "xmlns:mon='http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";

    private static OperationsConsole INSTANCE;

    final File dir;
    final ConsoleLauncher launcher;
    final String base;
    private final HttpClient client;
    private int sessions;
    /** The last minute ended by {@link #endMinute()}. */
    private long tick;

    private OperationsConsole() throws Exception
    {
        dir = Files.createTempDirectory("operations").toFile();
        File config = new File(dir, "config");
        launcher = ConsoleLauncher.start(config, 0, new File("002_com/src/main/sbconsole-realm.properties"),
                                         new File("002_com/src/main/sbconsole-policies.properties"),
                                         new File("002_com/src/main/webapp"), new File("."));
        base = "http://localhost:" + launcher.getPort() + ConsoleLauncher.CONTEXT_PATH;
        client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                           .followRedirects(HttpClient.Redirect.NORMAL).build();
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

    /** The project, the business service and the proxy, each monitored (interval one minute) with a rule. */
    private void createServices() throws Exception
    {
        String session = "opsSetup" + (++sessions);
        ConfigService cs = configService();
        cs.getSessionMBean().createSession(session);
        try
        {
            cs.getConfigContext(session).getConfigMBean().createProject(PROJECT, null);
            CreateResourceTask.createResource(cs, session, BUSINESS, ServiceDefinition.Factory.parse(business()));
            CreateResourceTask.createResource(cs, session, PROXY, ServiceDefinition.Factory.parse(proxy()));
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
            + "<tran:retry-count>0</tran:retry-count></tran:outbound-properties>"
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

    // ---------------------------------------------------------------- messages and statistics

    /** Counts messages that passed a service as the runtime counts them: each with its response time, some failed. */
    void passMessages(Ref service, int messages, int errors, long millis)
    {
        StatisticsManager stats = ALSBStatisticsManager.getStatManager();
        for (int i = 0; i < messages; i++)
        {
            stats.getCounterUpdater(service, "Transport.message-count").increment();
            stats.getIntervalUpdater(service, "Transport.response-time").update(millis);
            stats.getCounterUpdater(service, "Operation.process.message-count").increment();
            stats.getIntervalUpdater(service, "Operation.process.elapsed-time").update(millis);
        }
        for (int i = 0; i < errors; i++)
        {
            stats.getCounterUpdater(service, "Transport.error-count").increment();
        }
    }

    /** Ends the current minute of the statistics: they are aggregated and the alert rules evaluated. */
    synchronized void endMinute()
    {
        ALSBStatisticsManager.getStatManager().getLocalAggregator().aggregate(++tick);
    }

    // ---------------------------------------------------------------- HTTP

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
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).GET().build(),
                           HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<byte[]> getBytes(String path) throws Exception
    {
        return client.send(HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : base + path)).GET().build(),
                           HttpResponse.BodyHandlers.ofByteArray());
    }

    /** Posts the form of the name-value pairs. */
    HttpResponse<String> post(String path, String... nameValues) throws Exception
    {
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                               .header("Content-Type", "application/x-www-form-urlencoded")
                               .POST(HttpRequest.BodyPublishers.ofString(form(nameValues))).build(),
                           HttpResponse.BodyHandlers.ofString());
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
        t = t.replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"");
        return t.replaceAll("\\s+", " ");
    }

    /** The first group of the pattern in the text; null when it is not found. */
    static String find(String text, String regex)
    {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
