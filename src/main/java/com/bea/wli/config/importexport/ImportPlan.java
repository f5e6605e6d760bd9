package com.bea.wli.config.importexport;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * What an import of the uploaded jar does: an operation per item, the passphrase of encrypted
 * values, whether the items referenced by the selected ones are imported as well, and the types of
 * environment values that keep their current values in updated resources.
 */
public class ImportPlan implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<Ref, ImportOperation> _operations = new LinkedHashMap<Ref, ImportOperation>();
  private Set<String> _envValuesToBePreserved = new HashSet<String>();
  private String _passphrase;
  private boolean _includeDependencies;

  public ImportPlan(Map<Ref, ImportOperation> operations, Set<String> envValuesToBePreserved) {
    if (operations != null) _operations.putAll(operations);
    if (envValuesToBePreserved != null) _envValuesToBePreserved = new HashSet<String>(envValuesToBePreserved);
  }

  public Map<Ref, ImportOperation> getOperations() {
    return _operations;
  }

  public ImportOperation getImportOperation(Ref ref) {
    return _operations.get(ref);
  }

  public void addOperation(ImportOperation operation) {
    if (operation != null) _operations.put(operation.getRef(), operation);
  }

  public void removeOperation(Ref ref) {
    _operations.remove(ref);
  }

  public Set<String> getEnvValuesToBePreserved() {
    return _envValuesToBePreserved;
  }

  public void setEnvValuesToBePreserved(Set<String> envValueTypes) {
    _envValuesToBePreserved = envValueTypes == null ? new HashSet<String>() : new HashSet<String>(envValueTypes);
  }

  public String getPassphrase() {
    return _passphrase;
  }

  public void setPassphrase(String passphrase) {
    _passphrase = passphrase;
  }

  public boolean isIncludeDependencies() {
    return _includeDependencies;
  }

  public void setIncludeDependencies(boolean includeDependencies) {
    _includeDependencies = includeDependencies;
  }
}
