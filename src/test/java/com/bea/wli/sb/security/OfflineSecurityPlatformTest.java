/*
 * Checks the offline platform and starts the security module over a standalone config service. The
 * class setup installs one OfflinePlatformImpl globally through PlatformFactory, builds the config
 * service and registers it with ALSBConfigService. The test then checks the platform's answers and
 * passes its two instance flags into SecurityServiceInitializer.start. It checks which managers
 * the resulting module holds, and that both factory routes return that same module. Finally it
 * checks that a second start fails, and that after shutdown the module can no longer be fetched.
 */
package com.bea.wli.sb.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.offline.OfflinePlatformImpl;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.persistence.DefaultPersistenceHandlerFactory;
import com.bea.wli.config.persistence.SimpleLazyPersistenceHandlerFactory;
import com.bea.wli.config.standalone.StandaloneConfigService;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.ALSBProductInfo;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;
import com.bea.alsb.offline.OfflineConfigParams;

import java.io.File;
import java.nio.file.Files;
import java.security.AccessController;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * The offline platform as the kernel's starter uses it: the platform answers the configuration
 * calls, and its security service starts the security module over the config service.
 */
public class OfflineSecurityPlatformTest {

    /**
     * Kept so the platform's reported install directory can be compared against the exact path it
     * was built with.
     */
    private static File installDir;
    /**
     * Shared by setup and test: the security module is started over it, and its type definitions
     * are checked after the start.
     */
    private static ConfigService cs;
    /**
     * Kernel identity obtained through a privileged action; every start, lookup and shutdown call
     * below passes it.
     */
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /**
     * Runs once for the class. The platform it installs stays global, which is why the later
     * second PlatformFactory.init call is expected to fail.
     */
    @BeforeClass
    public static void initPlatform() throws Exception {
        installDir = Files.createTempDirectory("install").toFile();
        PlatformFactory.init(new OfflinePlatformImpl(installDir.getAbsolutePath()));
        // Config directory is a fresh temp folder, and persistence is the lazy factory wrapped
        // around the default one.
        cs = StandaloneConfigService.createConfigService("none", "XBus Kernel",
            ALSBProductInfo.ALSB_PRODUCT_INFO_CURRENT, Files.createTempDirectory("config").toFile(),
            new SimpleLazyPersistenceHandlerFactory(new DefaultPersistenceHandlerFactory()),
            new StandaloneConfigService.StandaloneSecurityProvider(), null);
        // Makes the config service reachable through ALSBConfigService, with offline parameters.
        ALSBConfigService.initialize(cs, new OfflineConfigParams());
    }

    @Test
    public void startsSecurityOverTheOfflinePlatform() throws Exception {
        Platform platform = PlatformFactory.get();
        // Offline means not server mode, config management on and runtime off; these flags are
        // handed to start below and decide which managers the module gets.
        assertFalse(platform.isServerMode());
        assertTrue(platform.getInstanceConfiguration().isConfigManagementEnabled());
        assertFalse(platform.getInstanceConfiguration().isRuntimeEnabled());
        assertEquals(installDir.getAbsolutePath(), platform.getOSBInstallDirectory());
        // Two calls return the identical instance, so the MBean service is held by the platform
        // rather than rebuilt per call.
        assertSame(platform.getMBeanService(), platform.getMBeanService());
        try {
            // A second platform is refused with IllegalStateException even when it names the same
            // install directory.
            PlatformFactory.init(new OfflinePlatformImpl(installDir.getAbsolutePath()));
            fail("a second platform was accepted");
        } catch (IllegalStateException expected) {
        }
        try {
            // Offline there is no domain configuration; asking for one throws
            // UnsupportedOperationException instead of returning null.
            platform.getDomainConfiguration();
            fail("an offline domain configuration");
        } catch (UnsupportedOperationException expected) {
        }

        // Fully qualified because the unqualified SecurityServiceFactory used further down is this
        // package's own class, a different one.
        SecurityServiceInitializer initializer =
            com.bea.wli.sb.security.platform.SecurityServiceFactory.getSecurityServiceInitializer(platform);
        // With runtime false, only the configuration-side managers are expected to be non-null.
        SecurityModule module = initializer.start(KERNEL_ID, cs,
            platform.getInstanceConfiguration().isConfigManagementEnabled(),
            platform.getInstanceConfiguration().isRuntimeEnabled());

        // configuration management only: the accounts and key providers are kept, no runtime
        // credentials are handed out
        assertNotNull(module.getServiceAccountManager());
        assertNotNull(module.getServiceProviderManager());
        assertNull(module.getServiceAccountRuntimeManager());
        assertNull(module.getServiceProviderRuntimeManager());
        // After the start the config service knows both resource types, so accounts and providers
        // can be stored as configuration.
        assertNotNull(cs.getTypeDef("ServiceAccount"));
        assertNotNull(cs.getTypeDef("ServiceProvider"));
        // Offline there is no WebLogic security config helper and no active identity assertion
        // token types.
        assertNull(module.getWLSSecurityConfigHelper());
        assertTrue(module.getActiveIdentityAssertionTokenTypes().isEmpty());

        // every way to the security service finds the started module
        assertSame(module, com.bea.wli.sb.security.platform.SecurityServiceFactory
            .getSecurityService(platform).getSecurityService(KERNEL_ID));
        // The platform-free factory in this package must also reach the same started module.
        assertSame(module, SecurityServiceFactory.getSecurityService().getSecurityService(KERNEL_ID));
        try {
            // Starting again, even with the same arguments, throws IllegalStateException.
            initializer.start(KERNEL_ID, cs, true, false);
            fail("security started twice");
        } catch (IllegalStateException expected) {
        }

        // After shutdown a lookup throws IllegalStateException rather than returning null or the
        // old module.
        initializer.shutdown(KERNEL_ID);
        try {
            SecurityServiceFactory.getSecurityService().getSecurityService(KERNEL_ID);
            fail("the stopped module was handed out");
        } catch (IllegalStateException expected) {
        }
    }
}
