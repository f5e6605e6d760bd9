package com.bea.wli.sb.security.wss;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.soap.SOAPMessage;

/** Helpers of the web-service security handlers. */
public final class WssUtils
{
    private WssUtils()
    {
    }

    /** Writes the message, under the title, to the logger's FINE output. */
    public static void dumpMessage(String title, Logger logger, SOAPMessage msg)
    {
        if (!logger.isLoggable(Level.FINE))
        {
            return;
        }
        String text;
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            msg.writeTo(out);
            text = out.toString("UTF-8");
        }
        catch (Exception e)
        {
            text = "<cannot be written: " + e + ">";
        }
        logger.log(Level.FINE, title + ":\n" + text);
    }
}
