// Stand-in for a Bukkit server (see README): the host's part only, no game.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExpBottleEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml on the classpath names and enables it, then reads console lines until
 * "stop" or the end of input, and disables it. A line runs a command of the plug-in as the console, or
 * "as NAME ..." as a player, or plays a part of the game: each game line fires one event and prints what
 * came of it. Its one world is the server itself.
 */
public class Server implements World {
	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Entity> mobs = new HashMap<>();
	private final List<Entity> spawned = new ArrayList<>();
	private final CommandSender console;
	private JavaPlugin plugin;
	private int lastId;

	/** The plug-in's data folder is plugins/NAME under root; everything is printed to out. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		// This console sender starts with isOp false, and no console line can change that.
		// Bukkit's console sender reports true.
		console = (CommandSender) proxy(null, "CONSOLE", CommandSender.class);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.start();
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void start() throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		// The plug-in description is read from the classpath. Bukkit instead reads plugin.yml from
		// each jar in its plugins folder.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new FileNotFoundException("plugin.yml is not on the classpath");
			}
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		if (description.get("commands") instanceof Map<?, ?> declared) {
			declared.forEach((command, properties) -> {
				PluginCommand pluginCommand = new PluginCommand(command.toString());
				commands.put(pluginCommand.getName(), pluginCommand);
				if (properties instanceof Map<?, ?> map && map.get("aliases") instanceof List<?> aliases) {
					aliases.forEach(alias -> commands.put(alias.toString(), pluginCommand));
				}
			});
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(root, "plugins/" + name), commands);
		plugin.setEnabled(true);
	}

	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.isBlank()) {
					line(line.trim().split("\\s+"));
				}
			} catch (RuntimeException e) {
				print("Error: " + e);
			}
		}
		plugin.setEnabled(false);
	}

	private void line(String[] w) {
		switch (w[0]) {
		case "op", "deop" -> player(w[1]).setOp(w[0].equals("op"));
		case "as" -> command(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
		case "spawn" -> spawn(EntityType.valueOf(w[1]), w.length > 2 ? SpawnReason.valueOf(w[2]) : SpawnReason.NATURAL);
		case "kill" -> {
			Entity victim = w[1].matches("\\d+") ? mobs.remove(w[1]) : player(w[1]);
			if (victim == null) {
				print("No entity " + w[1]);
			} else {
				int exp = fire(new EntityDeathEvent((LivingEntity) victim, Integer.parseInt(w[2]))).getDroppedExp();
				print(victim + " drops " + exp + " experience");
			}
		}
		case "break" -> print(w[1] + " drops "
				+ fire(new BlockBreakEvent(block(Material.valueOf(w[1])), Integer.parseInt(w[2]))).getExpToDrop() + " experience");
		case "smelt" -> print("The furnace drops "
				+ fire(new FurnaceExtractEvent(block(Material.FURNACE), Integer.parseInt(w[1]))).getExpToDrop() + " experience");
		case "bottle" -> print("The bottle drops " + fire(new ExpBottleEvent(Integer.parseInt(w[1]))).getExperience() + " experience");
		case "fish" -> print("Fishing drops " + fire(new PlayerFishEvent(Integer.parseInt(w[1]))).getExpToDrop() + " experience");
		case "pickup" -> {
			Item orb = (Item) proxy(EntityType.EXPERIENCE_ORB, null, EntityType.EXPERIENCE_ORB.getEntityClass(), Item.class);
			PlayerPickupItemEvent event = fire(new PlayerPickupItemEvent(player(w[1]), orb));
			print(event.getPlayer() + (event.isCancelled() ? " may not pick up " : " picks up ") + "an experience orb");
		}
		case "xp" -> {
			PlayerExpChangeEvent event = fire(new PlayerExpChangeEvent(player(w[1]), Integer.parseInt(w[2])));
			print(event.getPlayer() + " gains " + event.getAmount() + " experience");
		}
		default -> command(console, w);
		}
	}

	private void command(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			print("Unknown command: " + words[0]);
		} else {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Creatures that the plug-in spawns while the event runs are shown after it. */
	private void spawn(EntityType type, SpawnReason reason) {
		LivingEntity creature = (LivingEntity) spawnEntity(null, type);
		if (fire(new CreatureSpawnEvent(creature, reason, new Location(this))).isCancelled()) {
			spawned.remove(creature);
			print("The spawn of " + creature + " is cancelled");
		}
		for (Entity entity : spawned) {
			mobs.put(String.valueOf(entity.getEntityId()), entity);
			print("Spawned " + entity + (entity instanceof Ageable ageable && !ageable.isAdult() ? " (baby)" : ""));
		}
		spawned.clear();
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = (Entity) proxy(type, null, type.getEntityClass());
		spawned.add(entity);
		return entity;
	}

	private <T extends Event> T fire(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> (Player) proxy(EntityType.PLAYER, n, Player.class));
	}

	private Block block(Material type) {
		BlockState state = type == Material.SKULL ? new Skull() {
		} : new BlockState() {
		};
		return new Block() {
			@Override
			public BlockState getState() {
				return state;
			}

			@Override
			public Material getType() {
				return type;
			}
		};
	}

	/** An entity or sender: it keeps its id, type, name, op flag, age and metadata by owning plug-in. */
	private Object proxy(EntityType type, String name, Class<?>... interfaces) {
		int id = ++lastId;
		boolean[] opAndBaby = new boolean[2];
		Map<Object, Map<Plugin, MetadataValue>> metadata = new HashMap<>();
		return Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, (self, method, a) -> switch (method.getName()) {
		case "getEntityId", "hashCode" -> id;
		case "getType" -> type;
		case "getName" -> name;
		case "toString" -> name != null ? name : type + " " + id;
		case "equals" -> self == a[0];
		case "isOp" -> opAndBaby[0];
		case "setOp" -> opAndBaby[0] = (Boolean) a[0];
		case "isAdult" -> !opAndBaby[1];
		case "setBaby" -> opAndBaby[1] = true;
		case "sendMessage" -> {
			print((self instanceof Player ? name + ": " : "") + a[0]);
			yield null;
		}
		case "setMetadata" -> metadata.computeIfAbsent(a[0], k -> new HashMap<>())
				.put(((MetadataValue) a[1]).getOwningPlugin(), (MetadataValue) a[1]);
		case "hasMetadata" -> !metadata.getOrDefault(a[0], Map.of()).isEmpty();
		case "removeMetadata" -> metadata.getOrDefault(a[0], new HashMap<>()).remove(a[1]);
		// Any entity or sender method not handled above throws here, while Bukkit's entities
		// implement their whole interfaces.
		default -> throw new UnsupportedOperationException(method.getName());
		});
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		out.println(line);
	}
}
