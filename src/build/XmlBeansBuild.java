// Build tool, not part of the product: compiles the XML schemas under src/main/xsd with XMLBeans 2.6.0.
//
//   java -cp xmlbeans-2.6.0.jar src/build/XmlBeansBuild.java <xsd dir> <sources out> <xsb out>
//
// <xsd dir>/held/<set>/      a type system whose generated Java classes the tree holds: *.xsd, *.xsdconfig and a
//                            file "typesystem.name" with the name the tree's TypeSystemHolder uses (sXXXX...).
//                            Only the compiled schema (.xsb files) is written, to <xsb out>; the tree holds the
//                            Java sources, the TypeSystemHolder included.
// <xsd dir>/generated/<set>/ a type system the tree lacks: *.xsd and *.xsdconfig (namespace -> package). The Java
//                            sources go to <sources out>, the .xsb files to <xsb out>. The type-system name is
//                            "typesystem.name" if present, else derived from the folder name.
// Sets are compiled in the order of their xs:imports, each linked to the sets compiled before it. Files are only
// rewritten when their content changed; files under the two output folders that no set wrote are deleted.
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.apache.xmlbeans.BindingConfig;
import org.apache.xmlbeans.Filer;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.config.BindingConfigImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.ConfigDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.ImportDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

public class XmlBeansBuild {

    /** One folder of schemas compiled into one type system. */
    static final class SchemaSet {
        final Path dir;
        final boolean held;
        final String name;
        final List<SchemaDocument> schemas = new ArrayList<>();
        final List<ConfigDocument.Config> configs = new ArrayList<>();
        final Set<String> namespaces = new HashSet<>();
        final Set<String> imports = new HashSet<>();

        SchemaSet(Path dir, boolean held) throws Exception {
            this.dir = dir;
            this.held = held;
            Path nameFile = dir.resolve("typesystem.name");
            if (Files.exists(nameFile)) {
                name = Files.readString(nameFile).trim();
            } else if (held) {
                throw new IOException(dir + ": a held type system needs a typesystem.name file");
            } else {
                name = "s" + md5(dir.getFileName().toString());
            }
            for (Path f : list(dir)) {
                String fn = f.getFileName().toString();
                if (fn.endsWith(".xsd")) {
                    XmlOptions opts = new XmlOptions().setLoadLineNumbers().setLoadMessageDigest();
                    opts.setDocumentSourceName(f.toUri().toString());
                    SchemaDocument doc = SchemaDocument.Factory.parse(f.toFile(), opts);
                    schemas.add(doc);
                    SchemaDocument.Schema s = doc.getSchema();
                    namespaces.add(s.getTargetNamespace() == null ? "" : s.getTargetNamespace());
                    for (ImportDocument.Import imp : s.getImportArray()) {
                        imports.add(imp.getNamespace() == null ? "" : imp.getNamespace());
                    }
                } else if (fn.endsWith(".xsdconfig")) {
                    configs.add(ConfigDocument.Factory.parse(f.toFile()).getConfig());
                }
            }
            imports.removeAll(namespaces);
        }
    }

    /** Writes each file once; remembers what it wrote so stale files can be removed afterwards. */
    static final class OutFiler implements Filer {
        final Path sourceRoot;
        final Path binaryRoot;
        final Set<Path> written;

        OutFiler(Path sourceRoot, Path binaryRoot, Set<Path> written) {
            this.sourceRoot = sourceRoot;
            this.binaryRoot = binaryRoot;
            this.written = written;
        }

        public OutputStream createBinaryFile(String name) {
            if (sourceRoot == null && !name.endsWith(".xsb")) {
                return OutputStream.nullOutputStream();
            }
            Path target = binaryRoot.resolve(name);
            return new ByteArrayOutputStream() {
                public void close() throws IOException {
                    store(target, toByteArray());
                }
            };
        }

