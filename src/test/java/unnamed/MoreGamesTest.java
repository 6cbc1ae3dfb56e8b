/*
 * Entry 3 and its left soft key must save, end the MIDlet and then make the emulator log a request
 * for the games address, all with no error logged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class MoreGamesTest extends Play {

	@Test
	public void aboutsMoreGamesSavesQuitsAndOpensTheAddress() throws Exception {
		toMenu();
		choose(3);
		press(LEFT_SOFT);
		waitFor("the MIDlet to end", 5, new Condition() {
			public boolean holds() {
				return GameScreen.isExit;
			}
		});
		assertEquals("[AILISIMISSIONID]", Arrays.asList(RecordStore.listRecordStores()).toString());
		waitFor("the request for the address", 5, new Condition() {
			public boolean holds() {
				return log().indexOf("http://games.example") >= 0;
			}
		});
		assertEquals("", errors());
	}
}
