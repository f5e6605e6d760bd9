package com.bea.alsb.tools.configjar;

import com.bea.alsb.tools.configjar.container.OSBInstance;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.sb.ALSBConfigService;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

/** The sample source tree, the settings over it, and the import of a jar into a session of the kernel. */
public final class ConfigJarSupport {

    private ConfigJarSupport() {
    }

    /** Copies the sample tree (projects Orders and Common) under the directory. */
    public static File sampleTree(File dir) throws IOException, URISyntaxException {
        Path from = Paths.get(ConfigJarSupport.class.getResource("/com/bea/alsb/tools/configjar/sample").toURI());
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to);
                }
            }
        }
        return dir;
    }

    /**
     * Settings over the sample tree in src: a jar of both projects and the system resources
     * (out/projects.jar) and a jar of the WSDL with its dependencies (out/resources.jar).
     */
    public static String settings() {
        return "<configjarSettings xmlns='http://www.bea.com/alsb/tools/configjar/config'>\n"
            + "  <source>\n"
            + "    <project dir='src/Orders'/>\n"
            + "    <project dir='src/Common'/>\n"
            + "    <system dir='src/system'/>\n"
            + "  </source>\n"
            + "  <configjar jar='out/projects.jar'>\n"
            + "    <projectLevel includeSystem='true'/>\n"
            + "  </configjar>\n"
            + "  <configjar jar='out/resources.jar'>\n"
            + "    <resourceLevel><resources><include name='Orders/wsdl/*.wsdl'/></resources></resourceLevel>\n"
            + "  </configjar>\n"
            + "</configjarSettings>\n";
    }

    /** Writes the sample tree and its settings file under the directory; returns the settings file. */
    public static File sampleWithSettings(File dir) throws Exception {
        sampleTree(new File(dir, "src"));
        File settings = new File(dir, "settings.xml");
        Files.write(settings.toPath(), settings().getBytes("UTF-8"));
        new File(dir, "out").mkdirs();
        return settings;
    }

    /** The kernel's start needs these two set: the install directory of the bus and of the server. */
    public static void setHomes(File dir) {
        new File(dir, "wlhome").mkdirs();
        new File(dir, "osbhome").mkdirs();
        System.setProperty("weblogic.home", new File(dir, "wlhome").getPath());
        System.setProperty("osb.home", new File(dir, "osbhome").getPath());
    }

    /**
     * Imports the jar into a new session of the kernel the tool started, as the standalone starter
     * does; the session is opened as the tool opens its own, without the default project.
     */
    public static ConfigMBean importInto(String session, File jar) throws Exception {
        ConfigService cs = ALSBConfigService.get().getConfigService();
        OSBInstance.createSession(session);
        ConfigMBean mbean = cs.getConfigContext(session).getConfigMBean();
        mbean.uploadJarFile(Files.readAllBytes(jar.toPath()));
        mbean.importUploaded(null, false, false, null);
        return mbean;
    }

    public static Ref ref(String typeId, String fullName) {
        return Ref.makeRef(typeId, Ref.getNames(fullName));
    }

    public static Set<Ref> refs(Ref... refs) {
        return new HashSet<Ref>(Arrays.asList(refs));
    }
}
