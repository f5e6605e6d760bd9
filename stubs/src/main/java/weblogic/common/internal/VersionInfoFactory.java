// Stand-in for the application server's version information (weblogic.common.internal).
package weblogic.common.internal;

public final class VersionInfoFactory {
    private static final VersionInfo INSTANCE = new VersionInfo();

    private VersionInfoFactory() {
    }

    public static VersionInfo getVersionInfo() {
        return INSTANCE;
    }
}
