// Stand-in for the Bukkit server API.
package org.bukkit.command;

public class PluginCommand extends Command
{
  private final String usage;
  private CommandExecutor executor;

  public PluginCommand(String usage)
  {
    this.usage = usage;
  }

  public void setExecutor(CommandExecutor executor)
  {
    this.executor = executor;
  }

  public void execute(CommandSender sender, String label, String[] args)
  {
    // The usage text is sent whole here, with no <command> swap, line split or permission check as
    // in Bukkit.
    if(!executor.onCommand(sender, this, label, args))
      sender.sendMessage(usage);
  }
}
