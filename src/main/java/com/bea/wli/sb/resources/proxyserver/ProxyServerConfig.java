package com.bea.wli.sb.resources.proxyserver;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServer;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerDocument;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An editable copy of a proxy server resource (a new one, or one read from a session), which the
 * proxy server management bean saves. The password is never read back: it is kept as the resource
 * has it unless set anew or cleared.
 */
public class ProxyServerConfig implements ProxyServerModel, Serializable
{
    private static final long serialVersionUID = 1L;

    private Ref _ref;
    private final boolean _new;
    private String _description;
    private List<Server> _servers = new ArrayList<Server>();
    private String _username;
    private String _password;
    private boolean _credentialsChanged;

    public ProxyServerConfig(Ref ref, boolean isNew)
    {
        _ref = ref;
        _new = isNew;
    }

    /** The handle of a resource's value. */
    public static ProxyServerConfig read(Ref ref, ProxyServerDocument doc)
    {
        ProxyServerConfig c = new ProxyServerConfig(ref, false);
        ProxyServer ps = doc.getProxyServer();
        c._description = ps.isSetDescription() ? ps.getDescription() : null;
        if (ps.isSetServerTable())
        {
            for (ProxyServerParams p : ps.getServerTable().getServerArray())
            {
                c._servers.add(new ServerImpl(p.getHost(), p.isSetPort() ? p.getPort() : -1));
            }
        }
        c._username = ps.isSetUsername() ? ps.getUsername() : null;
        return c;
    }

    /**
     * The resource's value: the handle's settings over the current value (null for a new
     * resource), whose password stays unless the credentials were changed.
     */
    public ProxyServerDocument toDocument(ProxyServerDocument current)
    {
        ProxyServerDocument doc = ProxyServerDocument.Factory.newInstance();
        ProxyServer ps = doc.addNewProxyServer();
        if (_description != null && _description.length() > 0)
        {
            ps.setDescription(_description);
        }
        if (!_servers.isEmpty())
        {
            ProxyServer.ServerTable table = ps.addNewServerTable();
            for (Server s : _servers)
            {
                ProxyServerParams p = table.addNewServer();
                p.setHost(s.getHost());
                if (s.getPort() >= 0)
                {
                    p.setPort(s.getPort());
                }
            }
        }
        String username = _username;
        String password = _password;
        if (!_credentialsChanged && current != null)
        {
            ProxyServer old = current.getProxyServer();
            username = old.isSetUsername() ? old.getUsername() : null;
            password = old.isSetPassword() ? old.getPassword() : null;
        }
        if (username != null)
        {
            ps.setUsername(username);
            if (password != null)
            {
                ps.setPassword(password);
            }
        }
        return doc;
    }

    public Ref getRef()
    {
        return _ref;
    }

    public void setRef(Ref ref)
    {
        _ref = ref;
    }

    /** Whether the handle is of a resource not created yet. */
    public boolean isNew()
    {
        return _new;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        _description = description;
    }

    public List<Server> getServers()
    {
        return Collections.unmodifiableList(_servers);
    }

    public void setServers(List<? extends Server> servers)
    {
        _servers = new ArrayList<Server>();
        if (servers != null)
        {
            for (Server s : servers)
            {
                _servers.add(new ServerImpl(s.getHost(), s.getPort()));
            }
        }
    }

    public String getProxyUsername()
    {
        return _username;
    }

    public void setProxyUsernamePassword(String username, String password)
    {
        _username = username;
        _password = password;
        _credentialsChanged = true;
    }

    public void clearProxyUsernamePassword()
    {
        _username = null;
        _password = null;
        _credentialsChanged = true;
    }
}
