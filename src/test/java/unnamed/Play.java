package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Helpers for the tests that run inside the emulator (see InEmulator): the phone's keys, waits on
 * the game's state, and the log the game and the emulator print.
 */
public class Play {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
	static final int KEY0 = '0', KEY1 = '1', KEY3 = '3', KEY7 = '7', KEY9 = '9';

	/** A state the game reaches on its own frame thread. */
	interface Condition {
		boolean holds();
	}

	/**
	 * The first line of each error logged since the emulator started (see InEmulator), but for
	 * the host's own complaint that it has no sound device; empty while all goes well.
	 */
	static String errors() {
		StringBuffer first = new StringBuffer();
		// A missing property becomes the text "null", which then comes back as one error line.
		String[] lines = String.valueOf(System.getProperties().get("unnamed.errors")).split("\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			// Keeps only the first line of each error; stack frames, elided frames and causes are
			// dropped.
			if (line.length() > 0 && !line.startsWith("at ") && !line.startsWith("...")
					&& !line.startsWith("Caused by") && line.indexOf("MidiUnavailableException") < 0) {
				first.append(line).append('\n');
			}
		}
		return first.toString();
	}

	/** Forgets the errors logged so far, once a test has checked them. */
	static void clearErrors() {
		((StringBuffer) System.getProperties().get("unnamed.errors")).setLength(0);
	}

	/** Everything the emulator logged since it started, the game's own output among it. */
	static String log() {
		return String.valueOf(System.getProperties().get("unnamed.log"));
	}

	/** Holds a key for a few frames, then lets it go, as the emulator hands keys to the Canvas. */
	static void press(int key) throws InterruptedException {
		hold(key, 160);
	}

	static void hold(int key, int millis) throws InterruptedException {
		GameRun.gamescreen.keyPressed(key);
		Thread.sleep(millis);
		GameRun.gamescreen.keyReleased(key);
		// The gap after release lets the next press count as a new key rather than a held one.
		Thread.sleep(120);
	}

