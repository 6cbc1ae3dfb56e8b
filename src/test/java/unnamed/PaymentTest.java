/*
 * Drives the game from its menu to the payment prompt with SMSSender answering paid, and counts
 * jitiao as each left-soft press sends one message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class PaymentTest extends Play {

	@Test
	public void threePaidMessagesLeadToTheIntro() throws Exception {
		toMenu();
		choose(0);
		waitForState(6, 5);
		SMSSender.setPaid(true);
		press(LEFT_SOFT);
		assertEquals(1, GameScreen.jitiao);
		// A single paid message leaves the prompt, state 6, still open.
		assertEquals(6, GameScreen.GameState);
		press(LEFT_SOFT);
		press(LEFT_SOFT);
		waitForState(4, 5);
		assertEquals(3, GameScreen.jitiao);
		assertEquals("", errors());
	}
}
