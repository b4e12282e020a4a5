// Stands in for the Bukkit server API, which no registry here serves.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory
{
  private final List<ItemStack> stacks = new ArrayList<>();

  public void addItem(ItemStack... items)
  {
    for(ItemStack item : items)
    {
      ItemStack same = stacks.stream().filter(s -> s.getTypeId() == item.getTypeId()).findFirst().orElse(null);
      if(same != null)
        same.amount += item.amount;
      else
        stacks.add(new ItemStack(item.getTypeId(), item.amount));
    }
  }

  public String toString()
  {
    return stacks.toString();
  }
}
