/*
 * From the main menu, entry 5 must end the MIDlet, leave the save as the only record store and log
 * no error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class ExitTest extends Play {

	@Test
	public void exitSavesAndQuits() throws Exception {
		toMenu();
		choose(5);
		waitFor("the MIDlet to end", 5, new Condition() {
			public boolean holds() {
				return GameScreen.isExit;
			}
		});
		assertEquals("[AILISIMISSIONID]", Arrays.asList(RecordStore.listRecordStores()).toString());
		assertEquals("", errors());
	}
}
