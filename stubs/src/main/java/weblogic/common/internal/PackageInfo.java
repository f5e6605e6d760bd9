// Stand-in for the application server's version information (weblogic.common.internal): the
// implementation title and version of one package on the class path.
package weblogic.common.internal;

public class PackageInfo {
    private final String implementationTitle;
    private final String implementationVersion;

    public PackageInfo(String implementationTitle, String implementationVersion) {
        this.implementationTitle = implementationTitle;
        this.implementationVersion = implementationVersion;
    }

    public String getImplementationTitle() {
        return implementationTitle;
    }

    public String getImplementationVersion() {
        return implementationVersion;
    }
}
