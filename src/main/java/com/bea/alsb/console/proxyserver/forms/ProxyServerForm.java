/*
 * Struts form bean that holds the editable state of a proxy server resource: name, description, a
 * list of host/port entries and proxy credentials. The constructor that takes a ProxyServerConfig
 * fills it from that config but leaves the password fields empty. The String setters pass their
 * input through Utils.nullify before storing it. After request binding, validate either skips all
 * checks when a cancel parameter is present or runs the name, host/port and credential checks,
 * choosing which ones by the submit parameter present (addHost, updateHost, save). paramHost and
 * paramPort hold the pending host entry, and hostIndex marks the list entry being edited during an
 * update.
 */
package com.bea.alsb.console.proxyserver.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.ProxyServerUIHelper;
import com.bea.alsb.console.proxyserver.ServerInfo;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;
import com.bea.wli.sb.resources.proxyserver.ProxyServerModel;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class ProxyServerForm extends ActionForm {

    private boolean isNew;
    private boolean isModified = false;

    private String name;
    private String desc;

    private String user;
    private String password;
    private String password2;
    /**
     * Only consulted when the user name is unchanged; then a password is demanded only if this
     * flag is set.
     */
    private boolean passwordChanged;

    private List<ServerInfo> serverInfoList = new ArrayList<ServerInfo>();

    private String paramHost;
    /**
     * Pending host entry typed by the user, not yet in serverInfoList; the port starts at "80",
     * and setDefault resets it to that.
     */
    private String paramPort = "80";
    private boolean updatingHost = false;
    /**
     * Position in serverInfoList of the entry being updated; the updateHost duplicate check skips
     * this index, so an entry may keep its own host name.
     */
    private int hostIndex = -1;
    /**
     * User name as loaded from the config, used by validateForm to tell whether the user was
     * changed; with the no-argument constructor it stays null, so any entered user counts as
     * changed.
     */
    private String oldUserName = null;

    public ProxyServerForm() {
    }

    public ProxyServerForm(ProxyServerConfig handle) {
        this.isNew = handle.isNew();
        this.name = handle.getRef().getLocalName();
        this.desc = handle.getDescription();

        List<ProxyServerModel.Server> l = handle.getServers();

        if (l != null && !l.isEmpty()) {
            for (ProxyServerModel.Server server : l) {
               // Each stored server becomes one ServerInfo, in the config's order, with its port
               // converted by ProxyServerUIHelper.getPort.
               ServerInfo info = new ServerInfo(server.getHost(),
                    ProxyServerUIHelper.getPort(server.getPort()));
               serverInfoList.add(info);
            }        
        }

        this.user = handle.getProxyUsername();
        // Snapshot taken before any request binding, so it keeps the saved value after setUser
        // overwrites user.
        this.oldUserName = this.user;

        // never return passwords
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean value) {
        this.isNew = value;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean isModified() {
        return isModified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = Utils.nullify(name);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = Utils.nullify(desc);
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = Utils.nullify(user);
    }

    public String getParamHost() {
        return paramHost;
    }

    public void setParamHost(String paramHost) {
        this.paramHost = Utils.nullify(paramHost);
    }

    public String getParamPort() {
        return paramPort;
    }

    public void setParamPort(String paramPort) {
        this.paramPort = Utils.nullify(paramPort);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = Utils.nullify(password);
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = Utils.nullify(password2);
    }

    public boolean isPasswordChanged() {
        return this.passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    /**
     * Returns the form's own list, so callers that add or remove entries change the state that
     * validateForm checks.
     */
    public List<ServerInfo> getServerInfoList() {
        return this.serverInfoList;
    }

    public boolean isUpdatingHost() {
        return updatingHost;
    }

    public void setUpdatingHost(boolean updatingHost) {
        this.updatingHost = updatingHost;
    }

    public int getHostIndex() {
        return hostIndex;
    }

    public void setHostIndex(int hostIndex) {
        this.hostIndex = hostIndex;
    }

    public void setDefault()
    {
        paramHost = "";
        paramPort = "80";
    }

    public ActionErrors validate(ActionMapping actionMapping,
                                 HttpServletRequest request) {

        // skip validation when user clicks Cancel
        String cancel = request.getParameter("cancel");
        if (cancel != null) {
            return null;
        }

        ConsoleActionErrors errors = new ConsoleActionErrors();
        validateForm(request, errors);

        // Struts treats a null result as no errors, so an empty collection is never returned.
        return (errors.isEmpty() ? null : errors);
    }

    private void validateForm(HttpServletRequest request,
                              ConsoleActionErrors errors) {

        // Name checks run only for a new resource; an existing resource keeps its loaded name.
        if (isNew()) {
            validateName(request, errors);
        }
        String hostParamMsg = "";
        // Host and port checks apply only when a host entry is being added or updated. Example:
        // port "70000" passes isNonZeroPositiveLong but fails the 65535 limit; the short-circuit
        // keeps parseLong from running on text that check rejected.
        if (request.getParameter("addHost") != null || request.getParameter("updateHost") != null)
        {
            // Host name validation
            if (this.paramHost == null)
            {
                hostParamMsg = ProxyServerText.ERROR_HOST_EMPTY.get(request);
                errors.addAttrMsg("host", hostParamMsg);    
            }
            // Port number validation
            if (this.paramPort != null && (!Utils.isNonZeroPositiveLong(this.paramPort) ||
                Long.parseLong(this.paramPort) > 65535))
            {
                hostParamMsg = ProxyServerText.ERROR_PORT_INVALID.get(request);
                errors.addAttrMsg("host", hostParamMsg);
            }
            // Port needs to be present
            if (this.paramPort == null)
            {
                hostParamMsg = ProxyServerText.ERROR_NO_PORT.get(request);
                errors.addAttrMsg("host", hostParamMsg);
            }

        }

        if (request.getParameter("addHost") != null)
        {
            // Compared by exact, case-sensitive string equality; every matching entry adds its own
            // message.
            for (ServerInfo info : this.serverInfoList)
            {
                if (this.paramHost != null && this.paramHost.equals(info.getHost()))
                {
                    hostParamMsg = ProxyServerText.ERROR_HOST_NAME_ALREADY_EXISTS.get(request);
                    errors.addAttrMsg("host", hostParamMsg);
                }           
            }
        }

        if (request.getParameter("updateHost") != null)
        {
            for (int i = 0; i < this.serverInfoList.size(); i++) {
                ServerInfo info = this.serverInfoList.get(i);
                // Example: list [a, b] with hostIndex 0; paramHost "a" gives no error because
                // index 0 is skipped, while "b" matches index 1 and is rejected.
                if (this.paramHost != null && (this.hostIndex != i) &&
                this.paramHost.equals(info.getHost()))
                {
                    hostParamMsg = ProxyServerText.ERROR_HOST_NAME_ALREADY_EXISTS.get(request);
                    errors.addAttrMsg("host", hostParamMsg);
                }
            }        
        }

        String save = request.getParameter("save");
        // Saving requires at least one host entry already in the list; the pending paramHost is
        // not counted.
        if (save != null && this.serverInfoList.size() == 0)
        {
            hostParamMsg = ProxyServerText.ERROR_NO_HOST_PORT_PARAMETERS.get(request);
            errors.addAttrMsg("host", hostParamMsg);
        }
        // Credential validation
        if (user != null) {
            // A changed user, or any user on a form without a loaded name, needs a new password;
            // the message differs between new and existing resources.
            if (!user.equals(oldUserName)) {
                if (password == null) {
                    String msg;
                    if (isNew) {
                        msg = ProxyServerText.ERROR_PASSWORD_EMPTY.get(request);
                    }
                    else {
                        msg = ProxyServerText.ERROR_PASSWORD_EMPTY1.get(request);
                    }
                    errors.addAttrMsg("password", msg);
                } else {
                    // password2 is the confirmation field; a mismatch is reported on it rather
                    // than on password.
                    if (!password.equals(password2)) {
                        String msg = ProxyServerText.ERROR_PASSWORD_MISMATCH.
                           get(request);
                        errors.addAttrMsg("password2", msg);
                    }
                }
            }
            else {
                // Same user as loaded: the stored password is kept unless the passwordChanged flag
                // says a new one is being set.
                if (isPasswordChanged()) {
                    if (password == null) {
                        String msg = ProxyServerText.ERROR_PASSWORD_EMPTY.
                            get(request);
                        errors.addAttrMsg("password", msg);
                    } else {
                        if (!password.equals(password2)) {
                            String msg = ProxyServerText.ERROR_PASSWORD_MISMATCH.
                               get(request);
                            errors.addAttrMsg("password2", msg);
                        }
                    }
                }
            }
        }
        else {
            // A password given without a user name is rejected, reported on the user field.
            if (password != null || password2 != null) {
                String msg = ProxyServerText.ERROR_USER_EMPTY.get(request);
                errors.addAttrMsg("user", msg);
            }
        }

    }

    public void validateName(HttpServletRequest request,
                             ConsoleActionErrors errors) {

        StringBuilder errMsg = new StringBuilder();

        // Check if the general format of the name is valid
        if (!Utils.isValidResourceName(name, errMsg, request.getLocale())) {
            errors.addAttrMsg("name", errMsg.toString());
        } else {

            // check if local name is not already in use
            if (ProxyServerHelper.proxyServerExists(request, name)) {
                String msg =
                    ProxyServerText.ERROR_NAME_ALREADY_EXISTS.get(request);
                errors.addAttrMsg("name", msg);
            }
        }
    }

}