        public Writer createSourceFile(String typename) {
            if (sourceRoot == null) {
                return Writer.nullWriter();
            }
            Path target = sourceRoot.resolve(typename.replace('.', '/') + ".java");
            return new StringWriter() {
                public void close() throws IOException {
                    store(target, toString().getBytes(StandardCharsets.UTF_8));
                }
            };
        }

        void store(Path target, byte[] content) throws IOException {
            written.add(target);
            if (Files.exists(target) && Arrays.equals(Files.readAllBytes(target), content)) {
                return;
            }
            Files.createDirectories(target.getParent());
            Files.write(target, content);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: XmlBeansBuild <xsd dir> <sources out> <xsb out>");
            System.exit(2);
        }
        Path xsdRoot = Path.of(args[0]);
        Path sourcesOut = Path.of(args[1]);
        Path xsbOut = Path.of(args[2]);

        List<SchemaSet> sets = new ArrayList<>();
        for (String kind : new String[] {"held", "generated"}) {
            Path kindDir = xsdRoot.resolve(kind);
            if (Files.isDirectory(kindDir)) {
                for (Path dir : list(kindDir)) {
                    if (Files.isDirectory(dir)) {
                        sets.add(new SchemaSet(dir, kind.equals("held")));
                    }
                }
            }
        }

        Set<Path> written = new HashSet<>();
        List<SchemaTypeLoader> compiled = new ArrayList<>();
        for (SchemaSet set : inImportOrder(sets)) {
            compile(set, compiled, new OutFiler(set.held ? null : sourcesOut, xsbOut, written));
        }
        removeStale(sourcesOut, written);
        removeStale(xsbOut, written);
    }

    static void compile(SchemaSet set, List<SchemaTypeLoader> compiled, Filer filer) throws Exception {
        List<XmlError> errors = new ArrayList<>();
        XmlOptions options = new XmlOptions().setErrorListener(errors);
        List<SchemaTypeLoader> link = new ArrayList<>(compiled);
        // the built-in types and the compiled schemas on this program's class path (the SOAP envelope types)
        link.add(XmlBeans.getContextTypeLoader());
        BindingConfig config = BindingConfigImpl.forConfigDocuments(
                set.configs.toArray(new ConfigDocument.Config[0]), new File[0], new File[0]);
        SchemaTypeSystem sts;
        try {
            sts = XmlBeans.compileXmlBeans(set.name, null, set.schemas.toArray(new XmlObject[0]), config,
                    XmlBeans.typeLoaderUnion(link.toArray(new SchemaTypeLoader[0])), filer, options);
        } catch (XmlException e) {
            throw new IllegalStateException("XMLBeans could not compile " + set.dir, e);
        } finally {
            for (XmlError error : errors) {
                System.err.println(error);
            }
        }
        compiled.add(0, sts);
    }

    /** Orders the sets so that each comes after the sets that define the namespaces it imports. */
    static List<SchemaSet> inImportOrder(List<SchemaSet> sets) {
        Map<String, SchemaSet> byNamespace = new LinkedHashMap<>();
        for (SchemaSet set : sets) {
            for (String ns : set.namespaces) {
                byNamespace.put(ns, set);
            }
        }
        List<SchemaSet> ordered = new ArrayList<>();
        for (SchemaSet set : sets) {
            visit(set, byNamespace, ordered, new HashSet<>());
        }
        return ordered;
    }

    static void visit(SchemaSet set, Map<String, SchemaSet> byNamespace, List<SchemaSet> ordered, Set<SchemaSet> path) {
        if (ordered.contains(set)) {
            return;
        }
        if (!path.add(set)) {
            throw new IllegalStateException("schema sets import each other: " + set.dir);
        }
        for (String ns : new TreeSet<>(set.imports)) {
            SchemaSet dep = byNamespace.get(ns);
            if (dep != null) {
                visit(dep, byNamespace, ordered, path);
            }
        }
        ordered.add(set);
    }

    static void removeStale(Path root, Set<Path> written) throws IOException {
        if (!Files.isDirectory(root)) {
            return;
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                if (!written.contains(f)) {
                    Files.delete(f);
                }
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().toList();
        }
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
