/*
 * Shared by all the tests: boots the MIDlet once per JVM in MicroEmulator's headless mode and
 * keeps static handles to it and its canvas. Key presses and test code go through the display's
 * serial-call queue, so they never run beside a paint, while waits poll the canvas's fields from
 * the test thread. The navigation helpers build on one another: toMainMenu must come first,
 * startGame and newGame begin on the main menu, and backToMainMenu begins on a game screen. cards
 * and record let tests plant hands and read back saved data.
 */
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts PatrioticPoker once per test JVM in MicroEmulator's Headless mode, in-process,
 * and drives its running canvas the way the phone does.
 */
final class Phone {

    /**
     * Null until start has seen the MIDlet come up; once set, it keeps start from booting a second
     * time.
     */
    static PatrioticPoker midlet;
    static PokerCanvas game;

    private Phone() {
    }

    static synchronized PokerCanvas start() throws Exception {
        if (midlet == null) {
            // Runs the MIDlet in this JVM with the record store held in memory, so saved data
            // starts empty in each JVM.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "PatrioticPoker"});
            long end = System.currentTimeMillis() + 10000;
            // The MIDlet and its gameScreen appear on other threads, so this polls every 20 ms and
            // gives up after 10 s.
            while (midlet == null || midlet.gameScreen == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("PatrioticPoker did not start");
                }
                midlet = (PatrioticPoker) MIDletBridge.getCurrentMIDlet();
                Thread.sleep(20);
            }
            game = midlet.gameScreen;
        }
        return game;
    }

    /** Presses a key as the phone does: through the display's event queue, between paints. */
    static void key(int keyCode) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
        // The empty call returns only once the event thread has reached it, so the key queued
        // before it has been handled when key returns.
        run(new Runnable() {
            public void run() {
            }
        });
    }

    static void keys(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            key(keyCode);
        }
    }

    /** Runs code on the display's event thread, so that no paint runs beside it, and waits for it. */
    static void run(final Runnable code) {
        final CountDownLatch done = new CountDownLatch(1);
        // A one-slot array carries a throwable out of the inner class to the test thread.
        final Throwable[] failure = new Throwable[1];
        midlet.display.callSerially(new Runnable() {
            public void run() {
                try {
                    code.run();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            // Waits at most 10 s, so a stuck event thread fails the test instead of hanging it.
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("the event thread did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Unchecked exceptions are rethrown as they are; anything else, including a failed assert
        // inside the code, is wrapped in an AssertionError.
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 10 ms for up to 30 s; the failure message names the canvas state to show
        // where it stopped.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (state " + game.state + ")");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForState(int state) {
        waitFor("state " + state, () -> game.state == state);
    }

    /** From the start of the MIDlet: past the splash and the loading screen to the title, then a key. */
    static void toMainMenu() throws Exception {
        start();
        // This only succeeds while the canvas is on or before the title (state 3), as it is for
        // the first caller in a JVM. The title counter must pass 250 before the key is sent.
        waitFor("the title", () -> game.state == 3 && game.counters[0] > 250);
        key(53);
        waitForState(4);
    }

    /**
     * From the main menu, "游戏开始" and then the dialog's entry at the given index (0 继续, 1 新游戏,
     * 2 取消), once the dialog has been drawn as a player would see it.
     */
    static void startGame(int dialogEntry) {
        key(53);
        // counters[1] changes as the dialog is drawn; waiting for a change from this snapshot
        // keeps the entry keys from arriving before the dialog is on screen.
        final int blink = game.counters[1];
        waitFor("the start dialog drawn", () -> game.counters[1] != blink);
        // Each press of -2 moves one entry down; 0 presses leave the cursor on 继续.
        keys(-2, dialogEntry);
        key(53);
    }

    /** From the main menu: "新游戏", the prologue skipped with '#', to the message screen. */
    static void newGame() {
        startGame(1);
        waitForState(8);
        key(35);
        waitForState(14);
    }

    /** From a game screen: the in-game menu's "主菜单". */
    static void backToMainMenu() {
        key(-6);
        waitForState(29);
        // Three presses of -2 from the menu's first entry reach 主菜单, its fourth.
        keys(-2, 3);
        key(53);
        waitForState(4);
    }

    /** Card values as the game codes them: suit * 13 + rank, suits c h d s, ranks 2 .. A. */
    static int[] cards(String spec) {
        String[] names = spec.split(" ");
        int[] values = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each name is rank then suit: "As" is suit 3 and rank 12, so 3 * 13 + 12 = 51, and
            // "2c" is 0.
            values[i] = "chds".indexOf(names[i].charAt(1)) * 13 + "23456789TJQKA".indexOf(names[i].charAt(0));
        }
        return values;
    }

    /** The saved record with the given ID, read back from RMS. */
    static long record(int id) throws Exception {
        // Opened without creating, so the store must already have been written by the game.
        RecordStore store = RecordStore.openRecordStore("Poker", false);
        try {
            java.io.DataInputStream in = new java.io.DataInputStream(
                    new java.io.ByteArrayInputStream(store.getRecord(id)));
            // Record 11 is the balance, which can exceed the int range (5,000,000,000 in
            // RulesTest).
            return id == 11 ? in.readLong() : in.readInt();
        } finally {
            store.closeRecordStore();
        }
    }
}
