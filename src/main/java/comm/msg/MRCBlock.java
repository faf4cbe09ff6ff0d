/*
 * Holds a row/column position. The wire form is 1-based and the in-memory form is 0-based: read
 * subtracts one from each int and write adds it back.
 */
package comm.msg;

import java.awt.Dimension;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MRCBlock extends Message
{
    static public final byte 
	type = 0x28;

    public int
	row,
	column;
    
    static public final String 
	what_str = "@(#)Appx $Header: /src/cvs/appx/Joe/comm/msg/MRCBlock.java,v 1.4 1998/12/01 21:15:04 devuser Exp $";

    public MRCBlock ()
    {
    }

    public MRCBlock (int row, int column)
    {
	this.row = row;
	this.column = column;
    }

    /**
     * The height maps to row and the width to column.
     */
    public MRCBlock (Dimension d)
    {
	this.row = d.height;
	this.column = d.width;
    }

    /**
     * This takes an MRCBlock parameter, so it overloads rather than overrides Object.equals;
     * callers compare through this type, as MDisplay does.
     */
    public boolean equals (MRCBlock that)
    {
	if ((this.row == that.row) && (this.column == that.column))
	    return true;

	return false;
    }

    public int length ()
    {
	return 8;
    }

    public void read (DataInputStream in)
	throws IOException 
    {
	// A wire position of (1,1) becomes (0,0) here, and write sends (1,1) back.
	row = in.readInt() - 1;
	column = in.readInt() - 1;
    }

    public String toString ()
    {
	return
	    new StringBuffer ()
		.append ("MRCBlock[")
		.append (row)
		.append (",")
		.append (column)
		.append ("]").toString();
    }

    public void write (DataOutputStream out) 
	throws IOException 
    {
	out.writeInt (row + 1);
	out.writeInt (column + 1);
    }
}
