// Stands in for WTP's J2EE refactoring (org.eclipse.jst.j2ee, whose 2007 bundle does not resolve in the IDE host):
// what a handler contributed to org.eclipse.jst.j2ee.optionalRefactorHandler answers before a deleted or renamed
// project's module is refactored.
package org.eclipse.jst.j2ee.refactor.operations;

public interface IOptionalRefactorHandler {

    boolean shouldRefactorDeletedProject(ProjectRefactorMetadata projectData);

    boolean shouldRefactorDependentProjectOnDelete(ProjectRefactorMetadata projectData, ProjectRefactorMetadata dependentData);

    boolean shouldRefactorDependentProjectOnRename(ProjectRefactorMetadata projectData, ProjectRefactorMetadata dependentData);

    boolean shouldRefactorRenamedProject(ProjectRefactorMetadata projectData);
}
