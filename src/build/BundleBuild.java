// Build tool, not part of the product: lays out the IDE host, an Eclipse 4.27 installation made of the served
// platform bundles and the project's plug-ins.
//
//   java src/build/BundleBuild.java <basedir> <classes dir> <class path> <extras dir> <out dir>
//
// <basedir>/src/build/bundles.txt lists the project's bundles: a folder holding the bundle's META-INF/MANIFEST.MF
// (and plugin.xml, schema/ ...: the whole folder goes into the bundle's root), then the package prefixes whose
// classes and resources the bundle takes from <classes dir>. A prefix takes its subpackages too, or names one class
// (with its inner classes) or one resource file; the longest prefix wins; "*" takes every package that no other bundle takes.
// Export-Package is written from the packages a bundle holds. A Bundle-Activator whose class is not compiled yet is left out (and reported).
// The catch-all bundle also carries the libraries of <class path> (every jar that is not a platform jar, see
// PLATFORM) under lib/ on its Bundle-ClassPath, and exports their packages.
// Platform jars of <class path> and the jars of <extras dir> are the served bundles: those with a manifest are
// used where they lie; the others, and the few whose symbolic name or imports differ from what the platform
// requires, are wrapped (WRAPS). Output: <out dir>/plugins/*.jar (project bundles, wrappers, the framework jar
// org.eclipse.osgi.jar) and <out dir>/configuration/config.ini, which lists every bundle and starts the IDE
// application. Files are only rewritten when their content changed.
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class BundleBuild {

    /** Maven groups (as repository paths) of the platform: the Eclipse bundles and what they need. */
    static final List<String> PLATFORM = List.of("/org/eclipse/", "/org/osgi/", "/org/apache/felix/", "/com/ibm/icu/",
            "/net/java/dev/jna/", "/org/bouncycastle/", "/org/tukaani/", "/jakarta/annotation/", "/jakarta/inject/",
            "/javax/annotation/", "/javax/inject/", "/commons-jxpath/");

    /** Bundles the platform requires by a name that no served jar carries: name, version, jars, Require-Bundle. */
    static final String[][] WRAPS = {
        {"javax.inject", "1.0.0", "javax.inject-1.jar", ""},
        {"javax.annotation", "1.3.5", "jakarta.annotation-api-1.3.5.jar", ""},
        // the served jar's manifest imports the servlet and JDOM packages it only uses when asked to
        {"org.apache.commons.jxpath", "1.3.0", "commons-jxpath-1.3.jar", ""},
        {"org.apache.batik.css", "1.16.0", "batik-css-1.16.jar batik-util-1.16.jar batik-constants-1.16.jar "
            + "batik-i18n-1.16.jar batik-shared-resources-1.16.jar xmlgraphics-commons-2.8.jar", "org.w3c.css.sac"},
    };

    /**
     * Served bundles of 2007 (the non-UI WTP) whose Require-Bundle names versions the 4.27 platform does not
     * have, or bundles no served jar carries: a copy of the jar (plugin.xml, activator and all) with the
     * Require-Bundle given here. File name, Require-Bundle.
     */
    static final String[][] PATCHES = {
        {"util-2.0.1-v200709051030.jar", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.emf.ecore,"
            + "org.eclipse.emf.ecore.xmi,com.ibm.icu"},
        // its datamodel operations need org.eclipse.wst.common.environment (an extra, see the pom); what the
        // validation framework uses of the bundle does not
        {"frameworks-1.1.102-v200706071630.jar", "org.eclipse.core.resources,org.eclipse.core.runtime,"
            + "org.eclipse.core.commands,org.eclipse.jem.util,org.eclipse.emf.ecore,"
            + "org.eclipse.wst.common.environment;visibility:=reexport;resolution:=optional"},
        // the WTP module core and what it stands on (the modules of configuration projects in the Servers view):
        // their own Require-Bundle, with the EMF and platform version ranges of 2007 left out; the environment's
        // org.eclipse.osgi.util is the framework's NLS, which org.eclipse.core.runtime re-exports
        {"environment-1.0.200-v200705302225.jar", "org.eclipse.core.runtime,org.eclipse.core.resources"},
        {"emf-1.1.104-v200709131115.jar", "org.eclipse.emf.ecore.xmi,org.eclipse.wst.common.frameworks,"
            + "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.jem.util"},
        {"integration-1.1.104-v200709122200.jar", "org.eclipse.wst.common.frameworks,org.eclipse.jem.util,"
            + "org.eclipse.emf.edit,org.eclipse.emf.ecore.xmi,org.eclipse.wst.common.emf,org.eclipse.core.runtime,"
            + "org.eclipse.core.resources,org.eclipse.wst.validation,org.eclipse.wst.common.project.facet.core,"
            + "org.eclipse.core.expressions"},
        {"modulecore-1.1.103-v200709192345.jar", "org.eclipse.core.runtime,org.eclipse.wst.common.frameworks,"
            + "org.eclipse.core.resources,org.eclipse.emf.ecore,org.eclipse.wst.common.emfworkbench.integration,"
            + "org.eclipse.wst.common.emf,org.eclipse.emf.ecore.xmi,org.eclipse.core.commands,org.eclipse.emf.edit,"
            + "org.eclipse.jem.util,org.eclipse.wst.common.uriresolver,org.eclipse.wst.common.project.facet.core,"
            + "org.eclipse.wst.common.environment,org.eclipse.wst.validation"},
        {"web-1.1.102-v200709122200.jar", "org.eclipse.core.resources,org.eclipse.core.runtime,"
            + "org.eclipse.wst.common.frameworks,org.eclipse.core.commands,org.eclipse.wst.validation,"
            + "org.eclipse.wst.common.emfworkbench.integration,org.eclipse.wst.server.core,org.eclipse.jem.util,"
            + "org.eclipse.wst.common.modulecore,org.eclipse.emf.ecore,org.eclipse.wst.common.project.facet.core,"
            + "com.ibm.icu,org.eclipse.wst.common.environment"},
        // the structured XML models the split-join designer works on (sse.core, xml.core); xml.core leaves out the
        // Xerces bundle (only its XML validator and a DOM tree walker use it) and wst.common.core (its search only)
        {"core-1.1.202-v200709061102.jar", "org.eclipse.core.resources,org.eclipse.text;visibility:=reexport,"
            + "org.eclipse.core.runtime,org.eclipse.core.filebuffers,org.eclipse.wst.common.uriresolver,"
            + "org.eclipse.emf.common,com.ibm.icu"},
        {"core-1.1.201-v200709201331.jar", "org.eclipse.core.runtime,org.eclipse.core.resources,"
            + "org.eclipse.wst.common.uriresolver,org.eclipse.wst.sse.core,org.eclipse.jem.util;resolution:=optional,"
            + "org.eclipse.wst.validation;resolution:=optional,org.eclipse.emf.ecore;resolution:=optional,"
            + "org.eclipse.emf.ecore.xmi;resolution:=optional,com.ibm.icu"},
        // the canvas (see REWRITES); its own Require-Bundle with the version ranges left out
        {"gef-3.2.100-v20070620.jar", "org.eclipse.draw2d;visibility:=reexport,org.eclipse.core.runtime,"
            + "org.eclipse.ui.views;resolution:=optional,org.eclipse.ui.workbench,org.eclipse.jface"},
    };

    /**
     * Classes of a patched jar that call a class the 4.27 platform moved: file name, entry ("*": every class), the
     * class called, the class to call instead (with the same static members). The class name is replaced where it
     * stands whole in the constant pool.
     */
    static final String[][] REWRITES = {
        // the job manager moved from Platform to Job (Platform stands there for that call only)
        {"core-1.1.202-v200709061102.jar", "org/eclipse/wst/sse/core/internal/text/JobSafeStructuredDocument.class",
            "org/eclipse/core/runtime/Platform", "org/eclipse/core/runtime/jobs/Job"},
        {"modulecore-1.1.103-v200709192345.jar", "org/eclipse/wst/common/componentcore/ModuleCoreNature.class",
            "org/eclipse/core/runtime/Platform", "org/eclipse/core/runtime/jobs/Job"},
        {"integration-1.1.104-v200709122200.jar",
            "org/eclipse/wst/common/internal/emfworkbench/WorkbenchResourceHelper$FileAdapter.class",
            "org/eclipse/core/runtime/Platform", "org/eclipse/core/runtime/jobs/Job"},
        {"integration-1.1.104-v200709122200.jar",
            "org/eclipse/wst/common/internal/emfworkbench/integration/ResourceSetWorkbenchEditSynchronizer.class",
            "org/eclipse/core/runtime/Platform", "org/eclipse/core/runtime/jobs/Job"},
        {"emf-1.1.104-v200709131115.jar", "org/eclipse/wst/common/internal/emf/ResourceSynchronizedIsLoadingAdapter.class",
            "org/eclipse/core/runtime/Platform", "org/eclipse/core/runtime/jobs/Job"},
        // EMF's uriMap field moved up to ExtensibleURIConverterImpl with that class's URIMap type (the field's type
        // descriptor; the getter keeps its type)
        {"modulecore-1.1.103-v200709192345.jar",
            "org/eclipse/wst/common/componentcore/internal/impl/ComponentCoreURIConverter.class",
            "Lorg/eclipse/emf/ecore/resource/impl/URIConverterImpl$URIMap;",
            "Lorg/eclipse/emf/ecore/resource/impl/ExtensibleURIConverterImpl$URIMap;"},
        // JFace's Assert is gone; the runtime's has the same methods
        {"gef-3.2.100-v20070620.jar", "*", "org/eclipse/jface/util/Assert", "org/eclipse/core/runtime/Assert"},
    };

    /**
     * Calls of a patched jar's class that the 4.27 platform breaks: file name, entry, the bytes of the call (or of its
     * constant-pool entry) and what stands in their place (hex, of the same length, found once in the class).
     */
    static final String[][] CODE_PATCHES = {
        // the module core's reader of its resource factories passes Platform.getPluginRegistry() (gone with the 3.x
        // plug-in registry) to jem.util's RegistryReader, which ignores it: null in place of the call
        {"modulecore-1.1.103-v200709192345.jar",
            "org/eclipse/wst/common/componentcore/internal/impl/WTPResourceFactoryRegistry$ResourceFactoryRegistryReader.class",
            "b8003a12011202", "01000012011202"},
        // the project resource set creates a resource it does not hold yet with its createResource(URI), which asks
        // the resource factory registry by the URI alone (WTP's registry finds a factory by file name there); EMF 2.4+
        // demandCreateResource(URI) asks by content type and misses it: the call's name-and-type entry names
        // createResource (#32) in place of demandCreateResource (#37)
        {"util-2.0.1-v200709051030.jar", "org/eclipse/jem/internal/util/emf/workbench/ProjectResourceSetImpl.class",
            "0c00250132", "0c00200132"},
        // EMF 2.4+ marks a resource whose file is missing as loaded (empty): the module core's structural model of a
        // project without a component file then takes that resource for one that needs migrating and gives no model;
        // an empty resource of a faceted project does not need migrating (the branch on its missing root object goes
        // to "false"), and the model puts its project components in it, as in a resource of its own
        {"modulecore-1.1.103-v200709192345.jar", "org/eclipse/wst/common/componentcore/internal/ModuleStructuralModel.class",
            "b601cec6000703a7000404", "b601cec6000303a7000404"},
    };

    /** Bundles started at launch (start level, or 0 for the default), as an Eclipse product starts them. */
    static final Map<String, Integer> STARTED = Map.of("org.apache.felix.scr", 2, "org.eclipse.equinox.common", 2,
            "org.eclipse.equinox.event", 2, "org.eclipse.core.runtime", 0);

    static final Set<String> JDK_PACKAGES = ModuleLayer.boot().modules().stream()
            .flatMap(m -> m.getPackages().stream()).collect(Collectors.toSet());

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path classes = Path.of(args[1]);
        List<Path> classPath = Arrays.stream(args[2].split(File.pathSeparator)).filter(s -> s.endsWith(".jar"))
                .map(Path::of).collect(Collectors.toList());
        Path extras = Path.of(args[3]);
        Path out = Path.of(args[4]);
        Path plugins = out.resolve("plugins");
        Files.createDirectories(plugins);

        // the extras come first: where a bundle is in both, the extras' version is the one the installation runs
        List<Path> platform = new ArrayList<>();
        List<Path> libraries = new ArrayList<>();
        if (Files.isDirectory(extras)) {
            try (Stream<Path> s = Files.list(extras)) {
                s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(platform::add);
            }
        }
        for (Path jar : classPath) {
            String p = jar.toString().replace(File.separatorChar, '/');
            // Jetty's group lies under org.eclipse, but it is a library of the kernel's HTTP transport
            (PLATFORM.stream().anyMatch(p::contains) && !p.contains("/org/eclipse/jetty/") ? platform : libraries).add(jar);
        }

        // name -> (location, start) of every bundle of the installation, in config.ini order
        Map<String, String> bundles = new LinkedHashMap<>();
        Set<String> written = new TreeSet<>();
        Map<String, Path> byFileName = new TreeMap<>();
        for (Path jar : platform) byFileName.put(jar.getFileName().toString(), jar);
        Set<String> wrapped = new TreeSet<>();
        for (String[] w : WRAPS) {
            List<Path> jars = new ArrayList<>();
            for (String n : w[2].split(" ")) {
                Path j = byFileName.get(n);
                if (j == null) throw new IOException("platform jar " + n + " is not on the class path");
                jars.add(j);
                wrapped.add(n);
            }
            Path jar = plugins.resolve(w[0] + "_" + w[1] + ".jar");
            writeWrapper(jar, w[0], w[1], jars, w[3]);
            written.add(jar.getFileName().toString());
            bundles.put(w[0], jar.toAbsolutePath().toString());
        }
        Set<String> platformPackages = new TreeSet<>(); // what the platform exports: the libraries do not export it again
        for (String[] w : WRAPS) platformPackages.addAll(exportsOf(plugins.resolve(w[0] + "_" + w[1] + ".jar")));
        Path framework = null;
        Map<String, String> patches = new TreeMap<>();
        for (String[] pt : PATCHES) patches.put(pt[0], pt[1]);
        for (Path jar : platform) {
            if (wrapped.contains(jar.getFileName().toString())) continue;
            if (patches.containsKey(jar.getFileName().toString())) {
                jar = writePatched(plugins, jar, patches.get(jar.getFileName().toString()));
                written.add(jar.getFileName().toString());
            }
            String name = symbolicName(jar);
            if (name == null) {
                System.out.println("[ide] not a bundle, left out: " + jar.getFileName());
                continue;
            }
            if (name.equals("org.eclipse.osgi")) {
                framework = jar;
                continue;
            }
            if (bundles.putIfAbsent(name, jar.toAbsolutePath().toString()) == null) platformPackages.addAll(exportsOf(jar));
        }
        if (framework == null) throw new IOException("org.eclipse.osgi is not on the class path");
        Path frameworkCopy = plugins.resolve("org.eclipse.osgi.jar");
        writeIfChanged(frameworkCopy, Files.readAllBytes(framework));
        written.add(frameworkCopy.getFileName().toString());

        // the project's bundles
        List<String[]> specs = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("src/build/bundles.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            specs.add(line.split("\\s+"));
        }
        Map<String, Integer> owner = new TreeMap<>(); // package prefix -> spec index
        int catchAll = -1;
        for (int i = 0; i < specs.size(); i++) {
            for (int k = 1; k < specs.get(i).length; k++) {
                if (specs.get(i)[k].equals("*")) catchAll = i;
                else owner.put(specs.get(i)[k], i);
            }
        }
        Map<Integer, Map<String, Path>> contents = new TreeMap<>(); // spec -> entry name -> file
        if (Files.isDirectory(classes)) {
            try (Stream<Path> s = Files.walk(classes)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                    String name = classes.relativize(f).toString().replace(File.separatorChar, '/');
                    if (name.equals("META-INF/MANIFEST.MF")) continue;
                    String pkg = name.contains("/") ? name.substring(0, name.lastIndexOf('/')).replace('/', '.') : "";
                    // a class or a resource file by its name first (an entry may name one), then by its package
                    String key = name.endsWith(".class") ? name.substring(0, name.length() - 6).split("\\$")[0].replace('/', '.')
                        : owner.containsKey(name.replace('/', '.')) ? name.replace('/', '.') : pkg;
                    Integer i = ownerOf(owner, key);
                    if (i == null) i = catchAll;
                    if (i >= 0) contents.computeIfAbsent(i, x -> new TreeMap<>()).put(name, f);
                }
            }
        }
        for (int i = 0; i < specs.size(); i++) {
            Path folder = base.resolve(specs.get(i)[0]);
            Manifest mf;
            try (InputStream in = Files.newInputStream(folder.resolve("META-INF/MANIFEST.MF"))) {
                mf = new Manifest(in);
            }
            Attributes a = mf.getMainAttributes();
            String name = a.getValue("Bundle-SymbolicName").split(";")[0].trim();
            Map<String, Path> files = new TreeMap<>(contents.getOrDefault(i, Map.of()));
            try (Stream<Path> s = Files.walk(folder)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator) {
                    String n = folder.relativize(f).toString().replace(File.separatorChar, '/');
                    if (!n.equals("META-INF/MANIFEST.MF")) files.put(n, f);
                }
            }
            Set<String> exports = new TreeSet<>();
            for (String n : files.keySet()) {
                if (n.endsWith(".class") && n.contains("/")) exports.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.'));
            }
            // the resource packages too (message bundles the code of another plug-in reads by name)
            for (String n : contents.getOrDefault(i, Map.of()).keySet()) {
                if (n.contains("/") && !n.startsWith("META-INF/")) exports.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.'));
            }
            List<Path> libs = i == catchAll ? libraries : List.of();
            List<String> bundleClassPath = new ArrayList<>();
            if (!libs.isEmpty()) {
                bundleClassPath.add(".");
                for (Path lib : libs) {
                    bundleClassPath.add("lib/" + lib.getFileName());
                    for (String p : packagesOf(lib)) {
                        // Batik: the project's 1.7 whole (the canvas draws its images from SVG with it); the platform's
                        // CSS engine takes its own Batik by Require-Bundle, which these exports do not touch
                        if (!JDK_PACKAGES.contains(p) && (!platformPackages.contains(p) || p.startsWith("org.apache.batik.")))
                            exports.add(p);
                    }
                }
                a.putValue("Bundle-ClassPath", String.join(",", bundleClassPath));
            }
            String activator = a.getValue("Bundle-Activator");
            if (activator != null && !files.containsKey(activator.trim().replace('.', '/') + ".class")) {
                System.out.println("[ide] " + name + ": activator " + activator.trim() + " not compiled yet, left out");
                a.remove(new Attributes.Name("Bundle-Activator"));
            }
            if (!exports.isEmpty()) a.putValue("Export-Package", String.join(",", exports));
            Path jar = plugins.resolve(name + "_" + a.getValue("Bundle-Version").trim() + ".jar");
            Map<String, Path> entries = new TreeMap<>(files);
            for (Path lib : libs) entries.put("lib/" + lib.getFileName(), lib);
            writeJar(jar, mf, entries);
            written.add(jar.getFileName().toString());
            bundles.put(name, jar.toAbsolutePath().toString());
            System.out.println("[ide] " + name + ": " + files.size() + " files, " + libs.size() + " libraries");
        }

        // stale outputs
        try (Stream<Path> s = Files.list(plugins)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!written.contains(f.getFileName().toString())) Files.delete(f);
            }
        }

        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> e : bundles.entrySet()) {
            if (list.length() > 0) list.append(",\\\n  ");
            list.append("reference:file:").append(e.getValue().replace(File.separatorChar, '/'));
            Integer level = STARTED.get(e.getKey());
            if (level != null) list.append(level == 0 ? "@start" : "@" + level + ":start");
        }
        String ini = "# Written by src/build/BundleBuild.java: the served platform bundles and the project's bundles.\n"
                + "osgi.bundles=" + list + "\n"
                + "osgi.bundles.defaultStartLevel=4\n"
                + "eclipse.application=org.eclipse.ui.ide.workbench\n"
                + "osgi.requiredJavaVersion=17\n"
                + "osgi.framework=file\\:plugins/org.eclipse.osgi.jar\n";
        Path config = out.resolve("configuration/config.ini");
        Files.createDirectories(config.getParent());
        writeIfChanged(config, ini.getBytes("UTF-8"));
        System.out.println("[ide] " + bundles.size() + " bundles listed in " + config);
    }

    static Integer ownerOf(Map<String, Integer> owner, String pkg) {
        for (String p = pkg; !p.isEmpty(); p = p.contains(".") ? p.substring(0, p.lastIndexOf('.')) : "") {
            Integer i = owner.get(p);
            if (i != null) return i;
        }
        return null;
    }

    static String symbolicName(Path jar) throws IOException {
        try (JarFile j = new JarFile(jar.toFile())) {
            Manifest m = j.getManifest();
            String n = m == null ? null : m.getMainAttributes().getValue("Bundle-SymbolicName");
            return n == null ? null : n.split(";")[0].trim();
        }
    }

    /** The package names of a bundle's Export-Package header. */
    static Set<String> exportsOf(Path jar) throws IOException {
        Set<String> packages = new TreeSet<>();
        try (JarFile j = new JarFile(jar.toFile())) {
            Manifest m = j.getManifest();
            String header = m == null ? null : m.getMainAttributes().getValue("Export-Package");
            if (header == null) return packages;
            boolean quoted = false;
            int start = 0;
            for (int k = 0; k <= header.length(); k++) {
                char c = k < header.length() ? header.charAt(k) : ',';
                if (c == '"') quoted = !quoted;
                if (c == ',' && !quoted) {
                    packages.add(header.substring(start, k).split(";")[0].trim());
                    start = k + 1;
                }
            }
        }
        return packages;
    }

    static Set<String> packagesOf(Path jar) throws IOException {
        Set<String> packages = new TreeSet<>();
        try (JarFile j = new JarFile(jar.toFile())) {
            for (JarEntry e : (Iterable<JarEntry>) j.stream()::iterator) {
                String n = e.getName();
                if (n.endsWith(".class") && n.contains("/") && !n.startsWith("META-INF/")) {
                    packages.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.'));
                }
            }
        }
        return packages;
    }

    /** A bundle holding the given jars on its class path and exporting their packages. */
    /** A copy of the jar, in the plugins folder, whose manifest requires the given bundles instead. */
    static Path writePatched(Path plugins, Path jar, String requires) throws IOException {
        Manifest mf;
        Map<String, byte[]> entries = new TreeMap<>();
        try (JarFile jf = new JarFile(jar.toFile())) {
            mf = new Manifest(jf.getManifest());
            for (JarEntry e : (Iterable<JarEntry>) jf.stream()::iterator) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().startsWith("META-INF/ECLIPSEF")) continue;
                try (InputStream in = jf.getInputStream(e)) {
                    entries.put(e.getName(), in.readAllBytes());
                }
            }
        }
        for (String[] rw : REWRITES) {
            if (!rw[0].equals(jar.getFileName().toString())) continue;
            // a constant-pool Utf8 entry: tag 1, its length, the name
            String from = (char) 1 + "" + (char) (rw[2].length() >> 8) + (char) (rw[2].length() & 0xff) + rw[2];
            String to = (char) 1 + "" + (char) (rw[3].length() >> 8) + (char) (rw[3].length() & 0xff) + rw[3];
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                if (!(rw[1].equals("*") ? e.getKey().endsWith(".class") : e.getKey().equals(rw[1]))) continue;
                String text = new String(e.getValue(), java.nio.charset.StandardCharsets.ISO_8859_1);
                if (text.contains(from)) {
                    e.setValue(text.replace(from, to).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                } else if (!rw[1].equals("*")) {
                    throw new IOException("cannot rewrite " + rw[1]);
                }
            }
        }
        for (String[] cp : CODE_PATCHES) {
            if (!cp[0].equals(jar.getFileName().toString())) continue;
            String text = new String(entries.get(cp[1]), java.nio.charset.StandardCharsets.ISO_8859_1);
            String from = new String(java.util.HexFormat.of().parseHex(cp[2]), java.nio.charset.StandardCharsets.ISO_8859_1);
            String to = new String(java.util.HexFormat.of().parseHex(cp[3]), java.nio.charset.StandardCharsets.ISO_8859_1);
            if (text.indexOf(from) < 0 || text.indexOf(from) != text.lastIndexOf(from) || from.length() != to.length()) {
                throw new IOException("cannot patch " + cp[1]);
            }
            entries.put(cp[1], text.replace(from, to).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        mf.getMainAttributes().putValue("Require-Bundle", requires);
        mf.getEntries().clear();
        Path out = plugins.resolve(jar.getFileName().toString());
        Path tmp = Files.createTempDirectory("patched");
        Map<String, Path> files = new TreeMap<>();
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            Path f = tmp.resolve(e.getKey());
            Files.createDirectories(f.getParent());
            Files.write(f, e.getValue());
            files.put(e.getKey(), f);
        }
        writeJar(out, mf, files);
        try (Stream<Path> s = Files.walk(tmp)) {
            for (Path f : (Iterable<Path>) s.sorted(java.util.Comparator.reverseOrder())::iterator) Files.delete(f);
        }
        return out;
    }

    static void writeWrapper(Path jar, String name, String version, List<Path> jars, String requires) throws IOException {
        Manifest mf = new Manifest();
        Attributes a = mf.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("Bundle-ManifestVersion", "2");
        a.putValue("Bundle-SymbolicName", name);
        a.putValue("Bundle-Version", version);
        Set<String> exports = new TreeSet<>();
        List<String> cp = new ArrayList<>();
        Map<String, Path> entries = new TreeMap<>();
        for (Path j : jars) {
            cp.add(j.getFileName().toString());
            entries.put(j.getFileName().toString(), j);
            for (String p : packagesOf(j)) exports.add(p + ";version=\"" + version + "\"");
        }
        a.putValue("Bundle-ClassPath", String.join(",", cp));
        a.putValue("Export-Package", String.join(",", exports));
        if (!requires.isEmpty()) a.putValue("Require-Bundle", requires);
        writeJar(jar, mf, entries);
    }

    static void writeJar(Path jar, Manifest mf, Map<String, Path> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(bytes, mf)) {
            Set<String> dirs = new TreeSet<>();
            for (Map.Entry<String, Path> e : entries.entrySet()) {
                String n = e.getKey();
                for (int k = n.indexOf('/'); k >= 0; k = n.indexOf('/', k + 1)) {
                    String d = n.substring(0, k + 1);
                    if (dirs.add(d) && !d.equals("META-INF/")) {
                        JarEntry de = new JarEntry(d);
                        de.setTime(0);
                        out.putNextEntry(de);
                        out.closeEntry();
                    }
                }
                JarEntry je = new JarEntry(n);
                je.setTime(0);
                if (n.endsWith(".jar")) {
                    // nested jars are stored, so the framework can read them without inflating
                    byte[] b = Files.readAllBytes(e.getValue());
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(b);
                    je.setMethod(JarEntry.STORED);
                    je.setSize(b.length);
                    je.setCrc(crc.getValue());
                    out.putNextEntry(je);
                    out.write(b);
                } else {
                    out.putNextEntry(je);
                    Files.copy(e.getValue(), out);
                }
                out.closeEntry();
            }
        }
        writeIfChanged(jar, bytes.toByteArray());
    }

    static void writeIfChanged(Path file, byte[] content) throws IOException {
        if (Files.exists(file) && Arrays.equals(Files.readAllBytes(file), content)) return;
        Files.createDirectories(file.getParent());
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.write(tmp, content);
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
    }
}
