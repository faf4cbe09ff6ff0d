/*
 * Writes an MDisplay, an MBox and an MRCBlock one after another into one buffer, then checks the
 * byte count and the position's bytes. It reads the three back in the same order from one stream
 * and compares each field.
 */
package comm.msg;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WireTest
{
    @Test
    void displayHeaderBoxAndPositionReadBackWhatTheyWrite () throws IOException
    {
	MDisplay display = new MDisplay ();
	display.terminal = "TERM".getBytes ();
	display.mode = 2;
	display.keymap = new byte[] {1, 2, 3, 4};
	display.cursor = new MRCBlock (4, 9);
	display.timeout = 30;
	display.charId = "ASCI".getBytes ();
	display.option = 5;
	display.status = 6;
	display.boxPtr = new byte[] {9, 8, 7, 6};
	// boxCount is left at 0, so the display's read takes no boxes and leaves the MBox written next
	// for its own read.
	MBox box = new MBox (1, 2, 3, 4, MBox.BORDER | MBox.AROUND, 7, 8);
	MRCBlock position = new MRCBlock (0, 0);

	ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
	DataOutputStream out = new DataOutputStream (bytes);
	display.write (out);
	box.write (out);
	position.write (out);
	byte wire[] = bytes.toByteArray ();
	// 44 header bytes, 20 for the box and 8 for the position make 72, and the position is the last
	// eight, from byte 64.
	assertEquals (44 + 20 + 8, wire.length);
	// The position (0,0) goes out one-based.
	assertArrayEquals (new byte[] {0, 0, 0, 1, 0, 0, 0, 1},
			   Arrays.copyOfRange (wire, 64, 72));

	DataInputStream in = new DataInputStream (new ByteArrayInputStream (wire));
	MDisplay d = new MDisplay ();
	d.read (in);
	MBox b = new MBox ();
	b.read (in);
	MRCBlock p = new MRCBlock ();
	p.read (in);

	assertEquals ("TERM", new String (d.terminal));
	assertEquals (2, d.mode);
	assertArrayEquals (new byte[] {1, 2, 3, 4}, d.keymap);
	assertEquals ("MRCBlock[4,9]", d.cursor.toString ());
	assertEquals (30, d.timeout);
	assertEquals ("ASCI", new String (d.charId));
	assertEquals (5, d.option);
	assertEquals (6, d.status);
	assertEquals (0, d.boxCount);
	assertArrayEquals (new byte[] {9, 8, 7, 6}, d.boxPtr);
	assertTrue (d.boxBlock.isEmpty ());
	assertEquals (44, d.length ());

	// The region counters are not on the wire.
	assertEquals ("MBox(0)[MRCBlock[1,2],MRCBlock[3,4];88000000,0,0]", b.toString ());
	assertEquals (20, b.length ());

	assertEquals ("MRCBlock[0,0]", p.toString ());
	assertEquals (8, p.length ());
	// The -1 shows that the three reads used every byte and nothing more.
	assertEquals (-1, in.read ());
    }
}
