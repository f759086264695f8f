package org.objectweb.think.codegen.common.expr;

/**
 * A value computed at compile time. T is the implementing class, so operations combine constants
 * of one kind.
 */
public interface PConst<T extends PConst<T>> {

  T add (T v);

  T mult (T v);

  T div (T v);

  T sub (T v);

  boolean equals (T v);

  boolean diff (T v);

  boolean greaterThan (T v);

  boolean lesserThan (T v);

  int getIntValue ();
}
