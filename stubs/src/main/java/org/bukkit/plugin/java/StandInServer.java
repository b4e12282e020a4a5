// Stand-in for the Bukkit server: loads one plug-in and runs console lines.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
  private final JavaPlugin plugin;
  private final Map<String, Player> players = new HashMap<>();

  /** Loads the plug-in jar or class folder as its plugin.yml says. */
  @SuppressWarnings("unchecked")
  public StandInServer(File pluginFile) throws Exception
  {
    URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, StandInServer.class.getClassLoader());
    Map<String, Object> description;
    try(InputStream in = loader.findResource("plugin.yml").openStream())
    {
      description = new Yaml().load(in);
    }
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
    for(Map.Entry<String, Map<String, Object>> e : commands.entrySet())
      plugin.commands.put(e.getKey(), new PluginCommand((String) e.getValue().get("usage")));
  }

  public void run(BufferedReader console) throws IOException
  {
    plugin.onEnable();
    String line;
    while((line = console.readLine()) != null && !(line = line.trim().replaceAll("\\s+", " ")).equals("stop"))
    {
      String[] words = line.split(" ");
      if(line.startsWith("/"))
        dispatch(System.out::println, line.substring(1));
      else if(line.matches("\\S+ /.*"))
        dispatch(player(words[0]), line.substring(line.indexOf('/') + 1));
      else if(line.matches("op \\S+"))
        player(words[1]).setOp(true);
      else if(line.matches("hold \\S+"))
        player(words[1]).setItemInHand(null);
      else if(line.matches("hold \\S+ \\d{1,9} \\d{1,9}") && Material.getMaterial(Integer.parseInt(words[2])) != null)
        player(words[1]).setItemInHand(new ItemStack(Integer.parseInt(words[2]), Integer.parseInt(words[3])));
      else if(line.matches("inv \\S+"))
        System.out.println(words[1] + " holds " + Objects.toString(player(words[1]).getItemInHand(), "nothing") + ", inventory: "
          + player(words[1]).getInventory());
      else if(!line.isEmpty())
        System.out.println("Unknown line: " + line);
    }
    plugin.onDisable();
  }

  private void dispatch(CommandSender sender, String commandLine)
  {
    String[] words = commandLine.split(" ");
    PluginCommand command = plugin.getCommand(words[0]);
    if(command == null)
      sender.sendMessage("Unknown command: /" + words[0]);
    else
      command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }

  private Player player(String name)
  {
    // Players come into being on first mention, without joining, unlike a real server.
    return players.computeIfAbsent(name, Player::new);
  }

  public static void main(String[] args) throws Exception
  {
    new StandInServer(new File(args[0])).run(new BufferedReader(new InputStreamReader(System.in)));
  }
}
