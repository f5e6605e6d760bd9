package com.bea.wli.sb;

/**
 * Parameters of the bus's configuration service, given to {@link ALSBConfigService#initialize}.
 */
public class ALSBConfigParams
{
    private final boolean _stripOperationalValues;
    private final boolean _validateXQueryDependencies;
    private final ClassLoader _archiveClassLoaderParent;

    /**
     * The first, second and fifth flags and the last number are settings of the server's
     * configuration service that the bus's own configuration does not read.
     * @param stripOperationalValues whether operational values are left out of imported and
     *        exported resources
     * @param validateXQueryDependencies whether XQuery resources are checked against the resources
     *        they import
     * @param archiveClassLoaderParent parent of the class loaders of archive (jar) resources; null
     *        for the loader of the bus
     */
    public ALSBConfigParams(boolean flag1, boolean flag2, boolean stripOperationalValues,
                            boolean validateXQueryDependencies, boolean flag5,
                            ClassLoader archiveClassLoaderParent, int int7)
    {
        _stripOperationalValues = stripOperationalValues;
        _validateXQueryDependencies = validateXQueryDependencies;
        _archiveClassLoaderParent = archiveClassLoaderParent;
    }

    public boolean isStripOperationalValues()
    {
        return _stripOperationalValues;
    }

    public boolean isValidateXQueryDependencies()
    {
        return _validateXQueryDependencies;
    }

    public ClassLoader getArchiveClassLoaderParent()
    {
        return _archiveClassLoaderParent != null ? _archiveClassLoaderParent : ALSBConfigParams.class.getClassLoader();
    }
}
