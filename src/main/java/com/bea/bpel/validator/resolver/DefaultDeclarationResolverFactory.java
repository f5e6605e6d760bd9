/*
 * Builds a chain of resolvers, one per declaring element; each checks its container's own
 * variables, correlation sets, partner links and links before delegating to the resolver of the
 * enclosing element.
 */
package com.bea.bpel.validator.resolver;

import com.bea.bpel.utils.model.declarations.LocalDeclarations;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;

/**
 * Resolvers that look in the element's own declarations first, then in the enclosing resolver.
 */
public class DefaultDeclarationResolverFactory implements DeclarationResolverFactory {
    public DeclarationResolver newInstance(final DeclarationResolver parent, XmlObject declContainer) {
        // Created once per container and shared by all four lookups.
        final LocalDeclarations local = new LocalDeclarations(declContainer);
        return new DeclarationResolver() {
            public TVariable getVariable(String name) {
                TVariable variable = local.getVariables().get(name);
                // A local declaration shadows an outer one of the same name: if a scope and its
                // process both declare variable x, the scope's resolver returns the scope's x.
                // With no parent, as for a process, an undeclared name gives null.
                return variable == null && parent != null ? parent.getVariable(name) : variable;
            }

            public TCorrelationSet getCorrelationSet(String name) {
                TCorrelationSet set = local.getCorrelationSets().get(name);
                return set == null && parent != null ? parent.getCorrelationSet(name) : set;
            }

            public TPartnerLink getPartnerLink(String name) {
                TPartnerLink partnerLink = local.getPartnerLinks().get(name);
                return partnerLink == null && parent != null ? parent.getPartnerLink(name) : partnerLink;
            }

            public TLink getLink(String name) {
                TLink link = local.getLinks().get(name);
                return link == null && parent != null ? parent.getLink(name) : link;
            }
        };
    }
}
