/*
 * Each test goes on from the emulator state the one before it left, so none of them can run alone.
 * a_ starts the MIDlet through toIntro; the later tests stand the role with put and read the
 * dialogue through talkTo and talk. Mission progress adds up from d_ to f_, so each test expects
 * the mission lines that follow on from the test before it. Setting GameRun.isPause before reading
 * or moving sprites stops the frame thread while they change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * A new game in town, behind the payment prompt: the intro, walking, talking, the first missions
 * and the first door. The tests run in name order and each goes on from where the last stopped.
 */
@RunWith(InEmulator.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownTest extends Play {

	@Test
	public void a_introScrollsThenTheTownOpensWithItsHud() throws Exception {
		toIntro();
		int y = GameRun.gamescreen.infoY;
		// infoY grows while the intro text scrolls, so it must be larger 300 ms later.
		Thread.sleep(300);
		assertTrue(GameRun.gamescreen.infoY > y);
		// Right soft skips the rest of the intro.
		press(RIGHT_SOFT);
		toLevel(0);
		assertNotNull(GameRun.head);
		assertNotNull(GameRun.jineng);
		assertTrue(GameRun.MissionTrack);
		assertEquals(1, GameRun.MissionID);
		assertTrue(GameRun.role.isVisible);
		assertEquals("", errors());
	}

	@Test
	public void b_arrowsWalkAndScrollUntilWaterStops() throws Exception {
		int x = GameRun.role.X;
		hold(LEFT, 400);
		assertTrue(GameRun.role.X < x);
		int mapY = GameRun.mapY;
		hold(UP, 600);
		assertTrue(GameRun.mapY < mapY);
		// just above the pool
		put(200, 200, 420, 358, 1);
		// The role's feet stand at map y 358, just above the pool, so holding down must leave CY
		// plus mapY at 358.
		hold(DOWN, 500);
		assertEquals(358, GameRun.role.CY + GameRun.mapY);
		assertEquals("", errors());
	}

	@Test
	public void c_soldiersAndTheWalkingNpcTalk() throws Exception {
		put(0, 0, 147, 151, 0);
		assertEquals(GameRun.NPCnormal[0], talkTo());
		// The pause holds the walking NPC still while its place is read.
		GameRun.isPause = true;
		Thread.sleep(150);
		Enemy walker = find(18, 0);
		int y = walker.Y + GameRun.mapY;
		// This puts the camera 150 above the walker and the role 3 to its left and 67 below its
		// top, beside it.
		put(0, y - 150, walker.X + GameRun.mapX - 3, y + 67, 0);
		assertTrue(Arrays.asList(new String[] {GameRun.moveNpc[0][0], GameRun.moveNpc[1][0],
				GameRun.moveNpc[2][0], GameRun.moveNpc[3][0]}).contains(talkTo()));
		assertEquals("", errors());
	}

	@Test
	public void d_missionNpcsGiveRefuseAndTakeBackTheWaterMission() throws Exception {
		String[] lines = GameRun.NPCtalk[1];
		put(150, 200, 292, 372, 0);
		assertEquals(lines[3], talkTo());
		assertEquals(0, Role.curMission.NPC);
		assertEquals(lines[2], talkTo());
		put(500, 200, 647, 412, 0);
		assertEquals(lines[1], talkTo());
		put(200, 200, 420, 358, 1);
		// Fire at the pool, the place b_ used, completes the mission.
		press(FIRE);
		assertTrue(Role.curMission.isComplete);
		int gold = Role.gold;
		put(150, 200, 292, 372, 0);
		assertEquals(lines[0], talkTo());
		assertEquals(2, GameRun.MissionID);
		assertNull(Role.curMission);
		// Handing the mission in clears curMission, moves MissionID to 2, pays 100 gold and saves
		// the mission record store.
		assertEquals(gold + 100, Role.gold);
		assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("AILISIMISSIONID"));
		assertEquals("", errors());
	}

	@Test
	public void e_rightSoftTogglesTheHudMission() throws Exception {
		press(RIGHT_SOFT);
		assertFalse(GameRun.MissionTrack);
		press(RIGHT_SOFT);
		assertTrue(GameRun.MissionTrack);
	}

	@Test
	public void ea_doorsKeepTheirPlaceInTheDrawOrder() throws Exception {
		put(0, 0, 250, 200, 0);
		GameRun.isPause = true;
		Thread.sleep(150);
		Enemy door = find(19, 0);
		// the door stands second behind the role, lower than the soldiers drawn before and after it
		Base.spriteBack.removeElement(door);
		Base.spriteBack.insertElementAt(door, 1);
		int y = door.Y;
		// The door's feet now sit 10 above the role's, so it must still be at index 1 after 500 ms
		// of frames.
		door.Y = GameRun.role.CY - 10 - door.H;
		door.CY = door.Y + door.H;
		GameRun.isPause = false;
		Thread.sleep(500);
		assertEquals(1, Base.spriteBack.indexOf(door));
		// This restores the door's height so that f_ finds it where the level placed it.
		door.Y = y;
		door.CY = door.Y + door.H;
		assertEquals("", errors());
	}

	@Test
	public void f_theFirstDoorSaysClosedUntilMissionThreeOpensIt() throws Exception {
		// At the first door the dialogue box opens without fire.
		put(0, 0, 115, 96, 0);
		waitFor("the closed door's line", 5, new Condition() {
			public boolean holds() {
				return GameRun.talker.isVisible();
			}
		});
		assertEquals(GameRun.instance.notTalk[0], talk());
		Thread.sleep(1000);
		press(FIRE);
		put(150, 200, 292, 372, 0);
		// Mission 2 is handed in here, and then the other NPC gives its lines.
		assertEquals(GameRun.NPCtalk[2][3], talkTo());
		put(500, 200, 647, 412, 0);
		assertEquals(GameRun.NPCtalk[2][0], talkTo());
		// The next talk with the same NPC gives mission 3, after which mapControl[1] reads 100.
		assertEquals(GameRun.NPCtalk[3][3], talkTo());
		assertEquals(100, GameRun.mapControl[1]);
		put(0, 0, 115, 96, 0);
		toLevel(1);
		// Standing on the door again loads level 1 with map1_1.
		assertEquals(Define2.map1_1, GameRun.map01);
		assertEquals("", errors());
	}
}
