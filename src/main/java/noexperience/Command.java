/*
 * Reads and writes nine boolean keys in the plugin configuration for one command. It branches
 * first on the number of arguments and then on whether the sender is a player. With no arguments
 * it lists the keys that read false, with one it flips a key, with two it stores an explicit
 * value, and with more it only sends a refusal. Non-player senders skip any permission check,
 * while players must be operators or get noPermissions. Replies go through two chat overloads that
 * Java picks by static argument type, so console senders get plain text and players get colored
 * text.
 */
package noexperience;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the ne/noexp/nexperience/noexperience command. It shows or changes the boolean switches
 * in the plugin configuration, where false or missing means that kind of experience drop is disabled.
 */
public class Command implements CommandExecutor {

	/**
	 * The owning plugin, set once by the constructor; every config read and write in onCommand
	 * goes through its getConfig().
	 */
	NoExperience plugin;

	/**
	 * Package-private, so only code in the noexperience package can build this executor; it keeps
	 * the plugin for later config access.
	 */
	Command(NoExperience p) {
		plugin = p;
	}

	/**
	 * Bukkit passes the typed command and its arguments, and this method decides by cmd's name
	 * rather than the label, which is never read. Returning true tells Bukkit the command was
	 * handled, so no usage text is printed.
	 */
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {

		// The four names are compared ignoring case; any other command routed here drops to the
		// final return false.
		if (cmd.getName().equalsIgnoreCase("ne") || cmd.getName().equalsIgnoreCase("noexp")
				|| cmd.getName().equalsIgnoreCase("nexperience")
				|| cmd.getName().equalsIgnoreCase("noexperience")) {

			// With no arguments, the switches that are false or missing are reported, each as
			// "disabled". If every switch is true, nothing is sent at all.
			if (args.length == 0) {
				// Console and other non-player senders pass no permission check in any branch of
				// this method, so they can read and change every switch.
				if (!(sender instanceof Player)) {
					// getBoolean gives false for a missing key, so a switch absent from the config
					// is listed.
					if (plugin.getConfig().getBoolean("players") == false) {
						// Console messages in this listing are sent directly with an inline prefix
						// rather than through chat.
						sender.sendMessage("[Experience] Player experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("agressivemobs") == false) {
						sender.sendMessage("[Experience] Monster experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("passivemobs") == false) {
						sender.sendMessage("[Experience] Animal experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("bottles") == false) {
						sender.sendMessage("[Experience] Bottled experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("pickup") == false) {
						sender.sendMessage("[Experience] Picking up experience drops is disabled.");
					}
					if (plugin.getConfig().getBoolean("ores") == false) {
						sender.sendMessage("[Experience] Ore experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("furnaces") == false) {
						sender.sendMessage("[Experience] Furnace experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("fishing") == false) {
						sender.sendMessage("[Experience] Fishing experience drops are disabled.");
					}
					if (plugin.getConfig().getBoolean("breeding") == false) {
						sender.sendMessage("[Experience] Breeding experience drops are disabled.");
					}
				}

				else {
					// The cast cannot fail after the instanceof test above, and holding a Player
					// lets the calls below pick the colored chat overload.
					Player p = (Player) sender;
					// Only operator status is checked; no permission node is consulted, so a
					// non-op player gets the refusal whatever permissions they hold.
					if (sender.isOp()) {
						// Same nine keys, in the same order, as the console listing above.
						if (plugin.getConfig().getBoolean("players") == false) {
							chat(p, "Player experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("agressivemobs") == false) {
							chat(p, "Monster experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("passivemobs") == false) {
							chat(p, "Animal experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("bottles") == false) {
							chat(p, "Bottled experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("pickup") == false) {
							chat(p, "Picking up experience drops is disabled.");
						}
						if (plugin.getConfig().getBoolean("ores") == false) {
							chat(p, "Ore experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("furnaces") == false) {
							chat(p, "Furnace experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("fishing") == false) {
							chat(p, "Fishing experience drops are disabled.");
						}
						if (plugin.getConfig().getBoolean("breeding") == false) {
							chat(p, "Breeding experience drops are disabled.");
						}
					} else {
						// A non-op sees only the refusal, and no switch state is revealed.
						noPermissions(p);
					}
				}
				// Reached by consoles, operators and refused players alike, so Bukkit never prints
				// usage for the bare command.
				return true;
			}

			else if (args.length == 1) { // When comand is used with one argument
				// Toggle mode: the single argument names a switch, and the stored value of that
				// switch is inverted.
				if (!(sender instanceof Player)) { // If sender is not a player
					// A String switch compares with equals, so aliases are case-sensitive: "ore"
					// and "ores" both toggle the ores key, while "Ores" falls to default.
					switch (args[0]) {
					case "players":
					case "player":
						// Example: with players true, "ne player" writes false and reports false,
						// and running it again writes true and reports true.
						if (plugin.getConfig().getBoolean("players") == true) {
							plugin.getConfig().set("players", false);
							chat(sender, "Player experience drops have been set to false.");
							// This break skips the true-setting lines below; without it the key
							// would be set back to true straight after being set false.
							break;
						}
						// Reached whenever the key reads false, including a key absent from the
						// config, so the first toggle of a missing switch stores true.
						plugin.getConfig().set("players", true);
						chat(sender, "Player experience drops have been set to true.");
						break;
					case "agressive":
					case "agressivemobs":
					case "monsters":
					case "mobs":
						if (plugin.getConfig().getBoolean("agressivemobs") == true) {
							plugin.getConfig().set("agressivemobs", false);
							chat(sender, "Monster experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("agressivemobs", true);
						chat(sender, "Monster experience drops have been set to true.");
						break;
					case "passive":
					case "passivemobs":
					case "animals":
						if (plugin.getConfig().getBoolean("passivemobs") == true) {
							plugin.getConfig().set("passivemobs", false);
							chat(sender, "Animal experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("passivemobs", true);
						chat(sender, "Animal experience drops have been set to true.");
						break;
					// Both aliases write the key bottles.
					case "bottled":
					case "bottles":
						if (plugin.getConfig().getBoolean("bottles") == true) {
							plugin.getConfig().set("bottles", false);
							chat(sender, "Bottle o'Experience experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("bottles", true);
						chat(sender, "Bottle o'Experience drops have been set to true.");
						break;
					// Pickup has just this one alias, unlike the other switches.
					case "pickup":
						if (plugin.getConfig().getBoolean("pickup") == true) {
							plugin.getConfig().set("pickup", false);
							chat(sender, "The ability for players to pick up experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("pickup", true);
						chat(sender, "The ability for players to pick up experience drops have been set to true.");
						break;
					case "ore":
					case "ores":
						if (plugin.getConfig().getBoolean("ores") == true) {
							plugin.getConfig().set("ores", false);
							chat(sender, "Ore experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("ores", true);
						chat(sender, "Ore experience drops have been set to true.");
						break;
					case "furnace":
					case "furnaces":
						if (plugin.getConfig().getBoolean("furnaces") == true) {
							plugin.getConfig().set("furnaces", false);
							chat(sender, "Furnace experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("furnaces", true);
						chat(sender, "Furnace experience drops have been set to true.");
						break;
					case "fish":
					case "fishing":
						if (plugin.getConfig().getBoolean("fishing") == true) {
							plugin.getConfig().set("fishing", false);
							chat(sender, "Fishing experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("fishing", true);
						chat(sender, "Fishing experience drops have been set to true.");
						break;
					case "breed":
					case "breeding":
						if (plugin.getConfig().getBoolean("breeding") == true) {
							plugin.getConfig().set("breeding", false);
							chat(sender, "Breeding experience drops have been set to false.");
							break;
						}
						plugin.getConfig().set("breeding", true);
						chat(sender, "Breeding experience drops have been set to true.");
						break;
					// An unknown first argument changes nothing and ends here; as the last label
					// it needs no break.
					default:
						chat(sender,
								"Could not be read correctly, please try again. If you believe this to be a mistake, please contact an administrator.");
					}

				} else { // If sender is a player
					// Same toggle logic as the console branch, but it requires operator status and
					// replies through the Player overload of chat.
					Player p = (Player) sender;
					if (p.isOp()) {
						switch (args[0]) { // First argument variations
						case "players":
						case "player":
							// Each if and else ends in its own break, so no case falls through
							// into the next label.
							if (plugin.getConfig().getBoolean("players") == true) {
								plugin.getConfig().set("players", false);
								chat(p, "Player experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("players", true);
								chat(p, "Player experience drops have been set to true.");
								break;
							}
						case "agressive":
						case "agressivemobs":
						case "monsters":
						case "mobs":
							if (plugin.getConfig().getBoolean("agressivemobs") == true) {
								plugin.getConfig().set("agressivemobs", false);
								chat(p, "Monster experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("agressivemobs", true);
								chat(p, "Monster experience drops have been set to true.");
								break;
							}
						case "passive":
						case "passivemobs":
						case "animals":
							if (plugin.getConfig().getBoolean("passivemobs") == true) {
								plugin.getConfig().set("passivemobs", false);
								chat(p, "Animal experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("passivemobs", true);
								chat(p, "Animal experience drops have been set to true.");
								break;
							}
						case "bottled":
						case "bottles":
							if (plugin.getConfig().getBoolean("bottles") == true) {
								plugin.getConfig().set("bottles", false);
								chat(p, "Bottle o'Experience experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("bottles", true);
								chat(p, "Bottle o'Experience drops have been set to true.");
								break;
							}
						case "pickup":
							if (plugin.getConfig().getBoolean("pickup") == true) {
								plugin.getConfig().set("pickup", false);
								chat(p, "The ability for players to pick up experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("pickup", true);
								chat(p, "The ability for players to pick up experience drops have been set to true.");
								break;
							}
						case "ore":
						case "ores":
							if (plugin.getConfig().getBoolean("ores") == true) {
								plugin.getConfig().set("ores", false);
								chat(p, "Ore experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("ores", true);
								chat(p, "Ore experience drops have been set to true.");
								break;
							}
						case "furnace":
						case "furnaces":
							if (plugin.getConfig().getBoolean("furnaces") == true) {
								plugin.getConfig().set("furnaces", false);
								chat(p, "Furnace experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("furnaces", true);
								chat(p, "Furnace experience drops have been set to true.");
								break;
							}
						case "fish":
						case "fishing":
							if (plugin.getConfig().getBoolean("fishing") == true) {
								plugin.getConfig().set("fishing", false);
								chat(p, "Fishing experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("fishing", true);
								chat(p, "Fishing experience drops have been set to true.");
								break;
							}
						case "breed":
						case "breeding":
							if (plugin.getConfig().getBoolean("breeding") == true) {
								plugin.getConfig().set("breeding", false);
								chat(p, "Breeding experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("breeding", true);
								chat(p, "Breeding experience drops have been set to true.");
								break;
							}
						default:
							chat(p,
									"Could not be read correctly, please try again. If you believe this to be a mistake, please contact an administrator.");
						}
					} else {
						// A refused player changes nothing, and the method still returns true
						// below.
						noPermissions(p);
					}
				}
				// Toggle mode returns true whether or not the argument matched a switch.
				return true;
			}

			else if (args.length == 2) { // When there are 2 arguments
				// Explicit mode: args[0] names the switch and args[1] gives the value, so
				// repeating the same command leaves the same result, unlike the toggle.
				if (!(sender instanceof Player)) { // If the sender is not a player
					// This starting value never reaches the switch unchanged in meaning: the
					// checks below either assign set or return first.
					boolean set = false; // Set boolean to false

					// Unlike args[0], the value is compared ignoring case, so "TRUE" and "True"
					// both count as true.
					if (args[1].equalsIgnoreCase("true")) {
						set = true;
					} else if (args[1].equalsIgnoreCase("false")) {
						set = false;
					} else {
						chat(sender, "Could not understand second argument. Please use the terms \"true\" or \"false\"");
						// Returning before the switch means a value such as "yes" leaves every key
						// unchanged, even when args[0] is a valid switch name.
						return true;
					}

					// Example: "ne mobs false" writes false to agressivemobs and replies "Monster
					// experience drops have been set to false."
					switch (args[0]) { // First argument
					case "players":
					case "player":
						// The current config value is never read in this mode; the key is written
						// from set alone.
						if (set == false) {
							plugin.getConfig().set("players", false);
							chat(sender, "Player experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("players", true);
							chat(sender, "Player experience drops have been set to true.");
							break;
						}
					case "agressive":
					case "agressivemobs":
					case "monsters":
					case "mobs":
						if (set == false) {
							plugin.getConfig().set("agressivemobs", false);
							chat(sender, "Monster experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("agressivemobs", true);
							chat(sender, "Monster experience drops have been set to true.");
							break;
						}
					case "passive":
					case "passivemobs":
					case "animals":
						if (set == false) {
							plugin.getConfig().set("passivemobs", false);
							chat(sender, "Animal experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("passivemobs", true);
							chat(sender, "Animal experience drops have been set to true.");
							break;
						}
					case "bottled":
					case "bottles":
						if (set == false) {
							plugin.getConfig().set("bottles", false);
							chat(sender, "Bottle o'Experience experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("bottles", true);
							chat(sender, "Bottle o'Experience drops have been set to true.");
							break;
						}
					case "pickup":
						if (set == false) {
							plugin.getConfig().set("pickup", false);
							chat(sender, "The ability for players to pick up experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("pickup", true);
							chat(sender,
									"The ability for players to pick up experience drops have been set to true.");
							break;
						}
					case "ore":
					case "ores":
						if (set == false) {
							plugin.getConfig().set("ores", false);
							chat(sender, "Ore experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("ores", true);
							chat(sender, "Ore experience drops have been set to true.");
							break;
						}
					case "furnace":
					case "furnaces":
						if (set == false) {
							plugin.getConfig().set("furnaces", false);
							chat(sender, "Furnace experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("furnaces", true);
							chat(sender, "Furnace experience drops have been set to true.");
							break;
						}
					case "fish":
					case "fishing":
						if (set == false) {
							plugin.getConfig().set("fishing", false);
							chat(sender, "Fishing experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("fishing", true);
							chat(sender, "Fishing experience drops have been set to true.");
							break;
						}
					case "breed":
					case "breeding":
						if (set == false) {
							plugin.getConfig().set("breeding", false);
							chat(sender, "Breeding experience drops have been set to false.");
							break;
						} else {
							plugin.getConfig().set("breeding", true);
							chat(sender, "Breeding experience drops have been set to true.");
							break;
						}
					default:
						chat(sender,
								"Could not be read correctly, please try again. If you believe this to be a mistake, please contact an administrator.");
					}

				} else { // If sender is a player
					// Parsing of args[1] happens only after the operator check, so a non-op gets
					// the permission refusal even when the value is invalid.
					Player p = (Player) sender;
					if (sender.isOp()) { // If player has permissions

						boolean set = false; // Set boolean to false

						// Same case-insensitive parse as the console branch.
						if (args[1].equalsIgnoreCase("true")) {
							set = true;
						} else if (args[1].equalsIgnoreCase("false")) {
							set = false;
						} else {
							chat(p, "Could not understand second argument. Please use the terms \"true\" or \"false\"");
							// Returning here skips the key switch, so a bad value leaves the
							// config untouched.
							return true;
						}

						// Aliases and keys match the other three switches in this method; a new or
						// renamed switch has to be added to all four, and to both listings, to
						// keep senders and modes in step.
						switch (args[0]) { // First argument
						case "players":
						case "player":
							if (set == false) {
								plugin.getConfig().set("players", false);
								chat(p, "Player experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("players", true);
								chat(p, "Player experience drops have been set to true.");
								break;
							}
						case "agressive":
						case "agressivemobs":
						case "monsters":
						case "mobs":
							if (set == false) {
								plugin.getConfig().set("agressivemobs", false);
								chat(p, "Monster experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("agressivemobs", true);
								chat(p, "Monster experience drops have been set to true.");
								break;
							}
						case "passive":
						case "passivemobs":
						case "animals":
							if (set == false) {
								plugin.getConfig().set("passivemobs", false);
								chat(p, "Animal experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("passivemobs", true);
								chat(p, "Animal experience drops have been set to true.");
								break;
							}
						case "bottled":
						case "bottles":
							if (set == false) {
								plugin.getConfig().set("bottles", false);
								chat(p, "Bottle o'Experience experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("bottles", true);
								chat(p, "Bottle o'Experience drops have been set to true.");
								break;
							}
						case "pickup":
							if (set == false) {
								plugin.getConfig().set("pickup", false);
								chat(p, "The ability for players to pick up experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("pickup", true);
								chat(p, "The ability for players to pick up experience drops have been set to true.");
								break;
							}
						case "ore":
						case "ores":
							if (set == false) {
								plugin.getConfig().set("ores", false);
								chat(p, "Ore experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("ores", true);
								chat(p, "Ore experience drops have been set to true.");
								break;
							}
						case "furnace":
						case "furnaces":
							if (set == false) {
								plugin.getConfig().set("furnaces", false);
								chat(p, "Furnace experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("furnaces", true);
								chat(p, "Furnace experience drops have been set to true.");
								break;
							}
						case "fish":
						case "fishing":
							if (set == false) {
								plugin.getConfig().set("fishing", false);
								chat(p, "Fishing experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("fishing", true);
								chat(p, "Fishing experience drops have been set to true.");
								break;
							}
						case "breed":
						case "breeding":
							if (set == false) {
								plugin.getConfig().set("breeding", false);
								chat(p, "Breeding experience drops have been set to false.");
								break;
							} else {
								plugin.getConfig().set("breeding", true);
								chat(p, "Breeding experience drops have been set to true.");
								break;
							}
						default:
							chat(p,
									"Could not be read correctly, please try again. If you believe this to be a mistake, please contact an administrator.");
						}
					} else {
						noPermissions(p);
					}
				}
				// Returned after a change, an unknown switch name, a bad value and a refusal
				// alike.
				return true;
			}
			// When there are more than 2 arguments
			else {
				// Three or more arguments: nothing is read from or written to the config for any
				// sender.
				if (!(sender instanceof Player)) {
					// A console sender gets the refusal text as a plain string with its own
					// prefix, without the colors used by noPermissions.
					sender.sendMessage(
						"[Experience] You do not have permission to do this. Please contact an administrator if you believe this to be a mistake.");
				} else {
					Player p = (Player) sender;
					// Operators go to tooLong and everyone else to noPermissions.
					if (sender.isOp()) {
						tooLong(p);
					}else {
						noPermissions(p);
					}
				}
				return true;
			}
		} else {
			// Only when the command name matched none of the four; Bukkit then shows the usage
			// text set for the command.
			return false;
		}
	}

	/**
	 * Colored refusal with dark red brackets around a red name; sent to non-op players in each of
	 * the four argument-count branches.
	 */
	public void noPermissions(Player p) {
		p.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.RED + "Experience" + ChatColor.DARK_RED + "] "
				+ ChatColor.WHITE
				+ "You do not have permission to do this. Please contact an administrator if you believe this to be a mistake.");
	}

	/**
	 * Sends the same refusal text in the same colors as noPermissions; its only caller is the
	 * branch for operators who pass three or more arguments.
	 */
	public void tooLong(Player p) {
		p.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.RED + "Experience" + ChatColor.DARK_RED + "] "
				+ ChatColor.WHITE
				+ "You do not have permission to do this. Please contact an administrator if you believe this to be a mistake.");
	}

	/**
	 * Used by the console branches, where sender has static type CommandSender; the message is
	 * appended directly to the prefix.
	 */
	public void chat(CommandSender s, String message) {
		s.sendMessage("[Experience]" + message);
	}

	/**
	 * Java chooses this overload whenever the argument's static type is Player, because Player is
	 * more specific than CommandSender; the message appears in white after an aqua bracketed
	 * prefix.
	 */
	public void chat(Player p, String message) {
		p.sendMessage(
				ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "Experience" + ChatColor.DARK_AQUA + "] " + ChatColor.WHITE + message);
	}
}
