package com.bea.wli.config.transaction;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.TaskDescription;

/**
 * A piece of work run as one task of the config service, in the session of the calling thread's
 * call context (or the core configuration outside every session): its changes all apply, or none
 * when it throws.
 */
public abstract class TransactionalTask {

  private final TransactionManager _txManager;
  private final boolean _readOnly;
  private final TaskDescription _description;

  public TransactionalTask(TransactionManager txManager, TaskDescription description) {
    this(txManager, false, description);
  }

  public TransactionalTask(TransactionManager txManager, boolean readOnly, TaskDescription description) {
    _txManager = txManager;
    _readOnly = readOnly;
    _description = description;
  }

  protected abstract Object execute(Object arg) throws Exception;

  public Object doExecute() throws Exception {
    return doExecute(null);
  }

  public Object doExecute(final Object arg) throws Exception {
    return _txManager.getConfigService().runTask(CallContext.getCurrentSession(), _description, _readOnly, false,
        () -> execute(arg));
  }

  public TaskDescription getDescription() {
    return _description;
  }
}
