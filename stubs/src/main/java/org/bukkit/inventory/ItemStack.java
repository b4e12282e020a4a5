// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
  private final int typeId;
  int amount;

  public ItemStack(int typeId, int amount)
  {
    this.typeId = typeId;
    this.amount = amount;
  }

  public int getTypeId()
  {
    return typeId;
  }

  public Material getType()
  {
    return Material.getMaterial(typeId);
  }

  public int getAmount()
  {
    return amount;
  }

  /**
   * This gives "12 STONE" here; Bukkit's reads like ItemStack{STONE x 12}.
   */
  public String toString()
  {
    return amount + " " + getType();
  }
}
