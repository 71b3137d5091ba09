/*
 * Shows the poker canvas when the MIDlet first starts, and leaves that screen in place on later
 * resumes; on destroy it clears the display and reports the MIDlet finished.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PatrioticPoker extends MIDlet {
   public Display display = null;
   public PokerCanvas gameScreen = null;
   public boolean started = false; // keeps a resume from rebuilding the screen

   public final void startApp() {
      if (!started)
      {
         display = Display.getDisplay(this);
         gameScreen = new PokerCanvas(this);
         display.setCurrent(gameScreen);
         started = true;
      }
   }

   public final void pauseApp() {}

   public final void destroyApp(boolean option) {
      display.setCurrent(null);
      // Tells the application manager the MIDlet is now destroyed, whatever the option flag says.
      notifyDestroyed();
   }

}
