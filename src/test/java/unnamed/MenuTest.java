/*
 * The tests run in name order. The first one drives the MIDlet from its start up to the menu, and
 * each later one begins there through atMenu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The MIDlet from its start to the main menu (the first test), and each menu entry that leaves
 * the MIDlet running.
 */
@RunWith(InEmulator.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends Play {

	@Test
	public void aStartPassesLogoSoundPromptAndCgToTheMenu() throws Exception {
		// State 7 waits for the sound prompt; the right soft key declines it, so sound stays off.
		waitForState(7, 20);
		press(RIGHT_SOFT);
		assertFalse(GameScreen.isSound);
		assertEquals(3, GameScreen.GameState);
		waitForState(1, 40);
		// The menu starts at entry 0. Right, right, left gives 1, and two lefts from there give 5,
		// so the six entries 0 to 5 wrap around.
		menuIdle();
		press(RIGHT);
		press(RIGHT);
		press(LEFT);
		assertEquals(1, GameRun.gamescreen.menuIndex);
		press(LEFT);
		press(LEFT);
		assertEquals(5, GameRun.gamescreen.menuIndex);
		assertEquals("", errors());
	}

	@Test
	public void settingsTurnTheMusicOnAndOff() throws Exception {
		atMenu();
		// Entry 2 is settings. Its left soft key turns music on, and the menu then returns to
		// MenuState 6, as About and Help do.
		choose(2);
		assertEquals(2, GameScreen.MenuState);
		press(LEFT_SOFT);
		assertTrue(GameScreen.isSound);
		waitForMusic();
		assertEquals(6, GameScreen.MenuState);
		choose(2);
		press(RIGHT_SOFT);
		assertFalse(GameScreen.isSound);
		assertNull(GameRun.play);
		assertEquals(6, GameScreen.MenuState);
		assertEquals("", errors());
	}

	@Test
	public void helpScrollsAndGoesBack() throws Exception {
		atMenu();
		choose(4);
		assertEquals(4, GameScreen.MenuState);
		int top = GameRun.gamescreen.infoY;
		// Down lowers infoY to scroll the text; two ups take it above its start. Going back resets
		// infoY to 100.
		press(DOWN);
		assertTrue(GameRun.gamescreen.infoY < top);
		press(UP);
		press(UP);
		assertTrue(GameRun.gamescreen.infoY > top);
		press(RIGHT_SOFT);
		assertEquals(6, GameScreen.MenuState);
		assertEquals(100, GameRun.gamescreen.infoY);
		assertEquals("", errors());
	}

	@Test
	public void aboutGoesBack() throws Exception {
		atMenu();
		choose(3);
		assertEquals(3, GameScreen.MenuState);
		press(RIGHT_SOFT);
		assertEquals(6, GameScreen.MenuState);
		assertEquals(1, GameScreen.GameState);
		assertEquals("", errors());
	}

	@Test
	public void startGameShowsThePaymentPromptWhichRefusesWhenUnpaid() throws Exception {
		atMenu();
		choose(0);
		waitForState(6, 5);
		int top = GameRun.gamescreen.jishi;
		// Down lowers jishi. Unpaid, two left soft presses leave jitiao at 0 and keep the prompt
		// (state 6) open.
		press(DOWN);
		assertTrue(GameRun.gamescreen.jishi < top);
		press(LEFT_SOFT);
		press(LEFT_SOFT);
		assertEquals(0, GameScreen.jitiao);
		assertEquals(6, GameScreen.GameState);
		assertTrue(GameScreen.tishi.startsWith("享受正版游戏需支付3元"));
		press(RIGHT_SOFT);
		assertEquals(1, GameScreen.GameState);
		assertEquals("", errors());
	}

	@Test
	public void continueWithoutASaveShowsThePaymentPrompt() throws Exception {
		atMenu();
		choose(1);
		waitForState(6, 5);
		assertNull(GameRun.role);
		// the game reports the missing save as it looks for it
		assertEquals("javax.microedition.rms.RecordStoreNotFoundException: AILISIMISSIONID\n", errors());
		clearErrors();
		press(RIGHT_SOFT);
		assertEquals(1, GameScreen.GameState);
	}
}
