package org.objectweb.think.codegen.common.var;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.think.codegen.common.BasicStatement;
import org.objectweb.think.codegen.common.type.Type;

/**
 * Base for declarations. It holds the storage specifiers and the steps of duplicate.
 */
public abstract class AbstractDeclaration<TypeClass extends Type> extends BasicStatement implements Declaration<TypeClass> {

	protected abstract AbstractDeclaration<TypeClass> _newDecl();
	protected abstract void _copyField(AbstractDeclaration<TypeClass> copy , boolean deepCopy);
	
	/**
	 * The subclass creates the blank copy and fills its fields. Storage specifiers are not copied
	 * here, so the copy starts with none unless _copyField adds them.
	 */
	public AbstractDeclaration<TypeClass> duplicate (boolean deepCopy)
	{
		final AbstractDeclaration<TypeClass> dup = _newDecl();
		_copyField(dup,deepCopy);
		return dup;
	}
	
	
  protected List<String> storageSpecifiers =  new ArrayList<String>();



  /**
   * Adds a storage specifier to this declaration, if not already present.
   * 
   * @param storageSpecifier a storage specifier.
   */
  public void addStorageSpecifier (String storageSpecifier) {
    // The list stays free of repeats, so one remove clears a specifier.
    if (!storageSpecifiers.contains(storageSpecifier)) {
      storageSpecifiers.add(storageSpecifier);
    }
  }

  /**
   * Removes the given storageSpecifier.
   * 
   * @param storageSpecifier a storageSpecifier.
   */
  public void removeStorageSpecifier (String storageSpecifier) {
    storageSpecifiers.remove(storageSpecifier);
  }


  /**
   * Returns <code>true</code> if the given storageSpecifier is present for this
   * variable declaration.
   * 
   * @param storageSpecifier a storageSpecifier.
   * @return <code>true</code> if the given storageSpecifier is present for this
   *      variable declaration.
   */
  public boolean hasStorageSpecifier (String storageSpecifier) {
    return storageSpecifiers.contains(storageSpecifier);
  }

  public void setStorageSpecifiers(List<String> storageSpecifiers) {
    // Keeps the given list itself; later additions go into that list.
    this.storageSpecifiers = storageSpecifiers;
  }

  public List<String> getStorageSpecifiers() {
    return storageSpecifiers;
  }

}
