package unnamed;

/**
 * Helpers for the tests that run inside the emulator (see InEmulator): the phone's keys, waits on
 * the game's state, and the log the game and the emulator print.
 */
public class Play {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	/** A state the game reaches on its own frame thread. */
	interface Condition {
		boolean holds();
	}

	/** The errors logged since the emulator started (see InEmulator); empty while all goes well. */
	static String errors() {
		return String.valueOf(System.getProperties().get("unnamed.errors"));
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
		Thread.sleep(120);
	}

	static void waitFor(String what, int seconds, Condition condition) throws InterruptedException {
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
		waitForState(7, 20);
		press(RIGHT_SOFT);
		waitForState(1, 40);
		menuIdle();
	}

	/** Waits until the main menu has faded in and scrolled, when it takes keys. */
	static void menuIdle() throws InterruptedException {
		waitFor("the menu to take keys", 40, new Condition() {
			public boolean holds() {
				return GameScreen.GameState == 1 && GameScreen.alphaImage == null
						&& GameRun.gamescreen.startY < -GameScreen.menuBackGround[1].getHeight();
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

	/** Moves the menu cursor to entry i and chooses it. */
	static void choose(int entry) throws InterruptedException {
		while (GameRun.gamescreen.menuIndex != entry) {
			press(RIGHT);
		}
		press(FIRE);
	}
}
