package com.bea.alsb.console.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A proxy service tested in the test console. The request page takes the message; the
 * test sends it to the proxy through its endpoint, the proxy's message flow runs in the kernel, and
 * the result page shows its answer; "execute and save" gives the page of the response to be saved.
 */
public class ProxyTestConsoleTest
{
    private static final String W = "ServiceTestDialogPortlet";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
    }

    /** The list of the resource browser's menu entry (its URL has the text), from the console's home page. */
    public static String resourceList(ServicesConsole console, String entry) throws Exception
    {
        String page = console.get("/sbconsole.portal").body();
        String browser = ServicesConsole.link(page, "selmodule=resourceConfSummary");
        assertNotNull(page, browser);
        page = console.get(browser).body();
        String list = ServicesConsole.link(page, entry);
        assertNotNull(page, list);
        return console.get(list).body();
    }

    /**
     * The URL the test icon of the resource's row opens: the openTestWindow call of its
     * "javascript:" link as a browser reads it (the link's character references undone once), the
     * URL's extra escape (%2F as %252F) undone as the browser percent-decodes the link.
     */
    public static String testIconUrl(String page, String name)
    {
        for (String row : page.split("(?i)<tr\\b"))
        {
            if (row.contains(">" + name + "</a>"))
            {
                String href = ServicesConsole.find(row, "href=\"(JavaScript:openTestWindow[^\"]*)\"");
                assertNotNull(row, href);
                String url = ServicesConsole.find(href.replace("&#39;", "'").replace("&quot;", "\"").replace("&amp;", "&"),
                                                  "openTestWindow\\('([^']*)'");
                assertNotNull(href, url);
                return url.replaceAll("%25([0-9a-fA-F]{2})", "%$1");
            }
        }
        throw new AssertionError("No row " + name + ": " + ServicesConsole.text(page));
    }

    /** The page's form with the field its button link of the value sets (the link's submitFormWithParam call). */
    static String[] button(String page, String value)
    {
        String name = ServicesConsole.find(ServicesConsole.unescape(page),
                                           "submitFormWithParam\\('theform', '([^']*)', '" + value + "'\\)");
        assertNotNull(ServicesConsole.text(page), name);
        return new String[] {name, value};
    }

    @Test
    public void proxyRunFromTheTestConsole() throws Exception
    {
        // the proxies outside a configuration session (the test icons of services are off in one):
        // the Change Center's Exit, then the Pricing row's test icon
        String page = resourceList(console, "selsubmodule=proxyServices");
        if (page.contains("OnClick_Exit"))
        {
            console.submit(ServicesConsole.form(page, "ChangeCenterForm"), "changecenter_button_pushed", "exit");
        }
        page = console.get(testIconUrl(resourceList(console, "selsubmodule=proxyServices"), ServicesConsole.PRICING.getLocalName())).body();
        assertTrue(ServicesConsole.text(page), page.contains(W + "payloadText"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");

        String[] execute = button(page, "execute");
        page = console.submit(form, execute[0], execute[1], W + "payloadText", "<order><item price='2'/><item price='3'/></order>").body();
        // the request sent and the proxy's answer (its flow replaced the body with the order's total)
        String text = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(text, text.contains("<itemprice=\"3\"/></order>"));
        assertTrue(text, text.contains("<total>5</total>"));

        // "execute and save": the page of the response alone, to be saved
        String[] back = button(page, "back");
        page = console.submit(ServicesConsole.form(page, "theform"), back[0], back[1]).body();
        String[] save = button(page, "executesave");
        page = console.submit(ServicesConsole.form(page, "theform"), save[0], save[1],
                              W + "payloadText", "<order><item price='4'/></order>").body();
        text = ServicesConsole.text(page);
        assertTrue(text, text.replaceAll("\\s", "").contains("<total>4</total>"));
    }

    /** The URL the page's link of the test action posts its form to (its setActionAndSubmitForm call, as the script decodes it). */
    static String formAction(String page, String action)
    {
        String url = ServicesConsole.find(ServicesConsole.unescape(page),
                                          "setActionAndSubmitForm\\('theform', '([^']*action=" + action + ")'\\)");
        assertNotNull(ServicesConsole.text(page), url);
        return url.replaceAll("%25([0-9a-fA-F]{2})", "%$1");
    }

    /**
     * A user header and an attachment set in the test page's transport and attachment sections
     * (their fields and Add links as the page renders them, the attachment's file uploaded) reach the
     * proxy: its flow answers with the headers and the attachments it got.
     */
    @Test
    public void transportHeaderAndAttachmentReachTheProxy() throws Exception
    {
        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "EchoProxy");
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("echoSetup");
        CreateResourceTask.createResource(cs, "echoSetup", proxy, ServiceDefinition.Factory.parse(
            "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
            + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
            + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
            + "xmlns:http='http://www.bea.com/wli/sb/transports/http'><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='abstract XML'/></ser:coreEntry><ser:endpointConfig><tran:provider-id>http</tran:provider-id>"
            + "<tran:inbound>true</tran:inbound><tran:URI><tran:value>/Svc/EchoProxy</tran:value></tran:URI>"
            + "<tran:provider-specific xsi:type='http:HttpEndPointConfiguration'><http:inbound-properties/></tran:provider-specific>"
            + "</ser:endpointConfig><ser:router><con:pipeline name='req' type='request'><con:stage name='echo'><con:context/>"
            + "<con:actions><con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText>"
            + "</con2:location><con2:expr><con1:xqueryText>&lt;got&gt;{$inbound/*:transport/*:request/*:headers/*:user-header}"
            + "{$attachments}&lt;/got&gt;</con1:xqueryText></con2:expr></con2:replace></con:actions></con:stage></con:pipeline>"
            + "<con:pipeline name='resp' type='response'/><con:flow><con:pipeline-node name='pp' request='req' response='resp'/>"
            + "</con:flow></ser:router></xml-fragment>"));
        cs.getSessionMBean().commitSession("echoSetup");

        String page = resourceList(console, "selsubmodule=proxyServices");
        if (page.contains("OnClick_Exit"))
        {
            console.submit(ServicesConsole.form(page, "ChangeCenterForm"), "changecenter_button_pushed", "exit");
        }
        page = console.get(testIconUrl(resourceList(console, "selsubmodule=proxyServices"), proxy.getLocalName())).body();
        assertTrue(ServicesConsole.text(page), !ServicesConsole.text(page).contains("%%"));
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");
        assertNotNull(form.toString(), form.get(W + "tpHeaderName"));
        page = console.submit(form.to(formAction(page, "adduserhdr")), W + "payloadText", "<order/>",
                              W + "tpHeaderName", "X-Test", W + "tpHeaderValue", "v1").body();

        form = ServicesConsole.form(page, "theform");
        assertTrue(page, page.contains("type=\"file\" class=\"file_field\" name=\"" + W + "attachmentFile\""));
        assertEquals("<order/>", form.get(W + "payloadText"));
        page = console.submitFile(form.to(formAction(page, "adduserAttachment")), W + "attachmentFile", "note.txt",
                                  "attached-text".getBytes("UTF-8"), W + "attachmentHeader[0]", "text/plain").body();
        assertTrue(ServicesConsole.text(page), ServicesConsole.text(page).contains("note.txt"));

        String[] execute = button(page, "execute");
        String text = ServicesConsole.text(console.submit(ServicesConsole.form(page, "theform"), execute[0], execute[1]).body());
        assertTrue(text, text.replaceAll("\\s", "").contains("name=\"X-Test\"value=\"v1\""));
        assertTrue(text, text.contains("attached-text"));
    }

    /**
     * A proxy typed by a WSDL of two document-style operations, whose message flow answers with
     * the operation it was called for: the test page lists the operations, the one chosen is sent
     * in a SOAP envelope built of the page's header and body.
     */
    @Test
    public void wsdlProxyTestedWithTheOperationChosen() throws Exception
    {
        Ref wsdl = Ref.makeRef("WSDL", ServicesConsole.PROJECT, "Ops");
        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, "OpsProxy");
        String op = "<wsdl:operation name='%1$s'><wsdl:input message='q:%1$s'/><wsdl:output message='q:out'/></wsdl:operation>";
        String bop = "<wsdl:operation name='%1$s'><soap:operation soapAction='urn:q:%1$s'/><wsdl:input><soap:body use='literal'/>"
            + "</wsdl:input><wsdl:output><soap:body use='literal'/></wsdl:output></wsdl:operation>";
        String text = "<wsdl:definitions xmlns:wsdl='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' "
            + "xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:q='urn:q' targetNamespace='urn:q'><wsdl:types>"
            + "<xs:schema targetNamespace='urn:q' elementFormDefault='qualified'><xs:element name='getQuote' type='xs:string'/>"
            + "<xs:element name='getName' type='xs:string'/><xs:element name='answer' type='xs:string'/></xs:schema></wsdl:types>"
            + "<wsdl:message name='getQuote'><wsdl:part name='p' element='q:getQuote'/></wsdl:message>"
            + "<wsdl:message name='getName'><wsdl:part name='p' element='q:getName'/></wsdl:message>"
            + "<wsdl:message name='out'><wsdl:part name='p' element='q:answer'/></wsdl:message><wsdl:portType name='OpsPT'>"
            + String.format(op, "getQuote") + String.format(op, "getName") + "</wsdl:portType>"
            + "<wsdl:binding name='OpsSoap' type='q:OpsPT'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
            + String.format(bop, "getQuote") + String.format(bop, "getName") + "</wsdl:binding></wsdl:definitions>";
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession("opsSetup");
        CreateResourceTask.createResource(cs, "opsSetup", wsdl, WsdlEntryDocument.Factory.parse(
            "<con:wsdlEntry xmlns:con='http://www.bea.com/wli/sb/resources/config'><con:wsdl><![CDATA[" + text
            + "]]></con:wsdl><con:targetNamespace>urn:q</con:targetNamespace></con:wsdlEntry>"));
        CreateResourceTask.createResource(cs, "opsSetup", proxy, ServiceDefinition.Factory.parse(
            "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
            + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
            + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
            + "xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config'><ser:coreEntry isProxy='true' isEnabled='true'>"
            + "<ser:binding type='SOAP' isSoap12='false' xsi:type='bnd:SoapBindingType'><bnd:wsdl ref='" + wsdl.getFullName()
            + "'/><bnd:binding><bnd:name>OpsSoap</bnd:name><bnd:namespace>urn:q</bnd:namespace></bnd:binding></ser:binding>"
            + "</ser:coreEntry><ser:endpointConfig><tran:provider-id>local</tran:provider-id><tran:inbound>true</tran:inbound>"
            + "</ser:endpointConfig><ser:router><con:pipeline name='req' type='request'><con:stage name='answer'><con:context/>"
            + "<con:actions><con2:replace varName='body' contents-only='true'><con2:location><con1:xpathText>.</con1:xpathText>"
            + "</con2:location><con2:expr><con1:xqueryText>&lt;op&gt;{$operation}&lt;/op&gt;</con1:xqueryText></con2:expr>"
            + "</con2:replace></con:actions></con:stage></con:pipeline><con:pipeline name='resp' type='response'/>"
            + "<con:flow><con:pipeline-node name='pp' request='req' response='resp'/></con:flow></ser:router></xml-fragment>"));
        cs.getSessionMBean().commitSession("opsSetup");

        String page = resourceList(console, "selsubmodule=proxyServices");
        if (page.contains("OnClick_Exit"))
        {
            console.submit(ServicesConsole.form(page, "ChangeCenterForm"), "changecenter_button_pushed", "exit");
        }
        page = console.get(testIconUrl(resourceList(console, "selsubmodule=proxyServices"), proxy.getLocalName())).body();
        // the operations of the binding, the first (sorted) chosen; the operation list switches to getQuote
        assertTrue(ServicesConsole.text(page), page.contains("<option value=\"getName\"") && page.contains("<option value=\"getQuote\""));
        String[] switchOp = button(page, "switchoperation");
        page = console.submit(ServicesConsole.form(page, "theform"), switchOp[0], switchOp[1], W + "operation", "getQuote").body();

        String[] execute = button(page, "execute");
        page = console.submit(ServicesConsole.form(page, "theform"), execute[0], execute[1],
                              W + "payloadText", "<q:getQuote xmlns:q='urn:q'>ORCL</q:getQuote>").body();
        String result = ServicesConsole.text(page).replaceAll("\\s", "");
        assertTrue(result, result.contains("<soapenv:Body><q:getQuotexmlns:q=\"urn:q\">ORCL</q:getQuote></soapenv:Body>"));
        assertTrue(result, result.contains("<op>getQuote</op>"));
    }

    /** The test page of a new HTTP proxy without a message flow (outside a configuration session). */
    private static String plainProxyTestPage(String name) throws Exception
    {
        Ref proxy = Ref.makeRef("ProxyService", ServicesConsole.PROJECT, name);
        ConfigService cs = console.configService();
        cs.getSessionMBean().createSession(name + "Setup");
        CreateResourceTask.createResource(cs, name + "Setup", proxy, ServiceDefinition.Factory.parse(
            "<xml-fragment xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
            + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:http='http://www.bea.com/wli/sb/transports/http'>"
            + "<ser:coreEntry isProxy='true' isEnabled='true'><ser:binding type='abstract XML'/></ser:coreEntry>"
            + "<ser:endpointConfig><tran:provider-id>http</tran:provider-id><tran:inbound>true</tran:inbound><tran:URI>"
            + "<tran:value>/Svc/" + name + "</tran:value></tran:URI><tran:provider-specific xsi:type='http:HttpEndPointConfiguration'>"
            + "<http:inbound-properties/></tran:provider-specific></ser:endpointConfig></xml-fragment>"));
        cs.getSessionMBean().commitSession(name + "Setup");
        String page = resourceList(console, "selsubmodule=proxyServices");
        if (page.contains("OnClick_Exit"))
        {
            console.submit(ServicesConsole.form(page, "ChangeCenterForm"), "changecenter_button_pushed", "exit");
        }
        return console.get(testIconUrl(resourceList(console, "selsubmodule=proxyServices"), name)).body();
    }

    /** An attachment's Content-ID typed on the test page is shown once escaped in the result's attachment section. */
    @Test
    public void attachmentContentIdShownInTheResult() throws Exception
    {
        String page = plainProxyTestPage("AttachProxy");
        page = console.submitFile(ServicesConsole.form(page, "theform").to(formAction(page, "adduserAttachment")),
                                  W + "attachmentFile", "note.txt", "text".getBytes("UTF-8"),
                                  W + "payloadText", "<order/>", W + "attachmentHeader[1]", "<att1>").body();
        String[] execute = button(page, "execute");
        page = console.submit(ServicesConsole.form(page, "theform"), execute[0], execute[1]).body();
        String text = ServicesConsole.unescape(page.replaceAll("(?s)<[^>]+>", " "));
        assertTrue(text, java.util.regex.Pattern.compile("Content-ID\\W*<att1>").matcher(text).find());
    }

    /** The delete link of a user header's row on the test page shows its image. */
    @Test
    public void userHeaderRowDeleteLinkShowsItsImage() throws Exception
    {
        String page = plainProxyTestPage("HeaderProxy");
        page = console.submit(ServicesConsole.form(page, "theform").to(formAction(page, "adduserhdr")),
                              W + "tpHeaderName", "X-Test", W + "tpHeaderValue", "v1").body();
        String link = ServicesConsole.find(page, "(?s)<a href=\"[^\"]*action=deluserhdr[^\"]*\">(.*?)</a>");
        assertNotNull(ServicesConsole.text(page), link);
        assertTrue(link, link.contains("<img "));
    }
}
