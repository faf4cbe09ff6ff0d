/*
 * Holds one screen box from a display message: two corner blocks plus a flag mask, with a local
 * attribute word, label and id. read and write carry only the corners and the mask. read zeroes
 * regionCount and currentRegion, and those values are not written. mergeMask and removeMask set or
 * clear bits so that MDisplay can combine boxes or strip their borders.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MBox extends Message
{
    /**
     * Bit flags tested and combined in mask; MDisplay uses BORDER, AROUND, SCROLL and BORD_REMOVED
     * when it merges boxes.
     */
    static public final int
	BORD_REMOVED = 1,
	SCROLL = 0x10000,
	SCROLL_REG = 0x20000,
	SCROLL_ACT = 0x40000,
	SCAN = 0x080000,
	BORDER = 0x08000000,
	AROUND = 0x80000000;

    public MRCBlock begin, end;
    public int mask, regionCount, currentRegion;

    public long 
	attr; // our own local view of box attributes.
    public String
	label;
    public short
	boxId;

    static public final String 
	what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/msg/MBox.java,v 1.11 2000/01/26 19:54:05 devuser Exp $";

    public MBox ()
    {
    }

    public MBox
	(int br, int bc, int er, int ec,
	 int mask, int regionCount, int currentRegion)
    {
	begin = new MRCBlock (br, bc);
	end = new MRCBlock (er, ec);
	this.mask = mask;
	this.regionCount = regionCount;
	this.currentRegion = currentRegion;
    }

    public long getAttributes ()
    {
	return attr;
    }

    public boolean isBorderBox ()
    {
	// Only the BORDER bit decides this; AROUND alone does not make a border box.
	if ((mask & BORDER) != BORDER) return false;

	return true;
    }

    /**
     * Two corner blocks of 8 bytes each plus the 4-byte mask int gives 20, the per-box size
     * MDisplay.length counts.
     */
    public int length ()
    {
	return
	    begin.length() +
	    end.length() + 4;
    }

    public void mergeMask (int i)
    {
	mask |= i;
    }

    public void read (DataInputStream in)
	throws IOException
    {
	begin = new MRCBlock();
	begin.read (in);

	end = new MRCBlock();
	end.read (in);

	mask = in.readInt();
	// The region fields are not on the wire, so each freshly read box starts with both at zero.
	regionCount = 0;
	currentRegion = 0;
    }

    public void removeMask (int i)
    {
	mask &= ~i;
    }

    public void setAttributes (long attr)
    {
	this.attr = attr;
    }


    public String toString ()
    {
	return
	    new StringBuffer ()
	    .append ("MBox(")
	    .append (boxId)
	    .append (")[")
	    .append (begin)
	    .append (",")
	    .append (end)
	    .append (";")
	    .append (Integer.toHexString (mask))
	    .append (",")
	    .append (regionCount)
	    .append (",")
	    .append (currentRegion)
	    .append ("]").toString();
    }

    public void write (DataOutputStream out) 
	throws IOException
    {
	begin.write (out);
	end.write (out);
	out.writeInt (mask);
    }
}
