// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A dotted path such as config.prices.264 names a value in nested sections. */
public class YamlConfiguration
{
  private Map<String, Object> root = new LinkedHashMap<>();

  public Object get(String path)
  {
    Object node = root;
    for(String key : path.split("\\."))
    {
      if(!(node instanceof Map))
        return null;
      node = ((Map<?, ?>) node).get(key);
    }
    return node;
  }

  public int getInt(String path)
  {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value)
  {
    String[] keys = path.split("\\.");
    Map<String, Object> node = root;
    for(int i = 0; i < keys.length - 1; i++)
    {
      if(!(node.get(keys[i]) instanceof Map))
        node.put(keys[i], new LinkedHashMap<String, Object>());
      node = (Map<String, Object>) node.get(keys[i]);
    }
    // A null value is stored as an entry here, where Bukkit removes the key.
    node.put(keys[keys.length - 1], value);
  }

  public void save(File file) throws IOException
  {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try(Writer out = Files.newBufferedWriter(file.toPath()))
    {
      new Yaml(options).dump(root, out);
    }
  }

  public void load(File file) throws IOException
  {
    try(Reader in = Files.newBufferedReader(file.toPath()))
    {
      root = section(new Yaml().load(in));
    }
  }

  // Keys read back as strings, so that a path finds a value saved under 264.
  private static Map<String, Object> section(Object node)
  {
    Map<String, Object> map = new LinkedHashMap<>();
    if(node instanceof Map)
    {
      for(Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet())
        map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? section(e.getValue()) : e.getValue());
    }
    return map;
  }

  public static YamlConfiguration loadConfiguration(File file)
  {
    YamlConfiguration configuration = new YamlConfiguration();
    try
    {
      configuration.load(file);
    }
    catch(IOException e)
    {
      // A missing file also prints a stack trace here; Bukkit ignores a missing file and only logs
      // other load failures.
      e.printStackTrace();
    }
    return configuration;
  }
}
