/*
 * MIDlet entry point. The constructor stores the static instance and shows a new GameScreen,
 * destroyApp saves data through GameScreen.SaveRMS before calling notifyDestroyed, and pauseApp
 * and startApp are empty.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameApp extends MIDlet {
	
	Display dis;
	public static GameApp instance;
	public GameApp() {

		instance=this;
		Display.getDisplay(this).setCurrent(new GameScreen());

	}
	protected void destroyApp(boolean unconditional)throws MIDletStateChangeException {
		GameScreen.SaveRMS();
		GameApp.instance.notifyDestroyed();
	}

	protected void pauseApp() {
	}

	protected void startApp() throws MIDletStateChangeException {
	}

}
