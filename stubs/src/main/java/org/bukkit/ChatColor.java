// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor
{
  DARK_GREEN('2'), RED('c');

  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  public String toString()
  {
    return "\u00A7" + code;
  }
}
