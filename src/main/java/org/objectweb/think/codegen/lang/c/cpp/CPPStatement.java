package org.objectweb.think.codegen.lang.c.cpp;

import org.objectweb.think.codegen.common.Statement;

/**
 * A C preprocessor statement.
 */
public interface CPPStatement extends Statement {
}
