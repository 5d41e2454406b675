// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {
	final ItemStack[] slots = new ItemStack[36];
	int heldSlot;

	public int getHeldItemSlot(){
		return heldSlot;
	}

	public ItemStack getItemInHand(){
		return slots[heldSlot] == null ? new ItemStack(0, 0) : slots[heldSlot];
	}

	public void clear(int slot){
		slots[slot] = null;
	}

	public int firstEmpty(){
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) return i;
		}
		return -1;
	}

	/**
	 * Never merges stacks or returns leftovers, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack item){
		int slot = firstEmpty();
		if (slot != -1) slots[slot] = item;
	}
}
