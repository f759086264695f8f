package ujf.verimag.bip.cmodel;

/**
 * A comment line; the text holds its "//" and indentation.
 */
public class CComment extends CElement {
	protected String text;

	protected CComment() {
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
