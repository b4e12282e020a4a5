/*
 * Runs the plugin lifecycle: on enable it reads the money item and per-item prices from
 * plugins/ItemTrades/config.yml into static fields, or writes a file holding only moneyID 0 when
 * none exists, then registers ITCommand for "it". saveConfiguration rebuilds that file from the
 * static fields after each operator change and stores only non-zero prices, so a missing key and a
 * price of 0 load the same way.
 */
package org.calmeria.IT;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
  public static int prices[] = new int[2500]; //All of the prices, indexed by item ID.
  public static int moneyID = 0; //The item ID used as money. Must be set by OP.
  
  public void onEnable()
  {
    print("Initializing ItemTrades...");
    if(new File("plugins/ItemTrades/config.yml").exists())
    {
      print("Loading configuration file...");
      YamlConfiguration configFile = YamlConfiguration.loadConfiguration(new File("plugins/ItemTrades/config.yml"));
      // Each index from 0 to 2499 is probed under config.prices.<ID>, and an absent key sets that
      // slot to 0.
      for(int i = 0; i < prices.length; i++)
      {
        if(configFile.get("config.prices." + i) != null)
          prices[i] = configFile.getInt("config.prices." + i);
        else
          prices[i] = 0;
      }
      moneyID = (Integer) configFile.get("config.moneyID");
      print("Loaded.");
    }
    else
    {
      print("Warning: No configuration file was found!");
      print("Items will have no value!");
      print("Set the money item with /it setitem <item ID>");
      print("Set the value of items by holding them and say /it setworth <value>");
      new File("plugins/ItemTrades/").mkdirs();
      print("Creating empty config file...");
      YamlConfiguration configFile = new YamlConfiguration();
      configFile.set("config.moneyID", 0);
      print("Saving empty config file...");
      try
      {
        configFile.save(new File("plugins/ItemTrades/config.yml"));
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      print("Saved.");
    }
    getCommand("it").setExecutor(new ITCommand());
  }
  
  public void onDisable()
  {
    
  }
  
  public static void saveConfiguration()
  {
    // A fresh document is built on each call, so the file is overwritten with only moneyID and the
    // non-zero prices.
    YamlConfiguration configFile = new YamlConfiguration();
    configFile.set("config.moneyID", moneyID);
    for(int i = 0; i < prices.length; i++)
    {
      if(prices[i] != 0)
        configFile.set("config.prices." + i, prices[i]);
    }
    print("Saving config file...");
    try
    {
      configFile.save(new File("plugins/ItemTrades/config.yml"));
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    print("Saved.");
  }
  
  public static void print(String text)
  {
    System.out.println("[ItemTrades] " + text);
  }
}
