/*
 * Resolves BPEL variables, correlation sets, partner links and links by name. Each lookup checks
 * the declarations of one scope first and only then asks the parent resolver, so an inner
 * declaration hides an outer one with the same name. Resolvers form a chain through their fixed
 * parent, which ends where the parent is null. A name found nowhere in the chain yields null.
 */
package com.bea.alsb.process.bpel.core.design.validation;

import com.bea.bpel.utils.model.declarations.LocalDeclarations;
import com.bea.bpel.validator.resolver.DeclarationResolver;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

class DefaultDeclarationResolver implements DeclarationResolver
{
    private final DeclarationResolver parentResolver;
    private final LocalDeclarations localDeclarations;

    DefaultDeclarationResolver(DeclarationResolver parentResolver,
                               LocalDeclarations localDeclarations)
    {
        // The parent may be null, which marks the outermost scope, but the local declarations must
        // be present. The assert checks this only when assertions are enabled.
        assert localDeclarations != null;
        this.parentResolver = parentResolver;
        this.localDeclarations = localDeclarations;
    }

    public TVariable getVariable(String name)
    {
        TVariable var = localDeclarations.getVariables().get(name);
        if(var == null && parentResolver != null)
            var = parentResolver.getVariable(name);
        return var;
    }

    public TCorrelationSet getCorrelationSet(String name)
    {
        TCorrelationSet set = localDeclarations.getCorrelationSets().get(name);
        if(set == null && parentResolver != null)
            set = parentResolver.getCorrelationSet(name);
        return set;
    }

    public TPartnerLink getPartnerLink(String partnerLinkName)
    {
        TPartnerLink partnerLink = localDeclarations.getPartnerLinks()
                .get(partnerLinkName);
        if(partnerLink == null && parentResolver != null)
            partnerLink = parentResolver.getPartnerLink(partnerLinkName);
        return partnerLink;
    }

    public TLink getLink(String linkName)
    {
        TLink link = localDeclarations.getLinks().get(linkName);
        if(link == null && parentResolver != null)
            link = parentResolver.getLink(linkName);
        return link;
    }
}
