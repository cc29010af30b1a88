package noexperience;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in through the stand-in server, as its console lines would. */
class NoExperienceTest {
	static final String OP = "\u00A73[\u00A7bExperience\u00A73] \u00A7f";
	static final String REFUSED = "You do not have permission to do this. Please contact an administrator if you believe this to be a mistake.";
	static final String ORE_DISABLED = "[Experience] Ore experience drops are disabled.";

	@TempDir
	Path dir;

	/** The lines printed between the enable and disable messages. */
	List<String> run(String config, String... lines) throws Exception {
		if (config != null) {
			// The file must sit at plugins/NAME/config.yml under the root, because the server
			// gives the plug-in that data folder and JavaPlugin.getConfig reads config.yml from
			// it.
			Files.writeString(Files.createDirectories(dir.resolve("plugins/NoExperience")).resolve("config.yml"), config);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(dir.toFile(), new PrintStream(out, true, UTF_8));
		server.start();
		// The lines reach the server as one reader, so a "stop" line ends the run early, just as
		// the end of the text does.
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		List<String> printed = out.toString(UTF_8).lines().toList();
		assertEquals("[NoExperience] Experience drops are being disabled.", printed.get(0));
		assertEquals("[NoExperience] Experience drops are being reenabled.", printed.get(printed.size() - 1));
		// The first and last lines are checked and cut off here, so each test's index 0 is the
		// first output of its own input.
		return printed.subList(1, printed.size() - 1);
	}

	@Test
	void enablesListsEveryDropOnAFreshServerAndStops() throws Exception {
		// The second "noexp" comes after "stop" and is never read, so only one status listing of 9
		// lines appears.
		List<String> status = run(null, "noexp", "stop", "noexp");
		assertEquals(9, status.size());
		assertEquals("[Experience] Player experience drops are disabled.", status.get(0));
		assertEquals("[Experience] Picking up experience drops is disabled.", status.get(4));
		assertEquals("[Experience] Breeding experience drops are disabled.", status.get(8));
	}

	@Test
	void opStatusIsColouredAndNonOpsChangeNothing() throws Exception {
		List<String> out = run(null, "op alex", "as alex noexp", "as sam noexp", "as sam noexp ores", "as sam noexp ores true",
				"noexp");
		// The op alex gets the 9 status lines, sam gets 3 refusals (one for each of his commands),
		// and the console's listing adds 9 more. Index 11 shows that even setting ores to true is
		// refused for sam.
		assertEquals(9 + 3 + 9, out.size());
		assertEquals("alex: " + OP + "Picking up experience drops is disabled.", out.get(4));
		assertEquals("sam: \u00A74[\u00A7cExperience\u00A74] \u00A7f" + REFUSED, out.get(9));
		assertEquals(out.get(9), out.get(11));
		assertTrue(out.contains(ORE_DISABLED));
	}

	@Test
	void togglesThroughAliasesAndTheListenersFollow() throws Exception {
		// Ids run in creation order: the console is 1, alex is 2, and the zombies are 3 and 4. A
		// bare "ores" toggles the setting, so it goes true, then false. "Ores" with a capital is
		// not read. Alex turning mobs on lets the natural zombie drop 5, but the spawner zombie
		// still drops 0.
		assertEquals(List.of("[Experience]Ore experience drops have been set to true.",
				"[Experience]Ore experience drops have been set to false.",
				"[Experience]Could not be read correctly, please try again. If you believe this to be a mistake, please contact an administrator.",
				"alex: " + OP + "Monster experience drops have been set to true.",
				"Spawned ZOMBIE 3", "ZOMBIE 3 drops 5 experience", "Spawned ZOMBIE 4", "ZOMBIE 4 drops 0 experience"),
				run(null, "ne ores", "noexperience ores", "noexp Ores", "op alex", "as alex nexperience mobs",
						"spawn ZOMBIE", "kill 3 5", "spawn ZOMBIE SPAWNER", "kill 4 5"));
	}

	@Test
	void setsOnlyWithTrueOrFalse() throws Exception {
		// "TRUE" is accepted and "maybe" is not. The final listing then holds 8 lines, one fewer
		// than a fresh server's 9, because ores is no longer disabled.
		List<String> out = run(null, "noexp ores TRUE", "noexp ores maybe", "noexp animals false", "noexp");
		assertEquals("[Experience]Ore experience drops have been set to true.", out.get(0));
		assertEquals("[Experience]Could not understand second argument. Please use the terms \"true\" or \"false\"", out.get(1));
		assertEquals("[Experience]Animal experience drops have been set to false.", out.get(2));
		assertEquals(3 + 8, out.size());
		assertTrue(!out.contains(ORE_DISABLED));
	}

	@Test
	void refusesMoreThanTwoWords() throws Exception {
		// A third argument gets the permission refusal, plain for the console and red for an op.
		List<String> out = run(null, "noexp ores true x", "op alex", "as alex noexp ores true x", "noexp");
		assertEquals("[Experience] " + REFUSED, out.get(0));
		assertEquals("alex: \u00A74[\u00A7cExperience\u00A74] \u00A7f" + REFUSED, out.get(1));
		assertTrue(out.contains(ORE_DISABLED));
	}

	/**
	 * Ids follow creation: the console is 1, ZOMBIE 2, COW 3 and ZOMBIE 4. Killing alex creates
	 * him as 5, and the pickup orb takes 6. The breeding cow is then 7, and the baby spawned
	 * during its event is 8.
	 */
	static final String[] GAME = { "spawn ZOMBIE", "kill 2 5", "spawn COW", "kill 3 5", "spawn ZOMBIE SPAWNER", "kill 4 5",
			"kill alex 9", "smelt 4", "break COAL_ORE 3", "break SKULL 3", "bottle 7", "fish 2", "pickup alex", "xp alex 5",
			"spawn COW BREEDING", "noexp" };

	@Test
	void takesEveryDropAwayOnAFreshServer() throws Exception {
		// Only the 16 game results are compared; the status listing that follows them is left out.
		List<String> out = run(null, GAME);
		assertEquals(List.of("Spawned ZOMBIE 2", "ZOMBIE 2 drops 0 experience", "Spawned COW 3", "COW 3 drops 0 experience",
				"Spawned ZOMBIE 4", "ZOMBIE 4 drops 0 experience", "alex drops 0 experience", "The furnace drops 0 experience",
				"COAL_ORE drops 0 experience", "SKULL drops 3 experience", "The bottle drops 0 experience",
				"Fishing drops 0 experience", "alex may not pick up an experience orb", "alex gains 5 experience",
				"The spawn of COW 7 is cancelled", "Spawned COW 8 (baby)"), out.subList(0, 16));
	}

	@Test
	void keepsTheDropsThatTheConfigFileSwitchesOn() throws Exception {
		List<String> out = run("players: true\nagressivemobs: true\npassivemobs: true\nspawned: true\nfurnaces: true\n"
				+ "ores: true\nbottles: true\nfishing: true\npickup: true\nany: true\nbreeding: true\n", GAME);
		// These 15 lines are the whole output, so the final "noexp" prints nothing once no drop is
		// disabled. The XP gain still comes out as 0 with "any" set to true.
		assertEquals(List.of("Spawned ZOMBIE 2", "ZOMBIE 2 drops 5 experience", "Spawned COW 3", "COW 3 drops 5 experience",
				"Spawned ZOMBIE 4", "ZOMBIE 4 drops 5 experience", "alex drops 9 experience", "The furnace drops 4 experience",
				"COAL_ORE drops 3 experience", "SKULL drops 3 experience", "The bottle drops 7 experience",
				"Fishing drops 2 experience", "alex picks up an experience orb", "alex gains 0 experience", "Spawned COW 7"), out);
	}
}
