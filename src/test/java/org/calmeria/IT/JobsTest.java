/*
 * Runs each plug-in job end to end: a StandInServer loads the compiled classes through plugin.yml,
 * plays scripted console lines, and everything it prints is captured from System.out and searched
 * for expected text. Main keeps moneyID and prices in static fields that outlive a run, so
 * newServer resets them and deletes config.yml before every test. Where a test needs a ready
 * configuration, saved() writes one. Checks look both at printed replies and at the config file
 * the plug-in writes back.
 */
package org.calmeria.IT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.plugin.java.StandInServer;
import org.junit.Before;
import org.junit.Test;

/** Each job as the server runs it: the plug-in loaded from target/classes by plugin.yml, fed console lines. */
public class JobsTest
{
  private final File config = new File("plugins/ItemTrades/config.yml"); // the working directory is target/test-server

  @Before
  public void newServer()
  {
    Main.moneyID = 0; // as in a new JVM
    Arrays.fill(Main.prices, 0);
    // Without this delete, a config.yml left by an earlier test would be loaded and would set
    // moneyID and prices.
    config.delete();
  }

  private static String run(String... lines) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    System.setOut(new PrintStream(out, true));
    try
    {
      // ../classes is target/classes, which holds plugin.yml; the lines carry no stop, so the run
      // ends when the reader runs out.
      new StandInServer(new File("../classes")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
    }
    finally
    {
      // This sits in finally so that a failing run still hands later tests the real console.
      System.setOut(console);
    }
    return out.toString();
  }

  private static void has(String out, String... texts)
  {
    for(String text : texts)
      assertTrue(out, out.contains(text));
  }

  /** DIAMOND (264) is the money and STONE (1) sells at 5. */
  private void saved() throws Exception
  {
    config.getParentFile().mkdirs();
    Files.writeString(config.toPath(), "config:\n  moneyID: 264\n  prices:\n    '1': 5\n");
  }

  @Test
  public void firstStart() throws Exception
  {
    has(run("al /it sell", "stop"), "Warning: No configuration file was found!", "[al] \u00A7cPlease wait for an OP");
    assertEquals("config:\n  moneyID: 0\n", Files.readString(config.toPath()));
  }

  @Test
  public void restartKeepsMoneyAndPrices() throws Exception
  {
    run("op al", "hold al 1 1", "al /it setitem 264", "al /it setworth 5");
    Main.moneyID = 0; // as in a new JVM, with stale prices that loading must clear
    Arrays.fill(Main.prices, 7);
    // The stale 7s would make DIRT (3) buyable, so isn't buying shows that prices are rebuilt from
    // the file, not merged into the old table.
    has(run("hold al 1 1", "al /it worth", "hold al 3 1", "al /it worth"), "sell 1 STONE for 5 DIAMOND", "isn't buying");
  }

  @Test
  public void setItem() throws Exception
  {
    has(run("op al", "al /it setitem 265"), "[al] \u00A72Succesfully set money item to IRON_INGOT");
    assertEquals("config:\n  moneyID: 265\n", Files.readString(config.toPath()));
  }

  @Test
  public void setItemRefusals() throws Exception
  {
    String out = run("bob /it setitem 264", "op al", "al /it setitem x", "al /it setitem 99", "al /it setitem 0");
    has(out, "[bob] \u00A7cYou're not allowed", "Unable to parse data.", "There is not item with that ID.");
    assertEquals(0, Main.moneyID);
  }

  @Test
  public void setWorth() throws Exception
  {
    saved();
    has(run("op al", "hold al 3 1", "al /it setworth 4", "hold al 1 1", "al /it setworth 0"), "Price for DIRT set.");
    assertTrue(Files.readString(config.toPath()).endsWith("  prices:\n    '3': 4\n"));
  }

  @Test
  public void setWorthRefusals() throws Exception
  {
    has(run("op al", "hold al 1 1", "al /it setworth 5"), "Please set the money item first");
    saved();
    has(run("hold bob 1 1", "bob /it setworth 5", "op al", "al /it setworth 5", "hold al 1 1", "al /it setworth x"),
      "[bob] \u00A7cYou're not allowed", "[al] \u00A7cYou're not holding", "Could not parse price.");
    // Every refused setworth leaves STONE at the 5 that saved() wrote.
    assertEquals(5, Main.prices[1]);
  }

  @Test
  public void sell() throws Exception
  {
    saved();
    // 12 STONE at 5 pays 60 DIAMOND into the inventory; 440 STONE pay 2200, of which 2240 - 60 =
    // 2180 fit, so the other 20 are expected back in the hand.
    has(run("hold al 264 3", "hold al 1 12", "al /it sell", "inv al", "hold al 1 440", "al /it sell", "inv al"),
      "Sold 12 STONE at 5 each.", "al holds nothing, inventory: [60 DIAMOND]", "al holds 20 DIAMOND"); // 2240 fit
  }

  @Test
  public void sellRefusals() throws Exception
  {
    saved(); // before the money item is set: see firstStart
    // Money in hand and unpriced DIRT are both refused; the last inv shows the DIRT still held and
    // nothing paid.
    has(run("al /it sell", "hold al 264 2", "al /it sell", "hold al 3 2", "al /it sell", "inv al"),
      "You're not holding an item.", "You can't sell money!", "isn't buying", "al holds 2 DIRT, inventory: []");
  }

  @Test
  public void worth() throws Exception
  {
    saved();
    has(run("hold al 1 12", "al /it worth"), "[al] \u00A72You can sell 1 STONE for 5 DIAMOND.");
  }

  @Test
  public void worthRefusals() throws Exception
  {
    has(run("hold al 1 1", "al /it worth"), "Please wait for an OP");
    saved();
    has(run("al /it worth", "hold al 4 1", "al /it worth"), "not holding an item in your hand.", "isn't buying");
  }

  @Test
  public void consoleGetsUsage() throws Exception
  {
    saved();
    // The console is the sender here, and the usage text from plugin.yml appears only when the
    // command reports failure.
    has(run("/it sell"), "\nUsage: /it setitem <itemID> | setworth <price> | sell | worth");
  }

  @Test
  public void configurationSavesAndLoads()
  {
    File file = new File("configuration.yml");
    Configuration saved = new Configuration(file);
    saved.setProperty("a.b", 3);
    saved.save();
    Configuration loaded = new Configuration(file);
    // A new Configuration starts empty and sees the file only after load().
    assertNull(loaded.getProperty("a.b"));
    loaded.load();
    assertEquals(3, loaded.getProperty("a.b"));
  }
}
