// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
  private final String name;
  private final PlayerInventory inventory = new PlayerInventory();
  private boolean op;
  private ItemStack hand; // null while the hand is empty

  public Player(String name)
  {
    this.name = name;
  }

  public void sendMessage(String message)
  {
    // Messages are printed to standard output behind the name, instead of going to the player's
    // client.
    System.out.println("[" + name + "] " + message);
  }

  public boolean isOp()
  {
    return op;
  }

  public void setOp(boolean op)
  {
    this.op = op;
  }

  public ItemStack getItemInHand()
  {
    return hand;
  }

  public void setItemInHand(ItemStack item)
  {
    hand = item;
  }

  public PlayerInventory getInventory()
  {
    return inventory;
  }
}