	static void waitFor(String what, int seconds, Condition condition) throws InterruptedException {
		// Polls every 50 ms, 20 times a second, so 5 seconds means 100 checks; a condition that
		// already holds returns at once.
		for (int i = 0; i < seconds * 20; i++) {
			if (condition.holds()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("waited " + seconds + " s for " + what + "; errors: " + errors());
	}

	static void waitForState(final int gameState, int seconds) throws InterruptedException {
		waitFor("GameState " + gameState, seconds, new Condition() {
			public boolean holds() {
				return GameScreen.GameState == gameState;
			}
		});
	}

	/** From the start of the MIDlet: past the logo, sound off, through the CG to the idle menu. */
	static void toMenu() throws InterruptedException {
		// The logo ends in state 7, where the right soft key turns sound off; state 1 is the menu.
		waitForState(7, 20);
		press(RIGHT_SOFT);
		waitForState(1, 40);
		menuIdle();
	}

	/** Waits until the main menu has faded in and scrolled, when it takes keys. */
	static void menuIdle() throws InterruptedException {
		waitFor("the menu to take keys", 40, new Condition() {
			public boolean holds() {
				// The menu takes keys only once the fade image is gone and startY has scrolled
				// above the background's height.
				return GameScreen.GameState == 1 && GameScreen.alphaImage == null
						&& GameRun.gamescreen.startY < -GameScreen.menuBackGround[1].getHeight();
			}
		});
	}

	/** Waits for the music player, which the host can take a while to build the first time. */
	static void waitForMusic() throws InterruptedException {
		waitFor("the music", 10, new Condition() {
			public boolean holds() {
				return GameRun.play != null;
			}
		});
	}

	/** The idle main menu: from the start of the MIDlet, or back from a sub-screen. */
	static void atMenu() throws InterruptedException {
		if (GameScreen.GameState != 1) {
			toMenu();
		}
		menuIdle();
	}

	/**
	 * Behind the payment prompt, as a player who paid: the test makes the SMS stand-in answer paid
	 * and sends the three messages, which open the intro.
	 */
	static void toIntro() throws InterruptedException {
		toMenu();
		choose(0);
		waitForState(6, 5);
		SMSSender.setPaid(true);
		press(LEFT_SOFT);
		press(LEFT_SOFT);
		press(LEFT_SOFT);
		waitForState(4, 5);
	}

	/** From the start of the MIDlet to a new game in town, the intro skipped. */
	static void toTown() throws InterruptedException {
		toIntro();
		press(RIGHT_SOFT);
		toLevel(0);
	}

	/** Waits until the level is built and the role takes keys. */
	static void toLevel(final int level) throws InterruptedException {
		waitFor("level " + level, 10, new Condition() {
			public boolean holds() {
				return GameScreen.GameState == 2 && GameRun.Level == level && GameRun.role != null
						&& !GameRun.isLoad && !GameRun.isPast;
			}
		});
	}

	/** Moves the menu cursor to entry i and chooses it. */
	static void choose(int entry) throws InterruptedException {
		// At most six steps right; if entry is never reached, fire still chooses whatever entry is
		// under the cursor.
		for (int i = 0; i < 6 && GameRun.gamescreen.menuIndex != entry; i++) {
			press(RIGHT);
		}
		press(FIRE);
	}

	/** The first sprite of the type (and, for type 20, the npcID) in the level. */
	static Enemy find(int type, int npcID) {
		// The back list is searched before the front; null when nothing matches.
		for (int k = 0; k < 2; k++) {
			Vector v = k == 0 ? Base.spriteBack : Base.spriteFront;
			for (int i = 0; i < v.size(); i++) {
				Enemy e = (Enemy) v.elementAt(i);
				// npcID is checked only for type 20; any other type matches on Type alone.
				if (e.Type == type && (type != 20 || e.npcID == npcID)) {
					return e;
				}
			}
		}
		return null;
	}

	/**
	 * Moves the camera to map (mapX, mapY) through the game's own scrolling, which carries every
	 * sprite with it, and stands the role with its left edge at map x and its feet at map cy.
	 */
	static void put(int mapX, int mapY, int x, int cy, int view) throws Exception {
		// Paused first so the frame thread moves nothing while the camera and role are set.
		GameRun.isPause = true;
		Thread.sleep(150);
		// These methods take offsets, so a camera at mapX 150 sent to 200 moves by 50.
		call(GameRun.instance, "mapMoveX", mapX - GameRun.mapX);
		call(GameRun.instance, "mapMove", mapY - GameRun.mapY);
		Role r = GameRun.role;
		r.View = (byte) view;
		// Map to screen: with mapX 200, map x 420 becomes screen 220, less half the gap between W2
		// and W.
		r.setPosition(x - GameRun.mapX - (r.W2 - r.W) / 2, cy - r.H - GameRun.mapY - 16);
		r.colX = r.X + 11;
		r.colY = r.Y + r.H - 20;
		r.colW = 18;
		r.colH = 18;
		for (int k = 0; k < 2; k++) {
			Vector v = k == 0 ? Base.spriteBack : Base.spriteFront;
			for (int i = 0; i < v.size(); i++) {
				((Base) v.elementAt(i)).isCanTalk = false;
			}
		}
		GameRun.isPause = false;
		// Lets a few frames run so the game reacts to the new place before the test goes on.
		Thread.sleep(250);
	}

	static void call(Object target, String method, int argument) throws Exception {
		// The method is looked up on GameRun whatever the target is, and it must take a single
		// int.
		Method m = GameRun.class.getDeclaredMethod(method, new Class[] {int.class});
		m.setAccessible(true);
		m.invoke(target, new Object[] {new Integer(argument)});
	}

	/** A field of the game's that it keeps to itself. */
	static Object get(Object target, String field) throws Exception {
		// Only fields declared on the target's own class are found, not those it inherits.
		Field f = target.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(target);
	}

	/** The line the dialogue box shows, or null while it is closed. */
	static String talk() throws Exception {
		if (!GameRun.talker.isVisible()) {
			return null;
		}
		Field index = Talker.class.getDeclaredField("str_index");
		index.setAccessible(true);
		return GameRun.talker.getString()[index.getInt(GameRun.talker)];
	}

	/** Fire next to someone: the box opens; after it has typed its line, fire closes it. */
	static String talkTo() throws Exception {
		press(FIRE);
		waitFor("the dialogue box", 3, new Condition() {
			public boolean holds() {
				return GameRun.talker.isVisible();
			}
		});
		String line = talk();
		// Gives the box time to finish typing its line before fire closes it.
		Thread.sleep(1800);
		press(FIRE);
		waitFor("the dialogue box to close", 5, new Condition() {
			public boolean holds() {
				// Also waits for role State 1 and isTalk to clear, so the next key reaches the
				// role and not the dialogue.
				return !GameRun.talker.isVisible() && GameRun.role.State == 1 && !GameRun.isTalk;
			}
		});
		return line;
	}

	/** Stands the enemy with its left edge at screen x and its feet at screen cy, facing the role. */
	static void moveTo(Enemy e, int x, int cy) {
		e.X = x;
		e.CX = x;
		e.Y = cy - e.H;
		e.CY = cy;
		e.colX = x + e.W / 2 - 5;
		e.colY = cy - 10;
		e.isVisible = true;
		e.isHurt = false;
	}

	/** The first monster of the level that is alive and not a boss, a tree or a rabbit. */
	static Enemy monster() {
		for (int i = 0; i < Base.spriteBack.size(); i++) {
			Enemy e = (Enemy) Base.spriteBack.elementAt(i);
			// Throws instead of returning null, so a test stops with the level named.
			if ((e.Type == 21 || e.Type >= 26) && e.State != 9 && e.HP > 0) {
				return e;
			}
		}
		throw new AssertionError("no monster in level " + GameRun.Level);
	}
}
