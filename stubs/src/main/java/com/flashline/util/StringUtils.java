// Stand-in for the repository client's string helpers (com.flashline.util.StringUtils): emptiness
// checks and the relative path from one artifact's location to another's.
package com.flashline.util;

import java.net.URI;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The path of {@code childPath} relative to the folder of {@code parentPath}, both URIs (or
     * plain paths) with '/' separators: child "file:/w/d/xsd/A.xsd" from parent "file:/w/d/wsdl/B.wsdl"
     * gives "../xsd/A.xsd". When the two have a different scheme or authority, the child is returned
     * whole.
     */
    public static String relativize(String childPath, String parentPath) {
        URI child = URI.create(childPath).normalize();
        URI parent = URI.create(parentPath).normalize();
        if (!same(child.getScheme(), parent.getScheme()) || !same(child.getRawAuthority(), parent.getRawAuthority())
            || child.getRawPath() == null || parent.getRawPath() == null) {
            return child.toString();
        }
        String[] from = folders(parent.getRawPath());
        String[] to = child.getRawPath().split("/", -1);
        int common = 0;
        while (common < from.length && common < to.length - 1 && from[common].equals(to[common])) {
            common++;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = common; i < from.length; i++) {
            sb.append("../");
        }
        for (int i = common; i < to.length; i++) {
            sb.append(to[i]);
            if (i < to.length - 1) {
                sb.append('/');
            }
        }
        return sb.toString();
    }

    private static String[] folders(String path) {
        int slash = path.lastIndexOf('/');
        String dir = slash < 0 ? "" : path.substring(0, slash);
        return dir.split("/", -1);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
