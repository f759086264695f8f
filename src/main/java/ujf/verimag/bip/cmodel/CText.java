package ujf.verimag.bip.cmodel;

/**
 * Raw C++ code, kept as text. inBodyFile sends it to the body file instead of the header.
 */
public class CText extends CStm {
	protected String text;
	protected boolean inBodyFile = false;

	protected CText() {
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isInBodyFile() {
		return inBodyFile;
	}

	public void setInBodyFile(boolean inBodyFile) {
		this.inBodyFile = inBodyFile;
	}
}
