/*
 * Tests TMenu.start against menu messages built in memory by the helper, which writes the header,
 * the data and then each item in the layout start reads. Each test sets the in field, calls start
 * and then asserts on the header getters and on the MMnu items. The cases are a full menu with two
 * items, empty data with a negative count, and a second start on the same object.
 */
package comm;

import static org.junit.jupiter.api.Assertions.*;

import comm.msg.MMnu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;

class TMenuTest
{
    /** A menu message: its header and data, then each item as its header type and its data. */
    private static DataInputStream menu (int count, String data, String... items) throws IOException
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
	DataOutputStream out = new DataOutputStream (bytes);
	out.writeByte (TMenu.type);
	out.writeByte (0);
	// The count is written as given rather than taken from the number of items, so a test can send
	// -1 with no items.
	out.writeShort (count);
	out.writeShort (data.length ());
	// writeBytes sends only the low byte of each char, so data.length() above matches the byte
	// count only for ASCII text.
	out.writeBytes (data);
	for (String item : items) {
	    // The first char of an item string is its header type and the rest is its data, hence the
	    // length minus one; "T@ST=Print@" would go out as type 'T' followed by ten data bytes.
	    out.writeByte (item.charAt (0));
	    out.writeByte (0);
	    out.writeShort (item.length () - 1);
	    out.writeBytes (item.substring (1));
	}
	return new DataInputStream (new ByteArrayInputStream (bytes.toByteArray ()));
    }

    @Test
    void startReadsTheMenuAndItsItems () throws IOException
    {
	TMenu t = new TMenu ();
	t.in = menu (2, "@ST=File@SMN=F@SMT=3@USE=TRUE@SAC=filemenu@",
		     "M@ST=Save@STTT=Save the file@SFC=1@SBC=7@SMN=S@SAC=dosave@SE=FALSE@SWU=3@SSU=2@",
		     "T@ST=Print@SE=TRUE@SWU=4@SSU=1@");
	t.start ();

	assertEquals ("File", t.getLabel ());
	assertEquals ("filemenu", t.getMenuCommand ());
	assertEquals (3, t.getMenuNo ());
	assertTrue (t.getMenuUse ());
	assertEquals ('F', t.getShortcut ());

	Enumeration items = t.getMenuItems ();
	MMnu save = (MMnu) items.nextElement ();
	MMnu print = (MMnu) items.nextElement ();
	assertFalse (items.hasMoreElements ());

	assertEquals ("Save", save.menuLabel);
	assertEquals ("Save the file", save.menuTooltip);
	assertEquals (1, save.menuColorFg);
	assertEquals (7, save.menuColorBg);
	assertEquals ('S', save.menuShortcut);
	assertEquals ("dosave", save.menuCommand);
	assertTrue (save.menuDisable);
	assertFalse (save.disable);
	// SWU=3 is expected to set both the menu and toolbar usages, and SWU=4 only the popup one;
	// SSU=2 gives a separator after and SSU=1 one before.
	assertTrue (save.menuUsageMenu);
	assertTrue (save.menuUsageToolbar);
	assertFalse (save.menuUsagePopup);
	assertFalse (save.menuSepBefore);
	assertTrue (save.menuSepAfter);

	// The 'T' header disables the item whatever SE says; SE=TRUE leaves menuDisable false.
	assertEquals ("Print", print.menuLabel);
	// Keys the item leaves out give a null tooltip and colours, a space as shortcut and an empty
	// command, so each field has its own default.
	assertNull (print.menuTooltip);
	assertNull (print.menuColorFg);
	assertNull (print.menuColorBg);
	assertEquals (' ', print.menuShortcut);
	assertEquals ("", print.menuCommand);
	assertFalse (print.menuDisable);
	assertTrue (print.disable);
	assertFalse (print.menuUsageMenu);
	assertFalse (print.menuUsageToolbar);
	assertTrue (print.menuUsagePopup);
	assertTrue (print.menuSepBefore);
	assertFalse (print.menuSepAfter);
    }

    @Test
    void emptyDataKeepsTheDefaultsAndANegativeCountGivesNoItems () throws IOException
    {
	TMenu t = new TMenu ();
	t.in = menu (-1, "");
	t.start ();

	assertNull (t.getLabel ());
	assertNull (t.getMenuCommand ());
	assertEquals (-1, t.getMenuNo ());
	assertFalse (t.getMenuUse ());
	assertEquals (' ', t.getShortcut ());
	assertFalse (t.getMenuItems ().hasMoreElements ());
    }

    @Test
    void itemsAreNullBeforeStartAndASecondStartKeepsTheMenu () throws IOException
    {
	TMenu t = new TMenu ();
	// Before start the items are null rather than empty, so a caller must not enumerate them
	// first.
	assertNull (t.getMenuItems ());

	t.in = menu (0, "@ST=First@");
	t.start ();
	// The second start reads a fresh stream, yet the label from the first start stays.
	t.in = menu (0, "@ST=Second@");
	t.start ();
	assertEquals ("First", t.getLabel ());
    }
}
