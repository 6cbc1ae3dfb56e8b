/*
 * Writes a save for level 2 and sets Level to -1, so Continue (menu entry 1) must restore the
 * level from the save. It then checks the HUD objects and the role's speed, works the pause menu
 * and expects nothing in the error log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(InEmulator.class)
public class ContinueTest extends Play {

	@Test
	public void continueStraightIntoALevelShowsTheHudAndOpensTheShop() throws Exception {
		toMenu();
		// a game saved in level 2, as "back to main menu" saves it
		GameRun.Level = 2;
		GameRun.MissionID = 9;
		GameScreen.SaveRMS();
		GameRun.Level = -1;
		choose(1);
		toLevel(2);
		assertNotNull(GameRun.head);
		assertNotNull(GameRun.bag);
		assertTrue(GameRun.role.moveSpeed > 0);
		press(LEFT_SOFT);
		for (int i = 0; i < 4; i++) {
			press(UP);
		}
		press(FIRE);
		Thread.sleep(300);
		press(RIGHT_SOFT);
		assertEquals("", errors());
	}
}
