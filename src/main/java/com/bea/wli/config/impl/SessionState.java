package com.bea.wli.config.impl;

import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.spi.SessionedData;
import com.bea.wli.config.task.ExecRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A session: the changes made in it over the core configuration, the core items those changes
 * started from (to find concurrent changes at commit), its task history and its uploaded jar.
 */
public final class SessionState {

  /** Marks a ref deleted in the session. */
  public static final Item DELETED = new Item(Ref.DOMAIN, "", null, -1, 0, null);
  /** Marks, in a task's record of earlier entries, that the session had no change for a ref. */
  public static final Item UNCHANGED = new Item(Ref.DOMAIN, "", null, -2, 0, null);

  public final String name;
  public final Date created;
  public final String creator;
  public Date lastUpdated;
  public String description;

  /** ref -> item in the session (DELETED when deleted in it). */
  public final Map<Ref, Item> changes = new LinkedHashMap<Ref, Item>();
  /** ref -> the core item when the session first changed the ref (null when it did not exist). */
  public final Map<Ref, Item> base = new HashMap<Ref, Item>();

  public final List<ExecRecord> history = new ArrayList<ExecRecord>();
  /** task id -> for each ref the task touched, the visible item before and after it (null: none). */
  public final Map<String, Map<Ref, Item>[]> itemsOf = new HashMap<String, Map<Ref, Item>[]>();
  /** task id -> whether the task may be undone. */
  public final Map<String, Boolean> undoable = new HashMap<String, Boolean>();

  public UploadedJarInfo uploaded;
  public List<SessionedData> sessionedData = new ArrayList<SessionedData>();

  public SessionState(String name, String creator) {
    this.name = name;
    this.creator = creator;
    this.created = new Date();
    this.lastUpdated = this.created;
  }
}
