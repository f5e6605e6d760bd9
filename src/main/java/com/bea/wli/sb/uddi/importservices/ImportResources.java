package com.bea.wli.sb.uddi.importservices;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * The resources of one loaded repository chosen to import: the repository, the resources and the
 * names they were loaded under.
 */
public class ImportResources implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String _repositoryID;
    private Ref[] _refsToImport;
    private String[] _namesToImport;

    public String getRepositoryID()
    {
        return _repositoryID;
    }

    public void setRepositoryID(String repositoryID)
    {
        _repositoryID = repositoryID;
    }

    public Ref[] getRefsToImport()
    {
        return _refsToImport;
    }

    public void setRefsToImport(Ref[] refsToImport)
    {
        _refsToImport = refsToImport;
    }

    public String[] getNamesToImport()
    {
        return _namesToImport;
    }

    public void setNamesToImport(String[] namesToImport)
    {
        _namesToImport = namesToImport;
    }
}
