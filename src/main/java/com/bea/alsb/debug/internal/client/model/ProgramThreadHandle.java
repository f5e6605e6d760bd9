/*
 * Wraps a server thread id so the client can use it as a map key; two handles are equal exactly
 * when their ids are.
 */
package com.bea.alsb.debug.internal.client.model;

/**
 * Client handle of a server thread: the thread's id.
 */
public class ProgramThreadHandle {

  private final int _id;

  public ProgramThreadHandle(int id) {
    _id = id;
  }

  public int id() {
    return _id;
  }

  /**
   * The id itself is the hash, which keeps it consistent with equals.
   */
  public int hashCode() {
    return _id;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof ProgramThreadHandle) {
      return _id == ((ProgramThreadHandle) obj)._id;
    }
    return false;
  }

  public String toString() {
    return "thread:" + _id;
  }
}
