package com.bea.wli.config.spi;

import com.bea.wli.config.resource.ChangeDescriptor;

import java.util.Map;
import java.util.Set;

/**
 * Told of the resources found at start (load notifications) and of the changes a commit brings to
 * the core configuration (change notifications). Each round of notifications shares one scratch
 * map. A listener that throws from a change notification stops the commit: every listener then gets
 * {@link #changesRolledback}; otherwise every one gets {@link #changesCommitted} (see
 * {@link #isVoting}).
 * Listeners registered with a config service are only told once {@code startListeners} ran.
 */
public interface ResourceLifecycleListener {

  /** True for a listener of the kernel's own bookkeeping (dropped by offline starters). */
  boolean isCoreChangesOnly();

  /** The resource types this listener is told of; null for all. */
  Set<String> getTypeIds();

  /**
   * True when an exception thrown from a change notification stops the commit; a non-voting
   * listener's exceptions are logged and the commit goes on.
   */
  boolean isVoting();

  void beginLoadNotification(String session, Map scratchPad) throws Exception;

  void onLoad(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception;

  void endLoadNotification(String session, Map scratchPad) throws Exception;

  void beginChangeNotification(String session, Map scratchPad) throws Exception;

  void onCreate(String session, ChangeDescriptor.Create desc, Map scratchPad) throws Exception;

  void onDelete(String session, ChangeDescriptor.Delete desc, Map scratchPad) throws Exception;

  void onUpdate(String session, ChangeDescriptor.Update desc, Map scratchPad) throws Exception;

  void onIdentityChange(String session, ChangeDescriptor.IdentityChange desc, Map scratchPad) throws Exception;

  void onUpdateAndIdentityChange(String session, ChangeDescriptor.UpdateAndIdentityChange desc, Map scratchPad) throws Exception;

  void endChangeNotification(String session, Map scratchPad) throws Exception;

  void changesCommitted(String session, Map scratchPad);

  void changesRolledback(String session, Map scratchPad);
}
