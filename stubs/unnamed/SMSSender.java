package unnamed;

/**
 * Stand-in for the phone's SMS billing service, which no host here serves. It sends nothing and
 * answers unpaid, so the payment prompt stays in force; only a test's own call to setPaid makes
 * it answer paid.
 */
public class SMSSender {

	private static SMSSender instance;
	private static boolean paid;
	String port;
	String text;

	public static SMSSender getSMSSender() {
		if (instance == null) {
			instance = new SMSSender();
		}
		return instance;
	}

	/**
	 * For tests only: whether send() reports the message as sent and paid.
	 */
	static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setMessageText(String port, String text) {
		this.port = port;
		this.text = text;
	}

	/**
	 * True only when the message was sent and paid for.
	 */
	public boolean send() {
		return paid;
	}
}
