/*
 * Holds a source position (file name and line number) together with the line of generated output
 * it applies to.
 */
package org.objectweb.think.codegen.lang.c;

/**
 * Représente un block d'information source (nom du fichier source + numéro de ligne). 
 */

public class SourceInfo {
	
	public String fileName;
	
	public int linenum;
	
	public int atLineNum;
	
	
	
	/**
	 * For input 12 "foo.c" it reads 12 before the first space and foo.c between the first two
	 * double quotes. A missing space or quote makes substring throw, and a non-numeric start makes
	 * parseInt throw.
	 */
	public static SourceInfo createSourceInfo(String sourceInfoStr,int atLineNum) {
		sourceInfoStr = sourceInfoStr.trim();
		String lineNumStr = sourceInfoStr.substring(0, sourceInfoStr.indexOf(' '));
		int lineNum = Integer.parseInt(lineNumStr);
		sourceInfoStr = sourceInfoStr.substring(lineNumStr.length());
		int i = sourceInfoStr.indexOf('\"');
		String fileName = sourceInfoStr.substring(i+1, sourceInfoStr.indexOf('\"',i+1));
		return new SourceInfo(fileName,lineNum,atLineNum);
	}

	public SourceInfo(String fileName, int linenum,int atLineNum) {
		super();
		this.fileName = fileName;
		this.linenum = linenum;
		this.atLineNum = atLineNum;
		
		
	}
	
	 
	 @Override
	public String toString() {
		 // Omits atLineNum.
		 return fileName + ":" + linenum ;
	}
	 
	
}
