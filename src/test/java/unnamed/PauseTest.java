/*
 * Every step goes through GameMenu for the current role. Private fields such as gmIndex and
 * gmStatus are read by name through get, and some loops are capped so that an entry that never
 * comes up ends in a failed assertion instead of a hang. Setup writes to game state only after
 * pausing the game and waiting a moment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The pause menu over a game behind the payment prompt: back to game, sound, character status,
 * shop, back to the main menu and Continue, and the phone's interruption. The tests run in name
 * order and each goes on from the last.
 */
@RunWith(InEmulator.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest extends Play {

	static GameMenu menu() {
		return GameMenu.getInstance(GameRun.role);
	}

	/** From the game: pause, move to the entry and choose it. */
	static void pauseAt(int entry) throws Exception {
		// The left soft key pauses: RunState 0 and isPause must both hold before the menu is used.
		press(LEFT_SOFT);
		assertEquals(0, GameScreen.RunState);
		assertTrue(GameRun.isPause);
		// At most five up presses; gmStatus must then equal the chosen entry.
		for (int i = 0; i < 5 && ((Integer) get(menu(), "gmIndex")).intValue() != entry; i++) {
			press(UP);
		}
		press(FIRE);
		assertEquals(entry, ((Integer) get(menu(), "gmStatus")).intValue());
	}

	@Test
	public void a_leftSoftPausesAndBackToGameResumes() throws Exception {
		toTown();
		pauseAt(0);
		// With yesOrNo preset, the next fire confirms going back to the game.
		GameMenu.yesOrNo = true;
		press(FIRE);
		assertEquals(1, GameScreen.RunState);
		assertFalse(GameRun.isPause);
		assertEquals("", errors());
	}

	@Test
	public void b_theSoundEntrySwitchesTheMusic() throws Exception {
		pauseAt(2);
		press(FIRE);
		assertTrue(GameScreen.isSound);
		waitForMusic();
		press(FIRE);
		assertFalse(GameScreen.isSound);
		assertNull(GameRun.play);
		press(RIGHT_SOFT);
		pauseAtFromMenu(0);
		press(FIRE);
		assertEquals(1, GameScreen.RunState);
	}

	static int cell() throws Exception {
		// The status screen's selected bag or equipment cell.
		return ((Integer) get(get(menu(), "rsUI"), "selectedBoxIndex")).intValue();
	}

	/** On the status screen: move the cursor to the cell and press the key there. */
	static void at(int cell, int key) throws Exception {
		// Steps right or left toward the cell, at most 19 times.
		for (int i = 0; i < 19 && cell() != cell; i++) {
			press(cell() < cell ? RIGHT : LEFT);
		}
		press(key);
	}

	/** Confirms the status screen's dialog and closes the result it shows. */
	static void yes() throws Exception {
		// The first fire confirms the dialog and the second closes the result it shows.
		GameMenu.yesOrNo = true;
		press(FIRE);
		press(FIRE);
	}

	@Test
	public void c_characterStatusUsesEquipsUnequipsAndSells() throws Exception {
		GameRun.isPause = true;
		Thread.sleep(150);
		Item weapon = new Item((byte) -1, (byte) 1, (byte) 0, -10, -10);
		// The bag holds a potion (-13) in cell 3, an item of type -3 worth 5 in cell 4 and a
		// weapon in cell 5; HP is dropped to 10.
		Role.ZBpacke[3] = new Item((byte) -13, -10, -10);
		Role.ZBpacke[4] = new Item((byte) -3, (byte) -20, -10, -10, 5);
		Role.ZBpacke[5] = weapon;
		GameRun.role.HP = GameRun.role.hurtNum = 10;
		GameRun.isPause = false;
		pauseAt(3);
		assertSame(GameRun.role, get(get(menu(), "rsUI"), "target"));
		at(3, FIRE);
		yes();
		// The potion raises HP from 10 to 110 and empties its cell.
		assertEquals(110, GameRun.role.HP);
		assertNull(Role.ZBpacke[3]);
		int attack = GameRun.role.getAttack();
		at(4, FIRE);
		yes();
		// The type -3 item adds its 5 to addSX[0] and to the attack.
		assertEquals(5, Role.addSX[0]);
		assertEquals(attack + 5, GameRun.role.getAttack());
		Item old = Role.equip[0];
		at(5, FIRE);
		assertSame(weapon, Role.equip[0]);
		// Equipping swaps the new weapon with the one worn before, which takes its cell.
		assertSame(old, Role.ZBpacke[5]);
		at(0, FIRE);
		assertNull(Role.equip[0]);
		// Unequipping moves the weapon into cell 3, the cell the potion emptied.
		assertSame(weapon, Role.ZBpacke[3]);
		int gold = Role.gold;
		at(3, KEY0);
		yes();
		// KEY0 sells the weapon for its goldNumber.
		assertEquals(gold + weapon.goldNumber, Role.gold);
		assertNull(Role.ZBpacke[3]);
		// an upgrade stone for the empty weapon slot offers nothing; one for the clothes works on
		// them and warns when they are at their cap
		Object ui = get(menu(), "rsUI");
		Role.ZBpacke[3] = new Item((byte) -4, (byte) -50);
		at(3, FIRE);
		assertEquals(Boolean.FALSE, get(ui, "isUser"));
		Item clothes = new Item((byte) -1, (byte) 2, (byte) 1, -10, -10);
		// The clothes start at shuxing[2][1][0], which the cap warning and the unchanged shuxing1
		// below treat as their cap.
		clothes.shuxing1 = Item.shuxing[2][1][0];
		Role.equip[1] = Role.ZBpacke[1] = clothes;
		Role.ZBpacke[4] = new Item((byte) -4, (byte) -51);
		at(4, FIRE);
		assertEquals("装备属性达到上限，继续使用按确定", get(ui, "info"));
		GameMenu.yesOrNo = true;
		press(FIRE);
		assertEquals(Item.shuxing[2][1][0], clothes.shuxing1);
		assertEquals("衣服提升 防:" + clothes.shuxing1 + "生命上限:" + clothes.shuxing2, get(ui, "tishiInfo"));
		press(FIRE);
		// Cell 3 is emptied again before leaving the status screen and going back to the game.
		Role.ZBpacke[3] = null;
		press(RIGHT_SOFT);
		pauseAtFromMenu(0);
		press(FIRE);
		assertEquals("", errors());
	}

	/** In the shop: move the highlight to the entry and press fire. */
	static void buy(int entry) throws Exception {
		// Moves the highlight toward the entry, at most 18 times.
		for (int i = 0; i < 18 && menu().shopSelectIndex != entry; i++) {
			press(menu().shopSelectIndex < entry ? DOWN : UP);
		}
		press(FIRE);
	}

	@Test
	public void d_theShopSellsForGoldAndGoldForPaidMessagesOnly() throws Exception {
		Role.gold = 2500;
		pauseAt(4);
		buy(5);
		assertEquals(0, menu().tstype);
		GameMenu.isNoOrYes = true;
		press(FIRE);
		// Entry 5 costs gold: 2500 - 2000 leaves 500, and ExpNum becomes 2.
		assertEquals(500, Role.gold);
		assertEquals(2, GameRun.ExpNum);
		press(FIRE);
		assertFalse(GameMenu.tishi);
		buy(1);
		// Entry 1 needs a paid message (tstype 1) and asks first; the right soft key declines.
		assertEquals(1, menu().tstype);
		assertTrue(GameMenu.isUser);
		press(RIGHT_SOFT);
		assertFalse(GameMenu.isUser);
		buy(0);
		assertEquals(1, menu().tstype);
		press(LEFT_SOFT);
		Thread.sleep(300);
		// While messages are unpaid, gold stays at 500.
		assertEquals(500, Role.gold);
		SMSSender.setPaid(true);
		for (int i = 0; i < 3; i++) {
			press(LEFT_SOFT);
			Thread.sleep(300);
		}
		waitFor("the bought gold", 3, new Condition() {
			public boolean holds() {
				// Once paid, 40000 gold is added to the 500.
				return Role.gold == 40500;
			}
		});
		Thread.sleep(500);
		assertEquals(40500, Role.gold);
		assertEquals(0, GameScreen.goldjitiso);
		// Payment is switched off again for the tests that follow.
		SMSSender.setPaid(false);
		waitFor("the message to close", 3, new Condition() {
			public boolean holds() {
				return !GameMenu.tishi;
			}
		});
		press(RIGHT_SOFT);
		pauseAtFromMenu(0);
		press(FIRE);
		assertEquals("", errors());
	}

	@Test
	public void e_backToTheMenuSavesAndContinueRestoresTheGame() throws Exception {
		GameRun.changeLevel((byte) 1);
		toLevel(1);
		GameRun.isPause = true;
		Thread.sleep(150);
		Role.gold = 1234;
		GameRun.MissionID = 5;
		Role.Exp = 42;
		// Gold, mission, experience, bonuses and bag cells are set to values that differ from the
		// defaults, so the restore checks below can tell them apart.
		Role.addSX = new int[] {1, 2, 3, 4, 5};
		Role.ZBpacke[3] = new Item((byte) -1, (byte) 2, (byte) 1, -10, -10);
		Role.ZBpacke[4] = new Item((byte) -3, (byte) -22, -10, -10, 7);
		Role.ZBpacke[5] = new Item((byte) -4, (byte) -50);
		Role.ZBpacke[6] = new Item((byte) -12, -10, -10);
		Role.ZBpacke[6].number = 3;
		Role.equip[0] = Role.ZBpacke[0] = new Item((byte) -1, (byte) 1, (byte) 0, -10, -10);
		GameRun.isPause = false;
		// Entry 1 leaves for the main menu and saves the game.
		pauseAt(1);
		GameMenu.yesOrNo = true;
		press(FIRE);
		waitForState(1, 2);
		int entry = GameRun.gamescreen.menuIndex;
		// The right key must move the menu by one entry, so the menu responds after the save.
		press(RIGHT);
		assertEquals(entry + 1, GameRun.gamescreen.menuIndex);
		// These fields are zeroed so that only loading the save can bring their values back.
		Role.gold = 0;
		GameRun.MissionID = 1;
		Role.Exp = 0;
		Role.addSX = new int[5];
		choose(1);
		toLevel(1);
		assertEquals(1234, Role.gold);
		assertTrue(GameRun.role.moveSpeed > 0);
		assertEquals(5, GameRun.MissionID);
		assertEquals(42, Role.Exp);
		assertEquals("[1, 2, 3, 4, 5]", Arrays.toString(Role.addSX));
		assertEquals(2, Role.ZBpacke[3].zbType);
		assertEquals(1, Role.ZBpacke[3].lxType);
		assertEquals(7, Role.ZBpacke[4].sXs);
		assertEquals(-50, Role.ZBpacke[5].TZ_Type);
		assertEquals(3, Role.ZBpacke[6].number);
		assertEquals(1, Role.equip[0].zbType);
		// The worn weapon and bag cell 0 must again be one object after loading.
		assertSame(Role.equip[0], Role.ZBpacke[0]);
		assertEquals(1, Role.isCanPlayMagic[1]);
		assertEquals(100, GameRun.mapControl[1]);
		assertEquals("", errors());
	}

	@Test
	public void f_aCallPausesAndSilencesTheGameAndTheMusicComesBack() throws Exception {
		GameScreen.isSound = true;
		GameRun.playSound();
		waitForMusic();
		// hideNotify, as when a call comes in, pauses the game and stops the music (play becomes
		// null); showNotify brings the music back.
		GameRun.gamescreen.hideNotify();
		assertEquals(0, GameScreen.RunState);
		assertTrue(GameRun.isPause);
		assertNull(GameRun.play);
		GameRun.gamescreen.showNotify();
		waitForMusic();
		// the status screen shows the role that Continue built
		pauseAtFromMenu(3);
		assertSame(GameRun.role, get(get(menu(), "rsUI"), "target"));
		press(RIGHT_SOFT);
		pauseAtFromMenu(0);
		press(FIRE);
		assertEquals(1, GameScreen.RunState);
		assertFalse(GameRun.isPause);
	}

	/** Already paused: choose another entry of the pause menu. */
	static void pauseAtFromMenu(int entry) throws Exception {
		// Used when the pause menu is already open, so there is no left soft press and no gmStatus
		// check.
		for (int i = 0; i < 5 && ((Integer) get(menu(), "gmIndex")).intValue() != entry; i++) {
			press(UP);
		}
		press(FIRE);
	}
}
