package org.objectweb.think.codegen.lang.c;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.objectweb.think.codegen.common.AbstractBlock;
import org.objectweb.think.codegen.common.Statement;
import org.objectweb.think.codegen.lang.c.type.CTypeDefinition;
import org.objectweb.think.codegen.lang.c.var.CVariableDeclaration;
import org.objectweb.think.codegen.writer.CodeGenWriter;

/**
 * Generate the code of C elements, include c file containing types/variables.
 */
public class CAndIncludeGenerator extends CGenerator
{
  // the current block level (0 = main block)
  int level = -1;
  /**
   * Blocks being visited, innermost on top; each is pushed before and popped after its visit.
   */
  Stack<AbstractBlock<?>> blkStack = new Stack<AbstractBlock<?>>();

  Set<GenFileGenerator> generatedIncludes = new HashSet<GenFileGenerator>();
  Map<String, CVariableDeclaration<?>> referencedVariables = new HashMap<String, CVariableDeclaration<?>>();
  Map<String, CTypeDefinition<?>> referencedTypes = new HashMap<String, CTypeDefinition<?>>();
  Set<GenFileGenerator> incDependencies = new HashSet<GenFileGenerator>();
  boolean generateIncludes = false;

  public CAndIncludeGenerator(final CodeGenWriter cw)
  {
    super(cw);
  }

  @Override
  public void preVisitBlockElement(final Statement s)
  {
    // Includes are emitted only for statements directly in the outermost StatementBlock (level
    // starts at -1, so the first one makes it 0) whose scope is a generated file.
    if (generateIncludes && s instanceof CStatement && s.getScope() instanceof GenFileGenerator
        && level == 0 && blkStack.peek() instanceof StatementBlock) {
      final GenFileGenerator g = (GenFileGenerator) s.getScope();
      // get the referenced variables and types for this element
      referencedTypes.clear();
      referencedVariables.clear();
      GenFileHelper.getReferencedDeclarations((CStatement) s, referencedVariables, referencedTypes);

      // create includes if necessary
      incDependencies.clear();
      // Collect the generated files that declare the types and variables this statement uses, as
      // seen from its own file.
      GenFileHelper.getExternalGenFile((GenFileGenerator) s.getScope(), referencedTypes.values(),
          incDependencies);
      GenFileHelper.getExternalGenFile((GenFileGenerator) s.getScope(),
          referencedVariables.values(), incDependencies);

      // remove the included files from list of files to include!
      incDependencies.removeAll(generatedIncludes);
      // Each file is included at most once per generator: files already written are removed first,
      // and new ones are recorded after.
      GenFileHelper.generateIncludes(g, incDependencies, cw);
      generatedIncludes.addAll(incDependencies);
    }
    super.preVisitBlockElement(s);
  }

  @Override
  public void preVisitBlock(final AbstractBlock<?> b)
  {
    // add the block on the stack
    blkStack.push(b);
    super.preVisitBlock(b);
  }

  @Override
  public void postVisitBlock(final AbstractBlock<?> b)
  {
    super.postVisitBlock(b);
    // pop the current block from the stack
    blkStack.pop();
  }

  @Override
  public void visit(final StatementBlock b)
  {
    // Raised for the duration of the visit, so nested StatementBlocks see a level above 0.
    level++;
    super.visit(b);
    level--;
  }

  // ---------------------------------------------------------------------------
  // Specific methods
  // ---------------------------------------------------------------------------
  /**
   * Enable/disable the generation of included files.
   */
  public void setGenerateIncludes(final boolean generateIncludes)
  {
    this.generateIncludes = generateIncludes;
  }
}
