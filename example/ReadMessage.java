// The example caller: reads one message from standard input, which stands in for the server's
// stream, and prints what the message classes give. Run it after the build:
//   java -cp target/classes example/ReadMessage.java menu < example/menu.bin
//   java -cp target/classes example/ReadMessage.java display [columns rows] < example/display.bin

import comm.TMenu;
import comm.msg.MBox;
import comm.msg.MDisplay;
import comm.msg.MMnu;
import doc.Document;

import java.awt.Dimension;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Enumeration;

public class ReadMessage
{
    /**
     * Chooses the mode from the arguments alone: exactly "menu", or "display" with no size or with
     * both columns and rows; any other shape prints the usage and exits with status 2.
     */
    public static void main (String[] args) throws Exception
    {
	DataInputStream in = new DataInputStream (System.in);

	if ((args.length == 1) && args[0].equals ("menu")) {
	    TMenu t = new TMenu ();
	    // The stream must be set before start(), which reads the whole menu message from it, and
	    // the getters below give the menu's values only after that.
	    t.in = in;
	    t.start ();
	    System.out.println ("menu label=" + t.getLabel () + " command=" + t.getMenuCommand ()
				+ " number=" + t.getMenuNo () + " use=" + t.getMenuUse ()
				+ " shortcut='" + t.getShortcut () + "'");
	    // getMenuItems returns a raw Enumeration, so each element needs the cast to MMnu.
	    for (Enumeration e = t.getMenuItems (); e.hasMoreElements (); ) {
		MMnu m = (MMnu) e.nextElement ();
		System.out.println ("  item label=" + m.menuLabel + " tooltip=" + m.menuTooltip
				    + " fg=" + m.menuColorFg + " bg=" + m.menuColorBg
				    + " shortcut='" + m.menuShortcut + "' command=" + m.menuCommand
				    + " menuDisable=" + m.menuDisable + " disable=" + m.disable
				    + " menu=" + m.menuUsageMenu + " toolbar=" + m.menuUsageToolbar
				    + " popup=" + m.menuUsagePopup + " sepBefore=" + m.menuSepBefore
				    + " sepAfter=" + m.menuSepAfter);
	    }
	} else if (((args.length == 1) || (args.length == 3)) && args[0].equals ("display")) {
	    // The size must be replaced before read, because read clips and drops boxes against
	    // Document.siz; "display 40 12" gives 40 columns and 12 rows, and a non-numeric size fails
	    // in parseInt before anything is read.
	    if (args.length == 3)
		Document.siz = new Dimension (Integer.parseInt (args[1]), Integer.parseInt (args[2]));
	    MDisplay d = new MDisplay ();
	    d.read (in);
	    // terminal and charId are byte arrays, so new String decodes them with the platform's
	    // default charset.
	    System.out.println ("display terminal=" + new String (d.terminal) + " mode=" + d.mode
				+ " keymap=" + Arrays.toString (d.keymap) + " timeout=" + d.timeout
				+ " charId=" + new String (d.charId) + " option=" + d.option
				+ " status=" + d.status + " boxCount=" + d.boxCount
				+ " boxPtr=" + Arrays.toString (d.boxPtr));
	    System.out.println ("cursor " + d.cursor);
	    for (Object o : d.boxBlock) {
		MBox b = (MBox) o;
		System.out.println ("  " + b + " border=" + b.isBorderBox ());
	    }
	} else {
	    System.err.println ("usage: ReadMessage menu | display [columns rows]");
	    System.exit (2);
	}
    }
}
