package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * The levels behind the payment prompt: their build and exits, the fight with sword and spells,
 * items, level-up and death. The tests run in name order and each goes on from the last.
 */
@RunWith(InEmulator.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest extends Play {

	static void changeLevel(int level) throws InterruptedException {
		// The game takes the level as a byte.
		GameRun.changeLevel((byte) level);
		toLevel(level);
	}

	@Test
	public void a_everyLevelBuildsItsMapAndEnemies() throws Exception {
		toTown();
		// 30 is a fully cooled slot, the same value ready sets.
		waitFor("every spell slot to cool down", 2, new Condition() {
			public boolean holds() {
				for (int i = 0; i < Role.cool.length; i++) {
					if (Role.cool[i] != 30) {
						return false;
					}
				}
				return true;
			}
		});
		// Index 0 stands for the town and is never checked. Each level must use its first map.
		short[][][] maps = {null, Define2.map1_1, Define2.map2_1, Define2.map3_1, Define2.map4_1, Define2.map5_1};
		for (int level = 1; level <= 5; level++) {
			changeLevel(level);
			assertSame(maps[level], GameRun.map01);
			// There is one node per enemy entry, and each enemy sits in either the back or the
			// front sprite list.
			assertEquals(Define.enemy_info[level].length, Base.node.length);
			assertEquals(Define.enemy_info[level].length, Base.spriteBack.size() + Base.spriteFront.size());
		}
		assertEquals("", errors());
	}

	@Test
	public void b_levelExitsLeadToTownAndBetweenLevelsFourAndFive() throws Exception {
		// level 5's bottom exit leads to level 4, whose top exit leads back to 5
		put(0, 480, 110, 770, 1);
		hold(DOWN, 600);
		toLevel(4);
		put(0, 0, 120, 120, 0);
		hold(UP, 800);
		toLevel(5);
		changeLevel(1);
		put(0, 1280, 205, 1560, 1);
		hold(DOWN, 800);
		toLevel(0);
		assertEquals("", errors());
	}

	/** A monster in front of the role, which faces right, with the given HP. */
	static Enemy facing(int hp) throws Exception {
		// Pausing and then sleeping 150 ms lets the running tick finish before fields are changed.
		// The same pattern recurs below.
		GameRun.isPause = true;
		Thread.sleep(150);
		Role r = GameRun.role;
		// View 3 faces right; state 1 stands.
		r.View = 3;
		r.changeState((byte) 1);
		Enemy e = monster();
		// The monster goes 30 px ahead of the role, on the role's CY.
		moveTo(e, r.X + 30, r.CY);
		e.HP = hp;
		e.changeState((byte) 1);
		GameRun.isPause = false;
		return e;
	}

	@Test
	public void c_theSwordComboHurtsKillsAndGivesExperience() throws Exception {
		changeLevel(1);
		final Enemy e = facing(1000);
		// With 1000 HP the monster is expected to survive this second and only lose HP.
		hold(FIRE, 1000);
		assertTrue(e.HP < 1000);
		// HP 1 lets the next hit kill. The expected experience is taken beforehand, from the
		// monster's own Exp.
		e.HP = 1;
		final int exp = Role.Exp + e.Exp;
		hold(FIRE, 300);
		waitFor("the monster's death", 3, new Condition() {
			public boolean holds() {
				return Role.Exp == exp;
			}
		});
		assertEquals("", errors());
	}

	@Test
	public void g_monstersAttackTheRole() throws Exception {
		// By name order, g runs after f and k runs before m, whatever the source order.
		Enemy e = facing(1000);
		final int hp = GameRun.role.HP;
		waitFor("a monster's blow", 5, new Condition() {
			public boolean holds() {
				return GameRun.role.HP < hp;
			}
		});
		// Moved away so it stops hitting the role.
		moveTo(e, 400, 100);
		assertEquals("", errors());
	}

	/** Readies the spell of the slot: learned, cooled down, MP full, the role standing facing left. */
	static void ready(int slot) throws Exception {
		GameRun.isPause = true;
		Thread.sleep(150);
		Role.isCanPlayMagic[slot] = 1;
		Role.cool[slot] = 30;
		Role.isMagic = false;
		GameRun.role.MP = GameRun.role.getMP();
		GameRun.role.View = 2;
		GameRun.role.changeState((byte) 1);
		GameRun.isPause = false;
	}

	/**
	 * Casts the spell of the key and slot at a monster of the element (0 keeps its own) that waits
	 * where the spell strikes; returns the HP the monster lost.
	 */
	static int cast(int key, int slot, int type, int element) throws Exception {
		ready(slot);
		int mp = GameRun.role.MP;
		press(key);
		// State 7 is casting. The MP drop and a cooldown below 30 show the spell was paid for.
		assertEquals(7, GameRun.role.State);
		assertTrue(GameRun.role.MP < mp);
		assertTrue(Role.cool[slot] < 30);
		final Magic m = GameRun.role.magic;
		assertEquals(type, m.Type);
		// isInit marks the spell in flight. Only then is the monster placed where a spell of that
		// type strikes.
		waitFor("spell " + m.Type + " to fly", 3, new Condition() {
			public boolean holds() {
				return m.isInit;
			}
		});
		GameRun.isPause = true;
		Thread.sleep(150);
		Enemy e = monster();
		// Indexed by m.Type. Types 4 to 6 are not cast here and get 0.
		int[] feet = {m.aY, m.CY, GameRun.role.CY, m.Y + 20 + e.H, 0, 0, 0, m.Y + e.H};
		moveTo(e, m.Type == 2 ? GameRun.role.X : m.X + 5, feet[m.Type]);
		e.HP = 1000;
		// Element 0 keeps the monster's own SHUXING.
		if (element != 0) {
			e.SHUXING = (byte) element;
		}
		e.changeState((byte) 1);
		GameRun.isPause = false;
		waitFor("the spell to end", 5, new Condition() {
			public boolean holds() {
				return !Role.isMagic && !m.isInit;
			}
		});
		int lost = 1000 - e.HP;
		moveTo(e, 400, 100);
		return lost;
	}

	@Test
	public void e_eachSpellCastsHitsAndEnds() throws Exception {
		// KEY1, KEY3, KEY7, KEY9 and KEY0 cast slots 0 to 4, whose spells have the types below.
		int[] keys = {KEY1, KEY3, KEY7, KEY9, KEY0};
		int[] types = {7, 2, 3, 1, 0};
		for (int slot = 0; slot < keys.length; slot++) {
			assertTrue("spell " + types[slot] + " hits", cast(keys[slot], slot, types[slot], 0) > 0);
		}
		assertEquals("", errors());
	}

	@Test
	public void ea_aSpellsElementDoublesOrHalvesItsDamage() throws Exception {
		// fire against the element it beats, then against the one that resists it
		int element = GameRun.fire.SHUXING;
		// Elements run from 31 to 34, so element - 31 indexes these tables.
		int[] beaten = {33, 31, 34, 32};
		int[] resisting = {32, 34, 31, 33};
		int strong = cast(KEY0, 4, 0, beaten[element - 31]);
		int weak = cast(KEY0, 4, 0, resisting[element - 31]);
		// Doubled damage against halved damage gives a ratio of at least 4.
		assertTrue(strong + " against " + weak, strong >= 4 * weak && weak > 0);
	}

	@Test
	public void eb_aSpellRisesALevelWhenItsCastsAddUp() throws Exception {
		// fire at level 2 needs 40 + 2 * 70 casts
		GameRun.fire.lv = 2;
		// 179 is one short of 40 + 2 * 70 = 180, so this one cast lifts fire to level 3.
		Magic.skilled[1] = 179;
		cast(KEY0, 4, 0, 0);
		assertEquals(3, GameRun.fire.lv);
	}

	@Test
	public void f_spellsWaitForTheirMpAndCooldown() throws Exception {
		ready(1);
		// 35 MP is too little for slot 1's spell, so there is no cast and no MP is spent.
		GameRun.role.MP = 35;
		// MP comes back every 30 frames; none comes back during this press
		GameRun.instance.MPreply = 0;
		press(KEY3);
		assertFalse(Role.isMagic);
		assertTrue(GameRun.role.MP >= 35);
		ready(1);
		// Cooldown 20 is below the full 30, so the key does nothing and the role keeps standing.
		Role.cool[1] = 20;
		press(KEY3);
		assertFalse(Role.isMagic);
		assertEquals(1, GameRun.role.State);
	}

	@Test
	public void h_fireAtADropPicksItUp() throws Exception {
		Role r = GameRun.role;
		waitFor("the role to stand", 2, new Condition() {
			public boolean holds() {
				return GameRun.role.State == 1;
			}
		});
		Base.item.removeAllElements();
		int gold = Role.gold;
		// Drops 50 gold at the role's feet. The wait comes before fire picks it up.
		Item.createItem((byte) -2, (byte) -1, r.X, r.CY, 50);
		Thread.sleep(800);
		press(FIRE);
		assertEquals(gold + 50, Role.gold);
		Item.cretaeItem((byte) -13, r.X, r.CY);
		Thread.sleep(800);
		press(FIRE);
		boolean potion = false;
		// Bag cells start at 3; cells 0 to 2 go with the equipment.
		for (int i = 3; i < Role.ZBpacke.length; i++) {
			potion |= Role.ZBpacke[i] != null && Role.ZBpacke[i].Type == -13;
		}
		assertTrue(potion);
		assertEquals("", errors());
	}

	@Test
	public void i_enoughExperienceRaisesTheLevel() throws Exception {
		int lv = Role.lv;
		// Exactly the level's experience is enough: Exp restarts at 0 and HP refills.
		Role.Exp = GameRun.role.getLevelExp();
		Thread.sleep(200);
		assertEquals(lv + 1, Role.lv);
		assertEquals(0, Role.Exp);
		assertEquals(GameRun.role.getHP(), GameRun.role.HP);
	}

	@Test
	public void j_theFallenRoleRevivesInTown() throws Exception {
		GameRun.role.HP = 0;
		waitFor("the role to fall", 2, new Condition() {
			public boolean holds() {
				// 9 and 14 are the fallen states.
				return GameRun.role.State == 9 || GameRun.role.State == 14;
			}
		});
		toLevel(0);
		assertTrue(GameRun.role.isVisible);
		assertEquals(GameRun.role.getHP(), GameRun.role.HP);
		assertEquals("", errors());
	}

	@Test
	public void m_killingTheLastBossEndsTheGameAndTheMenuReturns() throws Exception {
		// handing in mission 25 leaves mission 26 to be taken
		GameRun.MissionID = 26;
		Role.curMission = null;
		Thread.sleep(300);
		assertEquals(2, GameScreen.GameState);
		Role.curMission = new Mission(0, 1, (byte) 24, (byte) 24, (byte) 0, 0, 2600);
		changeLevel(3);
		GameRun.isPause = true;
		Thread.sleep(150);
		final Enemy boss = find(24, 0);
		moveTo(boss, 60, 200);
		GameRun.isPause = false;
		// its fire burns out and leaves no shadow behind
		waitFor("the boss's fire", 20, new Condition() {
			public boolean holds() {
				// Set on every poll, so whenever the boss casts, it picks this spell.
				Enemy.MagicType = 1;
				return boss.magic2 != null && boss.magic2.isInit;
			}
		});
		waitFor("the fire to burn out", 10, new Condition() {
			public boolean holds() {
				return !boss.magic2.isInit;
			}
		});
		assertFalse(Base.allShadow.contains(Magic.shadow));
		boss.HP = 0;
		// State 5 ends the game. The main menu (state 1) then returns at entry 0, so right selects
		// entry 1.
		waitForState(5, 5);
		waitForState(1, 20);
		press(RIGHT);
		assertEquals(1, GameRun.gamescreen.menuIndex);
		assertEquals("", errors());
	}

	@Test
	public void k_theFirstBossCastsItsWebAtTheRole() throws Exception {
		changeLevel(1);
		GameRun.isPause = true;
		Thread.sleep(150);
		final Enemy boss = find(22, 0);
		moveTo(boss, 40, 120);
		GameRun.isPause = false;
		final int hp = GameRun.role.HP;
		waitFor("the web to slow the role", 20, new Condition() {
			public boolean holds() {
				// the boss picks its web, not its other spell, whenever it casts
				Enemy.MagicType = 0;
				return GameRun.role.isSpeedDown;
			}
		});
		assertTrue(GameRun.role.HP < hp);
		// a web cast to the left flies as far as the role, as one cast to the right does
		GameRun.isPause = true;
		Thread.sleep(150);
		moveTo(boss, GameRun.role.X + 100, GameRun.role.CY);
		GameRun.isPause = false;
		final Magic web = boss.magic;
		waitFor("a web to the left", 20, new Condition() {
			public boolean holds() {
				Enemy.MagicType = 0;
				return web.isInit && web.aX < web.X;
			}
		});
		waitFor("the web to land", 5, new Condition() {
			public boolean holds() {
				return !web.isInit && !web.isVisible;
			}
		});
		assertTrue(web.X + " short of " + web.aX, web.X <= web.aX);
		// below a quarter of its HP the boss runs faster than below half
		boss.HP = boss.MAXHP / 5;
		Thread.sleep(300);
		assertEquals(7, boss.moveSpeed);
		// killed before its mission 7 is taken, it drops no crystal ball
		GameRun.MissionID = 7;
		Role.curMission = null;
		final int exp = Role.Exp + boss.Exp;
		boss.HP = 0;
		waitFor("the boss's death", 3, new Condition() {
			public boolean holds() {
				// A level-up resets Exp, so a level above 2 also shows the kill.
				return Role.Exp >= exp || Role.lv > 2;
			}
		});
		assertEquals("", errors());
	}
}
