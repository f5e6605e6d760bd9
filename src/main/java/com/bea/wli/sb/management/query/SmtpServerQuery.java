package com.bea.wli.sb.management.query;

import com.bea.wli.config.resource.ResourceQuery;

/**
 * Search for SMTP server resources, also by the server's address.
 */
public class SmtpServerQuery extends ResourceQuery
{
    private static final long serialVersionUID = 1L;

    /** Key value: the server's address (host name). */
    public static final String SERVER_URL = "serverUrl";

    public SmtpServerQuery()
    {
        super("SMTPServer");
    }

    public void setServerURL(String serverUrl)
    {
        addKeySearch(SERVER_URL, serverUrl);
    }
}
