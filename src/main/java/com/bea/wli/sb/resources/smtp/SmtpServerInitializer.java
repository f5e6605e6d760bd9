package com.bea.wli.sb.resources.smtp;

import com.bea.wli.sb.ALSBLifecycleAdapter;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;

/**
 * Registers the type of the SMTP server resources (the mail servers that e-mail transports and alert actions send through): XML values, stored in the system project.
 */
public class SmtpServerInitializer extends ALSBLifecycleAdapter
{
    public static final String TYPE_ID = "SMTPServer";

    public String getName()
    {
        return "SMTP Server Resource";
    }

    public void init() throws Exception
    {
        DefaultResourceDescriptor d = new DefaultResourceDescriptor(TYPE_ID);
        d.setTypeDef(new DefaultXmlResourceTypeDef(new DefaultTypeDefDescriptor(TYPE_ID, ".smtp"), null, null));
        resManager().registerResource(d);
    }
}
