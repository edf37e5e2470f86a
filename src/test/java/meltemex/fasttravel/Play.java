package meltemex.fasttravel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.Game;

/**
 * Types lines into the stand-in game, as a player would at the start command, and returns what it prints.
 */
class Play {
	/**
	 * Cities 400 apart on x. Each frame is 11 blocks west and 10 east of its city, and the key
	 * ends linked to the first city.
	 */
	static final String[] TWO_CITIES = {"city 0 0", "setblock -11 -34 0 minecraft:reinforced_deepslate", "setblock 10 -34 0 minecraft:reinforced_deepslate",
			"city 400 0", "setblock 389 -34 0 minecraft:reinforced_deepslate", "setblock 410 -34 0 minecraft:reinforced_deepslate", "use echo_key -11 -34 0"};

	/** The portal's ambient sound, which comes at random, is left out. */
	static String play(Game game, String... lines) {
		return printed(() -> {
			for (String line : lines) {
				game.run(line);
			}
		}).replaceAll("sound minecraft:block.portal.ambient .*\n", "");
	}

	static String printed(Runnable action) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush, so each println reaches the buffer at once.
		System.setOut(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			// Restored even when the action throws, so later tests print to the console again.
			System.setOut(console);
		}
		return out.toString();
	}

	static int count(String text, String part) {
		// The -1 limit keeps trailing empty pieces, so a part at the end counts: "a,b," split on
		// "," gives 3 pieces, count 2, while without -1 it gives 2 pieces, count 1.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
