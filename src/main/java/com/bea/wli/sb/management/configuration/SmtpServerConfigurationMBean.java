package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

/**
 * The SMTP server resources (in the system project) of the core configuration or of one session;
 * one of them may be the default server, which mail is sent through when no server is named.
 */
public interface SmtpServerConfigurationMBean
{
    String TYPE = SmtpServerConfigurationMBean.class.getName();

    SmtpServerEntry getEntry(Ref ref) throws NotFoundException;

    /** Creates the SMTP server of the name; the first one created is the default. */
    Ref createEntry(String name, SmtpServerEntry entry) throws UserException, CreateException, ValidationException;

    void updateEntry(Ref ref, SmtpServerEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** Updates the SMTP server and makes it the default, the others no longer. */
    void makeDefaultEntry(Ref ref, SmtpServerEntry entry)
        throws NotFoundException, UserException, UpdateException, ValidationException;

    /** The default SMTP server; null when there is none. */
    Ref getDefaultEntry() throws NotFoundException, UserException;
}
