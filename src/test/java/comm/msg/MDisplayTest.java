/*
 * Tests MDisplay.read against display messages built by the helper, checking the header fields,
 * the cursor, length() and the box list after clipping, dropping, merging and mask changes.
 * Clipping follows the static Document.siz, so the default is captured when the class loads and
 * put back after each test. Without that, a test that sets 40 by 12 would change what the other
 * tests expect.
 */
package comm.msg;

import static org.junit.jupiter.api.Assertions.*;

import doc.Document;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MDisplayTest
{
    private static final Dimension screen = Document.siz;

    @AfterEach
    void restoreScreen ()
    {
	Document.siz = screen;
    }

    /** Reads a display message holding these boxes, each {beginRow, beginColumn, endRow,
     *  endColumn, mask} with zero-based corners, as the fields hold them. */
    private static MDisplay read (int[]... boxes) throws IOException
    {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
	DataOutputStream out = new DataOutputStream (bytes);
	// The header takes 44 bytes: terminal 4, mode 1, padding 3, keymap 4, two cursor ints,
	// timeout, charId 4, option, status, box count and boxPtr 4.
	out.writeBytes ("TERM");
	out.writeByte (1);
	out.write (new byte[3]);
	out.write (new byte[] {1, 2, 3, 4});
	// The cursor goes out one-based as 3,5 and reads back as MRCBlock[2,4].
	out.writeInt (3);
	out.writeInt (5);
	out.writeInt (30);
	out.writeBytes ("ASCI");
	out.writeInt (7);
	out.writeInt (8);
	out.writeInt (boxes.length);
	out.write (new byte[] {0, 0, 0, 9});
	for (int[] box : boxes) {
	    for (int i = 0; i < 4; i++)
		out.writeInt (box[i] + 1);
	    out.writeInt (box[4]);
	}
	MDisplay d = new MDisplay ();
	d.read (new DataInputStream (new ByteArrayInputStream (bytes.toByteArray ())));
	return d;
    }

    @Test
    void readGivesTheHeaderCursorAndKeptBoxes () throws IOException
    {
	MDisplay d = read (new int[] {0, 0, 19, 99, MBox.BORDER},
			   new int[] {0, 0, 19, 120, MBox.SCAN},
			   new int[] {22, 0, 23, 79, 0},
			   new int[] {4, 9, 30, 39, 0});

	assertEquals ("TERM", new String (d.terminal));
	assertEquals (1, d.mode);
	assertArrayEquals (new byte[] {1, 2, 3, 4}, d.keymap);
	assertEquals (30, d.timeout);
	assertEquals ("ASCI", new String (d.charId));
	assertEquals (7, d.option);
	assertEquals (8, d.status);
	assertEquals (4, d.boxCount);
	assertArrayEquals (new byte[] {0, 0, 0, 9}, d.boxPtr);
	// length() follows boxCount rather than the kept boxes: 44 + 4 * 20 = 124, though only two
	// boxes remain.
	assertEquals (44 + 4 * 20, d.length ());
	assertEquals ("MRCBlock[2,4]", d.cursor.toString ());
	// Clipped to 80 by 25, the second box merges into the first, the third begins below row 21.
	assertEquals ("[MBox(0)[MRCBlock[0,0],MRCBlock[19,79];8080000,0,0], "
		      + "MBox(3)[MRCBlock[4,9],MRCBlock[21,39];0,0,0]]", d.boxBlock.toString ());
    }

    @Test
    void dropAndClipFollowTheScreenSizeTheCallerSets () throws IOException
    {
	// With 80 by 25 the last kept row is 21; with 12 rows it is 8, so the box that begins at row 9
	// is dropped and the other ends at row 8 and column 39, one less than the width.
	Document.siz = new Dimension (40, 12);
	MDisplay d = read (new int[] {9, 0, 10, 10, 0},
			   new int[] {8, 0, 11, 50, 0});
	assertEquals ("[MBox(1)[MRCBlock[8,0],MRCBlock[8,39];0,0,0]]", d.boxBlock.toString ());
    }

    @Test
    void onlyABorderlessDuplicateIsMerged () throws IOException
    {
	MDisplay d = read (new int[] {1, 1, 5, 5, 0},
			   new int[] {1, 1, 5, 5, MBox.BORDER});
	// Equal corners do not merge when the later box has BORDER; both boxes stay and the first
	// keeps mask 0.
	assertEquals (2, d.boxBlock.size ());
	assertEquals (0, ((MBox) d.boxBlock.elementAt (0)).mask);
    }

    @Test
    void aScrollBoxInsideABorderedBoxOfTheSameColumnsLosesItsBorder () throws IOException
    {
	MDisplay d = read (new int[] {0, 0, 10, 40, MBox.BORDER},
			   new int[] {2, 0, 8, 40, MBox.SCROLL | MBox.BORDER | MBox.AROUND});
	assertEquals (MBox.SCROLL | MBox.BORD_REMOVED, ((MBox) d.boxBlock.elementAt (1)).mask);

	d = read (new int[] {0, 0, 10, 40, MBox.BORDER},
		  new int[] {2, 0, 8, 40, MBox.SCROLL});
	assertEquals (MBox.SCROLL, ((MBox) d.boxBlock.elementAt (1)).mask);
    }

    @Test
    void aScrollBoxBelowABorderedBoxStretchesTheBorderedBoxTwoBack () throws IOException
    {
	MDisplay d = read (new int[] {0, 0, 3, 40, MBox.BORDER},
			   new int[] {5, 0, 8, 40, MBox.BORDER},
			   new int[] {10, 0, 12, 40, MBox.SCROLL | MBox.BORDER});
	// The first box's end row grows from 3 to 8, the end row of the box between it and the scroll
	// box, and the middle box's mask changes as well.
	assertEquals ("[MBox(0)[MRCBlock[0,0],MRCBlock[8,40];8000000,0,0], "
		      + "MBox(1)[MRCBlock[5,0],MRCBlock[8,40];1,0,0], "
		      + "MBox(2)[MRCBlock[10,0],MRCBlock[12,40];10001,0,0]]", d.boxBlock.toString ());
    }

    @Test
    void aBoxEnclosingTheLastScrollRegionTakesItsScrollAway () throws IOException
    {
	MDisplay d = read (new int[] {2, 2, 4, 10, MBox.SCROLL},
			   new int[] {1, 1, 6, 20, 0});
	// The second box, (1,1) to (6,20), encloses the scroll box (2,2) to (4,10), so the first box's
	// mask goes from SCROLL to 0.
	assertEquals (0, ((MBox) d.boxBlock.elementAt (0)).mask);
    }
}
