package com.bea.wli.sb.management.configuration;

import com.bea.wli.config.component.NotFoundException;

import java.security.cert.Certificate;
import java.util.List;

/**
 * The key pairs service key providers can take: those of the server's identity keystore.
 */
public interface ServiceProviderRuntimeMBean
{
    String TYPE = ServiceProviderRuntimeMBean.class.getName();

    /** The aliases of the key pairs of the keystore; none without one. */
    List<String> listAllKeyPairAliases() throws Exception;

    /** The certificate of the key pair of the alias. */
    Certificate getCertificate(String alias) throws NotFoundException, Exception;
}
