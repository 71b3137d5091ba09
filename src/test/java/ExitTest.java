/*
 * From entry 0 of the main menu, key -1 wraps the cursor to the last entry, and confirming it ends
 * the MIDlet, which shows as its context becoming null.
 */
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitFromTheMainMenuDestroysTheMidlet() throws Exception {
        Phone.toMainMenu();
        assertNotNull(MIDletBridge.getMIDletContext(Phone.midlet));
        Phone.key(-1);
        // Not Phone.key: the event thread ends with the MIDlet, so nothing would answer.
        MIDletBridge.getMIDletAccess(Phone.midlet).getDisplayAccess().keyPressed(53);
        Phone.waitFor("the MIDlet destroyed", () -> MIDletBridge.getMIDletContext(Phone.midlet) == null);
    }
}
