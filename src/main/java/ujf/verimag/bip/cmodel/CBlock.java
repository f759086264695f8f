package ujf.verimag.bip.cmodel;

import java.util.List;

/**
 * Anything holding a sequence of statements, local declarations and raw code: functions,
 * constructors, block statements, while loops and case items.
 */
public interface CBlock {
	List<CElement> getContent();
}
