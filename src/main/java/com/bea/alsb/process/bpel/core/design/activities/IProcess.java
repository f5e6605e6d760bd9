package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;

import org.eclipse.core.resources.IFile;

/**
 * Root scope of the process. It inherits the root-level declarations from IScope and adds the
 * process-wide expression language and target namespace.
 */
public interface IProcess extends IScope
{


    /**
     * Returns expression language for the Process
     */
    ExpressionLanguage getExpressionLanguage();

    /**
     * Returns expression language URI for the Process
     */
    String getExpressionLanguageURI();

    /**
     * Set expression language for the Process
     */
    void setExpressionLanguage(ExpressionLanguage name);

    /**
     * Returns Target namespace
     */
    String getTargetNamespace();

    /**
     * Set target namespace for the Process
     */
    void setTargetNamespace(String name);

    /**
     * Append into the imports list (before it is split to schema imports and variable schema imports).
     */
    void addImport(IFile iFile);


}
