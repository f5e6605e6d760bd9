/*
 * Lists the key pair aliases of the running server's custom identity keystore and gives the
 * certificate of one alias. Both methods load the keystore afresh from its file through keyStore
 * on every call, with nothing cached, and treat a null keystore as having no entries.
 */
package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;

/**
 * The bean of {@link ServiceProviderRuntimeMBean}: the keystore is the custom identity keystore of
 * the server this process runs; outside a server, or without one, there is none.
 */
public class ServiceProviderRuntime extends ResourceMBean implements ServiceProviderRuntimeMBean
{
    public ServiceProviderRuntime(String session)
    {
        super("ServiceProviderRuntime", TYPE, session);
    }

    public List<String> listAllKeyPairAliases() throws Exception
    {
        KeyStore ks = keyStore();
        // Having no keystore gives an empty list, not an error.
        if (ks == null)
        {
            return new ArrayList<String>();
        }
        List<String> aliases = new ArrayList<String>();
        for (String alias : Collections.list(ks.aliases()))
        {
            // Only key entries are listed; trusted certificate entries are skipped.
            if (ks.isKeyEntry(alias))
            {
                aliases.add(alias);
            }
        }
        // Sorted in natural String order, so the list comes out in the same order on every call.
        Collections.sort(aliases);
        return aliases;
    }

    public Certificate getCertificate(String alias) throws NotFoundException, Exception
    {
        KeyStore ks = keyStore();
        // Having no keystore and an alias without a certificate both end in NotFoundException.
        Certificate cert = ks == null ? null : ks.getCertificate(alias);
        if (cert == null)
        {
            throw new NotFoundException("No key pair of the alias " + alias + " in the server's keystore");
        }
        return cert;
    }

    private static KeyStore keyStore() throws Exception
    {
        ServerMBean server;
        try
        {
            server = ManagementService.getRuntimeAccess(null).getServer();
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException from reaching the server runtime is taken as running
            // outside a server, hence no keystore.
            return null;
        }
        String file = server.getCustomIdentityKeyStoreFileName();
        // When no custom identity keystore file is configured, there is no keystore.
        if (file == null || file.length() == 0)
        {
            return null;
        }
        String type = server.getCustomIdentityKeyStoreType();
        // A missing or empty type falls back to the JVM's default keystore type.
        KeyStore ks = KeyStore.getInstance(type == null || type.length() == 0 ? KeyStore.getDefaultType() : type);
        String pass = server.getCustomIdentityKeyStorePassPhrase();
        InputStream in = new FileInputStream(file);
        try
        {
            // A null pass phrase loads the keystore without checking its integrity, as
            // KeyStore.load allows.
            ks.load(in, pass == null ? null : pass.toCharArray());
        }
        finally
        {
            // The file is closed even when loading fails; load errors go to the caller.
            in.close();
        }
        return ks;
    }
}
