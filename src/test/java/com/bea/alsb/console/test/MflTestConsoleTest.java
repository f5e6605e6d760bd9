package com.bea.alsb.console.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.services.ServicesConsole;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.resources.config.MflEntryDocument;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An MFL resource tested in the test console: native data translated to XML by the
 * resource's message format (the binary operation), XML translated to native data (the XML
 * operation), and data that does not fit the format answered with the translation's message.
 */
public class MflTestConsoleTest
{
    private static final String W = "MflTestDialogPortlet";
    private static final Ref MFL = Ref.makeRef("MFL", ServicesConsole.PROJECT, "Order");
    /** An order: its id (5 bytes), its customer (up to ';'), then lines of an item (4 bytes) and a quantity (up to ';'). */
    private static final String ORDER_MFL = "<?xml version='1.0'?><MessageFormat name='Order' version='2.02'>"
        + "<FieldFormat name='id' type='String' length='5'/><FieldFormat name='customer' type='String' delim=';'/>"
        + "<StructFormat name='line' repeat='*'><FieldFormat name='item' type='String' length='4'/>"
        + "<FieldFormat name='qty' type='String' delim=';'/></StructFormat></MessageFormat>";
    private static ServicesConsole console;

    @BeforeClass
    public static void start() throws Exception
    {
        console = ServicesConsole.get();
        ConfigService cs = console.configService();
        String session = "mflSetup";
        cs.getSessionMBean().createSession(session);
        MflEntryDocument mfl = MflEntryDocument.Factory.newInstance();
        mfl.addNewMflEntry().setMfl(ORDER_MFL);
        CreateResourceTask.createResource(cs, session, MFL, mfl);
        cs.getSessionMBean().commitSession(session);
    }

    /** The request page of the MFL's test console, as its test icon opens it. */
    private static String open() throws Exception
    {
        return console.get("/testdialog.portal?_nfpb=true&_pageLabel=MflTestDialogPage&_windowLabel=" + W
                           + "&" + W + "_actionOverride=%2Ftest%2FOpenTestDialog"
                           + "&" + W + "ref_fullname=" + ServicesConsole.enc(MFL.getFullName())
                           + "&" + W + "ref_type=MFL").body();
    }

    /** The result page of native data executed in the binary operation (chosen in the operation list first). */
    private static String translateBinary(String data) throws Exception
    {
        String page = console.submit(ServicesConsole.form(open(), "theform"), W + "action", "switchoperation",
                                     W + "operation", "binary").body();
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");
        // the binary operation's input starts empty
        assertEquals("binary", form.get(W + "operation"));
        assertEquals("", form.get(W + "anyText"));
        return console.submit(form, W + "action", "execute", W + "anyText", data).body();
    }

    @Test
    public void nativeDataTranslatedToXml() throws Exception
    {
        String text = ServicesConsole.text(translateBinary("A1   Smith;pen 2;ink 15;")).replaceAll("\\s", "");
        assertTrue(text, text.contains("<Order><id>A1</id><customer>Smith</customer><line><item>pen</item><qty>2</qty></line>"
                                       + "<line><item>ink</item><qty>15</qty></line></Order>"));
    }

    @Test
    public void xmlTranslatedToNativeData() throws Exception
    {
        String page = open();
        ServicesConsole.Form form = ServicesConsole.form(page, "theform");
        // the XML operation's input starts as the sample of the message format
        assertTrue(form.toString(), form.get(W + "anyText").replaceAll("\\s", "").startsWith("<Order><id></id><customer>"));
        page = console.submit(form, W + "operation", "xml", W + "action", "execute", W + "anyText",
                              "<Order><id>B7</id><customer>Jones</customer><line><item>cap</item><qty>3</qty></line></Order>").body();
        // the data in the result's hexadecimal dump
        StringBuilder hex = new StringBuilder();
        Matcher m = Pattern.compile("hexviewer_hexa\">([^<]*)</td>").matcher(page);
        while (m.find())
        {
            hex.append(m.group(1).replace("&nbsp;", "").replace(".", ""));
        }
        StringBuilder expected = new StringBuilder();
        for (byte b : "B7   Jones;cap 3;".getBytes(StandardCharsets.UTF_8))
        {
            expected.append(String.format("%02X", b));
        }
        assertEquals(ServicesConsole.text(page), expected.toString(), hex.toString());
    }

    @Test
    public void dataThatDoesNotFitTheFormatAnsweredWithItsMessage() throws Exception
    {
        String text = ServicesConsole.text(translateBinary("A1"));
        assertTrue(text, text.contains("The data ends in field Order/id at offset 0: 5 bytes expected, 2 left"));
    }
}
