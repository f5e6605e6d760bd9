package com.bea.wli.ide.typesystem.core;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComplexType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDModelGroup;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers on the components of XSD type systems.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The components directly under a complex type: its attributes, then the elements of its
     * content model, the sequences, choices, alls and model groups of the model looked through
     * (wildcards have no component).
     */
    public static List<IXSDComponent> getChildComponents(IXSDComplexType type) {
        List<IXSDComponent> children = new ArrayList<IXSDComponent>();
        if (type == null) {
            return children;
        }
        if (type.getAttributes() != null) {
            children.addAll(type.getAttributes());
        }
        addElements(type.getContentModel(), children);
        return children;
    }

    private static void addElements(IXSDParticle particle, List<IXSDComponent> children) {
        if (particle == null) {
            return;
        }
        switch (particle.getType()) {
            case 4:
                if (particle.getXSDElement() != null) {
                    children.add(particle.getXSDElement());
                }
                break;
            case 5:
                IXSDModelGroup group = particle.getXSDModelGroup();
                if (group != null && !particle.isRecursive()) {
                    addElements(group.getContentModel(), children);
                }
                break;
            case 6:
                break;
            default:
                for (IXSDParticle child : particle.getChildren()) {
                    addElements(child, children);
                }
        }
    }
}
