package xmlParsing;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads an XML file into a DOM document. Element names are kept as written, so they are matched
 * without namespace handling.
 */
public class XmlModelParser {
	private Document dom = null;

	public XmlModelParser(String fileName) throws Exception {
		this.dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
	}

	public Document getDom() {
		return dom;
	}
}
