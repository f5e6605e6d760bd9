/*
 * Builds a class loader over three jar files located from the weblogic.home system property and
 * the installation directory, with the current thread's context class loader as its parent. If the
 * property is missing, or if anything is thrown while the loader is built, the error is logged and
 * the context class loader itself is returned instead.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.server.core.ServerUtils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class used to create the {@link ClassLoader} used by ALSB.
 */
public class ALSBClassLoaderFactory {

    /**
     * Create classloader
     * @return a {@link ClassLoader} over the WebLogic and ALSB jars, or the context {@link ClassLoader} if it can't be created
     */
    public static ClassLoader create(){
        try{
            // Precondition: weblogic.home must be set; without it the error is logged and the
            // plain context loader is returned.
            String wlsHomeArg = System.getProperty("weblogic.home");
            if(wlsHomeArg==null) {
                AlsbCore.logError("The property weblogic.home must be set to create the ALSB ClassLoader for Java support.",null);
                return createDefault();
            }
            File wlsHome = new File(wlsHomeArg);
            File osbInstall = ServerUtils.getALSBInstallationDir(wlsHome);
            File wlsServerDir = new File(wlsHome,"server");
            File wlsLib = new File(wlsServerDir,"lib");
            File weblogicJar = new File(wlsLib,"weblogic.jar");
            // The modules jar name embeds this plugin property; for a value of 1.0 the file is
            // modules/features/osb.server.modules_1.0.jar under the installation directory.
            String version = AlsbCore.getPluginProperty("version.osb.server.modules");
            File modules = new File(osbInstall,"modules");
            File features = new File(modules,"features");
            File osbModulesJar= new File(features, "osb.server.modules_"+version+".jar");
            File osbLib = new File(osbInstall,"lib");
            File alsbJar = new File(osbLib,"alsb.jar");
            
            // The URLs are built without checking that the files exist, so a missing jar does not
            // fail here; its classes are simply not found later.
            URL[] jars = new URL[]{weblogicJar.toURL(),osbModulesJar.toURL(),alsbJar.toURL()};
            // Parent delegation means classes outside the three jars still resolve through the
            // caller's context loader.
            ClassLoader parent = createDefault();
            return new URLClassLoader(jars,parent);
        }catch(Throwable t){
            // Throwable is caught so that linkage errors also fall back to the default loader
            // rather than escaping.
            AlsbCore.logError("Error Creating ALSB ClassLoader",t);
        }
        return createDefault();
    }

    /**
     * The result depends on the calling thread, because it is both the fallback and the parent
     * used above.
     */
    public static ClassLoader createDefault() {
        return Thread.currentThread().getContextClassLoader();
    }

}
