/*
 * Handles the /gift command for a Bukkit server, moving whatever a player holds into another
 * online player's inventory and optionally passing a chat message with it. A command runs through
 * checks in a fixed order: player sender, permission, cooldown, same world, non-empty hand, target
 * online, not self, and free target slot. The checks then end in the transfer. The one-argument
 * and multi-argument branches repeat the same checks; only the second one builds and sends a
 * message. Successful senders go into a shared cooldown list, and a delayed server task clears it.
 */
package wish.command;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GiftingPlugin extends JavaPlugin {
  
	public final Logger logger = Logger.getLogger("Minecraft");
	public static GiftingPlugin plugin;
		
	/**
	 * Holds the names of players who are on cooldown. A name is added only after a successful
	 * gift, and a sender already listed is turned away, so each name appears at most once until
	 * its scheduled removal.
	 */
	ArrayList<String> cooldown = new ArrayList<String>();
		
	public void onDisable(){
		PluginDescriptionFile pdffile	= this.getDescription();
		this.logger.info(pdffile.getName() + " Has Been Disabled!" ); 
	}
		
	public void onEnable(){
		PluginDescriptionFile pdffile	= this.getDescription();
		this.logger.info(pdffile.getName() + " Version " + pdffile.getVersion() + " Has Been Enabled!" ); 
	}
	
	// GIFT COMMAND!
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Both of these are null for console senders, so later code may dereference them only
		// after the instanceof check below.
		Player player = sender instanceof Player ? (Player) sender : null;
		World senderWorld = player != null ? player.getLocation().getWorld() : null;
		if(commandLabel.equalsIgnoreCase("gift")){
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + " This Command Can Only be Used By A Player. " );
			
			}else if(player.hasPermission("permission.gift")) {
				
			
			// With no arguments, only the usage line is shown; no checks run and no cooldown is
			// set.
			if(args.length == 0){
	 	
				player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "/gift <PlayerName> <message>" + ChatColor.GREEN + " -Give The Player The Item You Have In Your Hand!");
		
				return true;	
			}
		
			else if (args.length == 1){
				Player target = Bukkit.getServer().getPlayer(args[0]);
				World targetWorld = target != null ? target.getLocation().getWorld() : null;
						
			
				// The cooldown check comes first, so a player on cooldown gets this reply even if
				// the target is missing or their hand is empty.
				if (cooldown.contains(player.getName())) {
					player.sendMessage(ChatColor.RED + "You Need To Wait 1min Before Using It Again");
					return true;
				}
				// The worlds are compared by reference. The check is skipped when the target is
				// offline, which leaves that case to the online check below.
				if(target != null && senderWorld != targetWorld)
				{
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "]" + ChatColor.GOLD + "The Player You Send A Gift To Needs To Be In The Same World As You.");
	            	return true;
				
				}
				// Type id 0 marks an empty hand, so there is nothing to give.
				if ( player.getItemInHand().getTypeId() == 0){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Need To Have The Gift In Your Hand");
					return true;
				}
				if (Bukkit.getServer().getPlayer(args[0]) == null){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "Player Not Online");
					return true;
				}
				PlayerInventory playerinv = player.getInventory();
				PlayerInventory targetinv = target.getInventory();
				int heldSlot = playerinv.getHeldItemSlot();
				ItemStack helditem = playerinv.getItemInHand();
				
				// This check comes after the inventories are fetched, which is harmless because
				// nothing has been changed yet.
				if (target == player){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Can't Send A Gift To YourSelf ^u^");
					return true;
				}
				// firstEmpty returns -1 when no slot is free. Both players are told, and nothing
				// is moved.
				if (targetinv.firstEmpty() == -1){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "Your Friends Inventory Is Full");
					target.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "You Need To Empty A Place In Your Inventory Before Your Friend Can Send His Gift");
					return true;
				}
				// The held slot is cleared before the saved stack is added to the target, so the
				// item ends up only in the target's inventory.
				playerinv.clear(heldSlot);
				targetinv.addItem(helditem);
				player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "Gift Sent To " + args[0]);
				target.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Have Recieved A Gift From " + player.getName());
				// The cooldown is set only after a successful transfer. Failed attempts leave the
				// player free to retry at once.
				cooldown.add(player.getName());				
				
				// 1200 ticks = 1 minute cooldown
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
						new Runnable() {

							// Runs on the main server thread 1200 ticks later. At 20 ticks per
							// second that is 60 seconds, which matches the one-minute wording in
							// the cooldown reply.
							public void run() {
									cooldown.remove(player.getName());

							}
						}, 1200L);
		
			}	
			else if (args.length >= 2){
				// Same checks as the one-argument branch. Here, every argument after the player
				// name becomes the gift message.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				World targetWorld = target != null ? target.getLocation().getWorld() : null;
						
				if (cooldown.contains(player.getName())) {
					player.sendMessage(ChatColor.RED + "You Need To Wait 1min Before Using It Again");
					return true;
				}
				if(target != null && senderWorld != targetWorld)
				{
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "]" + ChatColor.GOLD + "The Player You Send A Gift To Needs To Be In The Same World As You.");
	            	return true;
				
				}
				if ( player.getItemInHand().getTypeId() == 0){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Need To Have The Gift In Your Hand");
					return true;
				}
				if (Bukkit.getServer().getPlayer(args[0]) == null){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "Player Not Online");
					return true;
				}
				PlayerInventory playerinv = player.getInventory();
				PlayerInventory targetinv = target.getInventory();
				int heldSlot = playerinv.getHeldItemSlot();
				ItemStack helditem = playerinv.getItemInHand();
				
				if (target == player){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Can't Send A Gift To YourSelf ^u^");
					return true;
				}
				if (targetinv.firstEmpty() == -1){
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "Your Friends Inventory Is Full");
					target.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.RED + "You Need To Empty A Place In Your Inventory Before Your Friend Can Send His Gift");
					return true;
				}
				String message = "";
				// Joins the arguments from index 1 with single spaces. For example, "/gift Alex
				// happy birthday" gives "happy birthday".
				for (int i = 1; i < args.length; i++) {
		            message += (i > 1 ? " " : "") + args[i];
		        	
		        }           
		        playerinv.clear(heldSlot);
				targetinv.addItem(helditem);
				cooldown.add(player.getName());
				player.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "Gift Sent To " + args[0]);
				target.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "Gift Msg" + ChatColor.GOLD + "] " + ChatColor.GOLD + "You Have Recieved A Gift From " + player.getName());
				// The message is sent to the target only, with the sender's name as a green tag.
				target.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + player.getName() + ChatColor.GOLD + "] " + ChatColor.AQUA + message);
		
				
				// 1200 ticks = 1 minute cooldown
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this,
						new Runnable() {

							public void run() {
									cooldown.remove(player.getName());

							}
						}, 1200L);
				return false;
			}
					
				
			
			}
	}
		
	// Reached for other command labels, for senders lacking the permission, for console senders,
	// and after a successful one-argument gift.
	return false;}
}
