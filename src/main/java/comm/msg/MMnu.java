/*
 * Decodes one menu item record: a type byte, a reserved byte, a data length and the data bytes.
 * parseData turns the '@'-separated KEY=value tokens into a label, tooltip, colours, shortcut,
 * command, enabled state, usage targets and separator flags. A type byte of 'T' sets disable,
 * which is separate from the SE token. write sends nothing.
 */
package comm.msg;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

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
public class MMnu extends Message {
   static public final String   what_str = 
   "@(#)Appx $Header: /src/cvs/appx/Joe/comm/msg/MMnu.java,v 1.2 2000/04/14 21:38:27 devuser Exp $";
   
   public int                    dataLen;
   public byte                   data[];

   public String           menuLabel;
   public String           menuTooltip = null;
   public char             menuShortcut;
   public String           menuCommand;
   public boolean          menuDisable = false;
   public boolean          menuUsageMenu = false;
   public boolean          menuUsageToolbar = false;
   public boolean          menuUsagePopup = false;
   public boolean          menuSepBefore = false;
   public boolean          menuSepAfter = false;
   public Integer          menuColorFg = null;
   public Integer          menuColorBg = null;

   /**
    * Bits of the SWU value that choose where the item appears.
    */
   public static final int WIDGET_USAGE_MENU    = 0x01;
   public static final int WIDGET_USAGE_TOOLBAR = 0x02;
   public static final int WIDGET_USAGE_POPUP   = 0x04;  
   
   /**
    * Bits of the SSU value that ask for a separator before or after the item.
    */
   public static final int WIDGET_SEP_BEFORE = 0x01;
   public static final int WIDGET_SEP_AFTER  = 0x02;

   public boolean          disable = false;

 
   public int length()
   {
     return 4;
   }

    /* @ST=Format@SMN=1@SE=TRUE@SAC=dosave@SWU=3@SSU=0@SFC=1@ */
   private void parseData()
   {
      // All parsed fields are reset, so tokens absent from the data fall back to these defaults;
      // menuCommand defaults to an empty string, not null.
      menuLabel = null;
      menuTooltip = null;
      menuShortcut = ' ';
      menuCommand = "" ;
      menuDisable = false;
      menuUsageMenu = false;
      menuUsageToolbar = false;
      menuUsagePopup = false;
      menuSepBefore = false;
      menuSepAfter = false;
      menuColorFg = null;
      menuColorBg = null;

      if(dataLen > 0)
      {
	  // The bytes are decoded with the platform default charset before splitting on '@'.
	  StringTokenizer input = new StringTokenizer(new String(data), "@");

	  String toke;

	  while(input.hasMoreTokens())
	  {
	      toke = input.nextToken();
	      if(toke.startsWith("ST="))
	      {
		  menuLabel = toke.substring(3);
	      }
	      else if(toke.startsWith("STTT="))
	      {
		  menuTooltip = toke.substring(5);
	      }
	      else if(toke.startsWith("SFC="))
	      {
                  // Colour values are parsed as decimal integers; a non-numeric value throws
                  // NumberFormatException.
                  menuColorFg = new Integer (toke.substring(4));
	      }
	      else if(toke.startsWith("SBC="))
	      {
                  menuColorBg = new Integer (toke.substring(4));
	      }
	      else if(toke.startsWith("SMN="))
	      {
		  menuShortcut = toke.charAt(4);
	      }
	      else if(toke.startsWith("SAC="))
	      {
		  menuCommand = toke.substring(4);
	      }
	      else if(toke.startsWith("SE="))
	      {
		  // Only a value beginning with 'F' disables the item, so SE=TRUE or any other value
		  // leaves it enabled.
		  if (toke.charAt(3) == 'F')
		      menuDisable = true;
	      }
	      else if(toke.startsWith("SWU="))
	      {
		  // The bits are tested independently: SWU=3 sets menu and toolbar usage but not popup,
		  // and SWU=4 sets popup only.
		  int where = Integer.parseInt(toke.substring(4));
		  if ((where & WIDGET_USAGE_MENU) == WIDGET_USAGE_MENU)
		      menuUsageMenu = true;
		  if ((where & WIDGET_USAGE_TOOLBAR) == WIDGET_USAGE_TOOLBAR)
		      menuUsageToolbar = true;
		  if ((where & WIDGET_USAGE_POPUP) == WIDGET_USAGE_POPUP)
		      menuUsagePopup = true;
	      }
	      else if(toke.startsWith("SSU="))
	      {
		  // SSU=3 asks for separators on both sides, and SSU=0 asks for none.
		  int where = Integer.parseInt(toke.substring(4));
		  if ((where & WIDGET_SEP_BEFORE) == WIDGET_SEP_BEFORE)
		      menuSepBefore = true;
		  if ((where & WIDGET_SEP_AFTER) == WIDGET_SEP_AFTER)
		      menuSepAfter = true;
	      }
	  }
      }
   }

   public void 
   read(DataInputStream in)
      throws IOException
   {
     byte menuType = in.readByte();
     byte  rsv  = in.readByte();
     // Unlike MMenu, an item carries no count field, so the data length follows the reserved byte
     // directly.
     dataLen  = in.readShort();
     if(dataLen > 0)
     {
       data = new byte[dataLen];
       in.readFully(data);
     }
     else
     {
       data = new byte[0];
     }
     if (menuType == 'T')
	 disable = true;
     else
	 disable = false;

     parseData();
   }

   public String toString() {
       return "MMnu[disable="+disable+", data=["+(new String(data))+"]";
   }

   public void write (DataOutputStream out)
      throws IOException 
   {
   }

}
/* eof */
