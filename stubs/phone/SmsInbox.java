// Stand-in for the phone's SMS inbox (this host has no phone or SMS network): the texts that reach
// the device. The stand-in server's SMS stand-in (server.Routes.sendSms) hands each text it sends
// here, in the same process; the SMS Retriever stand-in reads them from here.
package phone;

import java.util.function.Consumer;

public final class SmsInbox {
    private static Consumer<String> reader;

    /** Sets who reads the texts that reach the phone from now on (the SMS Retriever stand-in). */
    public static synchronized void setReader(Consumer<String> r) {
        reader = r;
    }

    /** A text reaches the phone. */
    public static void receive(String text) {
        Consumer<String> r;
        synchronized (SmsInbox.class) {
            r = reader;
        }
        if (r != null) r.accept(text);
    }
}
