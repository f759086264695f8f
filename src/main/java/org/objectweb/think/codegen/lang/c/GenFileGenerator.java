package org.objectweb.think.codegen.lang.c;

import java.util.Collection;

import org.objectweb.think.codegen.common.Scope;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * A C generation file block.
 */
public interface GenFileGenerator extends Scope {

    /**
     * A declaration whose scope is a file block counts as part of that block, and GenFileHelper
     * adds that block to another block's includes when it is referenced there.
     */
    boolean generateSource(CodeGenWriter cw, CGenerator gen);

    boolean generateHeader(CodeGenWriter cw, CGenerator gen);

    boolean hasEmptySource();

    boolean hasEmptyHeader();

    String getFileName();

    String getIncPath();

    boolean isEmpty();

    void setFileName(String s);

    /**
     * Get the roots.
     * 
     * @return list of roots.
     */
    Collection<? extends CDeclaration<?>> getRoots();

    /**
     * Sets if roots must be ignored.
     */
    void setIgnoreRoots(boolean ignore);

    /**
     * Add a root.
     */
    void addRoot(CDeclaration<?> root);

    /**
     * Close the file block.
     */
    void close();

}
