// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin
{
  final Map<String, PluginCommand> commands = new HashMap<>(); // filled by the server from plugin.yml

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  public PluginCommand getCommand(String name)
  {
    return commands.get(name);
  }
}
