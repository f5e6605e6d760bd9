// Stands in for WTP's J2EE refactoring (org.eclipse.jst.j2ee, whose 2007 bundle does not resolve in the IDE host):
// the handlers contributed to org.eclipse.jst.j2ee.optionalRefactorHandler together; a refactoring goes ahead only
// when none of them vetoes it.
package org.eclipse.jst.j2ee.refactor.operations;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class OptionalRefactorHandler implements IOptionalRefactorHandler {

    private static final OptionalRefactorHandler INSTANCE = new OptionalRefactorHandler();

    public static OptionalRefactorHandler getInstance() {
        return INSTANCE;
    }

    private static boolean all(Predicate<IOptionalRefactorHandler> answer) {
        List<IOptionalRefactorHandler> handlers = new ArrayList<IOptionalRefactorHandler>();
        for (IConfigurationElement e : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.jst.j2ee.optionalRefactorHandler")) {
            try {
                handlers.add((IOptionalRefactorHandler) e.createExecutableExtension("class"));
            } catch (CoreException ex) {
                Platform.getLog(OptionalRefactorHandler.class).log(ex.getStatus());
            }
        }
        for (IOptionalRefactorHandler h : handlers) {
            if (!answer.test(h)) {
                return false;
            }
        }
        return true;
    }

    public boolean shouldRefactorDeletedProject(ProjectRefactorMetadata projectData) {
        return all(h -> h.shouldRefactorDeletedProject(projectData));
    }

    public boolean shouldRefactorDependentProjectOnDelete(ProjectRefactorMetadata projectData, ProjectRefactorMetadata dependentData) {
        return all(h -> h.shouldRefactorDependentProjectOnDelete(projectData, dependentData));
    }

    public boolean shouldRefactorDependentProjectOnRename(ProjectRefactorMetadata projectData, ProjectRefactorMetadata dependentData) {
        return all(h -> h.shouldRefactorDependentProjectOnRename(projectData, dependentData));
    }

    public boolean shouldRefactorRenamedProject(ProjectRefactorMetadata projectData) {
        return all(h -> h.shouldRefactorRenamedProject(projectData));
    }
}
