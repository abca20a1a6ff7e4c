package com.lorvirio.anti.theft;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name string, scoped to this app's own package.
     */
    public static final String C2D_MESSAGE = "com.lorvirio.anti.theft.permission.C2D_MESSAGE";
  }
}
