package info.velrenex.android.doran;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the game with Robolectric as its host and plays the steps of a file, one a line:
 * tap X Y, drag X1 Y1 X2 Y2, key BACK|MENU, wait MS, shot FILE.png, pause, resume, destroy.
 * Run: mvn -q test -Dtest=Play -Dplay=steps.txt
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostSurface.class)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		boolean destroyed = false;
		// The steps file is the path in the play property.
		for (String line : Files.readAllLines(new File(System.getProperty("play")).toPath())) {
			String[] w = line.trim().split("\\s+");
			// n[0] stays 0. A missing argument throws ArrayIndexOutOfBoundsException.
			float[] n = new float[w.length];
			for (int i = 1; i < w.length; i++) {
				// A word that is not a number counts as 0.
				n[i] = w[i].matches("-?[0-9.]+") ? Float.parseFloat(w[i]) : 0;
			}
			// A blank line splits to one empty word and falls to default.
			switch (w[0]) {
			case "tap":
				host.tap(n[1], n[2]);
				break;
			case "drag":
				host.drag(n[1], n[2], n[3], n[4]);
				break;
			case "key":
				// Any key but MENU sends BACK.
				host.key(w[1].equals("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
				break;
			case "wait":
				host.sleep((long) n[1]);
				break;
			case "shot":
				System.out.println(HostSurface.shot(new File(w[1])) ? "shot " + w[1] : "no frame yet for " + w[1]);
				break;
			case "pause":
				host.controller.pause();
				break;
			case "resume":
				host.controller.resume();
				break;
			case "destroy":
				host.close();
				destroyed = true;
				break;
			default:
				// An unknown line skips the looper run and the intent printing below.
				continue;
			}
			// Runs what the step posted to the main thread.
			host.sleep(0);
			// Prints every activity the step started, oldest first, until none is left.
			for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null; ) {
				System.out.println("opens " + i.getAction() + " " + i.getData());
			}
			if (destroyed) {
				// Lines after destroy are not read.
				break;
			}
		}
		if (!destroyed) {
			host.close();
		}
	}
}
