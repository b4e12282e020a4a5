// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material
{
  /**
   * Only seven IDs exist here, so any other ID gives null, unlike Bukkit's full material list.
   */
  AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266);

  private final int id;

  Material(int id)
  {
    this.id = id;
  }

  public static Material getMaterial(int id)
  {
    for(Material m : values())
    {
      if(m.id == id)
        return m;
    }
    return null;
  }
}
