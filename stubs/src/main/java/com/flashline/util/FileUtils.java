// Stand-in for the repository client's file and URI helpers (com.flashline.util.FileUtils): opening
// and closing streams, normal and canonical URI forms, extracting a jar into a folder.
package com.flashline.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /** The URI with "." and ".." steps removed. */
    public static URI normalize(URI uri) {
        return uri.normalize();
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
                // nothing more to do with a stream that does not close
            }
        }
    }

    /**
     * The canonical form of a URI: scheme and host in lower case, the scheme's default port dropped,
     * the path normalized and an empty path made "/". Text that is not a URI is returned trimmed.
     */
    public static String canonicalizeURI(String uri) {
        if (uri == null) {
            return null;
        }
        String text = uri.trim();
        try {
            URI u = new URI(text).normalize();
            if (u.isOpaque() || u.getScheme() == null) {
                return u.toString();
            }
            String scheme = u.getScheme().toLowerCase(Locale.ENGLISH);
            String host = u.getHost() == null ? null : u.getHost().toLowerCase(Locale.ENGLISH);
            int port = u.getPort();
            if ((port == 80 && "http".equals(scheme)) || (port == 443 && "https".equals(scheme))) {
                port = -1;
            }
            String path = u.getRawPath();
            if (host != null && (path == null || path.length() == 0)) {
                path = "/";
            }
            StringBuilder sb = new StringBuilder(scheme).append(':');
            if (host != null) {
                sb.append("//");
                if (u.getRawUserInfo() != null) {
                    sb.append(u.getRawUserInfo()).append('@');
                }
                sb.append(host);
                if (port >= 0) {
                    sb.append(':').append(port);
                }
            } else if (u.getRawAuthority() != null) {
                sb.append("//").append(u.getRawAuthority());
            }
            if (path != null) {
                sb.append(path);
            }
            if (u.getRawQuery() != null) {
                sb.append('?').append(u.getRawQuery());
            }
            if (u.getRawFragment() != null) {
                sb.append('#').append(u.getRawFragment());
            }
            return sb.toString();
        } catch (URISyntaxException e) {
            return text;
        }
    }

    /** Extracts every entry of the jar or zip at {@code jar} under {@code toDir}, creating folders. */
    public static void extractFromJar(URI jar, File toDir) throws IOException {
        String root = toDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(jar.toURL().openStream());
        try {
            byte[] buf = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File target = new File(toDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
