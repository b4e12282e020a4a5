// Stands in for the Bukkit server API, which no registry here serves.
package org.bukkit.command;

public abstract class Command
{
}
