/*
 * Follows start-up through states 2 and 3, the title, waits for its counters[0] to reach 256, and
 * checks that key 53 opens the six-entry main menu with the cursor on entry 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashLoadingAndTitleThenAKeyOpensTheMainMenu() throws Exception {
        PokerCanvas game = Phone.start();
        Phone.waitForState(2);
        Phone.waitForState(3);
        Phone.waitFor("the title text", () -> game.counters[0] == 256);
        Phone.key(53);
        Phone.waitForState(4);
        assertEquals(0, game.menuIndex);
        assertEquals(6, game.menuItems.length);
    }
}
