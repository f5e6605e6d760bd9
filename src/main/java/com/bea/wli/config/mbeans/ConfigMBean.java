package com.bea.wli.config.mbeans;

import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.env.EnvValueQuery;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.config.importexport.EncryptionScope;
import com.bea.wli.config.importexport.ExportInfo;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.session.SessionInfo;
import com.bea.wli.config.task.ExecRecord;
import com.bea.wli.config.task.impl.SessionedTask;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The configuration of one session (or, for the null session, the committed configuration):
 * projects, folders and resources, their references and diagnostics, the session's task history,
 * environment values and customizations, and export and import of config jars.
 */
public interface ConfigMBean {

  /** The session this bean works in (null for the committed configuration). */
  String getSession();

  // ---------------------------------------------------------------- reading

  boolean exists(Ref ref) throws NotFoundException;

  boolean projectExists(String projectName) throws NotFoundException;

  Set<Ref> getProjects() throws NotFoundException;

  /** The folders directly in the project or folder. */
  Set<Ref> getFolders(Ref location) throws NotFoundException;

  /** The resources in the project or folder, at any depth (all resources for the domain). */
  Set<Ref> getResources(Ref location) throws NotFoundException;

  Set<Ref> getResources(ResourceQuery query) throws NotFoundException;

  List<Ref> getRefs(ResourceQuery query) throws NotFoundException;

  Metadata getMetadata(Ref ref) throws NotFoundException;

  Collection<Metadata> getMetadata(Set<Ref> refs) throws NotFoundException;

  List<ResourceMetadata> getMetadata(ResourceQuery query) throws NotFoundException;

  Set<Ref> getDependencies(Ref ref) throws NotFoundException;

  Set<Ref> getDependents(Ref ref) throws NotFoundException;

  boolean hasDependents(Ref ref) throws NotFoundException;

  Map<Ref, Diagnostics> getDiagnostics(Set<Ref> refs) throws NotFoundException;

  /**
   * @param includeWarnings whether resources with warnings only are listed too (null: yes)
   */
  SessionConflicts getConflicts(Boolean includeWarnings) throws NotFoundException;

  SessionInfo getSessionInfo() throws NotFoundException;

  // ---------------------------------------------------------------- history

  /** The most recent tasks first; all when {@code maxCount} is negative. */
  List<ExecRecord> getExecutionHistory(int maxCount) throws NotFoundException;

  List<ExecRecord> getExecRecords(List<String> taskIds) throws NotFoundException;

  /** The tasks run since the given time (and until the other, when given) matching every given filter. */
  List<ExecRecord> getExecRecords(Date since, Date until, Set<TaskDescription.Type> types, Set<String> users,
                                  Set<ExecRecord.Status> statuses, Set<Ref> refsAffected) throws NotFoundException;

  List<ChangeRecord> getChangeHistory(Ref ref, ChangeRecord.ChangeHistoryType type, int maxCount)
      throws NotFoundException;

  /**
   * Removes the tasks run between the dates (or, with {@code undoInfoOnly}, keeps them but makes
   * them impossible to undo); returns how many.
   */
  int purgeExecutionHistory(Date from, Date to, boolean undoInfoOnly) throws NotFoundException;

  /** Undoes a task of the session's history, or a committed task within the session. */
  void undoTask(String taskId) throws Exception;

  /** Drops the session's change of the resource, taking the committed state. */
  void synchronizeResource(Ref ref) throws Exception;

  // ---------------------------------------------------------------- changing

  void createProject(String projectName, String description) throws AlreadyExistsException, CreateException;

  void createFolder(Ref location, String folderName, String description)
      throws NotFoundException, AlreadyExistsException, CreateException;

  void deleteProject(String projectName) throws NotFoundException, DeleteException;

  void deleteFolder(Ref folder) throws NotFoundException, DeleteException;

  void deleteResource(Ref ref) throws NotFoundException, DeleteException;

  void delete(Collection<Ref> refs) throws NotFoundException, DeleteException;

  void setProjectDescription(String projectName, String description) throws NotFoundException, UpdateException;

  void setFolderDescription(Ref folder, String description) throws NotFoundException, UpdateException;

  void changeResourceIdentity(Ref oldRef, Ref newRef) throws NotFoundException, AlreadyExistsException, UpdateException;

  void mapLocation(Ref oldLocation, Ref newLocation, boolean updateReferences)
      throws NotFoundException, AlreadyExistsException, UpdateException;

  void clone(Ref source, Ref target, boolean updateReferences)
      throws NotFoundException, AlreadyExistsException, CreateException;

  Object executeTask(SessionedTask<?> task) throws Exception;

  // ---------------------------------------------------------------- environment values

  List<QualifiedEnvValue> findEnvValues(EnvValueQuery query) throws NotFoundException;

  /** Replaces the query's search string in the values it finds; returns how many values changed. */
  int replaceEnvValues(EnvValueQuery query, String replacement) throws Exception;

  Collection<EnvValueMetadata> getEnvValueMetadata(Set<String> envValueTypes);

  /** A customization file setting the current environment values (of the given types) of the resources. */
  byte[] createCustomizationFile(Set<Ref> refs, Set<String> envValueTypes) throws Exception;

  void customize(List<Customization> customizations) throws Exception;

  // ---------------------------------------------------------------- export and import

  ExportInfo getExportInfo() throws NotFoundException;

  byte[] exportProjects(Collection<Ref> projects, String passphrase) throws Exception;

  byte[] export(Collection<Ref> refs, boolean includeDependencies, EncryptionScope scope, String passphrase)
      throws Exception;

  byte[] export(Collection<Ref> refs, boolean includeDependencies, String passphrase) throws Exception;

  /** Reads a config jar into the session, for a later import. */
  UploadedJarInfo uploadJarFile(byte[] jar) throws Exception;

  UploadedJarInfo getUploadedJarInfo() throws NotFoundException;

  ImportResult importUploaded(ImportPlan plan) throws Exception;

  /**
   * Imports the uploaded jar with its default plan.
   *
   * @param refs                 the items to import (null for all)
   * @param includeDependencies  also import the items of the jar that these reference
   * @param preserveEnvValues    keep the current environment values of updated resources
   * @param passphrase           of encrypted items, or null
   */
  ImportResult importUploaded(Collection<Ref> refs, boolean includeDependencies, boolean preserveEnvValues,
                              String passphrase) throws Exception;
}
