/*
 * Decodes a menu message: a type byte, a reserved byte, an item count and a data length, then the
 * data bytes, then that many MMnu item records. parseData then takes label, shortcut, number, use
 * flag and command from the data's KEY=value tokens. write sends nothing.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/* 
   The header is followed by '@'-separated KEY=value tokens, e.g.

	ST=Format@
	SMN=1@
	SE=TRUE@
	SAC=dosave@
	SWU=3@
	SSU=0@
	SFC=1@

 */
public class MMenu extends Message {
   static public final byte      type = 81;
   static public final String   what_str = 
   "@(#)Appx $Header: /src/cvs/appx/Joe/comm/msg/MMenu.java,v 1.2 2000/04/14 21:38:26 devuser Exp $";
   
   public byte                   menuType = -1;
   public int                   mnuCount;
   public int                   dataLen;
   public byte                  data[];
   public Vector                mnuBlock;

   public String menuLabel,
                 menuCommand;
   public char                   menuShortcut;
   public int                   menuNo;
   public boolean                menuUse;

 
   public int length()
   {
     return 4;
   }

/* @ST=Format@SMN=1@SE=TRUE@SAC=dosave@SWU=3@SSU=0@SFC=1@ */
   private void parseData()
   {
      // Defaults are reset first, so a key missing from the data leaves its field at the default
      // rather than at a value from an earlier read.
      menuLabel = null;
      menuShortcut = ' ';
      menuNo       = -1 ;
      menuUse         = false ;
      menuCommand   = null ;

      if(dataLen > 0)
      {
	  StringTokenizer input = new StringTokenizer(new String(data), "@");

	  String toke;

	  while(input.hasMoreTokens())
	  {
	      toke = input.nextToken();
	      if(toke.startsWith("ST="))
	      {
		  menuLabel = toke.substring(3);
	      }
	      else if(toke.startsWith("SMN="))
	      {
		  // Only the first character of the value is kept as the shortcut.
		  menuShortcut = toke.charAt(4);
	      }
          else if(toke.startsWith("SMT="))
	      {
		 // The number is parsed with Integer.parseInt, which throws NumberFormatException on a
		 // non-numeric value.
		 menuNo = Integer.parseInt(toke.substring(4));
	      }
	      else if(toke.startsWith("USE="))
	      {
                   // menuUse becomes true only when the value starts with 'T'; any other value
                   // leaves it false.
                   if (toke.charAt(4) == 'T')
                      menuUse = true;
	      }
	      else if(toke.startsWith("SAC="))
	      {
		 menuCommand = toke.substring(4);
	      }
	  }
      }
   }

   public void 
   read(DataInputStream in)
      throws IOException
   {
     menuType = in.readByte();
     byte  rsv  = in.readByte();
     // Both counts are signed shorts; a negative mnuCount gives a zero-capacity vector through
     // Math.max, and the loop then reads no items.
     mnuCount  = in.readShort();
     dataLen  = in.readShort();
     if(dataLen > 0)
     {
       data = new byte[dataLen];
       in.readFully(data);
     }
     else
     {
       // An empty array keeps the debug print and parseData working when there is no data.
       data = new byte[0];
     }
     MMnu mnu = null;
 
     mnuBlock = new Vector(Math.max(mnuCount, 0));
     System.err.println("MMenu(" + menuType + ") count=" +
			mnuCount + ", dataLen=" + dataLen +
			", data=["+ (new String(data))+"]");
     // Items follow the data bytes directly, so they must be read after data, in wire order.
     for (int i=0; i<mnuCount; i++) {
        mnu = new MMnu();
        mnu.read(in);
        System.err.println("mnu("+i+")="+mnu);
        mnuBlock.addElement(mnu);
     }

     parseData();
   }
  
 public void write (DataOutputStream out)
      throws IOException 
   {
   }

}
/* eof */
