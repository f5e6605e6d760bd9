/*
 * Builds a BPEL process model for a file: a source manager is first created over the file's DOM
 * model with the given runner, and the model is then built on that source manager.
 */
package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.SourceManagerFactory;
import com.bea.alsb.process.common.core.props.IRunner;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DesignModelFactory
{
    public static IBPELProcessModel newProcessModel(IFile file, IDOMModel domModel, IRunner runner)
    {
        IBPELSourceManager sourceManager = SourceManagerFactory.get().newSourceManger(file, domModel, runner);

        return new ProcessModel(file, sourceManager);
    }
}
