// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class ItemStack {
	final int typeId;
	final int amount;

	public ItemStack(int typeId, int amount){
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId(){
		return typeId;
	}
}
