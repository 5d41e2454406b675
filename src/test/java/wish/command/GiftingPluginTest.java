/*
 * Exercises the plugin behind /gift through the stub server, starting each test from a fresh
 * Server that loads and enables it, with Alice holding the diamonds stack and Bob empty-handed in
 * the same world. Commands go in as text lines through send, which returns everything printed to
 * standard output for that line. Assertions then check both the message text and which inventory
 * holds the stack. Cooldown timing is driven by advancing the scheduler by hand, not by waiting.
 */
package wish.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Scanner;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class GiftingPluginTest {
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final ItemStack diamonds = new ItemStack(264, 5);
	Server server;
	Player alice, bob;

	@Before
	public void start() throws Exception {
		// Stub players and the console print their messages to System.out, so capturing it here is
		// what lets send see them.
		System.setOut(new PrintStream(out));
		server = new Server();
		alice = server.join("Alice", "world", "permission.gift");
		// Slot 0 is empty and is the held slot, so addItem puts the stack straight into Alice's
		// hand.
		alice.getInventory().addItem(diamonds);
		bob = server.join("Bob", "world", "permission.gift");
	}

	String send(String line){
		out.reset();
		server.dispatch(line);
		return out.toString();
	}

	@Test
	public void giftMovesTheHeldStack(){
		String said = send("Alice /gift Bob");
		assertTrue(said.contains("Gift Sent To Bob") && said.contains("Recieved A Gift From Alice"));
		assertEquals(0, alice.getItemInHand().getTypeId());
		assertSame(diamonds, bob.getItemInHand());
	}

	@Test
	public void giftWithMessageSendsItsWords(){
		assertTrue(send("Alice /gift Bob Happy  birthday to you").contains("Alice\u00a76] \u00a7bHappy birthday to you"));
		assertSame(diamonds, bob.getItemInHand());
	}

	@Test
	public void cooldownEndsAfter1200Ticks(){
		send("Alice /gift Bob");
		// Alice needs something in hand again, or the refusal would be about an empty hand instead
		// of the cooldown.
		alice.getInventory().addItem(new ItemStack(297, 1));
		assertTrue(send("Alice /gift Bob thanks").contains("You Need To Wait 1min"));
		// At tick 1199 the task due at 1200 has not run yet, so the wait message must still
		// appear; runTo(1200) fires it.
		server.getScheduler().runTo(1199);
		assertTrue(send("Alice /gift Bob").contains("You Need To Wait 1min"));
		server.getScheduler().runTo(1200);
		assertTrue(send("Alice /gift Bob thanks").contains("Gift Sent To Bob"));
	}

	void assertRefused(String line, String why){
		assertTrue(send(line).contains(why));
		assertSame(diamonds, alice.getItemInHand());
		assertEquals(0, bob.getInventory().firstEmpty());
	}

	@Test
	public void refusalsMoveNothingAndSayWhy(){
		server.join("Carol", "world_nether", "permission.gift");
		// Dave gets no permission, and the loop below fills all 36 slots so firstEmpty reports -1.
		Player dave = server.join("Dave", "world");
		while (dave.getInventory().firstEmpty() != -1) dave.getInventory().addItem(new ItemStack(1, 64));
		assertEquals("", send("Dave /gift Bob"));
		assertRefused("console gift Bob", "Can Only be Used By A Player");
		assertRefused("Alice /gift", "/gift <PlayerName> <message>");
		assertRefused("Alice /gift Carol", "Needs To Be In The Same World As You.");
		assertRefused("Bob /gift Alice", "You Need To Have The Gift In Your Hand");
		assertRefused("Alice /gift Nobody", "Player Not Online");
		// Lowercase alice still resolves to Alice because the stub stores and looks up names in
		// lower case.
		assertRefused("Alice /gift alice", "You Can't Send A Gift To YourSelf");
		assertRefused("Alice /gift Dave hi", "Your Friends Inventory Is Full");
		assertTrue(out.toString().contains("You Need To Empty A Place"));
	}

	@Test
	public void serverEnablesAndDisablesThePlugin() throws Exception {
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		// The enable and disable lines are expected on the Minecraft logger rather than
		// System.out, so this handler copies them into out.
		Logger.getLogger("Minecraft").addHandler(log);
		// An empty Scanner skips the command loop, so run goes straight from onEnable to
		// onDisable.
		new Server().run(new Scanner(""));
		// StreamHandler buffers its output, so nothing is in out until it is flushed.
		log.flush();
		assertTrue(out.toString().matches("(?s).*Gifting Version 1.0 Has Been Enabled!.*Gifting Has Been Disabled!.*"));
	}
}
