/*
 * Pairs an in-memory YAML document with one file: values are read and written by dotted path, and
 * load or save copies them from or to that file, with any failure only printed as a stack trace.
 */
package org.calmeria.IT;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration
{
  private YamlConfiguration yc = null;
  private File yamlFile = null;
  
  /*
  * A simple YAML configuration file
  * wrapper for Bukkit plugins.
  */
  
  public Configuration(File f)
  {
    yamlFile = f;
    yc = new YamlConfiguration();
  }
  
  public Object getProperty(String path)
  {
    return yc.get(path);
  }
  
  public void setProperty(String path, Object value)
  {
    yc.set(path, value);
  }
  
  public void save()
  {
    try
    {
      yc.save(yamlFile);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public void load()
  {
    try
    {
      yc.load(yamlFile);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
