// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory
{
  private final List<ItemStack> stacks = new ArrayList<>(); // the 35 slots beside the hand, 64 items each

  /** Fills same-type stacks, then empty slots; gives back what does not fit under key 0. */
  public HashMap<Integer, ItemStack> addItem(ItemStack item)
  {
    int left = item.amount;
    for(ItemStack s : stacks)
    {
      int n = s.getTypeId() == item.getTypeId() ? Math.min(left, 64 - s.amount) : 0;
      s.amount += n;
      left -= n;
    }
    for(; left > 0 && stacks.size() < 35; left -= 64)
      stacks.add(new ItemStack(item.getTypeId(), Math.min(left, 64)));
    HashMap<Integer, ItemStack> leftover = new HashMap<>();
    if(left > 0)
      leftover.put(0, new ItemStack(item.getTypeId(), left));
    return leftover;
  }

  public String toString()
  {
    return stacks.toString();
  }
}
