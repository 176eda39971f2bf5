/*
 * Holds one constant: the full name of a permission scoped to this app's package.
 */
package com.calrario.durgaislogamtamil;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.calrario.durgaislogamtamil.permission.C2D_MESSAGE";
  }
}
