package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;

import java.util.Collection;

/**
 * The proxy server resources (in the system project) of the core configuration or of one session,
 * edited through handles: a handle is made or read here, changed by its editor and saved here.
 */
public interface ProxyServerConfigurationMBean
{
    String TYPE = ProxyServerConfigurationMBean.class.getName();

    Collection<Ref> getProxyServers();

    ProxyServerConfig getProxyServer(Ref ref) throws NotFoundException;

    /** A handle of a new proxy server of the name, created when saved. */
    ProxyServerConfig makeNewProxyServerHandle(String name, String description) throws AlreadyExistsException;

    /** Creates the handle's proxy server, or updates it when the handle was read. */
    void saveProxyServer(ProxyServerConfig handle) throws NotFoundException, UpdateException, CreateException;
}
