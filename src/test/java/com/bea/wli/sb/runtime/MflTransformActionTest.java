/*
 * Deploys an MFL resource that describes fixed-length and delimited order fields. It then deploys
 * two proxies whose request stage runs an MFL transform and puts the result in the body: one turns
 * native text into XML, the other turns XML into native text. A second test round-trips data with
 * carriage returns through the translator alone.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.MflEntryDocument;
import com.bea.wli.sb.resources.mfl.MflTranslator;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The MFL Transform action of a message flow, with an MFL resource of the configuration: native
 * data of a request translated to XML, and XML translated to native data, answered over HTTP.
 */
public class MflTransformActionTest
{
    /** An order: its id (5 bytes), its customer (up to ';'), then lines of an item (4 bytes) and a quantity (up to ';'). */
    private static final String ORDER_MFL = "<?xml version='1.0'?><MessageFormat name='Order' version='2.02'>"
        + "<FieldFormat name='id' type='String' length='5'/><FieldFormat name='customer' type='String' delim=';'/>"
        + "<StructFormat name='line' repeat='*'><FieldFormat name='item' type='String' length='4'/>"
        + "<FieldFormat name='qty' type='String' delim=';'/></StructFormat></MessageFormat>";

    /**
     * Builds the action naming the resource mfl/Order; the source expression is escaped by xquery,
     * and the result lands in the named variable.
     */
    private static String mflTransform(String type, String source, String variable)
    {
        return "<con2:mflTransform type='" + type + "'><con2:mflResource ref='mfl/Order'/><con2:sourceExpr>" + xquery(source)
            + "</con2:sourceExpr><con2:assignVariable>" + variable + "</con2:assignVariable></con2:mflTransform>";
    }

    private static String replaceBody(String xquery)
    {
        return "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".") + "</con2:location><con2:expr>"
            + xquery(xquery) + "</con2:expr></con2:replace>";
    }

    @Test
    public void nativeToXmlAndBack() throws Exception
    {
        Kernel k = Kernel.get();
        // The MFL resource is committed in a session of its own, since commit parses only WSDL,
        // XMLSchema and service definitions. The project is created here without a check, so this
        // must run before any commit to mfl.
        ConfigService cs = ALSBConfigService.get().getConfigService();
        cs.getSessionMBean().createSession("mfl");
        cs.getConfigContext("mfl").getConfigMBean().createProject("mfl", null);
        MflEntryDocument mfl = MflEntryDocument.Factory.newInstance();
        mfl.addNewMflEntry().setMfl(ORDER_MFL);
        CreateResourceTask.createResource(cs, "mfl", Ref.makeRef("MFL", "mfl", "Order"), mfl);
        cs.getSessionMBean().commitSession("mfl");

        // the native order in the request's text becomes its XML
        k.commit("mfl", proxyRef("mfl", "toXml"), proxy("/mfl/toXml", XML_BINDING, router(
            mflTransform("non-xml-to-xml", "$body/native/text()", "order") + replaceBody("$order"), null, null)));
        // Traced with ORDER_MFL: id takes 5 bytes, 00042, and customer runs to ';', acme. Then
        // come lines of a 4-byte item and a ';'-ended qty: pen plus a space and 3, then ink plus a
        // space and 10. The space is not kept in the item.
        Kernel.Response r = k.post("/mfl/toXml", "<native>00042acme;pen 3;ink 10;</native>", "text/xml");
        assertEquals(r.body, 200, r.status);
        // The XML declaration and the whitespace between tags are stripped before comparing.
        assertEquals("<Order><id>00042</id><customer>acme</customer><line><item>pen</item><qty>3</qty></line>"
            + "<line><item>ink</item><qty>10</qty></line></Order>",
            r.body.replaceFirst("^<\\?xml[^>]*>\\s*", "").replaceAll(">\\s+<", "><").trim());

        // the XML order becomes native data, the proxy's answer
        k.commit("mfl", proxyRef("mfl", "toNative"), proxy("/mfl/toNative", XML_BINDING, router(
            mflTransform("xml-to-non-xml", "$body/*", "native") + replaceBody("$native"), null, null)));
        r = k.post("/mfl/toNative", "<Order><id>00043</id><customer>zed</customer><line><item>cap</item><qty>1</qty></line></Order>",
                   "text/xml");
        assertEquals(r.body, 200, r.status);
        // The reverse direction: cap is padded with one space to the item's 4 bytes, giving
        // 00043zed;cap 1;.
        assertEquals("00043zed;cap 1;", r.body);
    }

    @Test
    public void carriageReturnsOfTheDataStay() throws Exception
    {
        MflTranslator t = new MflTranslator(ORDER_MFL);
        // The customer field, delimited by ';', holds a CR LF pair; toXml then toBinary must give
        // the same bytes back.
        byte[] data = "00044two\r\nlines;pen 3;".getBytes(StandardCharsets.UTF_8);
        assertEquals("00044two\r\nlines;pen 3;", new String(t.toBinary(t.toXml(data)), StandardCharsets.UTF_8));
    }
}
