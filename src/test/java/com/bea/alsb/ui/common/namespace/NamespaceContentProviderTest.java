/*
 * Checks that NamespaceContentProvider keeps user namespaces whose prefixes differ only in case as
 * separate rows. Two prefixes bound to one URI must yield two entries.
 */
package com.bea.alsb.ui.common.namespace;

import static org.junit.Assert.assertEquals;

import com.bea.alsb.core.internal.namespace.NamespaceContext;
import com.bea.alsb.core.namespace.INamespace;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The namespace table of the expression editor lists the namespaces of the stage context.
 */
public class NamespaceContentProviderTest {

    @Test
    public void prefixesThatDifferOnlyInCaseAreBothListed() throws Exception {
        NamespaceContext context = new NamespaceContext(StageContextType.Factory.newInstance());
        context.addUserNamespace("ord", "urn:shop:orders");
        context.addUserNamespace("ORD", "urn:shop:orders");

        List<String> prefixes = new ArrayList<String>();
        // Rows are filtered by URI, so any namespace the context holds besides the two added here
        // does not change the count.
        for (Object row : new NamespaceContentProvider().getElements(context)) {
            INamespace namespace = (INamespace) row;
            if ("urn:shop:orders".equals(namespace.getURI())) {
                prefixes.add(namespace.getPrefix());
            }
        }
        assertEquals(2, prefixes.size());
    }
}
