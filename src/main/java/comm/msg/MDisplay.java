/*
 * Decodes a screen display message: a fixed header with terminal, keymap, cursor, timeout and
 * status fields, followed by boxCount box records. While reading, it drops boxes that start below
 * the screen, clips the rest to Document.siz, and folds coincident or nested boxes together. The
 * kept boxes go into boxBlock in wire order. write emits the header only.
 */
package comm.msg;

import doc.Document;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class MDisplay extends Message
{
    static public final byte 
	type = 36;

    public byte 
	terminal[] = new byte[4],
	mode;

    public byte [] keymap = new byte [4];
    public MRCBlock cursor;

    public int
	option,
	status,
	boxCount,
	timeout;

    public byte 
	charId[] = new byte[4],
	boxPtr[] = new byte[4];

    public Vector boxBlock;

    static public final String 
	what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/msg/MDisplay.java,v 1.12 2000/04/18 16:05:33 devuser Exp $";

    /**
     * Header bytes: 4 terminal, 1 mode, 3 skipped, 4 keymap, 8 cursor, 4 timeout, 4 charId, and 4
     * each for option, status, boxCount and boxPtr, for 44 in all; each box adds 20, so 3 boxes
     * give 104.
     */
    public int length ()
    {
	return 44 + (boxCount * 20);
    }
    
    public void read (DataInputStream in)
	throws IOException
    {
	MBox newMBox = null;
	MBox lastRegionMBox = null;
	short boxIds = 0;

	in.readFully (terminal);
	mode = in.readByte ();
// could have several mode fields here...
	in.read ();
	in.read ();
	in.read ();
	in.readFully (keymap);

	cursor = new MRCBlock();
	cursor.read (in);

	timeout = in.readInt();
	in.readFully (charId);
	option = in.readInt();
	status = in.readInt();
	boxCount = in.readInt();
	in.readFully (boxPtr);

	int i;

// drop boxes starting below the screen, clip the rest, and combine coincident boxes.

	boxBlock = new Vector (); // grows as boxes are kept.
	for (i=0; i<boxCount; i++) {
	    newMBox = new MBox();
	    // The id is assigned before any filtering, so a kept box still carries its position in the
	    // message even when earlier boxes were dropped.
	    newMBox.boxId = boxIds++;
	    newMBox.read (in);

	    // The bottom rows of the document are excluded: with a height of 25, a box beginning after
	    // row 21 is discarded and any box ending later is cut back to row 21.
	    if (newMBox.begin.row > (Document.siz.height - 4))
		continue;
		
	    if (newMBox.end.column > (Document.siz.width - 1))
		newMBox.end.column = Document.siz.width - 1;

	    if (newMBox.end.row > (Document.siz.height - 4))
		newMBox.end.row = (Document.siz.height - 4);

	    MBox lastMBox;

	    if (boxBlock.size() > 0) {
		lastMBox = (MBox) boxBlock.lastElement();
	    } else {
		lastMBox = null;
	    }

	    // A non-border box with the same corners as the last kept box adds its flags to that box
	    // instead of being added itself.
	    if ((lastMBox != null) && 
		(newMBox.begin.equals (lastMBox.begin)) && 
		(newMBox.end.equals (lastMBox.end)) &&
		(newMBox.isBorderBox() == false)) {
		    lastMBox.mergeMask (newMBox.mask);
	    } else {
		boxBlock.addElement (newMBox);

		// A scroll box that follows a bordered box spanning the same columns is tested for
		// nesting.
		if (boxBlock.size() > 1 &&
		    ((newMBox.mask & MBox.SCROLL) != 0)) {
		    MBox lastMBox2 = 
			(MBox) boxBlock.elementAt (boxBlock.size() - 2);

		    if (((lastMBox2.mask & MBox.BORDER) != 0) &&
			(newMBox.begin.column == lastMBox2.begin.column) &&
			(newMBox.end.column == lastMBox2.end.column)) {

			if (lastMBox2.begin.row <= newMBox.begin.row &&
			    lastMBox2.end.row >= newMBox.end.row) {

// a scroll box inside a bordered box of the same width loses its own border.

			    if ((newMBox.mask & MBox.BORDER) != 0)
				  newMBox.mergeMask (MBox.BORD_REMOVED);

			    newMBox.removeMask (MBox.AROUND|MBox.BORDER);
			    
			} else if (boxBlock.size() > 2) {
			    MBox lastMBox3 = 
				(MBox) boxBlock.elementAt (boxBlock.size()-3);

			    if (((lastMBox3.mask & MBox.BORDER) != 0) &&
				(lastMBox3.begin.column == newMBox.begin.column) &&
				(lastMBox3.end.column == newMBox.end.column)) {

				lastMBox3.begin.row = Math.min (lastMBox3.begin.row, 
							       lastMBox2.begin.row);
				lastMBox3.end.row = Math.max (lastMBox3.end.row, 
							       lastMBox2.end.row);

				lastMBox2.removeMask (MBox.AROUND|MBox.BORDER);
				lastMBox2.mergeMask (MBox.BORD_REMOVED);

				newMBox.removeMask (MBox.AROUND|MBox.BORDER);
				newMBox.mergeMask (MBox.BORD_REMOVED);
			    }
			}
		    }
		}

		// A new bordered box ends tracking of the previous scroll region.
		if ((newMBox.mask & MBox.BORDER) != 0)
		    lastRegionMBox = null;

		if ((newMBox.mask & MBox.SCROLL) != 0) {

		    lastRegionMBox = newMBox;

		} else if (lastRegionMBox != null) {

		    /* a box enclosing the previous scroll region takes
		       the scroll mask away from that region.
		    */
		    if ((newMBox.begin.row <= lastRegionMBox.begin.row) &&
			(newMBox.begin.column <= lastRegionMBox.begin.column) &&
			(newMBox.end.row >= lastRegionMBox.end.row) &&
			(newMBox.end.column >= lastRegionMBox.end.column)) {

			// The enclosing box ends the region, so later boxes are not compared with it.
			lastRegionMBox.removeMask (MBox.SCROLL);
			lastRegionMBox = null;
		    }
		}
	    }
	}
    }

    /**
     * Only the header is written, field by field in read order; boxBlock is not serialized.
     */
    public void write (DataOutputStream out) 
	throws IOException
    {
	out.write (terminal);
	out.write (mode);
// could have several mode fields here.
	out.write (0);
	out.write (0);
	out.write (0);
	out.write (keymap);
	cursor.write (out);
	out.writeInt (timeout);
	out.write (charId);
	out.writeInt (option);
	out.writeInt (status);
	out.writeInt (boxCount);
	out.write (boxPtr);
    }
}
