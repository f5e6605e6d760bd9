/*
 * Holds the name, description, URL, port, user and password fields of an SMTP server form and
 * checks them before the request goes on. Each string setter passes its value through
 * Utils.nullify. validate reads the SmtpServerObject stored in the session under
 * "smtp_server_object", checks the name only when that object is new, then checks URL, port and
 * credentials. Credentials are compared against the username in the stored entry, so that session
 * object must be set before validation runs.
 */
package com.bea.alsb.console.smtp.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.smtp.SmtpServerHelper;
import com.bea.alsb.console.smtp.SmtpServerObject;
import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SmtpServerForm extends ActionForm
{
    private String name;
    private String desc;
    private String url;
    private String port;
    private String user;
    private String password;
    private String password2;
    private boolean passwordChanged;

    public SmtpServerForm()
    {
        name = null;
        desc = null;
        url = null;
        // A blank form starts on port 25; every other field, including both passwords, starts
        // null.
        port = "25";
        user = null;
        setPassword(null);
        setPassword2(null);
    }
	
    /**
     * Loads an existing server. Both password fields start as empty strings rather than the stored
     * password, and passwordChanged starts false, so validation asks for a password only if the
     * user name changes or the flag is set.
     */
    public SmtpServerForm(SmtpServerObject obj)
	{
        SmtpServerEntry entry = (SmtpServerEntry)obj.getEntry();

		this.name = obj.getName();
        this.desc = entry.getDescription();
		this.url = entry.getServerURL();
		this.port = String.valueOf(entry.getPortNumber());
		this.user = entry.getUsername();
		this.passwordChanged = false;
		this.password = "";
		this.password2 = "";
	}

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = Utils.nullify(name);
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = Utils.nullify(desc);
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = Utils.nullify(user);
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = Utils.nullify(url);
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = Utils.nullify(port);
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = Utils.nullify(password);
    }

    public String getPassword2()
    {
        return password2;
    }

    public void setPassword2(String password2)
    {
        this.password2 = Utils.nullify(password2);
    }

    public boolean isPasswordChanged()
    {
        return passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged)
    {
        this.passwordChanged = passwordChanged;
    }

	public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest request)
	{
        // A cancel submission skips all checks; returning null tells Struts there are no errors.
        if ( request.getParameter("cancel") != null )
		    return null;

        HttpSession session = request.getSession();
        SmtpServerObject provider = (SmtpServerObject)session.getAttribute("smtp_server_object");

        ConsoleActionErrors errors = new ConsoleActionErrors();
        validateForm(request, errors, provider);
        // An empty error set is turned into null, which Struts takes as a pass.
        return errors.isEmpty() ? null : errors;
	}

    public void validateForm(HttpServletRequest request, ConsoleActionErrors errors, SmtpServerObject provider)
    {
        // Only a new server has its name checked; for an existing one, both the name rules and the
        // duplicate check are skipped.
        if ( provider.isNew() )
            validateName(errors, request);

        validateOtherFields(request, errors);
    }

    public void validateName(ConsoleActionErrors errors, HttpServletRequest request)
    {
        StringBuilder errMsg = new StringBuilder();

        if ( !Utils.isValidResourceName(name, errMsg, request.getLocale()) )
        {
			errors.addAttrMsg("name", errMsg.toString());
			// Stops at the first name error, so the existence lookup runs only for a name that
			// passed the format rules.
			return;
		}

		if ( SmtpServerHelper.smtpServerExists(request, name) )
        {
			String msg = SmtpServerText.ERROR_NAME_ALREADY_EXISTS.get(request);
            errors.addAttrMsg("name", msg);
            return;
        }
    }

    public void validateOtherFields(HttpServletRequest request, ConsoleActionErrors errors)
	{
        HttpSession session = request.getSession();
        SmtpServerObject server = (SmtpServerObject)session.getAttribute("smtp_server_object");
        SmtpServerEntry entry = (SmtpServerEntry)server.getEntry();
		String msg = null;

        // A missing URL and a URL that java.net.URI cannot parse get separate messages; nothing
        // else about the URL is checked here.
        if ( url == null ) {
			msg = SmtpServerText.ERROR_URL_EMPTY.get(request);
			errors.addAttrMsg("url", msg);
        }
        else {
			try {
				new URI(url);
			}
            catch ( URISyntaxException ex ) {
				msg = SmtpServerText.ERROR_URL_FORMAT_INCORRECT.get(request);
				errors.addAttrMsg("url", msg);
			}
		}

		if ( port == null ) {
			msg = SmtpServerText.ERROR_PORT_EMPTY.get(request);
			errors.addAttrMsg("port", msg);
        }
        else if ( !Utils.isNonZeroPositiveLong(port) || Long.parseLong(port) > 65535 ) {
			msg = SmtpServerText.ERROR_PORT_INVALID.get(request);
			errors.addAttrMsg("port", msg);
		}

		// When a user is set and differs from the stored one (say stored "a", entered "b"), a
		// password is required and must equal password2. The method returns here, so the
		// passwordChanged check below is skipped.
		if ( user != null ) {
			if ( !user.equals(entry.getUsername()) ) {
				if ( password == null ) {
					msg = SmtpServerText.ERROR_PASSWORD_EMPTY.get(request);
					errors.addAttrMsg("password", msg);
                    return;
                }
                if ( !password.equals(password2) ) {
                    msg = SmtpServerText.ERROR_PASSWORD_MISMATCH.get(request);
                    errors.addAttrMsg("password2", msg);
                }
                return;
			}

            // When the user equals the stored one, the password is checked only if passwordChanged
            // is true; otherwise no password check is made.
            if ( isPasswordChanged() ) {
				if ( password == null ) {
					msg = SmtpServerText.ERROR_PASSWORD_EMPTY.get(request);
					errors.addAttrMsg("password", msg);
                    return;
				}
				if ( !password.equals(password2) ) {
					msg = SmtpServerText.ERROR_PASSWORD_MISMATCH.get(request);
					errors.addAttrMsg("password2", msg);
                }
                return;
			}

            return;
        }
        else {
			// A password or confirmation without a user is reported on the user field.
			if ( password != null || password2 != null ) {
				msg = SmtpServerText.ERROR_USER_EMPTY.get(request);
				errors.addAttrMsg("user", msg);
                return;
			}
		}
	}
}
