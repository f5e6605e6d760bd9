/*
 * Creates declaration resolvers that read the declarations found directly in the given XML
 * container and defer to the passed-in enclosing resolver for anything not declared there.
 */
package com.bea.alsb.process.bpel.core.design.validation;

import com.bea.bpel.utils.model.declarations.LocalDeclarations;
import com.bea.bpel.validator.resolver.DeclarationResolver;
import com.bea.bpel.validator.resolver.DeclarationResolverFactory;

import org.apache.xmlbeans.XmlObject;

public class BPELDeclarationResolverFactory implements DeclarationResolverFactory
{
    public DeclarationResolver newInstance(DeclarationResolver resolver,
                                                  XmlObject declContainer)
    {
        return new DefaultDeclarationResolver(
            resolver, new LocalDeclarations(declContainer));
    }
}
