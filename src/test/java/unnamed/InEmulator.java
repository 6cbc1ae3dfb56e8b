package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.prefs.Preferences;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/**
 * Runs a test class inside MicroEmulator's headless host: the first test starts the MIDlet
 * unnamed.GameApp as the emulator does, and every test method runs on a copy of the test class
 * loaded by the MIDlet's own class loader, so that it sees the running game's classes. Each test
 * class runs in a JVM of its own (see pom.xml). Test classes run this way take no @Before methods.
 * What the emulator logs is kept in the StringBuffer that the system property "unnamed.log"
 * holds, and the errors in "unnamed.errors": the emulator's error log (what the game prints to
 * System.err, the stack traces it prints, exceptions that end its threads) and all that reaches
 * System.err (the emulator prints there what a paint or key event throws), as the game's classes
 * see no emulator class.
 */
public class InEmulator extends BlockJUnit4ClassRunner {

	private Class inMidlet;

	public InEmulator(Class testClass) throws InitializationError {
		super(testClass);
	}

	protected Object createTest() throws Exception {
		// The emulator starts once per runner, that is, once per test class, on its first test.
		if (inMidlet == null) {
			final StringBuffer errors = new StringBuffer();
			final StringBuffer log = new StringBuffer();
			// System properties are shared by every class loader, so the game-side copy of the
			// test finds both buffers.
			System.getProperties().put("unnamed.errors", errors);
			System.getProperties().put("unnamed.log", log);
			// On a fresh machine the host's first use of Java preferences (its MIDI synthesizer)
			// logs that it created their folder; that happens here, before System.err is watched.
			Preferences.userRoot();
			final PrintStream err = System.err;
			System.setErr(new PrintStream(new OutputStream() {
				public void write(int b) {
					// Single bytes go through the array write, so they reach the console and the
					// buffer alike.
					write(new byte[] {(byte) b}, 0, 1);
				}

				public void write(byte[] b, int off, int len) {
					err.write(b, off, len);
					errors.append(new String(b, off, len));
				}
			}, true));
			Logger.addAppender(new LoggerAppender() {
				public void append(LoggingEvent event) {
					log.append(event.getMessage()).append('\n');
					// Any message with a throwable counts as an error, whatever its level.
					if (event.getLevel() == LoggingEvent.ERROR || event.getThrowable() != null) {
						errors.append(event.getMessage()).append(' ').append(event.getThrowable()).append('\n');
					}
				}
			});
			String name = getTestClass().getName();
			// A memory record store means each JVM, and so each test class, starts with no save.
			Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
					"--logCallLocation", "false", "--appclass", name, "unnamed.GameApp"});
			// The game's loader gives a second copy of the test class, whose statics are the
			// running game's.
			inMidlet = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(name);
		}
		// Each test gets a new instance, but the game goes on running, so state carries over from
		// test to test.
		return inMidlet.newInstance();
	}

	protected Statement methodInvoker(final FrameworkMethod method, final Object test) {
		return new Statement() {
			public void evaluate() throws Throwable {
				try {
					// The method is looked up by name because the runner's Method belongs to the
					// other copy of the class. The cause is rethrown so a failed assert reports as
					// itself.
					test.getClass().getMethod(method.getName(), new Class[0]).invoke(test, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
	}
}
