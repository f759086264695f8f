package org.objectweb.think.codegen.lang.c.parser.visitor;

import org.objectweb.think.codegen.lang.c.CStatement;

/**
 * Told by CToCodeGenTranslator of each top-level statement it builds, in source order.
 */
public interface ParsingListener {

	void statementParsed(CStatement topLevel);
}
