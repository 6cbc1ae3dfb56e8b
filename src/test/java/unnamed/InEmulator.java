package unnamed;

import java.lang.reflect.InvocationTargetException;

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
 * holds, and its errors (anything the game prints to System.err, every stack trace it prints,
 * every exception that ends one of its threads) in "unnamed.errors", as the game's classes see no
 * emulator class.
 */
public class InEmulator extends BlockJUnit4ClassRunner {

	private Class inMidlet;

	public InEmulator(Class testClass) throws InitializationError {
		super(testClass);
	}

	protected Object createTest() throws Exception {
		if (inMidlet == null) {
			final StringBuffer errors = new StringBuffer();
			final StringBuffer log = new StringBuffer();
			System.getProperties().put("unnamed.errors", errors);
			System.getProperties().put("unnamed.log", log);
			Logger.addAppender(new LoggerAppender() {
				public void append(LoggingEvent event) {
					log.append(event.getMessage()).append('\n');
					if (event.getLevel() == LoggingEvent.ERROR || event.getThrowable() != null) {
						errors.append(event.getMessage()).append(' ').append(event.getThrowable()).append('\n');
					}
				}
			});
			String name = getTestClass().getName();
			Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
					"--logCallLocation", "false", "--appclass", name, "unnamed.GameApp"});
			inMidlet = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(name);
		}
		return inMidlet.newInstance();
	}

	protected Statement methodInvoker(final FrameworkMethod method, final Object test) {
		return new Statement() {
			public void evaluate() throws Throwable {
				try {
					test.getClass().getMethod(method.getName(), new Class[0]).invoke(test, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
	}
}
