/*
 * Handles the "it" command for players, choosing a branch by argument count and first argument:
 * two arguments for the operator commands setworth and setitem, one for sell and worth. All of
 * them share Main's static prices array, indexed by the held item's type ID, and Main.moneyID,
 * where 0 means no money item is set yet, so setitem has to succeed before setworth, sell or worth
 * do anything. Changes made by the operator commands are written to disk at once through
 * Main.saveConfiguration.
 */
package org.calmeria.IT;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ITCommand implements CommandExecutor
{

  /**
   * Returns true for every player sender, even when no branch matches, so Bukkit shows the
   * command's usage text only to non-player senders, which get false.
   */
  public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args)
  {
    if(cs instanceof Player)
    {
      Player p = (Player) cs;
      if(args.length == 2) //Commands with args
      {
        if("setworth".equals(args[0]))
        {
          if(Main.moneyID != 0)
          {
            if(p.isOp())
            {
              if(p.getItemInHand() != null)
              {
                int price = 0;
                try
                {
                  price = Integer.parseInt(args[1]);
                  // A price of 0 stored here means "not buying" to sell and worth, and
                  // saveConfiguration leaves it out of the file.
                  Main.prices[p.getItemInHand().getTypeId()] = price;
                  Main.saveConfiguration();
                  p.sendMessage(ChatColor.DARK_GREEN + "Price for " + p.getItemInHand().getType().toString() + " set.");
                }
                catch (NumberFormatException e)
                {
                  p.sendMessage(ChatColor.RED + "Could not parse price.");
                }
              }
              else
              {
                p.sendMessage(ChatColor.RED + "You're not holding an item.");
              }
            }
            else
            {
              p.sendMessage(ChatColor.RED + "You're not allowed to do that.");
            }
          }
          else
          {
            p.sendMessage(ChatColor.RED + "Please set the money item first with /it setitem <itemID>");
          }
        }
        if("setitem".equals(args[0]))
        {
          if(p.isOp())
          {
            // If parsing fails, material stays 0 and the check below still runs, so the player
            // also gets the no-item message.
            int material = 0;
            try
            {
              material = Integer.parseInt(args[1]);
            }
            catch(NumberFormatException e)
            {
              p.sendMessage(ChatColor.RED + "Unable to parse data. Please make sure the item ID is correct.");
            }
            // Rejecting AIR keeps moneyID off 0, the value the other commands read as "no money
            // item set".
            if((Material.getMaterial(material) != null) && Material.getMaterial(material) != Material.AIR)
            {
              Main.moneyID = material;
              Main.saveConfiguration();
              p.sendMessage(ChatColor.DARK_GREEN + "Succesfully set money item to " + Material.getMaterial(material).toString());
            }
            else
            {
              p.sendMessage(ChatColor.RED + "There is not item with that ID.");
            }
          }
          else
          {
            p.sendMessage(ChatColor.RED + "You're not allowed to do that.");
          }
        }
      }
      if(args.length == 1) //Commands with no args
      {
        if("sell".equals(args[0]))
        {
          if(Main.moneyID != 0)
          {
            if(p.getItemInHand() != null)
            {
              // Refuses to sell the money item itself, even if a price was set for its ID.
              if(p.getItemInHand().getTypeId() != Main.moneyID)
              {
                if(Main.prices[p.getItemInHand().getTypeId()] != 0)
                {
                  // Pays price times stack size in money items, for example price 5 on a held
                  // stack of 10 gives one stack of 50. addItem returns leftovers keyed by argument
                  // index, so get(0) is the part of that money stack that did not fit, or null
                  // when all of it fit.
                  ItemStack left = p.getInventory().addItem(new ItemStack(Main.moneyID, 
                          Main.prices[p.getItemInHand().getTypeId()] * p.getItemInHand().getAmount())).get(0);
                  // These are read before the hand takes the money that did not fit, which would lose them.
                  int amount = p.getItemInHand().getAmount();
                  int price = Main.prices[p.getItemInHand().getTypeId()];
                  Material item = p.getItemInHand().getType();
                  // Replacing the hand removes the sold stack in the same step and keeps the
                  // overflow money; a null leftover leaves the hand empty.
                  p.setItemInHand(left);
                  p.sendMessage(ChatColor.DARK_GREEN + "Sold " + amount + " " + item.toString() + " at " + price + " each.");
                }
                else
                {
                  p.sendMessage(ChatColor.RED + "The server isn't buying that at the moment.");
                }
              }
              else
              {
                p.sendMessage(ChatColor.RED + "You fool! You can't sell money!");
              }
            }
            else
            {
              p.sendMessage(ChatColor.RED + "You're not holding an item.");
            }
          }
          else
          {
            p.sendMessage(ChatColor.RED + "Please wait for an OP to set the money item.");
          }
        }
        if("worth".equals(args[0]))
        {
          if(Main.moneyID != 0)
          {
            if(p.getItemInHand() != null)
            {
              if(Main.prices[p.getItemInHand().getTypeId()] != 0)
              {
                // Quotes the price of a single item, naming the currency through the material
                // looked up from moneyID.
                p.sendMessage(ChatColor.DARK_GREEN + "You can sell 1 " + p.getItemInHand().getType().toString() 
                  + " for " + Main.prices[p.getItemInHand().getTypeId()] 
                  + " " + Material.getMaterial(Main.moneyID).toString() + ".");
              }
              else
              {
                p.sendMessage(ChatColor.RED + "The server isn't buying that at the moment.");
              }
            }
            else
            {
              p.sendMessage(ChatColor.RED + "You're not holding an item in your hand.");
            }
          }
          else
          {
            p.sendMessage(ChatColor.RED + "Please wait for an OP to set the money item.");
          }
        }
      }
      return true;
    }
    return false;
  }
  
}
