/*
 * Reads an XML settings file and turns a set of source files into one or more config jars written
 * to disk. `main` parses the command line and calls `execute`. `execute` checks, parses and
 * schema-validates the settings, then starts the OSB instance and opens a session named from the
 * clock. Inside that session it runs the `Synchronizer` and then exports each configured jar
 * through `ConfigJarFactory`. The session is discarded in a `finally` block whether or not those
 * steps succeed. Each failure is wrapped in a `ConfigJarException` that carries a `ConfigJarText`
 * key, and `main` reports it and exits with status 1.
 */
package com.bea.alsb.tools.configjar;

import com.bea.alsb.tools.configjar.config.ConfigjarSettingsDocument;
import com.bea.alsb.tools.configjar.container.OSBInstance;
import com.bea.alsb.tools.configjar.export.ConfigJarFactory;
import com.bea.alsb.tools.configjar.settings.Settings;
import com.bea.alsb.tools.configjar.settings.SettingsFactory;
import com.bea.alsb.tools.configjar.synchronize.Synchronizer;
import com.bea.wli.config.ConfigService;
import com.bea.wli.sb.ALSBConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.bea.alsb.tools.configjar.ConfigJarText.*;

public class ConfigJar {

    /**
     * The file must exist and be a regular file; a directory or a missing path fails before any
     * parsing.
     */
    public static void execute(File file) throws ConfigJarException {
        if (!(file.exists() && file.isFile())) {
            throw new ConfigJarException(ERROR_EXEC_NOT_A_FILE);
        }

        //parse settings file
        ConfigjarSettingsDocument xsettings;

        try {
            xsettings = ConfigjarSettingsDocument.Factory.parse(file);
        } catch (Exception e) {
            throw new ConfigJarException(e, ERROR_EXEC_PARSING_FILE, e.getMessage());
        }

        //validate
        try {
            // A false result and any exception raised while validating both end as
            // ERROR_EXEC_INVALID_FILE, because the throw inside this try is caught again by the
            // catch below.
            if (!xsettings.validate()) {
                throw new ConfigJarException(ERROR_EXEC_INVALID_FILE);
            }
        } catch (Exception e) {
            throw new ConfigJarException(ERROR_EXEC_INVALID_FILE);
        }

        // The settings file's parent directory is handed to the factory as the base directory for
        // the settings it builds.
        Settings settings = new SettingsFactory(xsettings, file.getParentFile()).createSettings();

        // The name is "configjar" followed by the current millisecond count, so two runs get
        // different sessions unless they start in the same millisecond.
        String session = "configjar" + System.currentTimeMillis();

        // The instance is started before `ALSBConfigService` is asked for its config service.
        OSBInstance.start();

        ConfigService configService = ALSBConfigService.get().getConfigService();        
        try {
            // Any leftover session with the same name is discarded first, so the create that
            // follows starts from an empty session.
            OSBInstance.discardSession(session);
            OSBInstance.createSession(session);
        } catch (Exception e) {
            ConfigJarLogger.error(e);
            throw new ConfigJarException(e, ERROR_EXEC_CREATE_SESSION, e.getMessage());
        }

        // Sync and export run only after the session exists. If discarding fails in the finally
        // block, that exception replaces any exception already on its way out.
        try {
            //sync
            try {
                Synchronizer synchronizer = new Synchronizer(configService, settings.getResourceTypeCatalog());
                synchronizer.synchronize(session, settings.getSource().getFiles());
            } catch (Exception e) {
                ConfigJarLogger.error(e);
                throw new ConfigJarException(e, ERROR_EXEC_SYNC, e.getMessage());
            }

            //save jars
            ConfigJarFactory factory = new ConfigJarFactory(configService);

            // Jars are exported and saved in settings order, and the first failure stops the loop.
            // Jars already written stay on disk.
            for (com.bea.alsb.tools.configjar.settings.ConfigJar jar : settings.getConfigJars()) {
                byte[] bytes;
                try {
                    // A project-level jar exports whole projects, with system resources optional.
                    // Otherwise the listed resources are exported, with their dependencies
                    // optional.
                    if (jar.isProjectLevel()) {
                        bytes = factory.createPerProject(session, jar.getProjects(), jar.getIncludeSystem());
                    } else {
                        bytes = factory.createPerResource(session, jar.getResources(), jar.getIncludeDependencies());
                    }
                } catch (Exception e) {
                    ConfigJarLogger.error(e);
                    throw new ConfigJarException(e, ERROR_EXEC_EXPORT, e.getMessage());
                }

                try {
                    save(bytes, jar.getJar());
                    ConfigJarLogger.info(INFO_JAR_CREATED, jar.getJar().getPath());
                } catch (Exception e) {
                    ConfigJarLogger.error(e);
                    throw new ConfigJarException(e, ERROR_EXEC_SAVE, jar.getJar().getPath(), e.getMessage());
                }
            }

        } finally {
            try {
                OSBInstance.discardSession(session);
            } catch (Exception e) {
                ConfigJarLogger.error(e);
                throw new ConfigJarException(e, ERROR_EXEC_DISCARD_SESSION, e.getMessage());
            }
        }

        ConfigJarLogger.info(INFO_DONE);
    }

    /**
     * `FileOutputStream` truncates or creates the target file, and the stream is closed even if
     * the write fails.
     */
    private static void save(byte[] bytes, File file) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bytes);
        } finally {
            fos.close();
        }
    }

    public static void printUsage() {
        System.out.println("Usage:");
        System.out.println("    -settingsfile <settings.xml> [-help -debug]");
    }


    /**
     * Arguments are scanned left to right. For example, "-debug -settingsfile s.xml" sets debug
     * and settingsFile to "s.xml". A repeated -settingsfile keeps the last value.
     */
    public static void main(String[] args) throws Exception {
        boolean help = false;
        boolean debug = false;
        String settingsFile = null;

        int argNum;
        for (argNum = 0; argNum < args.length; argNum++) {
            if ("-help".equals(args[argNum])) {
                help = true;
                break;
            } else if ("-debug".equals(args[argNum])) {
                debug = true;
            } else if ("-settingsfile".equals(args[argNum])) {
                // -settingsfile consumes the next argument as its value. If none follows, usage is
                // shown instead.
                argNum++;
                if (argNum >= args.length) {
                    help = true;
                    break;
                }
                settingsFile = args[argNum];
            } else {
                help = true;
                break;
            }
        }

        // Printing usage returns normally, so the process ends with status 0, not 1.
        if (help || settingsFile == null) {
            printUsage();
            return;
        }

        //debug
        if (debug) {
            // Debug is switched on before `execute` runs, so all debug output of the run is
            // captured.
            ConfigJarLogger.setDebugEnabled(true);
        }

        try {
            ConfigJar.execute(new File(settingsFile));
        } catch (ConfigJarException e) {
            // Only the message is logged here, because `execute` has already logged the cause with
            // its stack trace at each failure point. Exceptions other than `ConfigJarException`
            // propagate out of `main`.
            ConfigJarLogger.error(e.getMessage());
            System.exit(1);
        }
    }

}
